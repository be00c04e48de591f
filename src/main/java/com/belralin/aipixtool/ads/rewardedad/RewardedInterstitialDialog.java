/*
 * A center popup. In super__3 it logs an analytics event, starts a five-second AdCountDownTimer
 * that writes into tv_time_count, and lets two views dismiss it. When the popup is destroyed with
 * an interaction listener set, it opens RewardedVideoShowActivity, passing the listener's
 * activity, that activity's resultPath and the listener's mode. Without a listener, nothing
 * follows the dismissal.
 */
package com.belralin.aipixtool.ads.rewardedad;

import codec.StringDecoder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.belralin.aipixtool.R;
import com.belralin.aipixtool.view.home.activity.CropPictureActivity;
import com.belralin.aipixtool.view.home.activity.RewardedVideoShowActivity;

import analytics.Analytics;

import reward.RewardDialogListener;

public class RewardedInterstitialDialog extends CenterPopupView {
    // 定义接口
    public interface DialogInteractionListener {
    }
    public long lastShownTime;
    /**
     * Null unless set through setAdDialogInteractionListener. onDestroy acts only when it is set,
     * and it must then be a RewardDialogListener.
     */
    public DialogInteractionListener interactionListener;
    public final Activity hostActivity;
    public AdCountDownTimer countDownTimer;
    public static final int DEFAULT_FLAG;
    static{
        DEFAULT_FLAG = 0;
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public RewardedInterstitialDialog(CropPictureActivity hostActivity) {
        super(hostActivity);
        this.hostActivity = hostActivity;
    }


    public void setAdDialogInteractionListener(DialogInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return 2131427413;
    }

    @Override
    public final void super__3() {
        TextView textView = findViewById(R.id.tv_time_count);
        // The dismissal is posted to the host activity's UI thread.
        findViewById(2131230860).setOnClickListener(v -> hostActivity.runOnUiThread(this::dismiss));
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tag = Analytics.TAG;
        Analytics.logEvent(new Bundle(), eventName);
        // 初始化并启动倒计时Timer
        countDownTimer = new AdCountDownTimer(this, 5000, textView); // 5秒倒计时
        countDownTimer.start();
        findViewById(2131231335).setOnClickListener(v -> {
            dismiss(); // 关闭弹窗
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (interactionListener != null) {
            // The cast throws ClassCastException for any other DialogInteractionListener. The
            // video screen is started from the listener's activity, not from hostActivity.
            RewardDialogListener rewardListener = (RewardDialogListener) interactionListener;
            CropPictureActivity activity = rewardListener.activity;
            RewardedVideoShowActivity.start(activity, activity.resultPath, rewardListener.mode);
        }
    }




}
