package com.calnodor.aipixtool.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.belralin.aipixtool.R;

import analytics.Analytics;

import ads.AdLoader;

import adapter.drag.ClickHandler;
import app.ui.listeners.DialogButtonClickListener;

import common.AppConfig;

/**
 * Bottom popup shown on exit that hosts a native ad. The loader is created in onCreate and
 * released in onDestroy.
 */
public class AppExitDialog extends BottomPopupView {
    // 宿主Activity
    public final Activity activity;

    // 专用构造方法
    public AppExitDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    // 显示原生广告
    public AdLoader nativeAdLoader;

    public static final int defaultCode = 0;

    @Override
    public final void onCreate() {
        // 上报弹窗显示事件
        Bundle bundle = new Bundle();
        Analytics.logEvent(bundle, "exit_app_dialog_show");

        // 初始化控件
        ShimmerFrameLayout adLayout = (ShimmerFrameLayout) findViewById(R.id.vl);
        FrameLayout adBannerFrameLayout = (FrameLayout) findViewById(R.id.pk);
        View cancelExitIcon = findViewById(R.id.eh);
        View exitAppTextView = findViewById(R.id.jh);

        // 添加点击事件监听器
        cancelExitIcon.setOnClickListener(new DialogButtonClickListener(this, 1));

        exitAppTextView.setOnClickListener(new ClickHandler(this, 3));

        // 加载原生广告
        int adMode = AppConfig.value;
        // The loader gets both the ad container and the shimmer placeholder. HideAdCallback
        // collapses both only if loading fails.
        nativeAdLoader = new AdLoader(activity, "ca-app-pub-0000000000000000/0000000000", adBannerFrameLayout, R.layout.eb, adLayout);
        nativeAdLoader.load(new HideAdCallback(adLayout, adBannerFrameLayout));
    }

    // 引入自定义布局
    @Override
    public int getImplLayoutId() {
        return R.layout.c0;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // nativeAdLoader is still null if onCreate never ran. Any exception from cleanup is
        // swallowed, so closing the dialog never throws from here.
        try {
            if (nativeAdLoader != null) {
                nativeAdLoader.destroy();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
