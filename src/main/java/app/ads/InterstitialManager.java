package app.ads;

import android.app.Activity;
import android.os.SystemClock;

import app.callback.ResultListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.calnodor.aipixtool.MyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class InterstitialManager {

    public static final class Holder {
        public static final InterstitialManager INSTANCE = new InterstitialManager();
    }

    // Timing constants
    private static final long MIN_INTERVAL_AFTER_LOAD = 15_000; // 15s since lastLoadTime
    private static final long MIN_INTERVAL_BETWEEN_SHOWS = 15_000; // 15s between shows

    // Preloaded ads storage
    public final HashMap<String, InterstitialAd> loadedAds = new HashMap<>();
    /**
     * Ids with a load in flight; the load callback removes them on success and on failure.
     */
    public final ArrayList loadingIds = new ArrayList<>();

    // Interval tracking
    public Long lastLoadTime = 0L;
    public Long lastShownTime = 0L;
    /**
     * Blocks a second show while one ad is on screen.
     */
    public boolean isShowing = false;

    /**
     * Preloads an interstitial for the id unless the user is subscribed or one is already loaded
     * or loading. May be called from any thread; the load itself starts on the main thread.
     */
    public final void loadIntAd(Activity activity, String adUnitId) {
        if (MyApp.isSubscribed() || isLoaded(adUnitId) || loadingIds.contains(adUnitId)) return;
        loadingIds.add(adUnitId);
        lastLoadTime = SystemClock.elapsedRealtime();
        activity.runOnUiThread(() -> InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(),
                new InterstitialLoadCallback(this, adUnitId)));
    }

    /** Returns whether an ad is stored for the given ID */
    public final boolean isLoaded(String adUnitId) {
        Set<String> keys = loadedAds.keySet();
        for (String id : keys) {
            if (id.equals(adUnitId)) return true;
        }
        return false;
    }

    /** Show previously loaded ad if available */
    public final void show(Activity context, String adUnitId, ResultListener listener) {
        // Subscribers never see ads; the listener still receives onFailure.
        if (MyApp.isSubscribed()) {
            listener.onFailure();
            return;
        }

        // Check time constraints from both load and show times
        boolean badTiming = SystemClock.elapsedRealtime() - lastLoadTime < MIN_INTERVAL_AFTER_LOAD
                || SystemClock.elapsedRealtime() - lastShownTime < MIN_INTERVAL_BETWEEN_SHOWS;

        // Both checks use elapsedRealtime, so wall-clock changes have no effect. With both times
        // at 0, shows fail for the first 15 s after boot.
        if (badTiming) {
            listener.onFailure();
            return;
        }

        // Only proceed if we have a valid cached ad
        if (loadedAds.size() == 0) {
            listener.onFailure();
            return;
        }

        // Returns without calling the listener, so a caller waiting for a result gets none.
        if (isShowing) return;

        if (!isLoaded(adUnitId)) {
            listener.onFailure();
            return;
        }

        // May still be null if the id is mapped to a null value.
        InterstitialAd ad = loadedAds.get(adUnitId);
        if (ad != null) {
            isShowing = true;
            ad.show(context);
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    isShowing = false;
                    // Already removed when the ad showed, so this removal usually does nothing.
                    loadedAds.remove(adUnitId);
                    listener.onSuccess();
                    // Only a dismissal restarts the show interval; a failed show leaves it
                    // unchanged.
                    lastShownTime = SystemClock.elapsedRealtime();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    isShowing = false;
                    // The ad is dropped even on failure, so this id needs a new load.
                    loadedAds.remove(adUnitId);
                    listener.onFailure();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Ad is showing, drop it from the cache
                    loadedAds.remove(adUnitId);
                }
            });
        } else listener.onFailure();
    }
}
