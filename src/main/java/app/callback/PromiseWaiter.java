package app.callback;

import org.jdeferred.impl.DeferredObject;

public final class PromiseWaiter {

    public static final class Holder {
        public static final PromiseWaiter INSTANCE = new PromiseWaiter();
    }

    /** Resolved once, when the ads SDK has finished initialising (AdInitCompleteListener). */
    public final DeferredObject deferred = new DeferredObject();

    public final void whenResolved(Runnable runnable) {
        // done() checks the state and queues under the deferred's lock: it runs the callback at
        // once if already resolved, otherwise when the deferred is resolved.
        deferred.done(new RunnableCallback(runnable));
    }
}
