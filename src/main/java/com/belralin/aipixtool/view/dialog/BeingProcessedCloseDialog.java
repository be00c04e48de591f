/*
 * A centered popup that logs an analytics event when it is created and binds two buttons, tv_later
 * and btn_later, to listener objects that each receive this dialog and the integer 2. The Activity
 * passed in is stored for those handlers.
 */
package com.belralin.aipixtool.view.dialog;

import common.StringDecoder;

import android.app.Activity;
import android.os.Bundle;

import com.lxj.xpopup.core.CenterPopupView;
import com.belralin.aipixtool.R;

import action.FinishClickListener;

import analytics.Analytics;

public class BeingProcessedCloseDialog extends CenterPopupView {
    public static final int DEFAULT_STATE = 0;
    public final Activity activity;

    @Override
    public int getImplLayoutId() {
        // A raw layout resource id, which has to match a layout that contains both tv_later and
        // btn_later.
        return 2131427410;
    }

    public BeingProcessedCloseDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public final void onCreate() {
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tag = Analytics.TAG;
        // The event name is decoded at runtime and sent with an empty Bundle, so no extra
        // parameters go with it.
        Analytics.logEvent(new Bundle(), eventName);
        findViewById(R.id.tv_later).setOnClickListener(new FinishClickListener(this, 2));
        findViewById(R.id.btn_later).setOnClickListener(new com.luck.lib.camerax.do__2(this, 2));
    }
}
