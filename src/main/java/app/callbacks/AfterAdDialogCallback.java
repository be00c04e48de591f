/*
 * Handles a button choice from the after-processing dialog for one mode and position. Action 2
 * resets the activity's processState, shows a loading dialog and loads a rewarded ad. That ad
 * reports to an AfterProcessingRewardCallback that carries the same mode, position and a Strongbox
 * DAO. Action 3 calls processAndShow directly with true. Any other action value does nothing.
 */
package app.callbacks;

import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.view.dialog.AfterAdOrSubscriptionDialog;
import com.calnodor.aipixtool.view.home.activity.AfterProcessingActivity;
import com.belralin.aipixtool.R;
import app.ads2.RewardedAdManager;
import app.ui.listeners.LoadingDialogManager;
import app.storage.StrongboxDao;

public final class AfterAdDialogCallback implements AfterAdOrSubscriptionDialog.AdOrSubscriptionListener {
    private final AfterProcessingActivity activity;
    private final int mode;
    private final int position;

    public AfterAdDialogCallback(AfterProcessingActivity activity, int mode, int position) {
        this.activity = activity;
        this.mode = mode;
        this.position = position;
    }

    public void onDialogAction(int action) {
        AfterProcessingActivity a = activity;
        int mode = this.mode;
        int position = this.position;

        if (action == 2) {
            // Set before the ad loads so the reward callback starts from the still-processing
            // state, -1.
            a.processState = -1;
            StrongboxDao dao = StrongboxDatabase.getInstance(a).strongboxDao();
            LoadingDialogManager.getInstance().show(a, a.getString(R.string.b));
            RewardedAdManager.SingletonHolder.INSTANCE.loadAd(
                    a,
                    "YOUR_REWARDED_AD_UNIT_ID",
                    new AfterProcessingRewardCallback(a, mode, position, dao)
            );
            return;
        }

        if (action == 3) {
            a.processAndShow(mode, position, true);
        }
    }
}
