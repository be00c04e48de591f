/*
 * A centered popup for a failed processing step, configured through its constructor with a title
 * resource, an icon resource, a message and a button-text resource. onCreate wires close, continue
 * and later buttons to listener objects that are given this dialog and an integer argument. A
 * continue listener can be attached afterwards through a setter.
 */
package com.belralin.aipixtool.view.dialog;

import android.app.Activity;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.belralin.aipixtool.R;

import action.FinishClickListener;

import listener.DialogClickListener;

public class ProcessingFailureDialog extends CenterPopupView {
    public static final int DEFAULT_STATE = 0;
    public final Activity activity;
    public final boolean cancelable;
    public final int buttonTextRes;
    public final int iconResId;
    public final String message;
    public final int titleResId;
    /**
     * Stays null until setOnClickContinueListener is called, and the setter may replace it at any
     * time.
     */
    public ContinueListener continueListener;

    public interface ContinueListener {
    }

    @Override
    public int getImplLayoutId() {
        return 2131427412;
    }

    public ProcessingFailureDialog(
            Activity context,
            int titleResId,
            int iconResId,
            String message,
            int buttonResId
    ) {
        super(context);
        this.activity = context;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.message = message;
        // This constructor always makes the dialog cancelable, and no parameter can change that.
        this.cancelable = true;
        this.buttonTextRes = buttonResId;
    }

    public void setOnClickContinueListener(ContinueListener clickContinue) {
        continueListener = clickContinue;
    }

    @Override
    public final void onCreate() {
        findViewById(R.id.iv_close).setOnClickListener(new DialogClickListener(this, 0));
        View buttonContinue = findViewById(R.id.btn_continue);
        // btn_continue uses FinishClickListener with 3, while close and later share
        // DialogClickListener with 0 and 1.
        buttonContinue.setOnClickListener(new FinishClickListener(this, 3));
        findViewById(R.id.btn_later).setOnClickListener(new DialogClickListener(this, 1));
    }
}
