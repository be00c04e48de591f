/*
 * Shows a plain and a blurred preview of the chosen photo with rotating status text while a photo
 * job runs, then opens the matching result screen. start passes type, subType, path and
 * isProcessed as extras. loadData reads them, loads both previews, and either starts the job
 * through processAndNavigate or, when isProcessed is false, only installs a callback in
 * PhotoProcessor.pendingCallback. Both callbacks look up the saved row by task ID, may mark it
 * ad-awarded, then route by type and finish; errors open a failure dialog. onViewReady starts the
 * ProgressHandler loop, which onDestroy stops.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.class__2;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.callbacks.ProcessingFailureAction;

import com.android.billingclient.api.d_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.PopupInfo;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.UpgradedFailureContinueListener;
import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.base.BaseActivity;
import com.calnodor.aipixtool.custom.RadiusImageView;
import com.calnodor.aipixtool.network.PhotoProcessor;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.view.dialog.UpgradedProcessingFailureDialog;
import com.belralin.aipixtool.R;

import common.AppConfig;
import common.MessageEvent;
import app.ui.binding.AvatarListItemBinding;
import org.greenrobot.eventbus.EventBus;

import jp.wasabeef.glide.transformations.BlurTransformation;

import analytics.Analytics;

import app.ui.listeners.DialogButtonClickListener;
import app.storage.StrongboxDao;

public class UpgradedBeingProcessedActivity extends BaseActivity {
    public static final int Hello;
    /**
     * Both come from the intent with 0 as the default; type picks the title text and the result
     * screen.
     */
    public int subType;
    public int type;
    /**
     * Chooses in loadData between starting the job here and waiting on the pending callback.
     */
    public boolean isProcessed;
    /**
     * Image location given to Glide for both previews and to PhotoProcessor.startProcess.
     */
    public String path;
    /**
     * Created with the activity and bound to the main looper, so its status updates run on the UI
     * thread.
     */
    public final ProgressHandler progressHandler = new ProgressHandler();

    static {
        Hello = 0;
    }

    @Override
    public final void loadData() {
        Intent intent = getIntent();
        // Missing extras fall back to 0 for type and subType, null for path, and true for
        // isProcessed, so an intent without isProcessed starts the job here.
        type = intent.getIntExtra("type", 0);
        subType = intent.getIntExtra("subType", 0);
        path = intent.getStringExtra("path");
        isProcessed = intent.getBooleanExtra("isProcessed", true);

        ((AvatarListItemBinding) binding).nameText.setText(AppConfig.getTitle(this, type));
        
        Glide.with(this)
                .load(path)
                .into(((AvatarListItemBinding) binding).avatarImage);

        MyApp.finishAllActivities();

        // Second load of the same path, using a BlurTransformation with radius 35 and sampling 3,
        // which downsamples the bitmap by 3 before blurring, for the background image.
        Glide.with(this)
                .load(path)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(35, 3)))
                .into(((AvatarListItemBinding) binding).imageView);

        ((AvatarListItemBinding) binding).badgeImage.setOnClickListener(new DialogButtonClickListener(this, 9));

        // With true, the job runs from here. With false, the callback is only stored in the static
        // PhotoProcessor.pendingCallback, so nothing is started by this screen and results arrive
        // only when that callback is invoked.
        if (isProcessed) {
            processAndNavigate();
        } else {
            PhotoProcessor.pendingCallback = new PhotoProcessor.ProcessCallback() {
                @Override
                public void onResult(StrongboxBean processResult) {
                    // Logged before any lookup, so it is recorded even when the row is missing and
                    // the screen just closes.
                    Analytics.beingProcessedClick("accomplish");
                    StrongboxDatabase database = StrongboxDatabase.getInstance(UpgradedBeingProcessedActivity.this);
                    StrongboxDao strongboxDao = database.strongboxDao();
                    // When the DAO is null, the row is missing or the activity is finishing,
                    // control drops to the finish below without opening a result screen.
                    if (strongboxDao != null) {
                        StrongboxBean nowList = strongboxDao.findById(processResult.getTaskId());
                        if (nowList != null && !isFinishing()) {
                            // When this check passes, the row is marked as ad-awarded and saved
                            // before navigating, and code 100000 is posted on the EventBus.
                            if (d_2.finally__3()) {
                                d_2.while__3();
                                nowList.setAcquireAdAward(true);
                                strongboxDao.updateAll(nowList);
                                class__2.postEvent(100000, EventBus.getDefault());
                            }
                            // Upgraded types open AfterUpgradedActivity and all others open
                            // AfterProcessingActivity, both with the task ID.
                            if (AppConfig.isUpgradedType(type)) {
                                AfterUpgradedActivity.launch(UpgradedBeingProcessedActivity.this, processResult.getTaskId());
                            } else {
                                AfterProcessingActivity.startWithTaskId(UpgradedBeingProcessedActivity.this, processResult.getTaskId());
                            }
                            finish();
                            return;
                        }
                    }
                    if (!isFinishing()) {
                        finish();
                    }
                }

                @Override
                public void onError(int code, String message, String taskId) {
                    // The dialog is built every time, but it is shown only while the activity is
                    // not finishing. Back press and outside taps do not dismiss it.
                    UpgradedProcessingFailureDialog upgradedProcessingFailureDialog = new UpgradedProcessingFailureDialog(UpgradedBeingProcessedActivity.this, type, 1, code, taskId);
                    // Here continue is handled by ProcessingFailureAction with the task ID, code
                    // and 1, while the processAndNavigate error path uses
                    // UpgradedFailureContinueListener.
                    upgradedProcessingFailureDialog.setOnClickContinueListener(new ProcessingFailureAction(UpgradedBeingProcessedActivity.this, taskId, code, 1));
                    if (!isFinishing()) {
                        PopupInfo config = new PopupInfo();
                        config.isDismissOnTouchOutside = Boolean.FALSE;
                        config.isDismissOnBackPressed = Boolean.FALSE;
                        config.isDestroyOnDismiss = true;
                        upgradedProcessingFailureDialog.popupInfo = config;
                        upgradedProcessingFailureDialog.show();
                    }
                }
            };
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater) {
        // Uses the same pattern as the other binding: i tracks the ID being checked so the
        // exception names the first missing view. The root must be a ScrollView, and six views are
        // passed to the binding.
        View view = layoutInflater.inflate(R.layout.b6, null, false);
        int i = R.id.df;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.df);
        if (imageView != null) {
            i = R.id.g_;
            TextView textView = ViewBindings.findChildViewById(view, R.id.g_);
            if (textView != null) {
                i = R.id.lz;
                if (ViewBindings.findChildViewById(view, R.id.lz) != null) {
                    i = R.id.rq;
                    RadiusImageView radiusImageView = ViewBindings.findChildViewById(view, R.id.rq);
                    if (radiusImageView != null) {
                        i = R.id.sg;
                        if (ViewBindings.findChildViewById(view, R.id.sg) != null) {
                            i = R.id.si;
                            if (ViewBindings.findChildViewById(view, R.id.si) != null) {
                                i = R.id.sj;
                                if (ViewBindings.findChildViewById(view, R.id.sj) != null) {
                                    i = R.id.sk;
                                    if (ViewBindings.findChildViewById(view, R.id.sk) != null) {
                                        i = R.id.sl;
                                        if (ViewBindings.findChildViewById(view, R.id.sl) != null) {
                                            i = R.id.tq;
                                            ImageView iconView = ViewBindings.findChildViewById(view, R.id.tq);
                                            if (iconView != null) {
                                                i = R.id.z_;
                                                if (ViewBindings.findChildViewById(view, R.id.z_) != null) {
                                                    i = R.id.zb;
                                                    TextView statusTextView = ViewBindings.findChildViewById(view, R.id.zb);
                                                    if (statusTextView != null) {
                                                        return new AvatarListItemBinding((ScrollView) view, imageView, textView,
                                                                radiusImageView, iconView, statusTextView);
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
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The extra keys here must match those read in loadData; passing isProcessed as true makes the
     * new screen start the job itself.
     */
    public static void start(Activity from, int type, int subType, String path, boolean isProcessed) {
        Intent intent = new Intent(from, UpgradedBeingProcessedActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("path", path);
        intent.putExtra("isProcessed", isProcessed);
        from.startActivity(intent);
    }

    @Override
    public final void onViewReady() {
        // The first status change comes after 3000 ms; ProgressHandler then keeps re-posting
        // itself until onDestroy.
        progressHandler.sendEmptyMessageDelayed(1, 3000);
    }

    // Cycles the status text every three seconds.
    private final class ProgressHandler extends Handler {
        /**
         * Bound explicitly to the main looper instead of the creating thread's looper.
         */
        ProgressHandler() {
            super(Looper.getMainLooper());
        }

        /**
         * Each message sets one status string and schedules the next: 1 shows ff and posts 2, 2
         * shows da and posts 3, and any other code shows ed and posts 1. Counting from
         * onViewReady, the text changes at 3 s, 6 s and 9 s, then shows ff again at 12 s.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ((AvatarListItemBinding) binding).titleText.setText(getText(R.string.ff));
                progressHandler.sendEmptyMessageDelayed(2, 3000);
            } else if (msg.what == 2){
                ((AvatarListItemBinding) binding).titleText.setText(getText(R.string.da));
                progressHandler.sendEmptyMessageDelayed(3, 3000);
            } else {
                ((AvatarListItemBinding) binding).titleText.setText(getText(R.string.ed));
                progressHandler.sendEmptyMessageDelayed(1, 3000);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // All three message codes are removed, so the self-rescheduling loop stops and no later
        // update touches the binding after destruction.
        if (progressHandler != null) {
            progressHandler.removeMessages(1);
            progressHandler.removeMessages(2);
            progressHandler.removeMessages(3);
        }
    }

    /**
     * Starts the job through PhotoProcessor.startProcess with the activity's type, subType and
     * path. The callback marks the row and routes like the pending callback, and adds a separate
     * branch for pro types.
     */
    public final void processAndNavigate() {
        PhotoProcessor.startProcess(this, type, subType, path, new PhotoProcessor.ProcessCallback() {
            @Override
            public void onResult(StrongboxBean processResult) {
                StrongboxDatabase database = StrongboxDatabase.getInstance(UpgradedBeingProcessedActivity.this);
                StrongboxDao strongboxDao = database.strongboxDao();
                MMKV.defaultMMKV();
                StrongboxBean nowList = strongboxDao.findById(processResult.getTaskId());

                // Pro types always call d_2.transient__3(type), mark the row ad-awarded and open
                // ProAfterProcessingActivity. This branch needs the row to exist, because nowList
                // is used directly.
                if (AppConfig.isProType(type)) {
                    d_2.transient__3(type);
                    nowList.setAcquireAdAward(true);
                    strongboxDao.updateAll(nowList);
                    if (!isFinishing()) {
                        ProAfterProcessingActivity.start(UpgradedBeingProcessedActivity.this, processResult.getTaskId());
                        finish();
                    }
                } else {
                    if (!isFinishing()) {
                        // Subscribers skip the ad-award step; other users get it only when the row
                        // exists and d_2.finally__3() returns true.
                        if (!MyApp.isSubscribed()) {
                            if (nowList != null) {
                                if (d_2.finally__3()) {
                                    d_2.while__3();
                                    nowList.setAcquireAdAward(true);
                                    strongboxDao.updateAll(nowList);
                                    class__2.postEvent(100000, EventBus.getDefault());
                                }
                            }
                        }
                        if (AppConfig.isUpgradedType(type)) {
                            AfterUpgradedActivity.launch(UpgradedBeingProcessedActivity.this, processResult.getTaskId());
                        } else {
                            AfterProcessingActivity.startWithTaskId(UpgradedBeingProcessedActivity.this, processResult.getTaskId());
                        }
                        finish();
                    }
                }

                // Runs after every branch, even when the activity was finishing and no screen was
                // opened, so event 100000 and the accomplish log are sent for each result.
                EventBus.getDefault().post(new MessageEvent(100000));
                Analytics.beingProcessedClick("accomplish");
            }

            @Override
            public void onError(int code, String message, String taskId) {
                UpgradedProcessingFailureDialog upgradedProcessingFailureDialog = new UpgradedProcessingFailureDialog(UpgradedBeingProcessedActivity.this, type, 1, code, taskId);
                // Uses the same popup settings as the pending-callback error path; continue is
                // handled by UpgradedFailureContinueListener with the code and task ID.
                upgradedProcessingFailureDialog.setOnClickContinueListener(new UpgradedFailureContinueListener(code, UpgradedBeingProcessedActivity.this, taskId));
                if (!isFinishing()) {
                    PopupInfo config = new PopupInfo();
                    config.isDismissOnTouchOutside = Boolean.FALSE;
                    config.isDismissOnBackPressed = Boolean.FALSE;
                    config.isDestroyOnDismiss = true;
                    upgradedProcessingFailureDialog.popupInfo = config;
                    upgradedProcessingFailureDialog.show();
                }
            }
        });
    }
}
