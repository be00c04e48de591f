/*
 * Shows a centred retention popup that logs eliminate_retention_dialog_show when created. It then
 * attaches click listeners to three views, sy, eg and f8, each built with this dialog so its
 * handler can act on it. The host activity passed to the constructor is kept in a field, and the
 * popup inflates layout bz.
 */
package com.calnodor.aipixtool.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.belralin.aipixtool.R;

import analytics.Analytics;

import adapter.drag.ClickHandler;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.DialogButtonClickListener;

public class EliminateRetentionDialog extends CenterPopupView {
    // 宿主Activity
    public final Activity activity;

    // 构造函数
    public EliminateRetentionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public static final int defaultCode = 0;

    @Override
    public final void onCreate() {
        // 上报弹窗显示事件
        Bundle bundle = new Bundle();
        Analytics.logEvent(bundle, "eliminate_retention_dialog_show");

        // 添加点击事件监听器
        View closeTextView = findViewById(R.id.sy);
        closeTextView.setOnClickListener(new ActionClickListener(this, 3));


        View retainTextView = findViewById(R.id.eg);
        retainTextView.setOnClickListener(new DialogButtonClickListener(this, 4));

        View confirmTextView = findViewById(R.id.f8);
        confirmTextView.setOnClickListener(new ClickHandler(this, 6));
    }

    // 引入自定义对话框布局
    @Override
    public int getImplLayoutId() {
        return R.layout.bz;
    }
}
