package app.callback;

import promise.Callback;

/**
 * Only the callback's side effect matters; the resolved value is ignored.
 */
public final class RunnableCallback implements Callback {
    public final Runnable runnable;
    public RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }
    @Override
    public void onResolved(Object resolved) {
        runnable.run();
    }
}
