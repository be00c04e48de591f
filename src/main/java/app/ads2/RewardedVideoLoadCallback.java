/*
 * Receives the result of one rewarded ad load started by LayoutTask, holding the activity, ad unit
 * id, listener and manager it needs. On success it stops the manager's timer, caches the ad, and
 * then either shows it or, if the timeout already fired, reports progress 3. On failure it stops
 * the timer, reports progress 1 and logs the error.
 */
package app.ads2;

import android.app.Activity;
import android.os.Bundle;

import app.callback.AdListener;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.belralin.aipixtool.mhelper.MHelper;

import analytics.Analytics;

import common.AppConfig;

public final class RewardedVideoLoadCallback extends RewardedAdLoadCallback {

    public final Activity activity;
    public final String adUnitId;
    public final AdListener listener;
    public final RewardedAdManager manager;


    public RewardedVideoLoadCallback(Activity activity, AdListener progressCallback, RewardedAdManager manager, String adUnitId) {
        this.manager = manager;
        this.listener = progressCallback;
        this.adUnitId = adUnitId;
        this.activity = activity;

    }
    @Override
    public void onAdLoaded(RewardedAd ad) {
        RewardedAdManager manager = this.manager;
        manager.timeoutTimer.cancel();
        manager.loadedAds.put(this.adUnitId, ad);
        MHelper.doWriteStamp(this.adUnitId, ad);
        // After a timeout the listener already got progress 3 from the timer and gets it again
        // here, while the ad stays cached for a later hasAd check. Otherwise showAd now finds the
        // ad just stored.
        if (manager.showAfterLoad) {
            this.listener.onProgress(3);
        } else {
            manager.showAd(this.activity, this.adUnitId, this.listener);
        }
    }
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdListener progressCallback = this.listener;
        RewardedAdManager manager = this.manager;
        try {
            manager.timeoutTimer.cancel();
            progressCallback.onProgress(1);
            AppConfig.failCount++;
            Bundle b = new Bundle();
            b.putString("count", String.valueOf(AppConfig.failCount));
            b.putString("name", loadAdError.getMessage());
            Analytics.logEvent(b, "reward_video_load_fail");
            loadAdError.getMessage();
        } catch (Throwable e) {
            manager.timeoutTimer.cancel();
            progressCallback.onProgress(1);
        }
        Analytics.adFailure();
        Analytics.adFailureReason(loadAdError.getCode() + "/" + loadAdError.getMessage());
    }
}
