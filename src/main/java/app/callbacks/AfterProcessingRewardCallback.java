/*
 * Links a rewarded ad on the after-processing screen to a photo-processing run. onFailed starts
 * processing for adType and requestId, and its callback writes processState, strongboxBean or
 * errorMessage onto the activity. onLoaded sets isInitialized. onCancel reads both: with a reward
 * it shows or queues the result; without one it saves the bean, posts event 100000 and shows a
 * toast. onProgress shows a dialog that can't be dismissed.
 */
package app.callbacks;

import android.widget.Toast;

import com.android.billingclient.api.d_2;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.calnodor.aipixtool.network.APImageWorkerManager;
import com.calnodor.aipixtool.network.PhotoProcessor;
import com.calnodor.aipixtool.network.ProcessCallbackAdapter;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.view.dialog.RewardedAdFailDialog;
import com.calnodor.aipixtool.view.home.activity.AfterProcessingActivity;
import com.belralin.aipixtool.R;
import app.billing.StrongboxHelper;
import app.callback.AdListener;
import app.storage.StrongboxDao;
import app.ui.listeners.LoadingDialogManager;
import analytics.Analytics;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public final class AfterProcessingRewardCallback implements AdListener {
    private final AfterProcessingActivity activity;
    private final int adType;
    private final int requestId;
    private final StrongboxDao repository;

    public AfterProcessingRewardCallback(AfterProcessingActivity activity,
                                         int adType, int requestId,
                                         StrongboxDao repository) {
        this.activity = activity;
        this.adType = adType;
        this.requestId = requestId;
        this.repository = repository;
    }

    @Override
    public void onCancel() {
        LoadingDialogManager.getInstance().dismissDelayed();

        AfterProcessingActivity a = activity;
        // processState: -1 = still processing, 1 = result ready, anything else = processing failed
        if (a.processState == -1) {
            // isInitialized is set only by onLoaded; clearing it makes a later onCancel without
            // another onLoaded take the no-reward branch.
            if (a.isInitialized) {
                Analytics.adRewarded();
                Analytics.adSuccess();
                a.isInitialized = false;

                LoadingDialogManager dialog = new LoadingDialogManager();
                dialog.show(a, a.getString(R.string.hn));

                // Processing is still running, so a ProcessFinishCallback holding this new dialog
                // goes into PhotoProcessor.pendingCallback; that callback dismisses the dialog and
                // shows the result.
                PhotoProcessor.pendingCallback = new ProcessFinishCallback(a, dialog);
            } else if (a.strongboxBean != null) {
                Analytics.adFailure();
                Analytics.adFailureReason("-1/no_reward");

                repository.insert(a.strongboxBean);
                androidx.activity.class__2.postEvent(100000, EventBus.getDefault());
                Toast.makeText(a.activity,
                        a.getString(R.string.l4), Toast.LENGTH_SHORT).show();
            }

        } else if (a.processState == 1) {
            // Reset to -1 before handling, and strongboxBean is cleared after the branch, so a
            // finished result is consumed once.
            a.processState = -1;
            if (a.strongboxBean != null) {
                if (a.isInitialized) {
                    Analytics.adRewarded();
                    Analytics.adSuccess();
                    a.isInitialized = false;

                    d_2.while__3();
                    a.showResult(a.strongboxBean);

                    // Records for the same type and subType are fetched, and selectFromRecords
                    // runs only when the list is non-empty.
                    ArrayList<StrongboxBean> beans = StrongboxHelper
                            .getBeansUpTo(a.type, a.subType);
                    if (beans != null && beans.size() > 0) {
                        a.selectFromRecords(beans);
                    }

                } else {
                    Analytics.adFailure();
                    Analytics.adFailureReason("-1/no_reward");

                    repository.insert(a.strongboxBean);
                    androidx.activity.class__2.postEvent(100000, EventBus.getDefault());
                    Toast.makeText(a.activity,
                            a.getString(R.string.l4), Toast.LENGTH_SHORT).show();
                }
                a.strongboxBean = null;

            } else {
                // State 1 without a bean falls back to showing the stored error message.
                if (a.isInitialized) {
                    a.isInitialized = false;
                    Analytics.adRewarded();
                }
                Toast.makeText(a.activity,
                        a.getString(R.string.ec) + " " + a.errorMessage,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any other state, such as 2 written by onError below, resets to -1 and shows
            // errorMessage.
            a.processState = -1;
            Toast.makeText(a.activity,
                    a.getString(R.string.ec) + " " + a.errorMessage,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoaded() {
        d_2.throw__3();
        activity.isInitialized = true;
    }

    @Override
    public void onFailed() {
        AfterProcessingActivity a = activity;
        String screenName = a.resultPath;
        String taskId = a.taskId;

        // Outcomes are only stored on the activity, not acted on, so onCancel decides later;
        // onResult ignores results once the activity is finishing.
        PhotoProcessor.ProcessCallback callback = new PhotoProcessor.ProcessCallback() {
            @Override
            public void onResult(StrongboxBean bean) {
                if (activity.isFinishing()) return;
                activity.processState = 1;
                activity.strongboxBean = bean;
            }

            @Override
            public void onError(int code, String msg, String detail) {
                activity.processState = 2;
                activity.errorMessage = msg;
            }
        };

        APImageWorkerManager.getProcess(adType, requestId)
                .processPhoto(a, screenName, taskId, new ProcessCallbackAdapter(callback));
    }

    @Override
    public void onProgress(int progress) {
        LoadingDialogManager.getInstance().dismissDelayed();
        // progress goes to the dialog unchanged; this config blocks back-press and outside-touch
        // dismissal and destroys the view on dismiss.
        PopupInfo popupConfig = new PopupInfo();
        popupConfig.isDismissOnBackPressed = false;
        popupConfig.isDismissOnTouchOutside = false;
        popupConfig.isDestroyOnDismiss = true;

        BasePopupView dialog = new RewardedAdFailDialog(activity, progress);
        dialog.popupInfo = popupConfig;
        dialog.show();
    }
}
