/*
 * Drives a popup's countdown: each tick stores the seconds left on the dialog, where the text is
 * formatted from, and the finish closes the dialog before paying out.
 */
package com.calnodor.aipixtool.ads.rewardedad;

import android.os.CountDownTimer;
import android.widget.TextView;

import reward.RewardGrantedCallback;

import com.belralin.aipixtool.R;

/**
 * Countdown of a {@link RewardedInterstitialDialog}. It shows the seconds left and,
 * when it finishes, notifies the dialog's listener.
 */
public final class RewardTimer extends CountDownTimer {
    public final TextView countdownText;
    public final RewardedInterstitialDialog dialog;
    
    // Counts down for the given duration in milliseconds, ticking every 50 ms.
    public RewardTimer(RewardedInterstitialDialog dialog, long duration, TextView countdownText) {
        super(duration, 50L);
        this.dialog = dialog;
        this.countdownText = countdownText;
    }
    
    @Override
    public final void onFinish() {
        RewardedInterstitialDialog rewardedInterstitialDialog = dialog;
        
        // The popup is dismissed first, so it is gone before the listener's reward code runs.
        rewardedInterstitialDialog.dismiss();
        
        RewardedInterstitialDialog.AdInteractionListener adListener = rewardedInterstitialDialog.listener;
        
        // An unset listener means no reward, and a listener that is not a RewardGrantedCallback
        // fails the cast.
        if (adListener != null) {
            ((RewardGrantedCallback) adListener).onRewardGranted();
        }
    }
    
    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division plus one rounds up, so the text never shows zero: 4950 ms left gives 4
        // + 1 = 5, and 999 ms gives 0 + 1 = 1.
        long secondsLeft = millisUntilFinished / 1000L + 1L;
        RewardedInterstitialDialog rewardedInterstitialDialog = this.dialog;
        
        rewardedInterstitialDialog.remainingSeconds = secondsLeft;
        String countdownTextString = String.format(rewardedInterstitialDialog.activity.getString(R.string.gc), rewardedInterstitialDialog.remainingSeconds);
        countdownText.setText(countdownTextString);
    }
}
