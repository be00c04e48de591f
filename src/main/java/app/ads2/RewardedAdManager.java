/*
 * Caches loaded Google rewarded ads by ad unit id and shows them, as one shared instance from
 * SingletonHolder. loadAd defers its work to PromiseWaiter, whose LayoutTask of kind 0 either
 * calls showAd for a cached ad or starts a load. RewardedVideoLoadCallback then stores the result
 * and shows it. pendingCallback, showAfterLoad and timeoutTimer are shared among the timer, the
 * task and the load callback. Listeners receive progress 1 when no ad is available, 2 when showing
 * fails and 3 on timeout.
 */
package app.ads2;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.HostListener;
import app.callback.AdListener;
import app.callback.PromiseWaiter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.HashMap;

import analytics.Analytics;

import common.AppConfig;

public final class RewardedAdManager {
    /**
     * Listener of the most recent load, set by LayoutTask so the timeout can reach it.
     */
    public AdListener pendingCallback;
    /**
     * Set by the timeout; once true, an ad that loads later is cached and reported with progress 3
     * instead of being shown.
     */
    public boolean showAfterLoad;
    public final HashMap<String, RewardedAd> loadedAds = new HashMap<>();

    public void loadAd(Activity activity, String adUnitId, AdListener listener) {
        PromiseWaiter waiter = PromiseWaiter.Holder.INSTANCE;
        LayoutTask task = new LayoutTask(this, activity, adUnitId, listener, 0);
        waiter.whenResolved(task);
    }

    /**
     * Linear scan of the cached ids with equals, giving the same answer as containsKey for
     * non-null ids.
     */
    public boolean hasAd(String id) {
        for (String key : this.loadedAds.keySet()) {
            if (key.equals(id)) {
                return true;
            }
        }
        return false;
    }
    /**
     * One timer shared by every load: it runs 25 seconds with 1 second ticks, is restarted for
     * each request and is cancelled by RewardedVideoLoadCallback on success or failure.
     */
    public final CountDownTimer timeoutTimer = new CountDownTimer(25000L, 1000L) {
        public void onFinish() {
            RewardedAdManager rewardedAdManager = RewardedAdManager.this;
            rewardedAdManager.showAfterLoad = true;
            Analytics.adFailure();
            Analytics.adFailureReason("-2/timeout");
            AdListener listener = rewardedAdManager.pendingCallback;
            if (listener != null) listener.onProgress(3);
        }
        public void onTick(long millisUntilFinished) {
            long seconds = millisUntilFinished / 1000L;
        }
    };
    public static final class SingletonHolder {
        public static final RewardedAdManager INSTANCE = new RewardedAdManager();
    }
    public void showAd(Activity activity, String id, AdListener listener) {
        final String adUnitId = id;
        final AdListener progressCallback = listener;
        // An empty cache and a missing id both report progress 1 and return without showing.
        if (RewardedAdManager.this.loadedAds.size() == 0) {
            progressCallback.onProgress(1);
            return;
        }
        if (!RewardedAdManager.this.hasAd(adUnitId)) {
            progressCallback.onProgress(1);
            return;
        }
        RewardedAd ad = RewardedAdManager.this.loadedAds.get(adUnitId);
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Each of the three callbacks removes the ad from the cache first, so an ad that
                // was shown or failed is not offered again and the next show needs a fresh load.
                // Display maps to the listener's onFailed, and dismissal maps to onCancel.
                RewardedAdManager.this.loadedAds.remove(adUnitId);
                progressCallback.onFailed();
            }
            @Override
            public void onAdDismissedFullScreenContent() {
                RewardedAdManager.this.loadedAds.remove(adUnitId);
                progressCallback.onCancel();
            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                error.getMessage();
                RewardedAdManager.this.loadedAds.remove(adUnitId);
                progressCallback.onProgress(2);
                // failCount is a shared static counter that the load callback and the
                // rewarded-interstitial callbacks also raise; its running value is sent with the
                // event.
                AppConfig.failCount++;
                Bundle b = new Bundle();
                b.putString("count", String.valueOf(AppConfig.failCount));
                b.putString("name", error.getMessage());
                Analytics.logEvent(b, "reward_video_show_fail");
                Analytics.adFailure();
                Analytics.adFailureReason(error.getCode() + "/" + error.getMessage());
            }
        });
        // HostListener wraps the listener as the earned-reward callback that RewardedAd.show requires.
        ad.show(activity, new HostListener(progressCallback));
    }
}
