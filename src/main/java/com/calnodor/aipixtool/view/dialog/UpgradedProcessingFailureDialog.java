/*
 * A centred failure popup for an upgrade purchase. It logs a show event tagged with the error code
 * and picks its title and message from that code, filling in the product name for code -105. It
 * then shows or hides an image and the close button, and attaches click listeners to three
 * controls. A continue callback can be stored through the setter for code outside onCreate to use.
 */
package com.calnodor.aipixtool.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.d_2;
import com.lxj.xpopup.core.CenterPopupView;
import com.belralin.aipixtool.R;

import analytics.Analytics;

import common.AppConfig;

import adapter.drag.ClickHandler;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.DialogButtonClickListener;

/**
 * 升级处理失败Dialog
 */
public class UpgradedProcessingFailureDialog extends CenterPopupView {


 public static final int DEFAULT_CODE = 0;
    /**
     * Only read for code -105, where AppConfig turns it into the product name shown in the
     * message.
     */
    public final int productId;
    /**
     * A value of 1 hides the close button; any other value shows it.
     */
    public final int displayMode;
    public final Activity activity;
    public final int errorCode;
    public final String message;
    /**
     * Null until setOnClickContinueListener is called.
     */
    public OnContinueClickListener continueListener;


 public UpgradedProcessingFailureDialog(Activity context, int productId, int displayMode, int errorCode, String message
 ) {
  super(context);
  this.activity = context;
  this.productId = productId;
  this.displayMode = displayMode;
  this.errorCode = errorCode;
  this.message = message;
 }

 @Override
    public int getImplLayoutId() {
        return R.layout.c8;
    }

    @Override
    public final void onCreate() {
        TextView exceptionMessageTextView = (TextView) this.findViewById(R.id.z9);
        TextView exceptionTitleTextView = (TextView) this.findViewById(R.id.z6);
        ImageView googleImageView = findViewById(R.id.sm);
        Bundle bundle = new Bundle();
        // The code goes in as text under "name", so -105 is logged as "-105".
        bundle.putString("name", ""+errorCode);
        Analytics.logEvent(bundle, "upgrade_dialog_show");
        // The image is GONE when this static check returns true and VISIBLE otherwise.
        if(d_2.finally__3() ) {
            googleImageView.setVisibility(View.GONE);
        } else{
            googleImageView.setVisibility(View.VISIBLE);
        }
        String exceptionTitleContent = "";
        String exceptionMessageContent = "";

        // Only -105 gets product-specific text. Every other code, including 0, gets the generic
        // title and message.
        if (this.errorCode == -105) {
            exceptionTitleContent = activity.getString(R.string.e_);
            // The fs string is used as a format template with the product name as its single
            // argument, so the template must expect exactly one value.
            exceptionMessageContent = String.format(activity.getString(R.string.fs), AppConfig.getProductName(activity, this.productId));
        } else {
            exceptionTitleContent = activity.getString(R.string.ec);
            exceptionMessageContent = activity.getString(R.string.f3);
        }

        exceptionTitleTextView.setText(exceptionTitleContent);
        exceptionMessageTextView.setText(exceptionMessageContent);
        findViewById(R.id.tm).setOnClickListener(new ActionClickListener(this,5));
        ImageView closeImageView = (ImageView)this.findViewById(R.id.f8);
        if (this.displayMode == 1){
            closeImageView.setVisibility(View.GONE);
        } else {
            closeImageView.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the button is GONE, so it takes effect again if the
        // view is shown later.
        closeImageView.setOnClickListener(new  DialogButtonClickListener(this,6));
        findViewById(R.id.eg).setOnClickListener(new ClickHandler(this,10));
    }

    public interface OnContinueClickListener {
        void onContinue();
    }

    /**
     * A later call replaces the stored listener, and passing null clears it.
     */
    public void setOnClickContinueListener(OnContinueClickListener continueListener) {
        this.continueListener = continueListener;
    }
}
