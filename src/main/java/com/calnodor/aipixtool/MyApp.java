/*
 * Application class that sets up startup services and drives app-open ads. At startup it registers
 * itself for activity callbacks, sets up MMKV storage and MHelper, configures Adjust and
 * re-applies a stored language. It records the last activity started while no open ad is on
 * screen. When the whole process comes back to the foreground, it hands that activity to the ad
 * manager: on the start page after PromiseWaiter resolves, otherwise on a new thread. Activity
 * pauses and resumes go to Adjust, and a static map of activities can be finished in one call.
 */
package com.calnodor.aipixtool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.PostedTask;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.blankj.utilcode.util.LanguageUtils;
import com.google.firebase.remoteconfig.internal.ShowAppOpenAdStep;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;
import com.calnodor.aipixtool.view.home.activity.StartPageActivity;
import com.belralin.aipixtool.mhelper.MHelper;

import callback.CropCallback;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callback.PromiseWaiter;

import app.billing.KvStore;

/**
 * Receives every activity's lifecycle callbacks, and also the process's onStart as a DefaultLifecycleObserver.
 */
public class MyApp extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Application context assigned in onCreate; it is null until then.
     */
    public static Context appContext;
    public Activity currentActivity; // Last activity started while no open ad was showing
    /**
     * Activities keyed by string; finishAllActivities calls finish on each value.
     */
    public static final HashMap<String, Activity> activities = new HashMap<>();
    public final AtomicBoolean startedFlag = new AtomicBoolean(false);

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        // Lets onActivityStarted record currentActivity, which onStart relies on.
        registerActivityLifecycleCallbacks(this); //register activity callback

        CropCallback localeCallback = new CropCallback(this, 4);
        String dir = getFilesDir().getAbsolutePath() + "/mmkv";
        // MMKV has to be initialized with this directory before defaultMMKV is read below,
        // including for the app_lang lookup later in this method.
        MMKV.initialize(this, dir, localeCallback, MMKVLogLevel.LevelInfo);
        MMKV mmkv = MMKV.defaultMMKV();
        MHelper.init(this, mmkv);

        AdjustConfig adjustConfig =
                new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production",
                        true);
        adjustConfig.setLogLevel(LogLevel.SUPRESS);

        // Adjust app secret info values
        long[] hashkeyArr = new long[]{
                0L, 0L, 0L, 0L
        };

        adjustConfig.setAppSecret(1L,
                hashkeyArr[0],
                hashkeyArr[1],
                hashkeyArr[2],
                hashkeyArr[3]);
        adjustConfig.setSendInBackground(true);
        Adjust.onCreate(adjustConfig);



        // Registers this for process-wide lifecycle events, so onStart below runs when the app as
        // a whole comes to the foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


        // Re-apply the stored app language when it differs from the saved locale
        MMKV mmkv1 = MMKV.defaultMMKV();
        String currentLanguage = mmkv1.getString("app_lang", "");
        Locale localeUuid = LanguageUtils.getAppliedLanguage();
        // Example: applied language en and stored fr gives Locale fr applied. If nothing is
        // stored, or no applied locale is returned, the language is left as it is.
        if (localeUuid != null && !localeUuid.getLanguage().equals(currentLanguage)) {
            if (!TextUtils.isEmpty(currentLanguage)) {
                localeUuid = new Locale(currentLanguage);
                LanguageUtils.applyLanguage(localeUuid, false);
            }
        }
    }

    /**
     * Any non-empty string stored under isSubscription counts as subscribed; a null or empty value
     * counts as not subscribed.
     */
    public static Boolean isSubscribed() {
        String id = KvStore.getString2("isSubscription");
        return id != null && id.length() > 0;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // onStart later passes the recorded activity to the ad manager, so an activity started
        // during the ad itself must not replace it.
        if (!AppOpenAdManager.SingletonHolder.INSTANCE.isShowingAd) {
            Objects.toString(activity);
            currentActivity = activity;
        }
    }

    /**
     * Runs through ProcessLifecycleOwner when the first activity starts after the app has been
     * fully in the background, not on every activity start.
     */
    @Override
    public final void onStart(LifecycleOwner owner) {
        AppOpenAdManager appOpenAdManager = AppOpenAdManager.SingletonHolder.INSTANCE;
        Activity currentActivity = this.currentActivity;

        // The start page defers the load task until PromiseWaiter resolves. Any other activity
        // gets a PostedTask on a separate thread, so this callback returns without waiting for it.
        if (currentActivity instanceof StartPageActivity) {
            PromiseWaiter.Holder.INSTANCE.whenResolved(new androidx.fragment.app.AppOpenAdLoadTask(6, appOpenAdManager, currentActivity));
            return;
        }
        ShowAppOpenAdStep showAdCallback = new ShowAppOpenAdStep(appOpenAdManager, currentActivity);
        Thread thread = new Thread(new PostedTask(6, currentActivity, showAdCallback));
        thread.start();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Forwarded on every activity pause and resume so Adjust sees when the app leaves and
        // re-enters the foreground.
        Adjust.onPause();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Adjust.onResume();
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    /**
     * Looks up each key's activity and calls finish on it; nothing in this class removes entries
     * afterward.
     */
    public static void finishAllActivities() {
        Set<String> strings = activities.keySet();
        for (String key : strings) {
            Activity activity = activities.get(key);
            activity.finish();
        }
    }
}
