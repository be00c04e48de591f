/*
 * Handles the ad callbacks for RewardedVideoShowActivity by reading and writing that activity's
 * public fields rather than keeping state of its own. onFailed starts PhotoProcessor, and its
 * callbacks set rewardState to STATE_SUCCESS or STATE_ERROR. onLoaded sets rewardGranted. onCancel
 * then branches on these two fields: it opens a processing screen, opens a result screen or
 * reports an error. onProgress shows a dialog that cannot be dismissed, with its confirm action
 * handled by CropCallback.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.app.Activity;
import android.widget.Toast;

import app.callback.AdListener;

import com.android.billingclient.api.d_2;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.network.PhotoProcessor;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.view.dialog.RewardedAdFailDialog;
import com.belralin.aipixtool.R;

import common.AppConfig;
import common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import callback.CropCallback;

import analytics.Analytics;

import app.ui.listeners.LoadingDialogManager;

import com.lxj.xpopup.core.PopupInfo;

import app.storage.StrongboxDao;

public final class RewardedVideoCallback implements AdListener {
    public final RewardedVideoShowActivity rewardedActivity;

    public RewardedVideoCallback(RewardedVideoShowActivity rewardedActivity) {
        this.rewardedActivity = rewardedActivity;
    }

    @Override
    public final void onCancel() {
        LoadingDialogManager.getInstance().dismissDelayed();
        // rewardState stays DEFAULT_STATE until one of PhotoProcessor's callbacks runs. The first
        // case therefore covers a cancel that comes before processing has reported back.
        switch (rewardedActivity.rewardState) {
            case RewardedVideoShowActivity.DEFAULT_STATE:
                if (rewardedActivity.rewardGranted) {
                    Analytics.adRewarded();
                    Analytics.adSuccess();
                    //如果不是升级类型
                    if (!AppConfig.isUpgradedType(rewardedActivity.type)) {
                        PictureBeingProcessedActivity.start(rewardedActivity, rewardedActivity.type, rewardedActivity.subType, rewardedActivity.path, false);
                    }else {
                        UpgradedBeingProcessedActivity.start(rewardedActivity, rewardedActivity.type, rewardedActivity.subType, rewardedActivity.path, false);
                    }
                    rewardedActivity.finish();
                }else {
                    Analytics.adFailure();
                    Analytics.adFailureReason("-1/no_reward");
                    Toast.makeText(rewardedActivity.activity, rewardedActivity.getString(R.string.l4), Toast.LENGTH_SHORT).show();
                }
                break;
            case RewardedVideoShowActivity.STATE_SUCCESS: //处理成功
                if (rewardedActivity.rewardGranted) {
                    Analytics.adRewarded();
                    Analytics.adSuccess();
                    Analytics.adRewardResult(rewardedActivity.type, "RewardedVideoShowActivity", "reward_video", "receive_award");
                    // Both flags are reset before leaving, so a later callback on the same
                    // activity starts from the default state.
                    rewardedActivity.rewardGranted = false;
                    rewardedActivity.rewardState = RewardedVideoShowActivity.DEFAULT_STATE;
                    // The other activities are closed before the result screen is started. Only
                    // the screen started below and this activity, which finishes right after, are
                    // left.
                    MyApp.finishAllActivities();
                    StrongboxDao strongboxDao = StrongboxDatabase.getInstance(rewardedActivity).strongboxDao();
                    // strongboxBean here is the row that onResult loaded by task id. It is flagged
                    // as awarded and written back before the result screen opens.
                    rewardedActivity.strongboxBean.setAcquireAdAward(true);
                    strongboxDao.updateAll(rewardedActivity.strongboxBean);
                    EventBus.getDefault().post(new MessageEvent(100000));
                    d_2.while__3();
                    //如果不是升级类型
                    if (!AppConfig.isUpgradedType(rewardedActivity.type)) {
                        AfterProcessingActivity.startWithTaskId(rewardedActivity, rewardedActivity.strongboxBean.getTaskId());
                    }else {
                        AfterUpgradedActivity.launch(rewardedActivity, rewardedActivity.strongboxBean.getTaskId());
                    }
                    rewardedActivity.finish();
                }else {
                    Analytics.adFailure();
                    Analytics.adFailureReason("-1/no_reward");
                    Analytics.adRewardResult(rewardedActivity.type, "RewardedVideoShowActivity", "reward_video", "no_award");
                    Toast.makeText(rewardedActivity.activity, rewardedActivity.getString(R.string.l4), Toast.LENGTH_SHORT).show();
                }
                break;
            // This branch covers STATE_ERROR and any other value. The toast appends the
            // errorMessage that onError stored.
            default: //处理失败
                Toast.makeText(rewardedActivity.activity, rewardedActivity.getString(R.string.ec) + " " +rewardedActivity.errorMessage,Toast.LENGTH_SHORT).show();
                rewardedActivity.setResult(Activity.RESULT_OK);
                rewardedActivity.finish();
                break;
        }
    }

    @Override
    public final void onLoaded() {
        d_2.throw__3();
        // rewardGranted is set only here, and only onCancel reads it.
        rewardedActivity.rewardGranted = true;
    }

    @Override
    public final void onFailed() {
        Analytics.adShow(rewardedActivity.type, "reward_video");
        // Processing uses the activity's type, subType and path. The outcome is saved in
        // rewardState so that onCancel can act on it whenever it runs.
        PhotoProcessor.startProcess(rewardedActivity, rewardedActivity.type, rewardedActivity.subType, rewardedActivity.path, new PhotoProcessor.ProcessCallback() {
            @Override
            public final void onResult(StrongboxBean bean) {
                rewardedActivity.rewardState = RewardedVideoShowActivity.STATE_SUCCESS;
                StrongboxDao strongboxDao = StrongboxDatabase.getInstance(rewardedActivity).strongboxDao();
                // The activity keeps the stored row found by task id, not the bean passed to this
                // callback.
                rewardedActivity.strongboxBean = strongboxDao.findById(bean.getTaskId());
            }

            @Override
            public final void onError(int code, String msg, String sign) {
                rewardedActivity.rewardState = RewardedVideoShowActivity.STATE_ERROR;
                rewardedActivity.errorMessage = msg;
            }
        });
    }

    @Override
    public final void onProgress(int progress) {
        //销毁正在加载弹窗
        LoadingDialogManager.getInstance().dismissDelayed();
        // 1. 创建弹层并传参
        RewardedAdFailDialog dialog = new RewardedAdFailDialog(
                rewardedActivity,     // context
                progress
        );

        // 2. 设置回调
        dialog.setOnClickConfirmListener(new CropCallback(this, 10));

        // 3. 设置弹层配置项
        PopupInfo popupConfig = new PopupInfo();
        // The chained assignment sets both flags to FALSE, so neither the back key nor a tap
        // outside closes the dialog.
        popupConfig.isDismissOnBackPressed = popupConfig.isDismissOnTouchOutside = Boolean.FALSE;
        // With isDestroyOnDismiss set, the popup is destroyed when it closes and is not kept for
        // reuse.
        popupConfig.isDestroyOnDismiss = true;
        dialog.popupInfo = popupConfig;

        // 4. 显示弹层
        dialog.show();
    }
}
