/*
 * Runs the splash screen. It starts a subscription presenter task, reads flags from the default
 * MMKV store and hands them to a StartupRunnable on the UI thread, then fills a progress bar from
 * a one-second PageCountDownTimer. Ticks can call proceedWhenReady, which may cut the countdown
 * short and show the PrivacyManager ad. When the timer ends, onFinish chooses between going
 * straight to MainActivity, MyApp's app-open ad, or the PrivacyManager ad. Both outcomes of
 * showOpenAd and the app-open ad's close callback lead to openMainActivity. The countDownTimer
 * field is shared state that startCountdown replaces and onDestroy cancels.
 */
package com.belralin.aipixtool.view.home.activity;

import tasks.AdCallbackWrapper;
import tasks.StartupRunnable;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.MyApp;
import com.belralin.aipixtool.R;
import com.belralin.aipixtool.base.BaseActivity;

import decoder.StringDecoder;
import views.ViewFinder;
import callbacks.AdListener;
import privacy.PrivacyManager;
import listeners.FinishClickListener;
import common.AppConfig;
import databinding.StartPageBinding;
import service.SubscriptionPresenter;
import dialog.LoadingDialog;

public class StartPageActivity extends BaseActivity {
    /**
     * Zero, used as the bound in the non-empty string checks below.
     */
    public static final
    int DEFAULT_VALUE
            = 0
            ;

    static {
        StringDecoder.decode(new byte[]{
        }, new byte[]{
        });
    }

    /**
     * Null until startCountdown first runs; proceedWhenReady and onDestroy cancel the timer held
     * here.
     */
    public PageCountDownTimer countDownTimer;
    public int initialProgress = 7;
    @Override
    public final void initView() {
        // A new SubscriptionPresenter is built on each call and is not stored; the same instance
        // is passed into the AdCallbackWrapper it executes.
        SubscriptionPresenter presenter = new SubscriptionPresenter(this);
        presenter.execute(new AdCallbackWrapper(presenter, 14));
        MMKV mmkv = MMKV.defaultMMKV();
        String isATigan = mmkv.decodeString(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        // Any stored string of length 1 or more selects 4, while null or an empty string selects
        // 7.
        if (isATigan != null && isATigan.length() > DEFAULT_VALUE) {
            initialProgress = 4;
        } else {
            initialProgress = 7;
        }
        // runOnUiThread runs the task at once when already on the UI thread and otherwise posts
        // it; the task gets the same store and value that chose initialProgress.
        runOnUiThread(new StartupRunnable(4, this, mmkv, isATigan));
        ((StartPageBinding) binding).skipView.setOnClickListener(new FinishClickListener(this, 5));
    }
    @Override
    public final void initData() {
    }
    @Override
    public final z.do__2 inflateBinding(LayoutInflater inflater) {
        // Inflates the splash layout with no parent, then checks each required child by id in a
        // fixed order; id always holds the id being checked so a failure can name it.
        View view = inflater.inflate(2131427383, null, false);
        int id = 2131231023;
        LinearLayout layout = (LinearLayout) ViewFinder.findChildViewById(2131231023, view);
        if (layout != null) {
            id = 2131231024;
            TextView textView = (TextView) ViewFinder.findChildViewById(2131231024, view);
            if (textView != null) {
                id = 2131231103;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(2131231103, view);
                if (textView2 != null) {
                    id = 2131231251;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(2131231251, view);
                    if (progressBar != null) {
                        id = 2131231369;
                        // This child must exist but is not kept in the binding.
                        if (ViewFinder.findChildViewById(2131231369, view) != null) {
                            // The root is cast to LinearLayout, so the layout's root view must be
                            // one.
                            return new StartPageBinding((LinearLayout) view, layout, textView, textView2, progressBar);
                        }
                    }
                }
            }
        }
        // a required child view is missing from the layout
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when a lookup returned null; the message is a decoded prefix followed by
        // the resource name of the first missing id, e.g. the progress bar's name when only that
        // lookup failed.
        throw new NullPointerException(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }).concat(resourceName));
    }
    /**
     * Inner, non-static timer, so its callbacks can reach the activity's binding and navigation
     * methods; CountDownTimer delivers them on the looper of the thread that creates it.
     */
    public final class PageCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {start()} until the countdown is done and
         *                          {onFinish()} is called.
         */
        public PageCountDownTimer(long millisInFuture) {
            // A 1000 ms interval gives about one tick per second, which fits the 1000 ms bands
            // tested in onTick.
            super(millisInFuture, 1000);
        }
        @Override
        public final void onTick(long millisUntilFinished) {
            // Maps the remaining time to bar steps. Above 6000 ms nothing is drawn and
            // proceedWhenReady runs. 4001 to 6000 ms sets 8 and returns. 3001 to 4000 ms sets 15,
            // then falls through to proceedWhenReady. 2001 to 3000 ms sets 28, 1001 to 2000 ms
            // sets 37, and 1 to 1000 ms sets 50; 0 or less changes nothing. For example, 3500 ms
            // left gives 15 and then a proceedWhenReady call.
            if (millisUntilFinished <= 6000){
                if (millisUntilFinished > 4000){
                    ((StartPageBinding) binding).progressBar.setProgress(8);
                    return;
                }
                if (millisUntilFinished <= 3000){
                    if (millisUntilFinished  > 2000){
                        ((StartPageBinding) binding).progressBar.setProgress(28);
                    }else if (millisUntilFinished > 1000){
                        ((StartPageBinding) binding).progressBar.setProgress(37);
                    }else if (millisUntilFinished <= 0){
                        return;
                    }else{
                        ((StartPageBinding) binding).progressBar.setProgress(50);
                    }
                    return;
                }
                ((StartPageBinding) binding).progressBar.setProgress(15);
            }
            // Only ticks with more than 6000 ms left or in the 3001 to 4000 ms band reach this, so
            // only those can end the countdown early.
            proceedWhenReady();
        }
        @Override
        public final void onFinish() {
            // Once the activity is finishing, every navigation step is skipped, so MainActivity is
            // not started a second time from here.
            if (isFinishing()) return;
            MMKV mmkv = MMKV.defaultMMKV();
            String isAnaly = mmkv.decodeString(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
            // With a non-empty first flag, non-empty stored user info goes straight to
            // MainActivity; otherwise MyApp's app-open ad is tried.
            if (isAnaly != null && isAnaly.length() > DEFAULT_VALUE) {
                String userInfo = mmkv.decodeString(StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
                if (userInfo != null && userInfo.length() > DEFAULT_VALUE) {
                    openMainActivity();
                    return;
                }
                Application application = getApplication();
                // Without a MyApp application there is no openAdManager to ask, so the screen
                // moves straight on.
                if (!(application instanceof MyApp)) {
                    StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    });
                    StringDecoder.decode(new byte[]{
                    }, new byte[]{
                    });
                    openMainActivity();
                    return;
                }
                MyApp myApp = (MyApp) application;
                // On this path only OpenAdCallback leaves the splash, and it does so when the ad
                // closes.
                myApp.openAdManager.showAdIfAvailable(StartPageActivity.this, new OpenAdCallback(StartPageActivity.this));
                return;
            } else {
                // With an empty first flag, a value is written before the user-info check, so the
                // write happens even when the user info then sends the screen straight to
                // MainActivity.
                mmkv.encode(StringDecoder.decode(new byte[]{
                }, new byte[]{
                }), StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
                String userInfo = mmkv.decodeString(StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
                if (userInfo != null && userInfo.length() > DEFAULT_VALUE) {
                    openMainActivity();
                    return;
                }
                // If PrivacyManager has not yet shown the OPEN_AD_KEY ad, it is shown now;
                // otherwise a loading dialog appears and an empty Listener is stored in
                // pendingListener.
                if (!PrivacyManager.getInstance().hasShown(AppConfig.OPEN_AD_KEY)) {
                    showOpenAd();
                } else {
                    String message = getString(R.string.loading_ad_message);
                    LoadingDialog.getInstance().show(StartPageActivity.this, message);
                    PrivacyManager.getInstance().pendingListener = new PrivacyManager.Listener(){};
                }
            }
        }
    }
    /**
     * Takes whole seconds, so 7 becomes a 7000 ms timer. Any running timer is cancelled first so
     * two timers never drive the bar together, and the bar is reset to 0 before the new timer
     * starts.
     */
    public final void startCountdown(long seconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new PageCountDownTimer(seconds  * 1000);
        ((StartPageBinding) binding).progressBar.setProgress(0);
        countDownTimer.start();
    }

    /**
     * Acts only when both stored values read here are null or empty and PrivacyManager has not
     * shown the OPEN_AD_KEY ad. It then writes a value, jumps the bar to 50, cancels the timer so
     * no further ticks or onFinish follow, and shows the ad.
     */
    public final void proceedWhenReady() {
        MMKV mmkv = MMKV.defaultMMKV();
        String isAIanzhen = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{    }));
        if (isAIanzhen == null || isAIanzhen.length() == 0) {
            String isAna = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (isAna != null && isAna.length() != 0) {
                return;
            }
            if (!PrivacyManager.getInstance().hasShown(AppConfig.OPEN_AD_KEY)) {
                mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                ((StartPageBinding) binding).progressBar.setProgress(50);
                // countDownTimer must be non-null here; that holds when this runs from the timer's
                // own onTick.
                countDownTimer.cancel();
                showOpenAd();
            }
        }
    }

    /**
     * Success and failure both dismiss any loading dialog and open MainActivity, so the splash
     * moves on whichever way the ad ends.
     */
    public final void showOpenAd() {
        // A finishing activity shows no ad.
        if (isFinishing()) return;
        PrivacyManager.getInstance().showAd(this, AppConfig.OPEN_AD_KEY, new AdListener(){
            @Override public final void onSuccess(){
                LoadingDialog.getInstance().dismiss();
                openMainActivity();
            }
            @Override public final void onFailure(){
                LoadingDialog.getInstance().dismiss();
                openMainActivity();
            }
        });
    }

    public final void openMainActivity() {
        Intent intent = new Intent(StartPageActivity.this, MainActivity.class);
        startActivity(intent);
        // Passing 0 and 0 turns off the transition animation; finish then removes the splash so
        // Back from MainActivity does not return here.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks or onFinish from touching the binding or starting
        // MainActivity after destruction; the null check covers a screen closed before
        // startCountdown ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash cannot be dismissed with it; every other key gets the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
