package app.storage;

import androidx.room.else__2;

import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;

import sqlite.SqlStatement;

public final class StrongboxDeleter extends else__2<StrongboxBean> {
    public StrongboxDeleter(StrongboxDatabase strongboxDatabase) {
        super(strongboxDatabase);
    }

    @Override // androidx.room.else__2
    public final String if__4() {
        // The one placeholder takes the entity's taskId. A null taskId binds NULL, and `= NULL`
        // matches no row, so nothing is deleted.
        return "DELETE FROM `strongboxBean` WHERE `taskId` = ?";
    }

    @Override // androidx.room.else__2
    public final void new__4(SqlStatement statement, StrongboxBean strongboxBean) {
        String taskId = strongboxBean.taskId;
        if (taskId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, taskId);
        }
    }
}
