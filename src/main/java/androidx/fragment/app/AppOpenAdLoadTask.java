/*
 * Requests one app-open ad on behalf of AppOpenAdManager and writes the outcome into the manager's
 * fields. isLoadingAd brackets the request, and appOpenAd and loadTime are set together on
 * success. isAdAvailable and later runs of this task read those fields, so they form the manager's
 * shared load state.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * App Runnable merged from lambdas; kind picks the case. Case 6 (AppOpenAdManager, Activity) is
 * the follow-up that PromiseWaiter runs once the ads SDK is ready: it loads the next app-open ad,
 * unless one is loading or a fresh one is already held. The activity is only the context of the
 * request (the application context is used when there is none).
 */
public final class AppOpenAdLoadTask implements Runnable {

    public final int kind;

    public final Object first;

    public final Object second;

    public AppOpenAdLoadTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        AppOpenAdManager manager = (AppOpenAdManager) first;
        Activity activity = (Activity) second;
        // Running twice is harmless: a pending request or a still-valid ad makes the second run
        // return before any request is made.
        if (manager.isLoadingAd || manager.isAdAvailable()) {
            return;
        }
        Context context = activity != null ? activity : MyApp.appContext;
        // Set before the asynchronous load, so a run that arrives while the request is pending is
        // turned away by the check above.
        manager.isLoadingAd = true;
        AppOpenAd.load(context, "YOUR_APP_OPEN_AD_UNIT_ID", new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // loadTime starts the four-hour freshness window of isAdAvailable.
                        manager.appOpenAd = ad;
                        manager.isLoadingAd = false;
                        manager.loadTime = new Date().getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the flag on failure lets the next run try again; appOpenAd is
                        // left as it was.
                        manager.isLoadingAd = false;
                        loadAdError.getMessage();
                    }
                });
    }
}
