/*
 * Implements the generated Room database that opens, creates, validates and tracks one table, and
 * hands out its DAO. createOpenHelper wraps a RoomOpenHelper.Delegate in a SupportSQLiteOpenHelper
 * built by the configured factory. The delegate runs the SQL for each lifecycle event and passes
 * every event on to the registered callbacks. getStrongboxDao and the Room runtime share this
 * instance, with _strongboxDao caching the single DAO.
 */
package com.belralin.aipixtool.room

import a0.AutoMigrationSpec
import abstract_.DBUtil
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import q.Migration
import r.TableInfo
import t.SupportSQLiteOpenHelper
import u.SupportSQLiteDatabase
import v2.ResultCallback
import v2.StrongboxDao_Impl

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING", "LocalVariableName", "LocalVariableName")
class StrongboxDatabase_Impl : StrongboxDatabase() {
  /**
   * Read outside the lock in getStrongboxDao, so it is volatile: a DAO published inside the
   * synchronized block is seen by other threads without taking the lock.
   */
  @Volatile
  @JvmField
  var _strongboxDao: StrongboxDao_Impl? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 3 given to the Delegate constructor is the schema version Room compares against the
    // stored one to choose create, migrate or destructive recreate.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
      override fun onCreate(db: SupportSQLiteDatabase) {
        // mCallbacks may be null when no callbacks were registered, so every notification loop is
        // guarded and then does nothing.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (i in 0 until _callbacks.size) {
            _callbacks[i].onCreate(db)
          }
        }
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Runs one statement before telling callbacks about the destructive migration, so they
        // observe the database after that statement.
        db.execSQL(AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()))
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (i in 0 until _callbacks.size) {
            _callbacks[i].onDestructiveMigration(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is assigned before the invalidation tracker and callbacks run, so anything
        // they do through this database finds it already open.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (i in 0 until _callbacks.size) {
            _callbacks[i].onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // FTS sync triggers are dropped before any migration step so that migrations altering
        // tables are not blocked by them.
        DBUtil.dropFtsSyncTriggers(db)
      }

      override fun createAllTables(db: SupportSQLiteDatabase) {
        // The three statements run in this order on a fresh database; a later one may depend on an
        // earlier one.
        db.execSQL(AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()))
        db.execSQL(AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()))
        db.execSQL(AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()))
      }

      override fun try__4() {
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Builds the expected column map. Ten entries are put into a map sized for ten. If two
        // keys came out equal, the later put would replace the earlier one and the expected table
        // would have fewer columns.
        val _i_error_0_ref: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
        _i_error_0_ref[AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf())] = TableInfo.Column(1, AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), null, true, 1)
        _i_error_0_ref[AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf())] = TableInfo.Column(0, AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), null, false, 1)
        _i_error_0_ref[AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf())] = TableInfo.Column(0, AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), null, false, 1)
        _i_error_0_ref[AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf())] = TableInfo.Column(0, AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), null, true, 1)
        _i_error_0_ref[AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf())] = TableInfo.Column(0, AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), null, true, 1)
        _i_error_0_ref[AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf())] = TableInfo.Column(0, AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), null, true, 1)
        _i_error_0_ref[AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf())] = TableInfo.Column(0, AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), null, true, 1)
        _i_error_0_ref[AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf())] = TableInfo.Column(0, AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), null, true, 1)
        _i_error_0_ref[AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf())] = TableInfo.Column(0, AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), null, true, 1)
        _i_error_0_ref[AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf())] = TableInfo.Column(0, AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), null, true, 1)
        // The expected table declares no foreign keys and no indices.
        val _i_error_foreign_keys_1_ref: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _i_error_indices_2_ref: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoApi: TableInfo = TableInfo(AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), _i_error_0_ref, _i_error_foreign_keys_1_ref, _i_error_indices_2_ref)
        // Reads the table's actual shape from the open database to compare with the expected
        // description.
        val _existingApi: TableInfo = TableInfo.read(db, AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()))
        if (!_infoApi.equals(_existingApi)) {
          // On mismatch, returns false with a message that joins the expected and found table
          // descriptions, which lets the open helper reject the schema.
          return RoomOpenHelper.ValidationResult(false, AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()) + _infoApi + AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()) + _existingApi)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()), AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()))
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * No shadow tables and no views are registered, so invalidation covers only the single table
   * passed to the tracker.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, AutoMigrationSpec.throw__3(byteArrayOf(), byteArrayOf()))
  }

  override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No automatic migrations exist, so any version change needs a supplied migration or a
    // destructive fallback.
    return emptyList()
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    return HashSet<Class<out AutoMigrationSpec>>()
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    // Registers ResultCallback with an empty list, meaning its DAO needs no type converters.
    _typeConvertersMap.put(ResultCallback::class.java, emptyList<Class<Any?>>())
    return _typeConvertersMap
  }

  // Double-checked lazy creation of the DAO
  public override fun getStrongboxDao(): ResultCallback {
    // The fast path returns the cached DAO without locking. Copying the volatile field into a
    // local reads it only once.
    val _dao = _strongboxDao
    if (_dao != null) {
      return _dao
    }
    synchronized(this) {
      // The second check under the lock stops two threads that both missed the fast path from
      // creating two StrongboxDao_Impl instances. The one created instance is returned to every
      // caller.
      if (_strongboxDao == null) {
        _strongboxDao = StrongboxDao_Impl(this)
      }
      return _strongboxDao!!
    }
  }
}
