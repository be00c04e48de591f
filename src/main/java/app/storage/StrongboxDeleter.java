/*
 * Deletes strongboxBean rows matched by taskId. Room prepares the statement from createQuery and
 * calls bind for each entity before executing it.
 */
package app.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StrongboxDeleter extends EntityDeletionOrUpdateAdapter<StrongboxBean> {
    public StrongboxDeleter(StrongboxDatabase strongboxDatabase) {
        super(strongboxDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `strongboxBean` WHERE `taskId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, StrongboxBean strongboxBean) {
        String taskId = strongboxBean.taskId;
        // A null taskId binds SQL NULL, and `taskId = NULL` never matches, so such a bean deletes
        // nothing.
        if (taskId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, taskId);
        }
    }
}
