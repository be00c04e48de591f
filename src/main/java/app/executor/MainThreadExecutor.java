/*
 * Builds a Handler on the main looper and an Executor that posts to it. execute2 does not use
 * them: it forwards each task to an ExecutorDelegate that wraps the supplied disk I/O service.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import executors.ExecutorDelegate;

public final class MainThreadExecutor implements TaskExecutor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor mainExecutor = task -> mainHandler.post(task);
    public final ExecutorDelegate delegate;

    public MainThreadExecutor(ExecutorService diskIO) {
        this.delegate = new ExecutorDelegate(diskIO);
    }

    @Override
    public void execute2(Runnable runnable) {
        delegate.execute(runnable);
    }
}
