/*
 * Rewrites every column of the strongboxBean row whose taskId matches the given bean. bind fills
 * the fourteen SET placeholders in the same order the insert adapter uses. It then binds taskId
 * again as the fifteenth value for the WHERE clause, so the key column is set to the value it
 * already has.
 */
package app.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StrongboxUpdater extends EntityDeletionOrUpdateAdapter<StrongboxBean> {
    public StrongboxUpdater(StrongboxDatabase strongboxDatabase) {
        super(strongboxDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means that if the new values break a uniqueness constraint, SQLite deletes
        // the conflicting rows and then applies the update, rather than failing the statement.
        return "UPDATE OR REPLACE `strongboxBean` SET `taskId` = ?,`path` = ?,`resultPath` = ?,`time` = ?,`type` = ?,`subType` = ?,`isScan` = ?,`requestStatus` = ?,`classification` = ?,`failureCode` = ?,`isSelectDelete` = ?,`isAcquireAdAward` = ?,`afterUseRecordList` = ?,`isClickToView` = ? WHERE `taskId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, StrongboxBean strongboxBean) {
        // Indexes 1 to 14 follow the SET column list from left to right, so reordering either side
        // breaks the mapping.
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
        statement.bindLong(4, strongboxBean.time);
        statement.bindLong(5, strongboxBean.type);
        statement.bindLong(6, strongboxBean.subType);
        statement.bindLong(7, strongboxBean.isScan);
        statement.bindLong(8, strongboxBean.requestStatus);
        statement.bindLong(9, strongboxBean.classification);
        statement.bindLong(10, strongboxBean.failureCode);
        // Booleans become 1 or 0, matching the encoding the inserter writes.
        statement.bindLong(11, strongboxBean.isSelectDelete ? 1L : 0L);
        statement.bindLong(12, strongboxBean.isAcquireAdAward ? 1L : 0L);
        String afterUseRecordList = strongboxBean.afterUseRecordList;
        if (afterUseRecordList == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, afterUseRecordList);
        }
        statement.bindLong(14, strongboxBean.isClickToView ? 1L : 0L);
        // WHERE clause key
        String whereTaskId = strongboxBean.taskId;
        // A null taskId binds NULL at index 15, and `taskId = NULL` matches no row, so such a bean
        // updates nothing.
        if (whereTaskId == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, whereTaskId);
        }
    }
}
