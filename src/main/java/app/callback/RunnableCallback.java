/*
 * Adapts a Runnable to a jdeferred DoneCallback and ignores the resolved value.
 */
package app.callback;

import org.jdeferred.DoneCallback;

public final class RunnableCallback implements DoneCallback {
    public final Runnable runnable;
    public RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }
    @Override
    public void onDone(Object resolved) {
        runnable.run();
    }
}
