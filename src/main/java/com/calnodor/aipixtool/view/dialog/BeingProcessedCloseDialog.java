/*
 * Shows a centred confirmation popup that logs processed_close_dialog_show when created and wires
 * the fp and eg views to click listeners. Each listener receives this dialog. The popup keeps the
 * host activity passed at construction and inflates layout bw.
 */
package com.calnodor.aipixtool.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.belralin.aipixtool.R;

import analytics.Analytics;

import adapter.drag.ClickHandler;
import app.ui.listeners.DialogButtonClickListener;

public class BeingProcessedCloseDialog extends CenterPopupView {
    // 宿主Activity
    public final Activity activity;

    // 构造函数
    public BeingProcessedCloseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public static final int defaultCode = 0;

    @Override
    public final void onCreate() {
        // 上报弹窗显示事件
        Bundle bundle = new Bundle();
        Analytics.logEvent(bundle, "processed_close_dialog_show");

        // 添加点击事件监听器
        View closeTextView = findViewById(R.id.fp);
        // Each listener gets this dialog plus an index, so what a tap does is decided inside that
        // listener class, not in this dialog.
        closeTextView.setOnClickListener(new DialogButtonClickListener(this, 2));

        View retainTextView = findViewById(R.id.eg);
        retainTextView.setOnClickListener(new ClickHandler(this, 4));
    }

    // 引入自定义对话框布局
    @Override
    public int getImplLayoutId() {
        return R.layout.bw;
    }
}
