package com.calnodor.aipixtool.view.home.activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.callback.PromiseWaiter;

/**
 * 广告初始化完成监听器
 * <p>
 * 广告SDK初始化完成后，以 true 完成共享的延迟对象，
 * 并依次通知已注册的完成回调。
 */
public final class AdInitCompleteListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // resolve() runs the done callbacks in registration order under the deferred's lock (an
        // exception from one is logged and does not stop the rest), then the always callbacks.
        // A second completion throws instead of resolving twice.
        PromiseWaiter.Holder.INSTANCE.deferred.resolve(Boolean.TRUE);
    }
}
