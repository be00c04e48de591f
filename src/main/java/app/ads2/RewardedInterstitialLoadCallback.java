package app.ads2;

import android.os.Bundle;

import androidx.fragment.app.HostListener;
import callbacks.AdCancelCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.calnodor.aipixtool.view.home.activity.PictureShowActivity;
import com.belralin.aipixtool.mhelper.MHelper;

import analytics.Analytics;

import common.AppConfig;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {

    public final String adUnitId;
    public final RewardedInterstitialManager manager;

    public RewardedInterstitialLoadCallback(RewardedInterstitialManager manager, String id) {
        this.manager = manager;
        this.adUnitId = id;

    }
    /**
     * The ad is cached and its pending mark cleared before showRewardedInterstitialAd runs, so at
     * that point hasAd is true and isPending is false.
     */
    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        RewardedInterstitialManager manager = this.manager;
        manager.loadedAds.put(this.adUnitId, ad);
        MHelper.doWriteStamp(this.adUnitId, ad);
        manager.pendingIds.remove(this.adUnitId);
        RewardedInterstitialManager.Listener listener = manager.pendingCallback;
        // pendingCallback is one-shot: it is used and then nulled on both load and failure. It
        // must be a HostListener whose host is an AdCancelCallback, or the casts throw.
        if (listener != null) {
            PictureShowActivity.showRewardedInterstitialAd(((AdCancelCallback) ((HostListener) listener).host).activity);
            manager.pendingCallback = null;
        }

    }
    /**
     * Failure makes the same showRewardedInterstitialAd call, but no ad is cached for this id.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        RewardedInterstitialManager manager = this.manager;
        manager.pendingIds.remove(this.adUnitId);
        RewardedInterstitialManager.Listener listener = manager.pendingCallback;
        if (listener != null) {
            PictureShowActivity.showRewardedInterstitialAd(((AdCancelCallback) ((HostListener) listener).host).activity);
            manager.pendingCallback = null;
        }
        Analytics.adFailure();
        Analytics.adFailureReason(loadAdError.getCode() + "/" + loadAdError.getMessage());
        AppConfig.failCount++;
        Bundle b = new Bundle();
        b.putString("count", String.valueOf(AppConfig.failCount));
        b.putString("name", loadAdError.getMessage());
        Analytics.logEvent(b, "reward_interstitial_load_fail");
        loadAdError.getMessage();
    }
}
