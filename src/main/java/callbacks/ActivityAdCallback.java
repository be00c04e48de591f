/*
 * Ties a rewarded video ad to photo processing for PictureShowActivity and keeps all progress in
 * that activity's public fields. onFailed fires when the ad appears and starts PhotoProcessor,
 * whose callback writes pendingCode, strongboxBean, failureState and cachedText. onLoaded records
 * the earned reward in isAdShown and in the free-use flag. onCancel runs when the ad closes and
 * reads those fields to choose the next screen, while onProgress handles an ad that could not
 * play. The order matters: onCancel expects onFailed to have set pendingCode first, and it acts on
 * whatever state processing has reached by then.
 */
package callbacks;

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
import com.lxj.xpopup.core.PopupInfo;

import org.greenrobot.eventbus.EventBus;

import app.callback.AdListener;
import app.storage.StrongboxDao;
import app.ui.listeners.LoadingDialogManager;
import common.AppConfig;
import common.MessageEvent;
import analytics.Analytics;

/**
 * Rewarded-video listener of PictureShowActivity's "start" button (RewardedAdManager.loadAd), the
 * rewarded-video twin of PictureShowRewardCallback, and like RewardedVideoCallback: processing
 * starts while the ad plays (onFailed), the earned reward is noted (onLoaded), and when the ad
 * closes (onCancel) the processing or result screen opens, or the failure dialog, or a "watch the
 * whole ad" toast when no reward was earned. The state lives in the activity's fields: isAdShown
 * (reward earned), pendingCode (-1 running, 1 done, 2 failed), strongboxBean, failureState and
 * cachedText (the failed task id).
 */
public final class ActivityAdCallback implements AdListener {
    /**
     * The screen whose public fields hold the shared state; every callback reads or writes them
     * directly.
     */
    private final PictureShowActivity activity;

    public ActivityAdCallback(PictureShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Dismissed before any branch, so the loading dialog never outlives the ad, whether or not
        // a reward was earned.
        LoadingDialogManager.getInstance().dismissDelayed();
        PictureShowActivity a = activity;
        // Only onLoaded sets isAdShown, so closing the ad before the reward point lands here and
        // opens no screen.
        if (!a.isAdShown) {
            Analytics.adFailure();
            Analytics.adFailureReason("-1/no_reward");
            Analytics.adRewardResult(a.type, "PictureShowActivity", "reward_video", "no_award");
            Toast.makeText(a.activity, a.getString(R.string.l4), Toast.LENGTH_SHORT).show();
            return;
        }
        // The reward is used once, so a second close does not open another screen.
        a.isAdShown = false;
        Analytics.adRewarded();
        Analytics.adSuccess();
        Analytics.adRewardResult(a.type, "PictureShowActivity", "reward_video", "receive_award");
        // From the remove-objects chain (from 2) the result screen runs the task itself.
        if (a.from == 2) {
            a.finish();
            AfterProcessingActivity.startWithType(1, a, a.taskId);
            return;
        }
        // pendingCode -1 means onFailed started processing and no result or error has come back
        // yet.
        if (a.pendingCode == -1) {
            // Still processing: the waiting screen takes the result over (isProcessed false).
            if (AppConfig.isUpgradedType(a.type)) {
                UpgradedBeingProcessedActivity.start(a, a.type, a.subType, a.path, false);
            } else {
                PictureBeingProcessedActivity.start(a, a.type, a.subType, a.path, false);
            }
        } else if (a.pendingCode == 1 && a.strongboxBean != null) {
            StrongboxDao dao = StrongboxDatabase.getInstance(a).strongboxDao();
            a.strongboxBean.setAcquireAdAward(true);
            dao.updateAll(a.strongboxBean);
            EventBus.getDefault().post(new MessageEvent(100000));
            d_2.while__3();
            if (AppConfig.isUpgradedType(a.type)) {
                AfterUpgradedActivity.launch(a, a.strongboxBean.getTaskId());
            } else {
                AfterProcessingActivity.startWithTaskId(a, a.strongboxBean.getTaskId());
            }
            // Runs after the result screen has been started, clearing the screens behind it.
            MyApp.finishAllActivities();
        } else if (AppConfig.isUpgradedType(a.type)) {
            PictureShowActivity.showUpgradedFailureDialog(a.failureState, a, a.cachedText);
        } else {
            PictureShowActivity.showProcessingFailureDialog(a);
        }
    }

    @Override
    public void onLoaded() {
        // The user watched to the end.
        d_2.throw__3();
        activity.isAdShown = true;
    }

    @Override
    public void onFailed() {
        // The ad is on screen: processing starts now and its outcome waits in the activity's
        // fields for onCancel.
        PictureShowActivity a = activity;
        Analytics.adShow(a.type, "reward_video");
        // From 2, processing is left to the result screen that onCancel opens.
        if (a.from == 2) return;
        // Set before starting, so a close that comes early sees the job as running rather than as
        // finished or failed.
        a.pendingCode = -1;
        PhotoProcessor.startProcess(a, a.type, a.subType, a.path, new PhotoProcessor.ProcessCallback() {
            @Override
            public void onResult(StrongboxBean bean) {
                a.pendingCode = 1;
                // The bean is reread from the database by its task id, so onCancel works with the
                // stored row rather than with the callback's object.
                a.strongboxBean = StrongboxDatabase.getInstance(a).strongboxDao().findById(bean.getTaskId());
            }

            @Override
            public void onError(int code, String message, String taskId) {
                a.pendingCode = 2;
                // The code and task id are kept for the upgraded-type failure dialog shown in
                // onCancel.
                a.failureState = code;
                a.cachedText = taskId;
            }
        });
    }

    @Override
    public void onProgress(int code) {
        // The ad could not be loaded (1), shown (2) or came too late (3).
        PictureShowActivity a = activity;
        LoadingDialogManager.getInstance().dismissDelayed();
        // A finishing activity cannot host the dialog, so nothing is shown.
        if (a.isFinishing()) return;
        RewardedAdFailDialog dialog = new RewardedAdFailDialog(a, code);
        dialog.setOnClickConfirmListener(new androidx.activity.const__2());
        PopupInfo popupInfo = new PopupInfo();
        // Only the confirm button can close the dialog; it is destroyed on dismiss, so each
        // failure builds a new one.
        popupInfo.isDismissOnBackPressed = popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
        popupInfo.isDestroyOnDismiss = true;
        dialog.popupInfo = popupInfo;
        dialog.show();
    }
}
