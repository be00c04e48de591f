package com.calnodor.aipixtool.view.home.activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.concurrent.CopyOnWriteArrayList;

import app.callback.PromiseWaiter;

import deferred.AbstractDeferred;

import callback.DoneListener;

import org.jdeferred.Promise;

/**
 * 广告初始化完成监听器
 * <p>
 * 广告SDK初始化完成后，以 true 完成共享的延迟对象，
 * 并依次通知已注册的完成回调。
 */
public final class AdInitCompleteListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AbstractDeferred deferred = PromiseWaiter.Holder.INSTANCE.deferred;
        Boolean result = Boolean.TRUE;
        // Resolution happens under the deferred's lock. A second completion throws instead of
        // resolving twice.
        synchronized (deferred) {
            if (deferred.state != Promise.State.PENDING) {
                throw new IllegalStateException("Deferred object already finished, cannot resolve again");
            }
            deferred.state = Promise.State.RESOLVED;
            deferred.resolveResult = result;
            try {
                CopyOnWriteArrayList callbacks = deferred.doneCallbacks;
                // Callbacks run in registration order. An exception from one is logged and does
                // not stop the rest.
                for (DoneListener callback : (CopyOnWriteArrayList<DoneListener>) callbacks) {
                    try {
                        callback.onDone(result);
                    } catch (Exception e) {
                        deferred.log.error("an uncaught exception occured in a DoneCallback", e);
                    }
                }
                // The list is cleared so that callbacks never run again.
                callbacks.clear();
            } finally {
                // This runs even if the clear above throws.
                deferred.triggerAlways(deferred.state, result);
            }
        }
    }
}
