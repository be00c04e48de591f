package com.calnodor.aipixtool.ads.rewardedad;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;
import com.belralin.aipixtool.R;

import analytics.Analytics;

import adapter.drag.ClickHandler;
import app.ads2.DialogClickListener;

/**
 * Popup with a five-second countdown; when the countdown ends, the listener is notified.
 */
public class RewardedInterstitialDialog extends CenterPopupView {
    public final static int INITIAL_CODE = 0;
    public final Activity activity;
    public RewardTimer timer;
    public long remainingSeconds;
    
    public interface AdInteractionListener {
    }
    /**
     * RewardTimer casts this to RewardGrantedCallback, so any listener set here must implement
     * that interface.
     */
    public AdInteractionListener listener;
    
    public RewardedInterstitialDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    
    // Method to load the layout for the dialog
    @Override
    public int getImplLayoutId() {
        return R.layout.c5;
    }
    
    /**
     * Sets up the buttons, reports the show event and starts the countdown.
     */
    @Override
    public final void onCreate() {
        // Suppress app open ads for the next minute.
        AppOpenAdManager.SingletonHolder.INSTANCE.startCooldown(60000L);
        
        TextView timerText = findViewById(R.id.z5);
        findViewById(R.id.ef).setOnClickListener(new ClickHandler(this, 1));
        
        Analytics.logEvent(new Bundle(), "rewarded_intermediate_dialog_show");
        
        // 5000 ms counts down on screen as 5 to 1. When it finishes, RewardTimer notifies the
        // listener.
        this.timer = new RewardTimer(this, 5000L, timerText);
        this.timer.start();
        
        findViewById(R.id.vn).setOnClickListener(new DialogClickListener(this, 0));
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        AdInteractionListener adInteractionListener = this.listener;
        if (adInteractionListener != null) {
            adInteractionListener.getClass();
        }
    }
    
    // Allow the activity to set a callback listener for the dialog
    public void setAdDialogInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
