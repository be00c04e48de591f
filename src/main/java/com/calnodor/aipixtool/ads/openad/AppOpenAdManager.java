package com.calnodor.aipixtool.ads.openad;

import android.app.Activity;
import android.os.SystemClock;

import androidx.fragment.app.AppOpenAdLoadTask;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.calnodor.aipixtool.MyApp;

import app.callback.PromiseWaiter;

import java.util.Date;

/**
 * Shows app open ads and keeps a cooldown during which none is shown.
 */
public final class AppOpenAdManager {
    
    // Holds the single shared instance.
    public static final class SingletonHolder {
        public static final AppOpenAdManager INSTANCE = new AppOpenAdManager();
    }
    
    // Told when the caller may go on, whether an ad was shown or not.
    public interface AdCompleteListener {
        void onAdComplete();
    }
    
    public interface AdEventListener {
    }
    
    public long loadTime = 0L;
    public AppOpenAd appOpenAd = null;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    /**
     * -1 means no cooldown. elapsedRealtime never goes below zero, so -1 always counts as already
     * past.
     */
    public Long cooldownUntil = -1L;
    
    public final void showAdIfAvailable(Activity activity, AdCompleteListener listener) {
        // If the user has a subscription, the ad should not be shown
        if (MyApp.isSubscribed()) {
            listener.onAdComplete();
            return;
        }
        
        // During the cooldown, wait a second, end the cooldown and go on without an ad.
        if (cooldownUntil > SystemClock.elapsedRealtime()) {
            try {
                Thread.sleep(1000L);
            } catch (Throwable th) {
            }
            
            cooldownUntil = -1L;
            listener.onAdComplete();
            return;
        }
        
        // If the application is already showing an ad, we should not show another one.
        if (isShowingAd) {
            return;
        }
        
        // No ad ready: go on at once and hand the activity to the follow-up task.
        if (!isAdAvailable()) {
            listener.onAdComplete();
            PromiseWaiter.Holder.INSTANCE.whenResolved(new AppOpenAdLoadTask(6, this, activity));
            return;
        }
        
        // The callback is set before show(). Both the dismiss path and the failure path clear
        // appOpenAd, so a loaded ad is shown at most once.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // We must delete the reference to the now closed advertisement.
                appOpenAd = null;
                
                // Mark that the advertisement is no longer being displayed.
                isShowingAd = false;
                
                // Warn the listener that the advertisement has been closed.
                listener.onAdComplete();
                
                PromiseWaiter.Holder.INSTANCE.whenResolved(new AppOpenAdLoadTask(6, AppOpenAdManager.this, activity));
            }
            
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // We must delete the reference to the advertisement that failed to show.
                appOpenAd = null;
                
                // Mark that the advertisement is no longer being displayed.
                isShowingAd = false;
                
                adError.getMessage();
                
                // Warn the listener that the advertisement is not available.
                listener.onAdComplete();
                
                PromiseWaiter.Holder.INSTANCE.whenResolved(new AppOpenAdLoadTask(6, AppOpenAdManager.this, activity));
            }
            
            @Override
            public void onAdShowedFullScreenContent() {
                // In this case, it is not necessary to do anything.
            }
        });
        // This is set before show() so that a second call made while the ad is on screen returns
        // at the isShowingAd check.
        isShowingAd = true;
        appOpenAd.show(activity);
    }
    
    // An ad is available when one is loaded and it is less than four hours old.
    public final boolean isAdAvailable() {
        // 4 * 3600000 = 14,400,000 ms. loadTime is wall-clock time from Date, unlike the cooldown,
        // which uses elapsedRealtime. If loadTime is still 0, the age is huge and the ad counts as
        // unavailable.
        return appOpenAd != null && (new Date().getTime() - this.loadTime < 4 * 3600000L);
    }
    
    // Suppresses ads for the given number of milliseconds.
    public final void startCooldown(Long cooldownDuration) {
        // The end is measured on elapsedRealtime, so wall-clock changes do not move it. For
        // example, 60000 suppresses ads for one minute. A null duration throws on unboxing.
        cooldownUntil = SystemClock.elapsedRealtime() + cooldownDuration;
    }
}
