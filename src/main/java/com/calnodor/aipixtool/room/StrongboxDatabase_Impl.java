/*
 * Builds and opens the SQLite database behind StrongboxDatabase: it creates, validates and clears
 * the single strongboxBean table and hands out one shared DAO. createOpenHelper wires up a
 * RoomOpenHelper delegate whose hooks Room calls on create, open and migration. The identity hash
 * stored in room_master_table lets Room detect a schema that changed without a version bump, and
 * onValidateSchema compares the live table after migrations with the expected columns.
 * CREATE_TABLE, IDENTITY_HASH, the column map and version 6 must change together.
 */
package com.calnodor.aipixtool.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.storage.StrongboxBeanDaoImpl;
import app.storage.StrongboxDao;

/**
 * The Room implementation of StrongboxDatabase (schema version 6), written by hand in the form room-compiler 2.6
 * generates, so no annotation processing is needed. The table is the one StrongboxBean and the migrations 1->6
 * describe (the DAO's SQL names it strongboxBean); the identity hash is the MD5 of the CREATE TABLE statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StrongboxDatabase_Impl extends StrongboxDatabase {
    // The column types and NOT NULL flags here must agree with the map in onValidateSchema; taskId
    // is the only key column.
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `strongboxBean` (`taskId` TEXT NOT NULL, "
            + "`path` TEXT, `resultPath` TEXT, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, "
            + "`subType` INTEGER NOT NULL, `isScan` INTEGER NOT NULL, `requestStatus` INTEGER NOT NULL, "
            + "`classification` INTEGER NOT NULL, `failureCode` INTEGER NOT NULL, `isSelectDelete` INTEGER NOT NULL, "
            + "`isAcquireAdAward` INTEGER NOT NULL, `afterUseRecordList` TEXT, `isClickToView` INTEGER NOT NULL, "
            + "PRIMARY KEY(`taskId`))";
    // Stored in room_master_table when the database is created and compared on each open; a
    // mismatch at the same version makes Room refuse to open the database.
    private static final String IDENTITY_HASH = "d8c47e3bd7f1783eebd96a2f6a1f6343";

    // volatile, so the unlocked first check in strongboxDao sees a fully built DAO.
    private volatile StrongboxDao _strongboxDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // 6 is the schema version; opening an older file runs the registered migrations and then
        // onValidateSchema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL(CREATE_TABLE);
                // Row 42 holds the identity hash that Room reads back on later opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Called for destructive migrations, after which createAllTables rebuilds the
                // table; every row is lost.
                db.execSQL("DROP TABLE IF EXISTS `strongboxBean`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set before the callbacks run, so
                // those callbacks can already use the database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // A standard step before migrations that removes FTS sync triggers, of which this
                // schema defines none.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // The capacity of 14 equals the column count. Each Column gives the name, the SQL
                // type affinity, the not-null flag, the primary-key position (1 for taskId, 0
                // otherwise) and the default value.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<>(14);
                _columns.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("resultPath", new TableInfo.Column("resultPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("subType", new TableInfo.Column("subType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("isScan", new TableInfo.Column("isScan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("requestStatus", new TableInfo.Column("requestStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("classification", new TableInfo.Column("classification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("failureCode", new TableInfo.Column("failureCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("isSelectDelete", new TableInfo.Column("isSelectDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("isAcquireAdAward", new TableInfo.Column("isAcquireAdAward", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("afterUseRecordList", new TableInfo.Column("afterUseRecordList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("isClickToView", new TableInfo.Column("isClickToView", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty: the table has no foreign keys or indices, and the check
                // expects none.
                final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices = new HashSet<>(0);
                final TableInfo _info = new TableInfo("strongboxBean", _columns, _foreignKeys, _indices);
                final TableInfo _existing = TableInfo.read(db, "strongboxBean");
                // Any difference, such as a migration that leaves a column nullable, fails
                // validation, and the message lists the expected and the found schema.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "strongboxBean(com.calnodor.aipixtool.room.StrongboxBean).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the database builder's configuration.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only strongboxBean is observed; there are no shadow or view tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "strongboxBean");
    }

    @Override
    public void clearAllTables() {
        // A call on the main thread is refused before any work is done.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Runs inside a transaction, so the delete is all or nothing.
            _db.execSQL("DELETE FROM `strongboxBean`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Placed in finally, so it runs even if the delete failed. The checkpoint writes WAL
            // pages back to the main file, and VACUUM, which SQLite cannot run inside a
            // transaction, is skipped while the caller holds an outer one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public StrongboxDao strongboxDao() {
        // Double-checked locking: once the DAO exists, the fast path skips the lock, and the
        // second check under the lock stops two threads from each creating one.
        if (_strongboxDao != null) {
            return _strongboxDao;
        }
        synchronized (this) {
            if (_strongboxDao == null) {
                _strongboxDao = new StrongboxBeanDaoImpl(this);
            }
            return _strongboxDao;
        }
    }
}
