/*
 * A bottom popup that logs an analytics event each time it is created and wires three click
 * targets, for close, no-ad and see-ad, to listener objects built with this dialog and an integer
 * argument. The callback passed to the constructor is kept for the life of the dialog.
 */
package com.belralin.aipixtool.view.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.lxj.xpopup.core.BottomPopupView;
import com.belralin.aipixtool.R;

import common.StringDecoder;

import action.FinishClickListener;

import analytics.Analytics;

import listener.ClickListener;

import callback.DialogResultCallback;

public class AfterAdOrSubscriptionDialog extends BottomPopupView {
    public static final int DEFAULT_STATE = 0;
    public final Activity activity;
    /**
     * The constructor assigns a DialogResultCallback here, which compiles only because that type
     * is assignable to AfterAdDialogListener.
     */
    public final AfterAdDialogListener callback;

    public interface AfterAdDialogListener {
    }

    @Override
    public int getImplLayoutId() {
        // A raw layout resource id, which has to stay in step with the generated R class.
        return 2131427409;
    }

    public AfterAdOrSubscriptionDialog(Activity context, DialogResultCallback callback) {
        super(context);
        this.activity = context;
        this.callback = callback;
    }

    @Override
    public final void onCreate() {
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tag = Analytics.TAG;
        // The event is logged with an empty Bundle, so it carries only its name and no parameters.
        Analytics.logEvent(new Bundle(), eventName);
        findViewById(R.id.iv_close).setOnClickListener(new ClickListener(this, 0));
        findViewById(R.id.layout_no_ad).setOnClickListener(new FinishClickListener(this, 1));
        findViewById(R.id.layout_see_ad).setOnClickListener(new ClickListener(this, 1));
    }
}
