/*
 * A centred rating popup that logs that it was shown, then connects its views and buttons when it
 * is created. The star row starts animated, and each rate change goes to a RateListener holding
 * the dialog and its title, message, icon and button views. The cancel and confirm controls get
 * separate click listeners. Both listeners receive the same default MMKV instance, so whatever
 * they store about the rating lands in one place.
 */
package com.calnodor.aipixtool.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.listeners.RateDialogClickListener;

import com.chad.library.adapter.base.RateNowClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.custom.StarRatingView;
import com.belralin.aipixtool.R;

import analytics.Analytics;

/**
 * 评分弹窗
 */
public class ScoreDialog extends CenterPopupView {

    public static final int DEFAULT_STYLE = 0;

    /**
     * The constructor's FragmentActivity is kept here as a plain Activity and is also the context
     * given to the popup base.
     */
    public final Activity activity;
    public int score;

    public ScoreDialog(FragmentActivity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.c6;
    }

    @Override
    public final void onCreate() {
        // Logs with an empty Bundle, so the event carries only its name, once each time the
        // popup's content is created.
        Analytics.logEvent(new Bundle(),"rate_dialog_show");
        // Fetched once and handed to both click listeners below, so they share one store rather
        // than opening their own.
        MMKV mmkv = MMKV.defaultMMKV();
        // Each lookup assumes the c6 layout holds the id. A missing view comes back null and fails
        // when a listener is set on it.
        TextView rateNowTextView = (TextView)this.findViewById(R.id.e7);
        RelativeLayout ratingBarLayout = (RelativeLayout)this.findViewById(R.id.dc);
        StarRatingView starRating = (StarRatingView)this.findViewById(R.id.wo);
        ImageView starImageView = (ImageView)this.findViewById(R.id.jm);
        TextView titleTextView = (TextView)this.findViewById(R.id.z9);
        TextView contentTextView = (TextView)this.findViewById(R.id.xg);
        // The star row is animated from the start. Changing stars fills in the title, message,
        // icon and button through the RateListener (StarRatingView.setRate).
        starRating.setStartAnimation(true);
        starRating.setOnRateChangeListener(new RateListener(this, titleTextView, contentTextView, starImageView, rateNowTextView));
        //取消评分
        findViewById(R.id.f8).setOnClickListener(new RateDialogClickListener(this,mmkv));
        //确定评分
        rateNowTextView.setOnClickListener(new RateNowClickListener(1,this,mmkv));
    }

    /**
     * The star row's listener: holds the dialog and the views that StarRatingView.setRate fills in
     * for the chosen rate.
     */
    public static final class RateListener implements StarRatingView.OnRateChangeListener2 {
        /**
         * The dialog and four views are only stored here, set once in the constructor and never
         * reassigned.
         */
        public final ScoreDialog scoreDialog;
        public final TextView titleView;
        public final TextView messageView;
        public final ImageView iconView;
        public final TextView buttonView;

        public RateListener(ScoreDialog scoreDialog, TextView titleView, TextView messageView, ImageView iconView, TextView buttonView) {
            this.scoreDialog = scoreDialog;
            this.titleView = titleView;
            this.messageView = messageView;
            this.iconView = iconView;
            this.buttonView = buttonView;
        }
    }
}
