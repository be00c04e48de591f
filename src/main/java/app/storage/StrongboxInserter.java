/*
 * Writes a StrongboxBean as a new strongboxBean row covering all fourteen columns. Room prepares
 * the statement from createQuery and calls bind for each inserted entity to fill the placeholders.
 * The column list and the bind indexes follow the same order, so a change to one must be matched
 * in the other.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;

import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StrongboxInserter extends EntityInsertionAdapter<StrongboxBean> {
    public StrongboxInserter(StrongboxDatabase strongboxDatabase) {
        super(strongboxDatabase);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes any constraint violation fail this statement and undo its changes instead
        // of overwriting an existing row; Room reports the failure as an exception.
        return "INSERT OR ABORT INTO `strongboxBean` (`taskId`,`path`,`resultPath`,`time`,`type`,`subType`,`isScan`,`requestStatus`,`classification`,`failureCode`,`isSelectDelete`,`isAcquireAdAward`,`afterUseRecordList`,`isClickToView`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, StrongboxBean strongboxBean) {
        // Nullable string columns get bindNull when the field is null, because bindString does not
        // accept null.
        String taskId = strongboxBean.taskId;
        if (taskId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, taskId);
        }
        String path = strongboxBean.path;
        if (path == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, path);
        }
        String resultPath = strongboxBean.resultPath;
        if (resultPath == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, resultPath);
        }
        // Numeric fields are widened to long and stored as SQLite integers.
        statement.bindLong(4, strongboxBean.time);
        statement.bindLong(5, strongboxBean.type);
        statement.bindLong(6, strongboxBean.subType);
        statement.bindLong(7, strongboxBean.isScan);
        statement.bindLong(8, strongboxBean.requestStatus);
        statement.bindLong(9, strongboxBean.classification);
        statement.bindLong(10, strongboxBean.failureCode);
        // Booleans are stored as 1 or 0. For example, isSelectDelete true binds 1L.
        statement.bindLong(11, strongboxBean.isSelectDelete ? 1L : 0L);
        statement.bindLong(12, strongboxBean.isAcquireAdAward ? 1L : 0L);
        String afterUseRecordList = strongboxBean.afterUseRecordList;
        if (afterUseRecordList == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, afterUseRecordList);
        }
        statement.bindLong(14, strongboxBean.isClickToView ? 1L : 0L);
    }
}
