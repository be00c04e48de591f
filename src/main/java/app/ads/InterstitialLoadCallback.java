/*
 * Receives the outcome of one interstitial load for a single ad unit id and records it in the
 * owning manager's shared collections. On success the ad is stored under its id. On either outcome
 * the id leaves the in-flight list, so a later loadIntAd call can start a new load.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.belralin.aipixtool.mhelper.MHelper;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialManager parent;
    public final String adUnitId;

    public InterstitialLoadCallback(InterstitialManager parent, String adUnitId) {
        this.parent = parent;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        parent.loadedAds.put(adUnitId, ad);
        MHelper.doWriteStamp(adUnitId, ad);

        parent.loadingIds.remove(adUnitId);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        parent.loadingIds.remove(adUnitId);
        adError.getMessage();
    }
}
