// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (play-services-ads not served): a load succeeds with a new ad (or fails with
// "no fill" under the setting aipixtool.ads.noFill=true); show() draws nothing and calls the content callback in order,
// shown, dismissed (see FullScreenAd).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public abstract class InterstitialAd extends FullScreenAd {
    /**
     * This stub ignores context, adUnitId and adRequest; Google Mobile Ads loads with them.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        deliver(loadCallback, new InterstitialAd() { });
    }

    public void show(Activity activity) {
        present(null);
    }
}
