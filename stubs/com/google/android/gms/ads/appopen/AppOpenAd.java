// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd (play-services-ads not served): a load succeeds with a new ad (or fails with
// "no fill" under the setting aipixtool.ads.noFill=true); show() draws nothing and calls the content callback in order,
// shown, dismissed (see FullScreenAd).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.AdLoadCallback;

public abstract class AppOpenAd extends FullScreenAd {
    /**
     * This stub ignores context, adUnitId and adRequest, which Google Mobile Ads uses to fetch the
     * ad.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback) {
        deliver(loadCallback, new AppOpenAd() { });
    }

    public void show(Activity activity) {
        present(null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
