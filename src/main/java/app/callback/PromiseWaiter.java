package app.callback;

import deferred.AbstractDeferred;
import deferred.DeferredObject;

import org.jdeferred.Promise;

public final class PromiseWaiter {

    public static final class Holder {
        public static final PromiseWaiter INSTANCE = new PromiseWaiter();
    }

    public final DeferredObject state = new DeferredObject();

    public final void whenResolved(Runnable runnable) {
        AbstractDeferred deferred = this.state;
        RunnableCallback callback = new RunnableCallback(runnable);
        // State check and queuing share the deferred's lock, so a resolver holding that lock
        // cannot run between them.
        synchronized (deferred) {
            // Run at once if already resolved, otherwise queue until resolution
            if (deferred.state == Promise.State.RESOLVED) {
                callback.onResolved(deferred.resolveResult);
            } else {
                deferred.doneCallbacks.add(callback);
            }
        }
    }
}
