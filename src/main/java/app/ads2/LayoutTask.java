/*
 * Runnable that does one of two jobs chosen by kind, casting its four untyped fields to suit that
 * job. Kind 0 is the deferred body of RewardedAdManager.loadAd: it shows a cached rewarded ad or
 * starts a load guarded by the manager's timeout. Any other kind positions a card view inside a
 * container once layout sizes are known.
 */
package app.ads2;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.callback.AdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.tencent.mmkv.MMKV;

import analytics.Analytics;

public final class LayoutTask implements Runnable {
    /**
     * 0 selects the rewarded-ad job; any other value runs the layout job.
     */
    public final int kind;
    public final Object first;
    public final KeyEvent.Callback second;
    public final Object third;
    public final Object fourth;


    /**
     * For kind 0 the arguments are the manager, activity, ad unit id and listener, in that order;
     * the layout job reads them as the height source, width source, card and view to resize.
     */
    public LayoutTask(Object o, KeyEvent.Callback callback, Object o2, Object o3, int i) {
        this.kind = i;
        this.first = o;
        this.second = callback;
        this.third = o2;
        this.fourth = o3;
    }


    @Override
    public final void run() {
        Object obj = this.fourth;
        Object obj2 = this.third;
        KeyEvent.Callback callback = this.second;
        Object obj3 = this.first;
        switch (this.kind) {
            case 0:
                // Shows a cached rewarded ad, or starts loading one with a timeout.
                RewardedAdManager manager = (RewardedAdManager) obj3;
                Activity activity = (Activity) callback;
                String id = (String) obj2;
                AdListener listener = (AdListener) obj;
                if (manager.hasAd(id)) {
                    manager.showAd(activity, id, listener);
                    return;
                } else {
                    // The listener is parked on the manager so the timer can reach it, and the 25
                    // second timer is started before the request goes out.
                    manager.pendingCallback = listener;
                    manager.timeoutTimer.start();
                    // Raises a persisted load counter in MMKV on every request.
                    MMKV.defaultMMKV().encode("InterstitialOrVideoLoadCount", MMKV.defaultMMKV().getInt("InterstitialOrVideoLoadCount", 0) + 1);
                    Analytics.adRequest();
                    AdRequest request = new AdRequest.Builder().build();
                    RewardedVideoLoadCallback callbackObj = new RewardedVideoLoadCallback(activity, listener, manager, id);
                    // RewardedVideoLoadCallback cancels the timer, caches the ad and shows it, or
                    // reports failure to the same listener.
                    RewardedAd.load(activity, id, request, callbackObj);
                }
                return;
            default:
                // Centres the card horizontally and halves the width of the last view.
                View mrec = (View) obj3;
                View nativeAdContainer = (View) callback;
                View card = (View) obj2;
                View resized = (View) obj;
                try {
                    int containerHeight = mrec.getHeight();
                    // Example: container width 1080 and card width 600 give left and right margins
                    // of 240; mrec height 500 and card height 200 give a top margin of 50, which
                    // goes negative when the card is taller than half the mrec.
                    int marginLeft = (nativeAdContainer.getWidth() / 2) - (card.getWidth() / 2);
                    int marginTop = (containerHeight / 2) - card.getHeight();
                    // The resized view gets half the container width, 540 in that example.
                    resized.getLayoutParams().width = nativeAdContainer.getWidth() / 2;
                    ViewGroup.MarginLayoutParams marginLP = (RelativeLayout.LayoutParams) card.getLayoutParams();
                    marginLP.setMargins(marginLeft, marginTop, marginLeft, 0);
                    card.setLayoutParams(marginLP);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
