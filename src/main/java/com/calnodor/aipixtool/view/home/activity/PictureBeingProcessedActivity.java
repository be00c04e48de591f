/*
 * Shows the picked image while processing runs, then sends the user to a result screen or a
 * failure dialog. loadData reads the extras, loads the image with Glide and calls
 * MyApp.finishAllActivities. If isProcessed is true, it starts processing right away through
 * queryProcessingResult; otherwise it places a callback in PhotoProcessor.pendingCallback. On
 * success, either callback looks up the stored StrongboxBean by task id, may set its ad-award flag
 * and post event 100000, then opens a result activity and finishes. On failure, a
 * ProcessingFailureDialog is shown that Back and outside taps cannot dismiss. The hardware Back
 * key is consumed, and the check and close buttons are handled in onClick.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.class__2;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.d_2;
import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.internal.else__2;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.base.BaseActivity;
import com.calnodor.aipixtool.custom.RadiusImageView;
import com.calnodor.aipixtool.network.PhotoProcessor;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.view.dialog.BeingProcessedCloseDialog;
import com.calnodor.aipixtool.view.dialog.ProcessingFailureDialog;
import com.belralin.aipixtool.R;

import callback.CropCallback;

import analytics.Analytics;

import org.greenrobot.eventbus.EventBus;

import app.billing.ClickUtil;

import app.ui.binding.AvatarNameBinding;

import app.storage.StrongboxDao;

import common.MessageEvent;

import common.AppConfig;

/**
 * 图片处理中的页面，等待图片处理结果并处理失败情况
 * Passed inputs from previous activity: type, subType, path, isProcessed
 */
public class PictureBeingProcessedActivity extends BaseActivity<AvatarNameBinding> implements View.OnClickListener {
    /**
     * 该页面中图片处理类型
     */
    public int type;
    /**
     * 该页面中图片处理的子类型
     */
    public int subType;
    /**
     * 待处理图片的路径
     */
    public String imagePath;

    public static final int Hello;
    /**
     * Decides in loadData whether processing starts here (true) or this screen waits on
     * PhotoProcessor.pendingCallback (false); it defaults to true when the extra is missing.
     */
    public boolean isProcessed;

    /**
     * Five-second timer that ticks once per second; a tick cancels the timer only when the
     * remaining time is below zero, and onFinish does nothing.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer(5000L, 1000L) {
        @Override
        public final void onTick(long millisUntilFinished) {
            if (millisUntilFinished < 0L) {
                PictureBeingProcessedActivity.this.countDownTimer.cancel();
            }
        }

        @Override
        public final void onFinish() {
        }
    };

    static {
        Hello = 0;
    }

    @Override
    public final AvatarNameBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.ak, null, false);
        // 逐个查找必需的子视图，缺少时用其ID报错
        int missingId = R.id.rq;
        RadiusImageView avatarImage = ViewBindings.findChildViewById(view, R.id.rq);
        if (avatarImage != null) {
            missingId = R.id.sg;
            TextView checkText = ViewBindings.findChildViewById(view, R.id.sg);
            if (checkText != null) {
                missingId = R.id.sh;
                if (ViewBindings.findChildViewById(view, R.id.sh) != null) {
                    missingId = R.id.si;
                    if (ViewBindings.findChildViewById(view, R.id.si) != null) {
                        missingId = R.id.sj;
                        if (ViewBindings.findChildViewById(view, R.id.sj) != null) {
                            missingId = R.id.sk;
                            TextView closeText = ViewBindings.findChildViewById(view, R.id.sk);
                            if (closeText != null) {
                                return new AvatarNameBinding((ScrollView) view, avatarImage, checkText, closeText);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewReady() {
    }


    /**
     * 开始处理图片并等待处理结果
     */
    public final void queryProcessingResult() {
        // Starts processing for the current type, subType and imagePath; the result comes back
        // through onResult or onError on the anonymous callback below.
        PhotoProcessor.startProcess(this,
                this.type,
                this.subType,
                this.imagePath,
                new PhotoProcessor.ProcessCallback() {
                    @Override
                    public void onResult(StrongboxBean album) {
                        StrongboxDao dao = StrongboxDatabase.getInstance(PictureBeingProcessedActivity.this).strongboxDao();
                        // The stored record is looked up by the result's task id. It may be null;
                        // both branches check for that before updating it.
                        StrongboxBean bean = dao.findById(album.getTaskId());
                        // Special types get the reward flag saved when the record exists, always get
                        // event 100000 posted, then open ProAfterProcessingActivity instead of
                        // AfterProcessingActivity.
                        if (AppConfig.isSpecialType(PictureBeingProcessedActivity.this.type)) {
                            d_2.transient__3(PictureBeingProcessedActivity.this.type);
                            if (bean != null) {
                                bean.setAcquireAdAward(true);
                                dao.updateAll(bean);
                            }
                            EventBus.getDefault().post(new MessageEvent(100000));
                            // Nothing new is started once this activity is already finishing, so a
                            // late result cannot open a screen over a closed one.
                            if (!PictureBeingProcessedActivity.this.isFinishing()) {
                                ProAfterProcessingActivity.start(PictureBeingProcessedActivity.this, album.getTaskId());
                                PictureBeingProcessedActivity.this.finish();
                            }
                        } else if (!PictureBeingProcessedActivity.this.isFinishing()) {
                            // Subscribed users and missing records skip the award flag and the
                            // 100000 event, but AfterProcessingActivity still opens.
                            if (!MyApp.isSubscribed() && bean != null) {
                                if (d_2.finally__3()) {
                                    d_2.while__3();
                                } else if (d_2.extends__3(PictureBeingProcessedActivity.this.type)) {
                                    d_2.transient__3(PictureBeingProcessedActivity.this.type);
                                }
                                bean.setAcquireAdAward(true);
                                dao.updateAll(bean);
                                class__2.postEvent(100000, EventBus.getDefault());
                            }
                            AfterProcessingActivity.startWithTaskId(PictureBeingProcessedActivity.this, album.getTaskId());
                            PictureBeingProcessedActivity.this.finish();
                        }
                        // Logged on every result, including when the activity was already
                        // finishing and no screen was opened.
                        Analytics.beingProcessedClick("accomplish");
                    }

                    @Override
                    public void onError(int errorType, String message, String taskId) {
                        // The error type is saved under "processingFailureCode" in the default
                        // MMKV store before the dialog is built, so it outlives this screen.
                        MMKV.defaultMMKV()
                                .encode("processingFailureCode", errorType);

                        ProcessingFailureDialog dialog = new ProcessingFailureDialog(PictureBeingProcessedActivity.this, PictureBeingProcessedActivity.this.type, PictureBeingProcessedActivity.this.subType, PictureBeingProcessedActivity.this.imagePath, 2, errorType);
                        dialog.setOnClickContinueListener(new else__2(PictureBeingProcessedActivity.this, 3));
                        // The dialog is always built, but it is shown only while the activity is
                        // not finishing.
                        if (!PictureBeingProcessedActivity.this.isFinishing()) {
                            PopupInfo popupConfig = new PopupInfo();
                            // Back presses and outside taps cannot close the dialog, so the user
                            // must choose one of its own actions; isDestroyOnDismiss stops it
                            // being shown again.
                            popupConfig.isDismissOnBackPressed = popupConfig.isDismissOnTouchOutside = Boolean.FALSE;
                            popupConfig.isDestroyOnDismiss = true;
                            dialog.popupInfo = popupConfig;
                            dialog.show();
                        }
                    }
                }
        );
    }

    @Override
    public final void loadData() {
        //get data passed from last activity
        Intent previous = getIntent();
        this.type = previous.getIntExtra("type", 0);
        // Camel-case "subType", matching the key that start() writes.
        this.subType = previous.getIntExtra("subType", 0);
        this.imagePath = previous.getStringExtra("path");
        this.isProcessed = previous.getBooleanExtra("isProcessed", true);
        Analytics.logEvent(new Bundle(), "being_processed_show");

        // With a null path the Glide load is skipped and avatarImage keeps whatever the layout
        // sets.
        if (this.imagePath != null) {
            Glide
                    .with(this)
                    .load(this.imagePath)
                    .dontAnimate()
                    .into(binding.avatarImage);
        }

        MyApp.finishAllActivities();

        if (this.isProcessed) {
            queryProcessingResult();
        } else {
            // This path waits for processing started elsewhere, which must deliver its result
            // through this stored callback. It differs from queryProcessingResult: "accomplish" is
            // logged first, there is no special-type branch or subscription check, the DAO is
            // null-checked, and when no record matches the task id the activity just finishes
            // without opening a result screen.
            PhotoProcessor.pendingCallback = new PhotoProcessor.ProcessCallback() {
                @Override //处理成功后进入此回调
                public void onResult(StrongboxBean album) {
                    Analytics.beingProcessedClick("accomplish");
                    StrongboxDao dao = StrongboxDatabase.getInstance(PictureBeingProcessedActivity.this).strongboxDao();
                    if (dao != null) {
                        StrongboxBean bean = dao.findById(album.getTaskId());
                        if (bean != null && !PictureBeingProcessedActivity.this.isFinishing()) {
                            if (d_2.finally__3()) {
                                d_2.while__3();
                            } else if (d_2.extends__3(PictureBeingProcessedActivity.this.type)) {
                                d_2.transient__3(PictureBeingProcessedActivity.this.type);
                            }
                            bean.setAcquireAdAward(true);
                            dao.updateAll(bean);
                            EventBus.getDefault().post(new MessageEvent(100000));
                            AfterProcessingActivity.startWithTaskId(PictureBeingProcessedActivity.this, bean.getTaskId());
                            PictureBeingProcessedActivity.this.finish();
                            // The return skips the plain finish below, which handles the DAO-null,
                            // record-missing and already-finishing cases.
                            return;
                        }
                    }
                    if (!PictureBeingProcessedActivity.this.isFinishing()) {
                        PictureBeingProcessedActivity.this.finish();
                    }
                }

                @Override //处理失败后进入此回调
                public void onError(int type, String taskId, String msg) {
                    ProcessingFailureDialog dialog = new ProcessingFailureDialog(PictureBeingProcessedActivity.this, PictureBeingProcessedActivity.this.type, PictureBeingProcessedActivity.this.subType, PictureBeingProcessedActivity.this.imagePath, 2, type);
                    dialog.setOnClickContinueListener(new CropCallback(PictureBeingProcessedActivity.this, 8));
                    if (!PictureBeingProcessedActivity.this.isFinishing()) {
                        PopupInfo popupConfig = new PopupInfo();
                        popupConfig.isDismissOnBackPressed = popupConfig.isDismissOnTouchOutside = Boolean.FALSE;
                        popupConfig.isDestroyOnDismiss = true;
                        dialog.popupInfo = popupConfig;
                        dialog.show();
                    }
                }
            };
        }

        // Both views send clicks to onClick, which dispatches by view id.
        binding.nameText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; returning true consumes it, so Back cannot leave this screen
        // and only the check and close buttons can.
        if (keyCode == 4) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理查看和关闭按钮的点击
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The check button closes this screen and the other activities, then posts event 100001.
        if (id == R.id.sg) {
            Analytics.beingProcessedClick("check");
            finish();
            MyApp.finishAllActivities();
            class__2.postEvent(100001, EventBus.getDefault());
        } else if (id == R.id.sk) {
            // isFastClick drops rapid repeat taps, so a double tap cannot open two close dialogs.
            if (!ClickUtil.isFastClick()) {
                Analytics.beingProcessedClick("close");
                if (!isFinishing()) {
                    PopupInfo popupConfig = new PopupInfo();
                    popupConfig.isDismissOnBackPressed = popupConfig.isDismissOnTouchOutside = Boolean.FALSE;
                    BasePopupView popupView = new BeingProcessedCloseDialog(this);
                    popupView.popupInfo = popupConfig;
                    popupView.show();
                }
            }
        }
    }


    /**
     * Writes the extras under the same keys loadData reads, with str as the "path" image location;
     * the calling activity is left running.
     */
    public static void start(Activity context, int type, int subType, String str, boolean isProcessed) {
        Intent intent = new Intent(context, PictureBeingProcessedActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("path", str);
        intent.putExtra("isProcessed", isProcessed);
        context.startActivity(intent);
    }

}
