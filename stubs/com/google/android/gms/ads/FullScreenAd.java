// Not a class of Google Mobile Ads: the shared part of this stand-in for its full-screen ads (app-open, interstitial,
// rewarded, rewarded interstitial). A load succeeds: the load callback gets a new ad on the main looper, unless the
// setting (system property) aipixtool.ads.noFill=true makes every load fail with "no fill" (LoadAdError code 3).
// Showing an ad draws nothing; it calls the app's callbacks in order on the main looper, one step per message:
// shown, reward earned (rewarded kinds), dismissed. The content callback is read at each step, as the app may set it
// after show().
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    /** The setting that makes every ad load (full-screen and native) fail with "no fill". */
    public static final String NO_FILL = "aipixtool.ads.noFill";

    private FullScreenContentCallback contentCallback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    /** Delivers ad to callback on the main looper, or "no fill" when the setting says so. */
    public static <T> void deliver(AdLoadCallback<T> callback, T ad) {
        post(() -> {
            if (Boolean.getBoolean(NO_FILL)) callback.onAdFailedToLoad(noFill());
            else callback.onAdLoaded(ad);
        });
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN);
    }

    static void post(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }

    /** The show: shown, then the reward when rewardListener is given, then dismissed. */
    protected void present(OnUserEarnedRewardListener rewardListener) {
        post(() -> {
            if (contentCallback != null) contentCallback.onAdShowedFullScreenContent();
        });
        if (rewardListener != null) post(() -> rewardListener.onUserEarnedReward(new RewardItem() { }));
        post(() -> {
            if (contentCallback != null) contentCallback.onAdDismissedFullScreenContent();
        });
    }
}
