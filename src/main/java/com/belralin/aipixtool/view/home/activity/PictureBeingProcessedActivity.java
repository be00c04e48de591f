/*
 * Shows the picture chosen for processing while it is handled, then either passes the work to a
 * worker or waits on a shared callback. initView reads the four extras that start() packs, loads
 * the image and picks the path. With server processing, the work goes to a worker through a
 * listener bound to this activity. Otherwise it installs the static ProcessingCallbacks.callback:
 * a failure shows a popup, and a success marks the stored record, posts an event and opens the
 * result screen. The hardware back key is swallowed, so the two on-screen buttons are the only way
 * out.
 */
package com.belralin.aipixtool.view.home.activity;

import views.ViewFinder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import codec.StringDecoder;

import callback.AdCallbackWrapper;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.belralin.aipixtool.MyApp;
import com.belralin.aipixtool.R;
import com.belralin.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.custom.RadiusImageView;
import com.belralin.aipixtool.network.APImageWorkerManager;
import com.belralin.aipixtool.network.ProcessingCallbackAdapter;
import com.belralin.aipixtool.network.ProcessingCallbacks;
import com.belralin.aipixtool.room.StrongboxBean;
import com.belralin.aipixtool.room.StrongboxDatabase;
import com.belralin.aipixtool.view.dialog.BeingProcessedCloseDialog;
import com.belralin.aipixtool.view.dialog.ProcessingFailureDialog;

import popup.PopupConfig;

import event.EventMessage;

import databinding.PictureBeingProcessedBinding;

import dao.StrongboxDao;

import utils.Analytics;
import utils.DoubleClickGuard;

import binding.ViewBinding;

import listeners.ProcessingListener;

import bus.EventBus;

public class PictureBeingProcessedActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to 0 in the static block below, not at the declaration.
     */
    public static final int DEFAULT_STATE;

    /**
     * The four fields below are filled in initView from the extras that start() writes, with
     * defaults 0, 0, null and true when an extra is absent.
     */
    public int processType;
    public int processLevel;
    public String imagePath;

    public boolean useServerProcessing;

    static {
        DEFAULT_STATE = 0;
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Each value goes under its own decoded key, and initView must read it back with the matching
     * key or it gets the default.
     */
    public static void start(Activity activity, int type, int level, String path, boolean useRemoteProcessing) {
        Intent intent = new Intent(activity, PictureBeingProcessedActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), level);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), useRemoteProcessing);
        activity.startActivity(intent);
    }

    /**
     * Runs for 5000 ms and ticks every 1000 ms, so it calls onTick about five times; onFinish does
     * nothing.
     */
    public final CountdownTimer countdownTimer = new CountdownTimer();
    private class CountdownTimer extends CountDownTimer {
        CountdownTimer() {
            super(5 * 1000, 1000);
        }

        @Override
        public final void onTick(long l) {
            if (l < 0) {
                countdownTimer.cancel();
            }
        }

        @Override
        public final void onFinish() {
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        // Each child id is checked in turn, and id always holds the one being tried, so the
        // exception below names the first view that is missing.
        View view = layoutInflater.inflate(2131427374, null, false);
        int id = 2131231181;
        // Several views are only checked for presence; the binding keeps the root ScrollView plus
        // four of them.
        if ((TextView) ViewFinder.findChildViewById(2131231181, view) != null) {
            id = 2131231182;
            if ((TextView) ViewFinder.findChildViewById(2131231182, view) != null) {
                id = 2131231185;
                if ((TextView) ViewFinder.findChildViewById(2131231185, view) != null) {
                    id = 2131231178;
                    FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(2131231178, view);
                    if (frameLayout != null) {
                        id = 2131231238;
                        RadiusImageView imageView = (RadiusImageView) ViewFinder.findChildViewById(2131231238, view);
                        if (imageView != null) {
                            id = 2131231248;
                            TextView backButton = (TextView) ViewFinder.findChildViewById(2131231248, view);
                            if (backButton != null) {
                                id = 2131231249;
                                if ((LinearLayout) ViewFinder.findChildViewById(2131231249, view) != null) {
                                    id = 2131231250;
                                    if ((TextView) ViewFinder.findChildViewById(2131231250, view) != null) {
                                        id = 2131231251;
                                        if ((ProgressBar) ViewFinder.findChildViewById(2131231251, view) != null) {
                                            id = 2131231252;
                                            TextView closeButton = (TextView) ViewFinder.findChildViewById(2131231252, view);
                                            if (closeButton != null) {
                                                id = 2131231333;
                                                if ((ShimmerFrameLayout) ViewFinder.findChildViewById(2131231333, view) != null) {
                                                    return new PictureBeingProcessedBinding((ScrollView) view,
                                                            frameLayout, imageView, backButton, closeButton);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the image view is absent, id is still 2131231238 at this point, so the
        // message ends with that resource's name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(resourceName));
    }

    @Override
    public final void initData() {
        // No processing required
    }

    @Override
    public final void initView() {
        Intent intent = getIntent();
        // If the extra is absent, server processing defaults to true, so a bare intent takes the
        // worker branch.
        processType = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        processLevel = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        imagePath = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        useServerProcessing = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String tag = Analytics.tag;
        // The event is sent with an empty Bundle; the tag read just above is not passed along.
        Analytics.trackEvent(new Bundle(), eventName);

        Glide.with(this).load(imagePath).into(((PictureBeingProcessedBinding) binding).imageView);
        MyApp.refreshState();

        // Only one of the two result paths is set up; the non-server branch replaces whatever
        // callback the static field held before and keeps a reference to this activity.
        if (useServerProcessing) {
            APImageWorkerManager.getProcess(processType, processLevel)
                    .processPhoto(this, imagePath, new ProcessingCallbackAdapter(new ProcessingListener(this)));
        } else {
            ProcessingCallbacks.callback = new ProcessingCallbacks.Callback() {
                @Override
                public final void onFailure(String error) {
                    // The dialog is given the same type, level and path so it can act on the same
                    // job, plus the constant 2.
                    ProcessingFailureDialog dialog = new ProcessingFailureDialog(
                            PictureBeingProcessedActivity.this, processType, processLevel, imagePath, 2);
                    // Here "this" is the anonymous Callback, not the activity, so the wrapper gets
                    // the callback object and 15.
                    dialog.setOnClickContinueListener(new AdCallbackWrapper(this, 15));
                    // Showing the popup is skipped once the activity is finishing.
                    if (!isFinishing()) {
                        PopupConfig config = new PopupConfig();
                        // The chained assignment sets both flags to FALSE, so neither a touch
                        // outside nor back dismisses the popup; the shadow is turned on.
                        config.dismissOnTouchOutside = config.dismissOnBackPressed = Boolean.FALSE;
                        config.hasShadow = true;
                        // The config is attached to the dialog before native__3 is called.
                        dialog.new__4 = config;
                        dialog.native__3();
                    }
                }

                @Override
                public final void onSuccess(StrongboxBean strongboxBean) {
                    Analytics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    StrongboxDatabase database = StrongboxDatabase
                            .getInstance(PictureBeingProcessedActivity.this);
                    StrongboxDao strongboxDao = database.getStrongboxDao();
                    // The record is reloaded by task id and the reloaded copy is updated, so the
                    // lookup must find a row, because its result is used directly.
                    StrongboxBean bean = strongboxDao.findByTaskId(strongboxBean.getTaskId());
                    bean.setAcquireAdAward(true);
                    strongboxDao.update(bean);

                    // Code 100000 marks success on the default bus; the back button posts 100001
                    // instead.
                    EventBus.getDefault().post(new EventMessage(100000));

                    if (!isFinishing()) {
                        // The result screen gets the stored task id, and finish() removes this
                        // screen from the back stack.
                        AfterProcessingActivity.start(PictureBeingProcessedActivity.this, bean.getTaskId());
                        finish();
                    }
                }
            };
        }
        ((PictureBeingProcessedBinding) binding).backButton.setOnClickListener(this);
        ((PictureBeingProcessedBinding) binding).closeButton.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        // Only calls the superclass; nothing is released here.
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it never reaches the default handling that
        // would close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Leaving by the back button logs, finishes, calls MyApp.refreshState() and posts 100001,
        // in that order.
        if (id == R.id.backButton) {
            Analytics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            finish();
            MyApp.refreshState();
            EventBus.getDefault().post(new EventMessage(100001));
        } else if (id == R.id.closeButton) {
            // Repeated fast taps return early, so only one close popup is built.
            if (DoubleClickGuard.isFastClick()) {
                return;
            }
            Analytics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!isFinishing()) {
                PopupConfig config = new PopupConfig();
                config.dismissOnTouchOutside = config.dismissOnBackPressed = Boolean.FALSE;
                // This popup gets the same non-dismissable config, but hasShadow is not set,
                // unlike the failure popup.
                BasePopupView popupView = new BeingProcessedCloseDialog(this);
                popupView.new__4 = config;
                popupView.native__3();
            }
        }
    }
}
