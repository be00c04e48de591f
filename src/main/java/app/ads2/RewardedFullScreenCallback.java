/*
 * Full-screen callback for one rewarded interstitial ad, tied to a RewardedInterstitialManager and
 * to the listener given at construction. Each event removes the fixed ad unit id from the
 * manager's cache, so a new load is needed before the next show. Display calls onFailed, dismissal
 * calls onCancel and a show failure calls onProgress(2).
 */
package app.ads2;

import android.os.Bundle;

import app.callback.AdListener;
import app.callbacks.PictureShowRewardCallback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import analytics.Analytics;

import common.AppConfig;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {

    public final String adUnitId;
    public final RewardedInterstitialManager manager;
    public final AdListener listener;

    public RewardedFullScreenCallback(RewardedInterstitialManager manager, PictureShowRewardCallback callback) {
        this.manager = manager;
        // The ad unit id is fixed here, not passed in, so it must match the key under which the ad
        // was cached.
        this.adUnitId = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";
        this.listener = callback;
    }
    public void onAdShowedFullScreenContent() {
        RewardedInterstitialManager manager = this.manager;
        manager.loadedAds.remove(this.adUnitId);
        this.listener.onFailed();

    }
    public void onAdDismissedFullScreenContent() {
        RewardedInterstitialManager manager = this.manager;
        manager.loadedAds.remove(this.adUnitId);
        this.listener.onCancel();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adError.getMessage();
        RewardedInterstitialManager manager = this.manager;
        manager.loadedAds.remove(this.adUnitId);
        // The shared failCount is raised and logged with the error message before the listener
        // receives progress 2.
        AppConfig.failCount++;
        Bundle bundle = new Bundle();
        bundle.putString("count", String.valueOf(AppConfig.failCount));
        bundle.putString("name", adError.getMessage());
        Analytics.logEvent(bundle, "reward_interstitial_show_fail");
        Analytics.adFailureReason(adError.getCode() + "/" + adError.getMessage());
        this.listener.onProgress(2);
    }
}
