/*
 * A centred notice about an upgraded feature. onCreate gives its cancel control and its continue
 * control each a click listener built with this dialog and its own numeric code.
 */
package com.calnodor.aipixtool.view.dialog;

import android.app.Activity;

import com.lxj.xpopup.core.CenterPopupView;
import com.belralin.aipixtool.R;

import app.ads2.DialogClickListener;

import adapter.drag.ClickHandler;

/**
 * 升级提示消息弹窗
 */
public class UpgradedFunctionTipsDialog extends CenterPopupView {

    public static final int DEFAULT_STYLE = 0;

    public UpgradedFunctionTipsDialog(Activity context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.c9;
    }

    @Override
    public final void onCreate() {
        //取消
        findViewById(R.id.f8).setOnClickListener(new ClickHandler(this,9));
        //继续
        findViewById(R.id.eg).setOnClickListener(new DialogClickListener(this,7));
    }
}
