/*
 * Shared singleton state for rewarded interstitial ads: a cache of loaded ads by ad unit id, the
 * ids still loading, and a one-shot pending callback that the load callback uses and then clears.
 */
package app.ads2;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class RewardedInterstitialManager {
    public final HashMap<String, RewardedInterstitialAd> loadedAds = new HashMap<>();
    public RewardedInterstitialManager.Listener pendingCallback;
    public final ArrayList pendingIds = new ArrayList<>();

    public static final class SingletonHolder {
        public static final RewardedInterstitialManager INSTANCE = new RewardedInterstitialManager();
    }

    /**
     * Marker type with no methods; the load callback casts it to HostListener.
     */
    public interface Listener {
    }

    public boolean hasAd(String id) {
        for (Iterator<String> it = loadedAds.keySet().iterator(); it.hasNext(); ) {
            if (it.next().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan of pendingIds; ArrayList.remove drops only one occurrence, so an id added twice
     * stays pending after one callback.
     */
    public boolean isPending(String id) {
        for (Iterator<String> it = pendingIds.iterator(); it.hasNext(); ) {
            if (it.next().equals(id)) {
                return true;
            }
        }
        return false;
    }

}
