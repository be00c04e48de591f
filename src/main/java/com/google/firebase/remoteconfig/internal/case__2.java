package com.google.firebase.remoteconfig.internal;

import android.app.Activity;

import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;

/**
 * App lambda (only the package is borrowed from a library): MyApp.onStart's "show the app-open
 * ad on the current activity" step. androidx.room.class__2 case 6 runs it on the main thread.
 * When the ad is done (or none was shown) the user simply stays where they were.
 */
public final class case__2 implements Runnable, AppOpenAdManager.AdCompleteListener {

    public final AppOpenAdManager manager;

    public final Activity activity;

    public case__2(AppOpenAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        manager.showAdIfAvailable(activity, this);
    }

    @Override
    public void onAdComplete() {
        // Back from the ad: nothing to continue, the current screen stays.
    }
}
