/*
 * Shows a centred popup about a diamond shortage, or a first-time variant when shortageType is -1,
 * with a rewarded-ad button that unlocks after a countdown. onCreate logs a show event, picks the
 * visible block and anchors the ad button beneath it, then seeds the minutes and seconds fields
 * from the stored AddDiamondADTime. It starts a DiamondShortagePoller thread with this dialog.
 * CountdownHandler shares the minutes, seconds and countdownFinished fields, counts down one
 * second per message and switches the button to its ready style at zero. Dismissing the popup sets
 * countdownFinished.
 */
package com.calnodor.aipixtool.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.d_2;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import analytics.Analytics;

import adapter.drag.ClickHandler;
import app.ads2.DialogClickListener;
import app.ui.listeners.DialogButtonClickListener;
import app.ui.listeners.DiamondShortagePoller;

import common.AppConfig;

public class DiamondShortageDialog extends CenterPopupView {

    // 观看广告的回调接口
    public interface RewardedAdCallback {
        // 观看广告
        void onRewardedAdWatched();
    }

    // 宿主Activity
    public final Activity activity;
    // 余额不足类型
    public final int shortageType;
    // 观看广告的回调对象
    public DiamondShortageDialog.RewardedAdCallback rewardedAdCallback;
    // 广告按钮属性控制
    public ImageView adIcon;
    public TextView adStatusText;
    public LinearLayout adCountdownLayout;
    // 广告就绪时间（分、秒）
    public long minutes = 0;
    /**
     * These are written once by onCreate and then on every tick by CountdownHandler, which shows
     * them through minutesText and secondsText.
     */
    public long seconds = 0;
    // 倒数计时组件
    public TextView minutesText;
    public TextView secondsText;
    // 倒数计时消息
    public final CountdownHandler countdownHandler = new CountdownHandler();
    // 计时是否完成
    public boolean countdownFinished;

    // 构造函数
    public DiamondShortageDialog(Activity activity, int shortageType) {
        super(activity);
        this.activity = activity;
        this.shortageType = shortageType;
    }

    public static final int defaultCode = 0;

    @Override
    public final void onCreate() {
        // 上报弹窗显示事件
        Bundle bundle = new Bundle();
        // -1 marks the first-time variant, and only that case adds the name parameter to the show
        // event.
        if (shortageType == -1) {
            bundle.putString("name", "first_time");
        }
        Analytics.logEvent(bundle, "diagram_shortage_display_show");

        // 初始化控件
        TextView diamondCountTextView = (TextView) findViewById(R.id.ht); // 钻石数量
        LinearLayout shortageLayout = (LinearLayout) findViewById(R.id.hr);
        LinearLayout firstTimeLayout = (LinearLayout) findViewById(R.id.jx);
        TextView shortageDescriptionTextView = (TextView) findViewById(R.id.kr);
        TextView shortageNumberTextView = (TextView) findViewById(R.id.ko);
        minutesText = (TextView) findViewById(R.id.og);
        secondsText = (TextView) findViewById(R.id.uz);
        TextView adButton = (TextView) findViewById(R.id.e_); // 广告按钮
        adStatusText = (TextView) findViewById(R.id.bf);
        adIcon = (ImageView) findViewById(R.id.bd);
        adCountdownLayout = (LinearLayout) findViewById(R.id.h3);
        // The ad button is constrained under whichever block is visible. Its topToBottom target is
        // switched in each branch, and the params are reapplied once after both branches.
        ConstraintLayout.LayoutParams adButtonLayoutParams = (ConstraintLayout.LayoutParams) adButton.getLayoutParams();
        // 初始化余额不足类型的显示内容
        if (shortageType != -1) {
            shortageLayout.setVisibility(View.VISIBLE);
            firstTimeLayout.setVisibility(View.GONE);
            // 填充内容
            String format = activity.getString(R.string.gr);
            // The format string R.string.gr receives the text of d_2.static__3(shortageType) as
            // its single argument.
            shortageNumberTextView.setText(String.format(format, "" + d_2.static__3(shortageType)));
            shortageDescriptionTextView.setText(AppConfig.getShortageText(activity, shortageType));
            // 设置广告按钮位置
            adButtonLayoutParams.topToBottom = R.id.hr;
        } else {
            // 显示或隐藏布局
            shortageLayout.setVisibility(View.GONE);
            firstTimeLayout.setVisibility(View.VISIBLE);
            //设置广告按钮位置
            adButtonLayoutParams.topToBottom = R.id.jx;
        }
        adButton.setLayoutParams(adButtonLayoutParams);

        // 初始化钻石数量
        diamondCountTextView.setText("" + d_2.return__3());

        // 初始化广告按钮样式属性
        MMKV mmkv = MMKV.defaultMMKV();
        // A missing key yields -1, which puts the difference far in the negative, so the button
        // starts in its ready style.
        long nextAdReadyTime = mmkv.getLong("AddDiamondADTime", -1L);
        // Java's remainder keeps the sign of the dividend, and stripping whole days and hours caps
        // the display at 59:59. For example, 90,000 ms ahead gives minutes 1 and seconds 30.
        // 3,700,000 ms leaves 100,000 once the hour is removed, which shows as 1:40.
        long timeDifference = (nextAdReadyTime - System.currentTimeMillis()) % 86400000L % 3600000L;
        minutes = timeDifference / 60000;
        seconds = timeDifference % 60000 / 1000;
        // Zero or a negative difference makes both values non-positive. For example, -90,000 ms
        // gives -1 and -30, so the button starts ready with 00:00 shown.
        if (minutes <= 0 && seconds <= 0) {
            minutesText.setText("00");
            secondsText.setText("00");
            setAdBtnState(true);
        } else {
            NumberFormat nf = new DecimalFormat("00");
            minutesText.setText(nf.format(minutes));
            secondsText.setText(nf.format(seconds));
            setAdBtnState(false);
        }

        // 开启轮询线程
        Thread thread = new Thread(new DiamondShortagePoller(this));
        thread.start();

        // 添加点击事件监听器
        View closeTextView = findViewById(R.id.f8);
        closeTextView.setOnClickListener(new DialogButtonClickListener(this, 3));

        // 为广告添加点击事件监听器
        adButton.setOnClickListener(new ClickHandler(this, 5));

        View purchaseSubscriptionButton = findViewById(R.id.bb);
        purchaseSubscriptionButton.setOnClickListener(new DialogClickListener(this, 4));
    }

    // 引入布局
    @Override
    public int getImplLayoutId() {
        return R.layout.by;
    }

    // 设置广告按钮的式样
    public void setAdBtnState(boolean adReady) {
        // The views are looked up in onCreate, so calling this before set-up throws
        // NullPointerException.
        if (adReady) {
            adCountdownLayout.setVisibility(View.GONE);
            adIcon.setImageResource(R.drawable.dx);
            adStatusText.setTextColor(activity.getColor(R.color.dn));
        } else {
            adCountdownLayout.setVisibility(View.VISIBLE);
            adIcon.setImageResource(R.drawable.dz);
            adStatusText.setTextColor(activity.getColor(R.color.d6));
        }
    }

    // 设置显示广告的回调方法
    public void setShowRewardedAdCallback(RewardedAdCallback rewardedAdCallback) {
        this.rewardedAdCallback = rewardedAdCallback;
    }

    // 用于处理倒计时消息
    public final class CountdownHandler extends Handler {
        // 处理消息方法
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages whose what is 1 advance the countdown. Any other message only reaches
            // the superclass call.
            if (msg.what == 1) {
                // 每次递减一秒，并考虑进位
                seconds = seconds - 1;
                // Seconds borrow from minutes, so 1:00 becomes 0:59. From 0:00 the borrow makes
                // minutes -1, which is clamped back to 0:00, marks the countdown finished and
                // switches the button to its ready style. Unlocking therefore takes one more
                // message after 0:00 first appears.
                if (seconds < 0) {
                    minutes--;
                    seconds = 59; //重置为59秒
                    if (minutes < 0) {
                        minutes = 0;
                        seconds = 0;
                        countdownFinished = true;
                        setAdBtnState(true);
                    }
                }

                //使用 DecimalFormat 格式化分钟和秒，保证两位数显示
                NumberFormat nf = new DecimalFormat("00");
                minutesText.setText(nf.format(minutes));
                secondsText.setText(nf.format(seconds));
            }
        }
    }

    // 标记计时结束
    @Override
    public final void onDismiss() {
        // Sets the same flag the handler sets when the count runs out, so the poller stops once
        // the dialog is gone.
        countdownFinished = true;
    }
}
