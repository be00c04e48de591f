/*
 * Runnable that offers an app-open ad on the given activity. It also acts as the completion
 * callback it passes to showAdIfAvailable. Only run reads the fields, and the callback
 * deliberately does nothing.
 */
package com.google.firebase.remoteconfig.internal;

import android.app.Activity;
import android.content.Intent;

import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;
import com.calnodor.aipixtool.ads.openad.WarmStartPageActivity;

/**
 * App lambda (only the package is borrowed from a library): MyApp.onStart's "show the app-open
 * ad on the current activity" step. androidx.room.PostedTask case 6 runs it on the main thread.
 * With an ad ready it opens WarmStartPageActivity, which shows it; otherwise the user stays where
 * they were.
 */
public final class ShowAppOpenAdStep implements Runnable, AppOpenAdManager.AdCompleteListener {

    public final AppOpenAdManager manager;

    public final Activity activity;

    public ShowAppOpenAdStep(AppOpenAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        // With an ad ready, the warm start shows it over WarmStartPageActivity, which closes again
        // when it is done; without one, showAdIfAvailable goes on at once and loads the next ad.
        if (manager.isAdAvailable() && !MyApp.isSubscribed()) {
            // Subscribers never reach WarmStartPageActivity. For them, and when no ad is loaded,
            // control falls through to showAdIfAvailable with this object as its listener.
            activity.startActivity(new Intent(activity, WarmStartPageActivity.class));
            return;
        }
        manager.showAdIfAvailable(activity, this);
    }

    @Override
    public void onAdComplete() {
        // Back from the ad: nothing to continue, the current screen stays.
    }
}
