/*
 * Holds one shared single-thread executor, reached through Holder.INSTANCE, that runs the
 * submitted Runnables in submission order on one background thread.
 */
package callback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background executor: tasks handed to execute run one after another on a worker thread.
 */
public final class TaskExecutor {

    public static final class Holder {
        public static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
