/*
 * Shows a centred rules popup from layout bx with no analytics event and no stored state. onCreate
 * only attaches click listeners to the fo and f8 views, each built with this dialog so its handler
 * can act on it.
 */
package com.calnodor.aipixtool.view.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.CenterPopupView;
import com.belralin.aipixtool.R;

import app.ads2.DialogClickListener;
import app.ui.listeners.ActionClickListener;

public class DiamondRuleDialog extends CenterPopupView {

    // 构造函数
    public DiamondRuleDialog(FragmentActivity activity) {
        super(activity);
    }

    public static final int defaultCode = 0;

    @Override
    public final void onCreate() {

        // 添加点击事件监听器
        View lastStepTextView = findViewById(R.id.fo);
        lastStepTextView.setOnClickListener(new DialogClickListener(this, 3));

        View confirmNextStepTextView = findViewById(R.id.f8);
        confirmNextStepTextView.setOnClickListener(new ActionClickListener(this, 2));
    }

    // 引入自定义布局
    @Override
    public int getImplLayoutId() {
        return R.layout.bx;
    }
}
