/*
 * Runs the launch screen: it inflates a layout holding a progress bar, then loadData copies gem
 * values from a bundled asset into MMKV, starts billing and a Remote Config fetch, cleans up a
 * WorkManager task left from the last run, resets the daily ad counters when the day has changed,
 * and asks for consent information. startCountdownOrGuide either sends a first-time user to
 * GuideActivity or starts ProgressCountDownTimer. The timer fills the bar and, once
 * AppOpenAdManager stops loading, shows the open ad or calls navigateToMain. loadAdsOnce relies on
 * an application-wide flag, so ad loading starts once per process however many times it is called.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.MainActivity;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;
import com.calnodor.aipixtool.base.BaseActivity;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.view.home.bean.DiamondAndFunctionBean;
import com.belralin.aipixtool.R;

import app.callbacks.ConsentStartCallback;
import app.ui.binding.ProgressItemBinding2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import common.AppConfig;
import common.MessageEvent;

import app.billing.AssetReader;
import app.billing.BillingManager;
import app.billing.GsonHelper;
import app.billing.KvStore;
import app.billing.RemoteConfigCompleteListener;
import app.billing.SubscriptionChecker;

import app.storage.StrongboxDao;

/**
 * 启动页 Activity
 * <p>
 * 该页面作为应用启动入口，主要职责包括：
 * <ol>
 * <li> 显示启动进度条和倒计时</li>
 * <li> 检测并初始化必要配置（语言、广告、计费等）</li>
 * <li> 处理首次启动引导流程</li>
 * <li> 加载并显示开屏广告</li>
 * <li> 根据用户状态跳转到相应页面</li>
 * </ol>
 */
public class StartPageActivity extends BaseActivity {

    /**
     * Starting progress applied to the bar just before each countdown starts.
     */
    public static final int defaultValue = 0;

    /**
     * Replaced on each startCountdownOrGuide call and cancelled in onDestroy, so at most one timer
     * from this activity drives the bar.
     */
    public ProgressCountDownTimer countDownTimer;
    /**
     * Set in loadData and queried right away through canRequestAds to decide whether ads can load
     * before the consent update finishes.
     */
    public ConsentInformation consentInformation;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // The view is inflated with no parent and becomes the binding root. id records which
        // lookup failed, so the exception names the missing view: if nc is present but sj is not,
        // the message names sj.
        View view = inflater.inflate(R.layout.b3, null, false);
        int id = R.id.nc;
        if (ViewBindings.findChildViewById(view, R.id.nc) != null) {
            id = R.id.sj;
            ProgressBar loadingBar = ViewBindings.findChildViewById(view, R.id.sj);
            if (loadingBar != null) {
                return new ProgressItemBinding2((LinearLayout) view, loadingBar);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 倒计时类，用于显示启动进度
     */
    public final class ProgressCountDownTimer extends CountDownTimer {
        /**
         * Ticks every 1000 ms; startCountdownOrGuide passes 4000 or 7000 ms.
         */
        public ProgressCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000L);
        }

        @Override
        public final void onFinish() {
            StartPageActivity.this.navigateToMain();
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            // Maps time left to a bar value that tops out at 50. For a 7000 ms timer, a tick at
            // 6500 ms gives 4 and a tick at 3500 ms gives 15. For a 4000 ms timer, the first tick
            // lands below 4000, so the bar starts at 15.
            if (millisUntilFinished > 6000) {
                ((ProgressItemBinding2) binding).loadingBar.setProgress(4);
            } else if (millisUntilFinished > 4000) {
                ((ProgressItemBinding2) binding).loadingBar.setProgress(8);
            } else if (millisUntilFinished > 3000) {
                ((ProgressItemBinding2) binding).loadingBar.setProgress(15);
            } else if (millisUntilFinished > 2000) {
                ((ProgressItemBinding2) binding).loadingBar.setProgress(28);
            } else if (millisUntilFinished > 1000) {
                ((ProgressItemBinding2) binding).loadingBar.setProgress(37);
            } else if (millisUntilFinished > 0) {
                ((ProgressItemBinding2) binding).loadingBar.setProgress(50);
            }
            // Checked on every tick. As soon as the ad manager is no longer loading, the timer is
            // cancelled so onFinish cannot navigate as well. Then either the ad is shown, with
            // ConsentStartCallback handling what follows, or the app goes straight to main. If
            // loading continues for the whole countdown, onFinish navigates instead.
            AppOpenAdManager appOpenAdManager = AppOpenAdManager.SingletonHolder.INSTANCE;
            if (!appOpenAdManager.isLoadingAd) {
                this.cancel();
                if (appOpenAdManager.isAdAvailable()) {
                    ((ProgressItemBinding2) binding).loadingBar.setProgress(50);
                    appOpenAdManager.showAdIfAvailable(
                            StartPageActivity.this,
                            new ConsentStartCallback(StartPageActivity.this)
                    );
                } else {
                    StartPageActivity.this.navigateToMain();
                }
            }
        }
    }

    @Override
    public final void loadData() {
        String content = AssetReader.readDiamondConfig(MyApp.appContext);
        // An empty asset string skips the gem import completely.
        if (content.length() != 0) {
            MMKV mmkv = MMKV.defaultMMKV();
            DiamondAndFunctionBean bean = GsonHelper.gson.fromJson(content, DiamondAndFunctionBean.class);
            if (bean != null) {
                {
                    List<DiamondAndFunctionBean.PDTO> products = bean.p;
                    // Product gem counts are stored under the product id.
                    for (DiamondAndFunctionBean.PDTO diamondAndFunBean :products) {
                        String key = diamondAndFunBean.id;
                        mmkv.encode(key, diamondAndFunBean.gems);
                    }
                }
                {
                    List<DiamondAndFunctionBean.SDTO> benefits  = bean.s;
                    for (DiamondAndFunctionBean.SDTO diamondAndFunBean : benefits) {
                        // Benefit gem counts share the default MMKV store, keyed by the type
                        // number as text, so type 3 is stored under "3".
                        String key = String.valueOf(diamondAndFunBean.type);
                        mmkv.encode(key, diamondAndFunBean.gems);
                    }
                }
            }
        }

        //初始化订阅状态检查器
        BillingManager instance = BillingManager.Holder.INSTANCE;
        // The billing client is started before the subscription checker that uses it is attached.
        instance.initBillingClient();
        instance.setSubscriptionChecker(new SubscriptionChecker(instance, this));
        //拉取线上配置
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetched values are cached for 3600 seconds, so relaunching within an hour reuses the
        // activated config.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigCompleteListener(mFirebaseRemoteConfig));
        //处理上次保存下来的任务
        MMKV mmkv = MMKV.defaultMMKV();
        String taskId = mmkv.getString("taskId", "");
        int type = mmkv.getInt("type", -1);
        // A task is handled only when both the id and the type were saved. Both keys are cleared
        // before handling, so the task is processed at most once even if a later step fails.
        if (taskId.length() > 0 && type != -1) {
            mmkv.encode("taskId", "");
            mmkv.encode("type", -1);
            //获取任务
            UUID uuid = UUID.fromString(taskId);
            WorkManager manager = WorkManager.getInstance(MyApp.appContext);
            WorkInfo workInfo = null;
            try {
                // Blocks until WorkManager answers. Any exception leaves workInfo null, and then
                // no database change and no cancellation happen.
                workInfo = manager.getWorkInfoById(uuid).get();
            } catch (Exception ignored) {

            }

            if (AppConfig.isSdType(type)) {
                if (workInfo != null) {
                    StrongboxDao gemsDao = StrongboxDatabase.getInstance(MyApp.appContext).strongboxDao();
                    StrongboxBean strongboxBean = gemsDao.findById(taskId);
                    // This flag is reset whenever the work record exists, even if no database row
                    // matches taskId.
                    mmkv.encode("isSDFunctionProcessed", false);
                    if (strongboxBean != null) {
                        // For this type the row is kept and marked failed (failure code -106,
                        // request status 3). For other types the row is deleted. In both cases
                        // event 100000 is posted.
                        strongboxBean.setFailureCode(-106);
                        //同时更新任务状态
                        strongboxBean.setRequestStatus(3);
                        gemsDao.updateAll(strongboxBean);
                        EventBus.getDefault().post(new MessageEvent(100000));
                    }
                }
            } else {
                if (workInfo != null) {
                    StrongboxDao gemsDao = StrongboxDatabase.getInstance(MyApp.appContext).strongboxDao();
                    StrongboxBean strongboxBean = gemsDao.findById(taskId);
                    if (strongboxBean != null) {
                        gemsDao.delete(strongboxBean);
                        EventBus.getDefault().post(new MessageEvent(100000));
                    }
                }
            }
            // The leftover work is cancelled only when WorkManager returned information for it.
            if (workInfo != null) {
                WorkManager.getInstance(MyApp.appContext).cancelWorkById(workInfo.getId());
            }
        }

        AppConfig.initialize(this);
        // If AppConfig.initialize left the list empty, nine language codes are added as a
        // fallback.
        if (AppConfig.languageCodes.size() == 0) {
            AppConfig.languageCodes.add("en");
            AppConfig.languageCodes.add("es");
            AppConfig.languageCodes.add("fr");
            AppConfig.languageCodes.add("pt");
            AppConfig.languageCodes.add("de");
            AppConfig.languageCodes.add("hi");
            AppConfig.languageCodes.add("ar");
            AppConfig.languageCodes.add("ja");
            AppConfig.languageCodes.add("ko");
        }

        MMKV store = MMKV.defaultMMKV();
        String AdLoadTime = store.getString("AdLoadTime", "");
        boolean todayIsFalse = false;
        String fmtFormat = "yyyy-MM-dd";
        SimpleDateFormat currentFmt = new SimpleDateFormat(fmtFormat);
        String currentDateStr = currentFmt.format(System.currentTimeMillis());
        // Stored and current dates are both yyyy-MM-dd strings. When the stored day comes before
        // today, the three interstitial/video counters go back to 0 and today is saved. A parse
        // failure leaves the counters and date unchanged. On the first run, only today's date is
        // saved.
        if (AdLoadTime.length() > 0) {
            if ((currentFmt = new SimpleDateFormat(fmtFormat)) != null) {
                try {
                    boolean before = currentFmt.parse(AdLoadTime).before(currentFmt.parse(currentDateStr));
                    if (before) todayIsFalse = true;
                } catch (ParseException ignored) {

                }
            }
            if (todayIsFalse) {
                store.encode("InterstitialOrVideoLoadCount", 0);
                store.encode("InterstitialOrVideoFailureCount", 0);
                store.encode("InterstitialOrVideoSuccessCount", 0);
                store.encode("AdLoadTime", currentDateStr);
            }
        } else store.encode("AdLoadTime", currentDateStr);

        Thread thread = new Thread(new androidx.activity.catch__2(this, 10));
        thread.start();

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Per the UMP API, ConsentStartCallback is the success listener and the last argument is
        // the failure listener.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentStartCallback(StartPageActivity.this),
                new com.google.firebase.remoteconfig.internal.else__2(this, 6));

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            // Consent from an earlier session lets ad loading start in parallel with the update
            // request.
            this.loadAdsOnce();
        }
    }

    @Override
    public final void onViewReady() {
    }

    /**
     * 开始倒计时或引导流程
     */
    public final void startCountdownOrGuide() {
        // Also called here so ads start even when canRequestAds was false in loadData. The shared
        // flag turns a repeat call into a no-op.
        this.loadAdsOnce();
        String isFirstTime = KvStore.getString2("isFirstTime");
        // A missing or empty isFirstTime marks a first launch. Only the current timestamp is saved
        // here, then the guide opens and this screen finishes.
        if (isFirstTime == null || isFirstTime.length() == 0) {
            long now = System.currentTimeMillis();
            MMKV mmkv = MMKV.defaultMMKV();
            mmkv.encode("towFourRateTime", now);
            Intent guideIntent = new Intent(this, GuideActivity.class);
            startActivity(guideIntent);
            this.finish();
        } else {
            // Subscribers wait up to 4 seconds and everyone else up to 7 seconds.
            long duration = MyApp.isSubscribed().booleanValue() ? 4 : 7;
            // Cancelling the old timer keeps a repeated call from leaving two timers, each able to
            // navigate.
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
                this.countDownTimer = null;
            }
            this.countDownTimer = new ProgressCountDownTimer(duration * 1000);
            ((ProgressItemBinding2) binding).loadingBar.setProgress(defaultValue);
            this.countDownTimer.start();
        }
    }

    /**
     * 确保广告只加载一次
     */
    public final void loadAdsOnce() {
        MyApp application = (MyApp) MyApp.appContext;
        // getAndSet is atomic on an application-level flag, so only the first caller in the
        // process, across any activity instances, starts the thread.
        if (application.startedFlag.getAndSet(true)) {
            return;
        }
        // 使用标准Java Thread创建线程
        new Thread(new androidx.activity.DispatchRunnable(this, 10)).start();
    }

    /**
     * 导航到主页面
     */
    public final void navigateToMain() {
        // Returns when the activity is already finishing or destroyed, so a late callback does not
        // open a second MainActivity.
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        Intent mainIntent = new Intent(this, MainActivity.class);
        this.startActivity(mainIntent);
        // Passing 0 for both animations switches off the transition.
        this.overridePendingTransition(0, 0);
        this.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops further ticks, so no ad display or navigation starts after the activity is
        // destroyed.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }
}
