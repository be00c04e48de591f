/*
 * Declares the storage operations on StrongboxBean rows: insert, delete, a bulk update returning
 * an int, lookup by taskId, and three list queries.
 */
package app.storage;

import com.calnodor.aipixtool.room.StrongboxBean;

import java.util.ArrayList;

public interface StrongboxDao {
    void delete(StrongboxBean strongboxBean);

    ArrayList getAll();

    void insert(StrongboxBean strongboxBean);

    int updateAll(StrongboxBean... strongboxBeans);

    ArrayList getFinished();

    StrongboxBean findById(String taskId);

    ArrayList getRecent();
}
