// Stand-in for com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd (play-services-ads not served): a load succeeds with a new ad (or fails with
// "no fill" under the setting aipixtool.ads.noFill=true); show() draws nothing and calls the content callback in order,
// shown, reward earned, dismissed (see FullScreenAd).
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedInterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback) {
        // No network request is made for adUnitId here, unlike the real load; the context and
        // request are ignored too.
        deliver(loadCallback, new RewardedInterstitialAd() { });
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(listener);
    }
}
