/*
 * Reads and writes StrongboxBean rows of the strongboxBean table through Room, turning each cursor
 * row into a bean by hand instead of through a generic mapper. Writes go through three adapters
 * that the constructor builds once, and each write call runs in its own transaction that commits
 * only if the adapter returns without throwing. Reads get a pooled statement, bind its arguments,
 * run the query on the calling thread, copy every column into a new bean, and close the cursor and
 * release the statement in a finally block. Every query and write method first asserts it is not
 * inside a suspending transaction, so these methods are meant for blocking callers.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;

import java.util.ArrayList;

/**
 * Implements StrongboxDao with hand-written SQL and column mapping, so the SQL strings and the
 * column names read below must stay in step with the strongboxBean table; a renamed column makes
 * getColumnIndexOrThrow fail at run time, not at compile time.
 */
public final class StrongboxBeanDaoImpl implements StrongboxDao {
    /**
     * Held as the base RoomDatabase type. Every method uses it for the suspend-transaction check,
     * for transactions and for running queries.
     */
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every insert call. It is bound to the same
     * database as __db, so its writes join the transaction that insert opens.
     */
    public final StrongboxInserter __insertionAdapterOfStrongboxBean;
    /**
     * Reused by every delete call and bound to the same database, so the row removal happens
     * inside the transaction that delete opens.
     */
    public final StrongboxDeleter __deletionAdapterOfStrongboxBean;
    /**
     * Reused by every updateAll call, which passes the whole varargs array to it in one go.
     */
    public final StrongboxUpdater __updateAdapterOfStrongboxBean;

    /**
     * The StrongboxDatabase parameter is stored in a RoomDatabase field, which compiles only
     * because StrongboxDatabase is a RoomDatabase subtype. All three adapters are created here
     * against that same instance, so writes and reads share one connection pool.
     */
    public StrongboxBeanDaoImpl(StrongboxDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfStrongboxBean = new StrongboxInserter(__db);
        __deletionAdapterOfStrongboxBean = new StrongboxDeleter(__db);
        __updateAdapterOfStrongboxBean = new StrongboxUpdater(__db);
    }

    /**
     * Looks up one bean by taskId and returns null when no row matches.
     */
    @Override
    public StrongboxBean findById(String taskId) {
        final String _sql = "SELECT * FROM strongboxBean WHERE taskId = ?";
        // Takes a statement from Room's shared pool sized for one argument. It must be given back
        // with release(), which the finally block below does whether the query succeeds or throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null taskId is bound as SQL NULL. Because "taskId = NULL" is never true in SQL,
        // findById(null) finds no row and returns null instead of throwing.
        if (taskId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, taskId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query synchronously on the calling thread. The false argument asks DBUtil not
        // to copy the cursor, so the returned cursor stays open until the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up by name once, before any row is read. Each lookup
            // throws if the column is missing from the result, which catches a schema that no
            // longer matches this mapping.
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resultPath");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
            final int _cursorIndexOfIsScan = CursorUtil.getColumnIndexOrThrow(_cursor, "isScan");
            final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
            final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
            final int _cursorIndexOfFailureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "failureCode");
            final int _cursorIndexOfIsSelectDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectDelete");
            final int _cursorIndexOfIsAcquireAdAward = CursorUtil.getColumnIndexOrThrow(_cursor, "isAcquireAdAward");
            final int _cursorIndexOfAfterUseRecordList = CursorUtil.getColumnIndexOrThrow(_cursor, "afterUseRecordList");
            final int _cursorIndexOfIsClickToView = CursorUtil.getColumnIndexOrThrow(_cursor, "isClickToView");
            final StrongboxBean _result;
            // Only the first row is read. If several rows shared a taskId, the rest would be
            // ignored, and an empty result takes the else branch and yields null.
            if (_cursor.moveToFirst()) {
                final String _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _tmpTaskId = null;
                } else {
                    _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                }
                // taskId goes through the constructor, and the other columns are assigned to
                // public fields after the bean exists.
                _result = new StrongboxBean(_tmpTaskId);
                // Text columns (path, resultPath and afterUseRecordList) are checked with isNull
                // so a SQL NULL becomes a Java null rather than going through getString.
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _result.path = null;
                } else {
                    _result.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfResultPath)) {
                    _result.resultPath = null;
                } else {
                    _result.resultPath = _cursor.getString(_cursorIndexOfResultPath);
                }
                // time is read as a long and the next six columns as ints. None of them is checked
                // with isNull first, so a NULL in any of them gets whatever value the cursor's
                // getter returns for NULL.
                _result.time = _cursor.getLong(_cursorIndexOfTime);
                _result.type = _cursor.getInt(_cursorIndexOfType);
                _result.subType = _cursor.getInt(_cursorIndexOfSubType);
                _result.isScan = _cursor.getInt(_cursorIndexOfIsScan);
                _result.requestStatus = _cursor.getInt(_cursorIndexOfRequestStatus);
                _result.classification = _cursor.getInt(_cursorIndexOfClassification);
                _result.failureCode = _cursor.getInt(_cursorIndexOfFailureCode);
                final boolean _tmpIsSelectDelete;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSelectDelete);
                // Booleans are stored as integers: any nonzero value, for example 1 or 2, becomes
                // true, and only 0 becomes false.
                _tmpIsSelectDelete = _tmp != 0;
                _result.isSelectDelete = _tmpIsSelectDelete;
                final boolean _tmpIsAcquireAdAward;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsAcquireAdAward);
                _tmpIsAcquireAdAward = _tmp_1 != 0;
                _result.isAcquireAdAward = _tmpIsAcquireAdAward;
                if (_cursor.isNull(_cursorIndexOfAfterUseRecordList)) {
                    _result.afterUseRecordList = null;
                } else {
                    _result.afterUseRecordList = _cursor.getString(_cursorIndexOfAfterUseRecordList);
                }
                final boolean _tmpIsClickToView;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsClickToView);
                _tmpIsClickToView = _tmp_2 != 0;
                _result.isClickToView = _tmpIsClickToView;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes one bean through the insertion adapter inside a transaction.
     */
    @Override
    public void insert(StrongboxBean bean) {
        __db.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if the adapter returns normally. If it throws,
        // endTransaction in the finally block rolls the insert back and the exception reaches the
        // caller.
        __db.beginTransaction();
        try {
            __insertionAdapterOfStrongboxBean.insert(bean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row matched by the adapter inside a transaction, with the same rollback-on-throw
     * rule as insert.
     */
    @Override
    public void delete(StrongboxBean bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Passes the bean to the deletion adapter, which chooses which row to remove.
            __deletionAdapterOfStrongboxBean.handle(bean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns at most 15 beans whose classification equals 1, newest time first.
     */
    @Override
    public ArrayList<StrongboxBean> getRecent() {
        // Both the filter value and the row limit are bound as arguments rather than written into
        // the SQL, so this text can match pooled and cached statements.
        final String _sql = "SELECT * FROM strongboxBean WHERE classification = ? ORDER BY time DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The classification value is bound as the text "1", while the mapping below reads that
        // column with getInt.
        _statement.bindString(_argIndex, "1");
        _argIndex = 2;
        // Caps the result at 15. For example, with 20 matching rows only the 15 with the largest
        // time values come back, in descending order of time.
        _statement.bindLong(_argIndex, 15);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resultPath");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
            final int _cursorIndexOfIsScan = CursorUtil.getColumnIndexOrThrow(_cursor, "isScan");
            final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
            final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
            final int _cursorIndexOfFailureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "failureCode");
            final int _cursorIndexOfIsSelectDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectDelete");
            final int _cursorIndexOfIsAcquireAdAward = CursorUtil.getColumnIndexOrThrow(_cursor, "isAcquireAdAward");
            final int _cursorIndexOfAfterUseRecordList = CursorUtil.getColumnIndexOrThrow(_cursor, "afterUseRecordList");
            final int _cursorIndexOfIsClickToView = CursorUtil.getColumnIndexOrThrow(_cursor, "isClickToView");
            // The list is created with room for exactly the cursor's row count, so adding rows
            // never makes it grow. With no matching rows it holds zero items, and the method
            // returns an empty list, never null.
            final ArrayList<StrongboxBean> _result = new ArrayList<StrongboxBean>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits every row once in query
            // order, here descending time. Each row gets a new bean built the same way as in
            // findById.
            while (_cursor.moveToNext()) {
                final StrongboxBean _item;
                final String _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _tmpTaskId = null;
                } else {
                    _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                }
                _item = new StrongboxBean(_tmpTaskId);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfResultPath)) {
                    _item.resultPath = null;
                } else {
                    _item.resultPath = _cursor.getString(_cursorIndexOfResultPath);
                }
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.subType = _cursor.getInt(_cursorIndexOfSubType);
                _item.isScan = _cursor.getInt(_cursorIndexOfIsScan);
                _item.requestStatus = _cursor.getInt(_cursorIndexOfRequestStatus);
                _item.classification = _cursor.getInt(_cursorIndexOfClassification);
                _item.failureCode = _cursor.getInt(_cursorIndexOfFailureCode);
                final boolean _tmpIsSelectDelete;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSelectDelete);
                _tmpIsSelectDelete = _tmp != 0;
                _item.isSelectDelete = _tmpIsSelectDelete;
                final boolean _tmpIsAcquireAdAward;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsAcquireAdAward);
                _tmpIsAcquireAdAward = _tmp_1 != 0;
                _item.isAcquireAdAward = _tmpIsAcquireAdAward;
                if (_cursor.isNull(_cursorIndexOfAfterUseRecordList)) {
                    _item.afterUseRecordList = null;
                } else {
                    _item.afterUseRecordList = _cursor.getString(_cursorIndexOfAfterUseRecordList);
                }
                final boolean _tmpIsClickToView;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsClickToView);
                _tmpIsClickToView = _tmp_2 != 0;
                _item.isClickToView = _tmpIsClickToView;
                // Beans are added in cursor order, so the list keeps the ORDER BY of the query.
                _result.add(_item);
            }
            // The caller receives a new list on each call. Changes to the list or its beans are
            // not written back until they pass through updateAll.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of the table with no filter and no limit.
     */
    @Override
    public ArrayList<StrongboxBean> getAll() {
        // There is no ORDER BY, so the row order is whatever SQLite returns, and callers must not
        // assume it is sorted by time or by anything else.
        final String _sql = "SELECT * FROM  strongboxBean";
        // Zero bind arguments, so the pooled statement is acquired with a count of 0 and nothing
        // is bound before the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resultPath");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
            final int _cursorIndexOfIsScan = CursorUtil.getColumnIndexOrThrow(_cursor, "isScan");
            final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
            final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
            final int _cursorIndexOfFailureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "failureCode");
            final int _cursorIndexOfIsSelectDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectDelete");
            final int _cursorIndexOfIsAcquireAdAward = CursorUtil.getColumnIndexOrThrow(_cursor, "isAcquireAdAward");
            final int _cursorIndexOfAfterUseRecordList = CursorUtil.getColumnIndexOrThrow(_cursor, "afterUseRecordList");
            final int _cursorIndexOfIsClickToView = CursorUtil.getColumnIndexOrThrow(_cursor, "isClickToView");
            // Sized to the full table, so memory use grows with the number of stored rows, since
            // every row becomes a bean in one list.
            final ArrayList<StrongboxBean> _result = new ArrayList<StrongboxBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StrongboxBean _item;
                final String _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _tmpTaskId = null;
                } else {
                    _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                }
                _item = new StrongboxBean(_tmpTaskId);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfResultPath)) {
                    _item.resultPath = null;
                } else {
                    _item.resultPath = _cursor.getString(_cursorIndexOfResultPath);
                }
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.subType = _cursor.getInt(_cursorIndexOfSubType);
                _item.isScan = _cursor.getInt(_cursorIndexOfIsScan);
                _item.requestStatus = _cursor.getInt(_cursorIndexOfRequestStatus);
                _item.classification = _cursor.getInt(_cursorIndexOfClassification);
                _item.failureCode = _cursor.getInt(_cursorIndexOfFailureCode);
                final boolean _tmpIsSelectDelete;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSelectDelete);
                _tmpIsSelectDelete = _tmp != 0;
                _item.isSelectDelete = _tmpIsSelectDelete;
                final boolean _tmpIsAcquireAdAward;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsAcquireAdAward);
                _tmpIsAcquireAdAward = _tmp_1 != 0;
                _item.isAcquireAdAward = _tmpIsAcquireAdAward;
                if (_cursor.isNull(_cursorIndexOfAfterUseRecordList)) {
                    _item.afterUseRecordList = null;
                } else {
                    _item.afterUseRecordList = _cursor.getString(_cursorIndexOfAfterUseRecordList);
                }
                final boolean _tmpIsClickToView;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsClickToView);
                _tmpIsClickToView = _tmp_2 != 0;
                _item.isClickToView = _tmpIsClickToView;
                _result.add(_item);
            }
            // Gives back all rows as beans, or an empty list when the table is empty.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Updates every bean passed in within one transaction and returns the count that the update
     * adapter reports.
     */
    @Override
    public int updateAll(StrongboxBean... items) {
        // Starts the count at 0. If the adapter throws, no count is returned and the exception
        // reaches the caller instead.
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All items go to the adapter in one call, so if it throws partway through, nothing
            // has been marked successful and endTransaction rolls back the whole batch, including
            // the items it had already handled.
            _total += __updateAdapterOfStrongboxBean.handleMultiple(items);
            __db.setTransactionSuccessful();
            // The return value is computed inside the try, but the finally block still runs first,
            // so the transaction is ended, and committed, before the caller sees the count.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns at most 15 beans whose classification is not 1, newest time first. It is the
     * counterpart of getRecent over the same table.
     */
    @Override
    public ArrayList<StrongboxBean> getFinished() {
        // Apart from != in place of =, this SQL matches getRecent, so together the two methods
        // split the rows on a classification of 1, each capped at 15.
        final String _sql = "SELECT * FROM strongboxBean WHERE classification != ? ORDER BY time DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, "1");
        _argIndex = 2;
        // The same limit of 15 as getRecent. For example, 3 rows with classification 1 and 40 rows
        // with other values give getRecent 3 beans and getFinished the 15 newest of the 40.
        _statement.bindLong(_argIndex, 15);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resultPath");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
            final int _cursorIndexOfIsScan = CursorUtil.getColumnIndexOrThrow(_cursor, "isScan");
            final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
            final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
            final int _cursorIndexOfFailureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "failureCode");
            final int _cursorIndexOfIsSelectDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectDelete");
            final int _cursorIndexOfIsAcquireAdAward = CursorUtil.getColumnIndexOrThrow(_cursor, "isAcquireAdAward");
            final int _cursorIndexOfAfterUseRecordList = CursorUtil.getColumnIndexOrThrow(_cursor, "afterUseRecordList");
            final int _cursorIndexOfIsClickToView = CursorUtil.getColumnIndexOrThrow(_cursor, "isClickToView");
            final ArrayList<StrongboxBean> _result = new ArrayList<StrongboxBean>(_cursor.getCount());
            // Each row is mapped field by field exactly as in the other read methods. A column
            // added to the table has to be added to all four mapping blocks.
            while (_cursor.moveToNext()) {
                final StrongboxBean _item;
                final String _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _tmpTaskId = null;
                } else {
                    _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                }
                _item = new StrongboxBean(_tmpTaskId);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfResultPath)) {
                    _item.resultPath = null;
                } else {
                    _item.resultPath = _cursor.getString(_cursorIndexOfResultPath);
                }
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.subType = _cursor.getInt(_cursorIndexOfSubType);
                _item.isScan = _cursor.getInt(_cursorIndexOfIsScan);
                _item.requestStatus = _cursor.getInt(_cursorIndexOfRequestStatus);
                _item.classification = _cursor.getInt(_cursorIndexOfClassification);
                _item.failureCode = _cursor.getInt(_cursorIndexOfFailureCode);
                final boolean _tmpIsSelectDelete;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSelectDelete);
                _tmpIsSelectDelete = _tmp != 0;
                _item.isSelectDelete = _tmpIsSelectDelete;
                final boolean _tmpIsAcquireAdAward;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsAcquireAdAward);
                _tmpIsAcquireAdAward = _tmp_1 != 0;
                _item.isAcquireAdAward = _tmpIsAcquireAdAward;
                if (_cursor.isNull(_cursorIndexOfAfterUseRecordList)) {
                    _item.afterUseRecordList = null;
                } else {
                    _item.afterUseRecordList = _cursor.getString(_cursorIndexOfAfterUseRecordList);
                }
                final boolean _tmpIsClickToView;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsClickToView);
                _tmpIsClickToView = _tmp_2 != 0;
                _item.isClickToView = _tmpIsClickToView;
                _result.add(_item);
            }
            // Like getRecent, this returns a new list, sorted by descending time, that may be
            // empty but is never null.
            return _result;
        } finally {
            // Closes the cursor and returns the pooled statement, even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
