/*
 * Reacts to the countdown dialog shown before a rewarded interstitial: skipping does nothing, and
 * the end of the countdown shows the ad through PictureShowActivity. When no ad for AD_UNIT_ID is
 * loaded but a load is still running, the request is parked on the manager behind a loading dialog
 * and resumed when that load ends.
 */
package callbacks;

import androidx.fragment.app.HostListener;
import com.calnodor.aipixtool.ads.rewardedad.RewardedInterstitialDialog;
import com.calnodor.aipixtool.view.home.activity.PictureShowActivity;
import com.belralin.aipixtool.R;

import app.ads2.RewardedInterstitialManager;
import app.ui.listeners.LoadingDialogManager;
import reward.RewardGrantedCallback;

/**
 * Listener of the RewardedInterstitialDialog that PictureShowActivity shows to free users: the
 * 5-second notice before a rewarded interstitial ad (callbacks.AdDialogInteractionListener is this
 * class). When the countdown ends (RewardTimer) the ad is shown; the user may skip it instead
 * (DialogClickListener case 0 calls onCancel).
 */
public final class AdCancelCallback implements RewardedInterstitialDialog.AdInteractionListener, RewardGrantedCallback {
    /**
     * The unit whose loaded or loading state decides between showing the ad now and waiting.
     */
    private static final String AD_UNIT_ID = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID";

    public final PictureShowActivity activity;

    public AdCancelCallback(PictureShowActivity activity) {
        this.activity = activity;
    }

    /**
     * The user skipped the ad: nothing was started, so the screen keeps its other ways to run the
     * function (rewarded video, diamonds, purchase).
     */
    public void onCancel() {
    }

    /**
     * The countdown ended: the rewarded interstitial is shown (PictureShowRewardCallback handles
     * it). If it is still loading, a HostListener holding this listener waits as the manager's
     * pendingCallback and RewardedInterstitialLoadCallback shows it when the load ends, or reports
     * that there is no ad.
     */
    @Override
    public void onRewardGranted() {
        // A closing screen can no longer show the ad, so the grant is dropped.
        if (activity.isFinishing()) return;
        RewardedInterstitialManager manager = RewardedInterstitialManager.SingletonHolder.INSTANCE;
        // Waits only when no ad is ready and a load is in progress; a ready ad, or no load at all,
        // goes straight to showRewardedInterstitialAd.
        if (!manager.hasAd(AD_UNIT_ID) && manager.isPending(AD_UNIT_ID)) {
            LoadingDialogManager.getInstance().show(activity, activity.getString(R.string.b));
            // Plain assignment replaces any earlier pending callback, so only the latest request
            // resumes.
            manager.pendingCallback = new HostListener(this);
            return;
        }
        PictureShowActivity.showRewardedInterstitialAd(activity);
    }
}
