/*
 * Runnable that starts a rewarded interstitial load for one ad unit on the shared manager, unless
 * the manager already holds an ad or a load for it. run checks hasAd and isPending, adds the id to
 * manager.pendingIds on the calling thread, then posts the SDK load to the activity's main thread
 * with a RewardedInterstitialLoadCallback bound to the same manager and id.
 */
package androidx.fragment.app;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import app.ads2.RewardedInterstitialLoadCallback;
import app.ads2.RewardedInterstitialManager;

/**
 * App Runnable merged from lambdas; kind picks the case. Case 2 (run by TaskExecutor from
 * PictureShowActivity) preloads a rewarded interstitial ad for adUnitId unless one is already
 * held or loading. The SDK call itself is made on the main thread.
 */
public final class RewardedInterstitialPreloadTask implements Runnable {

    public final RewardedInterstitialManager manager;

    public final int kind;

    public final Activity activity;

    public final String adUnitId;

    public RewardedInterstitialPreloadTask(RewardedInterstitialManager manager, int kind, Activity activity, String adUnitId) {
        this.manager = manager;
        this.kind = kind;
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        RewardedInterstitialManager manager = this.manager;
        String id = this.adUnitId;
        // Either condition ends the run with nothing started, so repeated preloads for one id cost
        // only these two checks.
        if (manager.hasAd(id) || manager.isPending(id)) {
            return;
        }
        // The id is marked pending at once, so a second preload does not start another request.
        manager.pendingIds.add(id);
        activity.runOnUiThread(() -> RewardedInterstitialAd.load(activity, id, new AdRequest.Builder().build(),
                new RewardedInterstitialLoadCallback(manager, id)));
    }
}
