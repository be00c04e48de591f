/*
 * Drives the rewarded ad on the picture preview screen and links it to photo processing. Unless
 * from is 2, onFailed logs the ad show and starts processing. That processing's callback records
 * pendingCode and either the saved bean or the failure details on the activity. onLoaded sets
 * isAdShown. onCancel combines the two: without a reward it logs failure and shows a toast. With a
 * reward it opens a processing screen or, when processing has finished, marks the bean rewarded,
 * saves it, posts event 100000 and opens the result screen. onProgress shows a dialog that can't
 * be dismissed.
 */
package app.callbacks;

import android.widget.Toast;

import com.android.billingclient.api.d_2;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.network.PhotoProcessor;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.view.dialog.RewardedAdFailDialog;
import com.calnodor.aipixtool.view.home.activity.AfterProcessingActivity;
import com.calnodor.aipixtool.view.home.activity.AfterUpgradedActivity;
import com.calnodor.aipixtool.view.home.activity.PictureBeingProcessedActivity;
import com.calnodor.aipixtool.view.home.activity.PictureShowActivity;
import com.calnodor.aipixtool.view.home.activity.UpgradedBeingProcessedActivity;
import com.belralin.aipixtool.R;
import app.callback.AdListener;
import app.storage.StrongboxDao;
import app.ui.listeners.LoadingDialogManager;
import com.lxj.xpopup.core.PopupInfo;
import analytics.Analytics;
import common.AppConfig;
import common.MessageEvent;
import org.greenrobot.eventbus.EventBus;

public final class PictureShowRewardCallback implements AdListener {
    private final PictureShowActivity activity;

    public PictureShowRewardCallback(PictureShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        LoadingDialogManager.getInstance().dismissDelayed();

        PictureShowActivity a = activity;
        // When from == 2, reward handling is skipped. The screen closes and
        // AfterProcessingActivity opens with type 1 for the current taskId.
        if (a.from == 2) {
            a.finish();
            AfterProcessingActivity.startWithType(1, a, a.taskId);
            return;
        }

        // pendingCode: -1 = not processed yet, 1 = processed, anything else = processing failed
        if (a.pendingCode == -1) {
            // onLoaded sets isAdShown. Here it picks the rewarded path: the processing screen
            // opens, and the upgraded or normal screen is chosen by type.
            if (a.isAdShown) {
                Analytics.adRewarded();
                Analytics.adSuccess();
                if (!AppConfig.isUpgraded(a.type)) {
                    PictureBeingProcessedActivity.start(a, a.type, a.subType, a.path, false);
                } else {
                    UpgradedBeingProcessedActivity.start(a, a.type, a.subType, a.path, false);
                }
                // Cleared after use so another onCancel without a new onLoaded counts as no
                // reward.
                a.isAdShown = false;
            } else {
                Analytics.adFailure();
                Analytics.adFailureReason("-1/no_reward");

                // Without a reward no processing screen opens; the user only sees a toast.
                Toast.makeText(a.activity, a.getString(R.string.l4), Toast.LENGTH_SHORT).show();
            }

        } else if (a.pendingCode == 1) {
            if (a.isAdShown) {
                Analytics.adRewarded();
                Analytics.adSuccess();
                a.isAdShown = false;

                int type = a.type;
                String screen = "PictureShowActivity";
                String finalScreenName = "reward_interstitial";

                // Logs the outcome with fixed screen and placement names; the no-reward branch
                // below uses the same names with no_award.
                Analytics.adRewardResult(type, screen, finalScreenName, "receive_award");
                StrongboxDao wallBean = StrongboxDatabase.getInstance(a).strongboxDao();
                // The bean re-read in onFailed's onResult is flagged as rewarded and written back
                // before event 100000 is posted.
                a.strongboxBean.setAcquireAdAward(true);
                wallBean.updateAll(a.strongboxBean);
                EventBus.getDefault().post(new MessageEvent(100000));
                d_2.while__3();

                // Upgraded types open AfterUpgradedActivity and all others open
                // AfterProcessingActivity, both with the bean's taskId; MyApp.finishAllActivities
                // is called after the launch.
                if (AppConfig.isUpgraded(a.type)) {
                    AfterUpgradedActivity.launch(a, a.strongboxBean.getTaskId());
                } else {
                    AfterProcessingActivity.startWithTaskId(a, a.strongboxBean.getTaskId());
                }
                MyApp.finishAllActivities();

            } else {
                Analytics.adFailure();
                Analytics.adFailureReason("-1/no_reward");

                int type = a.type;
                String screen = "PictureShowActivity";
                String finalScreenName = "reward_interstitial";

                Analytics.adRewardResult(type, screen, finalScreenName, "no_award");
                Toast.makeText(a.activity, a.getString(R.string.l4), Toast.LENGTH_SHORT).show();
            }

        } else {
            // Any state other than -1 or 1 is a failure; onFailed sets 2. Upgraded types show the
            // saved failureState and cachedText, and other types show a generic dialog.
            if (AppConfig.isUpgraded(a.type)) {
                PictureShowActivity.showUpgradedFailureDialog(a.failureState, a, a.cachedText);
            } else {
                PictureShowActivity.showProcessingFailureDialog(a);
            }
        }
    }

    @Override
    public void onLoaded() {
        d_2.throw__3();
        activity.isAdShown = true;
    }

    @Override
    public void onFailed() {
        PictureShowActivity a = activity;
        Analytics.adShow(a.type, "reward_interstitial");
        // With from == 2 no processing starts, which matches onCancel: for that case it only opens
        // AfterProcessingActivity.
        if (a.from == 2) {
            return;
        }

        PhotoProcessor.startProcess(a, a.type, a.subType, a.path,
                new PhotoProcessor.ProcessCallback() {
                    @Override
                    public void onResult(StrongboxBean bean) {
                        // pendingCode 1 tells onCancel the result is ready; the bean is re-read
                        // from the database by taskId, not kept as passed in.
                        activity.pendingCode = 1;
                        StrongboxDao wallBean = StrongboxDatabase.getInstance(activity).strongboxDao();
                        activity.strongboxBean = wallBean.findById(bean.getTaskId());
                    }

                    @Override
                    public void onError(int code, String msg, String subMsg) {
                        // pendingCode 2 sends onCancel into its failure branch, where code and
                        // subMsg feed the upgraded failure dialog.
                        activity.pendingCode = 2;
                        activity.failureState = code;
                        activity.cachedText = subMsg;
                    }
                });
    }

    @Override
    public void onProgress(int progress) {
        PictureShowActivity a = activity;
        // Returns before touching any dialog if the screen is closing.
        if (a.isFinishing()) return;

        LoadingDialogManager.getInstance().dismissDelayed();
        // progress goes to the dialog unchanged; the config blocks back-press and outside-touch
        // dismissal and destroys the view on dismiss.
        RewardedAdFailDialog dialog = new RewardedAdFailDialog(a, progress);
        dialog.setOnClickConfirmListener(new androidx.activity.const__2());
        PopupInfo popupConfig = new PopupInfo();
        popupConfig.isDismissOnBackPressed = false;
        popupConfig.isDismissOnTouchOutside = false;
        popupConfig.isDestroyOnDismiss = true;
        dialog.popupInfo = popupConfig;
        dialog.show();
    }
}
