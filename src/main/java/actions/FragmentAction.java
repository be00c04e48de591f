/*
 * Starts the rewarded-ad flow for the diamond fragment once the shortage dialog reports that the
 * user chose to watch an ad. The callback finds the fragment's current activity, puts up the
 * loading dialog and hands the load to the shared rewarded-ad manager, with a listener bound to
 * the fragment.
 */
package actions;

import androidx.fragment.app.FragmentActivity;

import com.calnodor.aipixtool.view.dialog.DiamondShortageDialog;
import com.belralin.aipixtool.R;

import app.ads2.RewardedAdManager;
import app.diamond.DiamondFragment;
import app.diamond.RewardAdListener;
import app.ui.listeners.LoadingDialogManager;

/**
 * App lambda: host is the object that created it and kind picks the case. Case 11
 * (DiamondFragment): "watch an ad" in the diamond shortage dialog loads and shows a rewarded ad
 * behind the loading dialog; RewardAdListener grants the diamonds when the ad closes after its
 * reward.
 */
public final class FragmentAction implements DiamondShortageDialog.RewardedAdCallback {

    public final Object host;

    public final int kind;

    public FragmentAction(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onRewardedAdWatched() {
        // The cast holds only when host is a DiamondFragment; with any other host it throws
        // ClassCastException here.
        DiamondFragment fragment = (DiamondFragment) host;
        FragmentActivity activity = fragment.getActivity();
        // The fragment may have left its activity while the dialog was open.
        if (activity == null) {
            return;
        }
        LoadingDialogManager.getInstance().show(activity, activity.getString(R.string.b));
        RewardedAdManager.SingletonHolder.INSTANCE.loadAd(activity, "YOUR_REWARDED_AD_UNIT_ID",
                new RewardAdListener(fragment));
    }
}
