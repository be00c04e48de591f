/*
 * Shows a bottom popup whose headline and colour scheme depend on an amount given at construction.
 * onCreate logs a show event and writes the value of d_2.static__3(amount) into the hu text view.
 * It then picks one of two backgrounds and text-colour sets according to d_2.extends__3(amount).
 * Last, it attaches a click listener to each of four views, handing each listener this dialog so
 * its handler can act on it. The host activity is used both for the superclass and for resolving
 * colours.
 */
package com.calnodor.aipixtool.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.d_2;
import com.lxj.xpopup.core.BottomPopupView;
import com.calnodor.aipixtool.view.home.activity.AfterProcessingActivity;
import com.belralin.aipixtool.R;

import app.callbacks.AfterAdDialogCallback;
import app.ads2.DialogClickListener;
import adapter.drag.ClickHandler;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.DialogButtonClickListener;

import analytics.Analytics;

public class AfterAdOrSubscriptionDialog extends BottomPopupView {

    // 回调接口
    public interface AdOrSubscriptionListener {
    }

    // 宿主Activity
    public final Activity activity;
    // 数量
    public final int amount;
    // 回调
    public final AdOrSubscriptionListener listener;

    public static final int defaultCode = 0;

    // 构造函数
    public AfterAdOrSubscriptionDialog(AfterProcessingActivity activity, int i, AfterAdDialogCallback afterAdDialogCallback) {
        super(activity);
        this.activity = activity;
        this.amount = i;
        this.listener = afterAdDialogCallback;
    }

    @Override
    public final void onCreate() {
        // 上报弹窗显示事件
        Bundle bundle = new Bundle();
        Analytics.logEvent(bundle, "ad_or_subscription_dialog_show");

        // 初始化显示内容
        ConstraintLayout adOrSubscriptionLayout = (ConstraintLayout) findViewById(R.id.hs);
        TextView descriptionTitle1TextView = (TextView) findViewById(R.id.hu);
        TextView descriptionTitle2TextView = (TextView) findViewById(R.id.e0);
        TextView descriptionContentTextView = (TextView) findViewById(R.id.dz);
        TextView descriptionTitleTextView = (TextView) findViewById(R.id.wr);

        int amount = this.amount;
        // Prefixing an empty string turns whatever d_2.static__3 returns into its string form
        // before it is set as the text.
        descriptionTitle1TextView.setText("" + d_2.static__3(amount));

        // Both branches set the background and all four text colours, so neither style leaves a
        // colour from the other in place. In the else branch all four texts share colour b7, while
        // the first branch gives the wr title its own colour.
        if (d_2.extends__3(amount)) {
            adOrSubscriptionLayout.setBackgroundResource(R.drawable.j8);
            // 修改字体颜色
            descriptionTitleTextView.setTextColor(activity.getColor(R.color.rs));
            descriptionTitle2TextView.setTextColor(activity.getColor(R.color.s0));
            descriptionTitle1TextView.setTextColor(activity.getColor(R.color.s0));
            descriptionContentTextView.setTextColor(activity.getColor(R.color.s0));
        } else {
            adOrSubscriptionLayout.setBackgroundResource(R.drawable.j9);
            // 修改字体颜色
            descriptionTitleTextView.setTextColor(activity.getColor(R.color.b7));
            descriptionTitle2TextView.setTextColor(activity.getColor(R.color.b7));
            descriptionTitle1TextView.setTextColor(activity.getColor(R.color.b7));
            descriptionContentTextView.setTextColor(activity.getColor(R.color.b7));
        }

        // 添加点击事件监听器
        View closeDialogIcon = findViewById(R.id.f8);
        closeDialogIcon.setOnClickListener(new DialogButtonClickListener(this, 0));

        View threeStepLayout = findViewById(R.id.xn);
        threeStepLayout.setOnClickListener(new ClickHandler(this, 2));

        View monthPurchaseButton = findViewById(R.id.bf);
        monthPurchaseButton.setOnClickListener(new DialogClickListener(this, 1));

        // The whole hs layout gets a listener as well, so taps on its area outside the three
        // buttons also run a handler.
        adOrSubscriptionLayout.setOnClickListener(new ActionClickListener(this, 0));
    }

    // 引入自定义对话框布局
    @Override
    public int getImplLayoutId() {
        return R.layout.bu;
    }
}
