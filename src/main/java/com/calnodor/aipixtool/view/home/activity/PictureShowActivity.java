/*
 * Shows one picture as a rounded preview inside an action card with return, crop, diamonds, start
 * and purchase actions, and routes each tap to the matching next screen. start packs type,
 * subType, path, source and taskId into the Intent, and loadData reads them back. loadData also
 * wires the click listeners and registers with EventBus. refreshViewState sets the card's
 * visibility, enabled state and colors from subscription, type and d_2 checks, and EventBus
 * messages re-run it while the screen is open. onViewReady loads the image and may raise a
 * rewarded-interstitial dialog. The start tap either moves on through navigateAfterProcessing or
 * loads a rewarded ad first.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads2.RewardedAdManager;
import app.ads2.RewardedFullScreenCallback;
import app.ads2.RewardedInterstitialManager;
import callbacks.ActivityAdCallback;
import callbacks.AdCancelCallback;
import app.callbacks.PictureShowRewardCallback;
import app.callbacks.ProcessingFailureAction;
import common.AppConfig;
import common.ImageCache;
import common.MessageEvent;
import app.ui.binding.DetailCardBinding;
import callback.TaskExecutor;
import app.ui.listeners.LoadingDialogManager;
import app.billing.BitmapUtils;
import app.billing.ClickUtil;
import app.billing.UiUtils;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.d_2;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.ads.rewardedad.RewardedInterstitialDialog;
import com.calnodor.aipixtool.base.BaseActivity;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.view.dialog.ProcessingFailureDialog;
import com.calnodor.aipixtool.view.dialog.UpgradedFunctionTipsDialog;
import com.calnodor.aipixtool.view.dialog.UpgradedProcessingFailureDialog;
import com.belralin.aipixtool.R;

import java.io.File;
import java.util.HashMap;

import analytics.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The binding is built by createBinding and cast to DetailCardBinding at each use; onClick serves
 * all five views wired in loadData and dispatches on the view id.
 */
public class PictureShowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to -1 when the Intent has no "type" extra; it feeds the AppConfig and d_2 checks and is
     * forwarded to every screen opened from here.
     */
    public int type;
    public int subType;
    /**
     * Picture file path from the Intent; onActivityResult replaces it with the crop result, so
     * later taps and deletes act on the cropped file.
     */
    public String path;
    /**
     * Read from the "isFrom" extra, default 0; values 1 and 2 swap the preview for
     * ImageCache.DEFAULT_IMAGE and hide centerImage, and only 2 sends navigateAfterProcessing to
     * AfterProcessingActivity.
     */
    public int from;
    /**
     * Forwarded only when from is 2, to AfterProcessingActivity.
     */
    public String taskId;
    public boolean isAdShown = false;

    public String cachedText;

    public StrongboxBean strongboxBean;
    /**
     * Passed unchanged to ProcessingFailureDialog as its last argument.
     */
    public int failureState;

    public int pendingCode = -1;
    public static final int DEFAULT_INDEX = 0;

    /**
     * 开始Activity的方法
     */
    public static void start(Activity activity, int type, int subType, String path, int from, String taskId) {
        // The source goes under the key "isFrom", which is the key loadData reads into from; a
        // renamed key here would leave from at 0.
        Intent intent = new Intent(activity, PictureShowActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("path", path);
        intent.putExtra("isFrom", from);
        intent.putExtra("taskId", taskId);
        activity.startActivity(intent);
    }

    // Shows the loaded rewarded interstitial ad, or reports 1 to the callback when none is available
    public static void showRewardedInterstitialAd(PictureShowActivity activity) {
        RewardedInterstitialManager manager = RewardedInterstitialManager.SingletonHolder.INSTANCE;
        PictureShowRewardCallback callback = new PictureShowRewardCallback(activity);
        HashMap<String, RewardedInterstitialAd> loadedAds = manager.loadedAds;
        // The size check runs first, so hasAd is consulted only when some ad is loaded; either
        // failure counts as no ad for this unit id.
        if (loadedAds.size() == 0 || !manager.hasAd("YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID")) {
            callback.onProgress(1);
        } else {
            RewardedInterstitialAd ad = loadedAds.get("YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID");
            // The full-screen callback is attached before show so that the ad's screen events
            // reach both the manager and the same PictureShowRewardCallback.
            ad.setFullScreenContentCallback(new RewardedFullScreenCallback(manager, callback));
            ad.show(activity, new com.google.firebase.remoteconfig.internal.else__2(callback, 2));
        }
    }

    /**
     * The dialog is built even when the activity is finishing but shown only while it is alive;
     * its continue listener gets the same message and code.
     */
    public static void showUpgradedFailureDialog(int code, PictureShowActivity activity, String message) {
        UpgradedProcessingFailureDialog dialog = new UpgradedProcessingFailureDialog(activity, activity.type, 1,
                code, message);
        dialog.setOnClickContinueListener(new ProcessingFailureAction(activity, message, code, 0));
        if (!activity.isFinishing()) {
            PopupInfo config = new PopupInfo();
            // Back press and outside taps cannot close it, so a button choice is required;
            // isDestroyOnDismiss releases the popup once it closes.
            config.isDismissOnBackPressed = config.isDismissOnTouchOutside = Boolean.FALSE;
            config.isDestroyOnDismiss = true;
            dialog.popupInfo = config;
            dialog.show();
        }
    }

    public static void showProcessingFailureDialog(PictureShowActivity activity) {
        String path = activity.path;
        // A null or empty path, or a finishing activity, skips the dialog entirely, since the
        // dialog needs the picture path.
        if (path != null && path.length() != 0 && !activity.isFinishing()) {
            PopupInfo config = new PopupInfo();
            config.isDismissOnBackPressed = config.isDismissOnTouchOutside = Boolean.FALSE;
            config.isDestroyOnDismiss = true;
            BasePopupView dialog = new ProcessingFailureDialog(activity, activity.type, activity.subType,
                    activity.path, 1, activity.failureState);
            dialog.popupInfo = config;
            dialog.show();
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false; the root is later cast to
        // ConstraintLayout, so the layout's root must be one.
        View view = inflater.inflate(R.layout.as, null, false);
        // missingId always holds the id being checked next, so whichever lookup returns null, the
        // exception below names that view; the ids at hr, hv, hw, ww and z_ are only checked for
        // presence and not stored in the binding.
        int missingId = R.id.bd;
        ImageView firstImage = ViewBindings.findChildViewById(view, R.id.bd);
        if (firstImage != null) {
            missingId = R.id.bh;
            ImageView secondImage = ViewBindings.findChildViewById(view, R.id.bh);
            if (secondImage != null) {
                missingId = R.id.dz;
                TextView firstText = ViewBindings.findChildViewById(view, R.id.dz);
                if (firstText != null) {
                    missingId = R.id.e0;
                    TextView secondText = ViewBindings.findChildViewById(view, R.id.e0);
                    if (secondText != null) {
                        missingId = R.id.h6;
                        ImageView cropImage = ViewBindings.findChildViewById(view, R.id.h6);
                        if (cropImage != null) {
                            missingId = R.id.hr;
                            if (ViewBindings.findChildViewById(view, R.id.hr) != null) {
                                missingId = R.id.hs;
                                ConstraintLayout diamondsLayout = ViewBindings.findChildViewById(view, R.id.hs);
                                if (diamondsLayout != null) {
                                    missingId = R.id.ht;
                                    TextView thirdText = ViewBindings.findChildViewById(view, R.id.ht);
                                    if (thirdText != null) {
                                        missingId = R.id.hu;
                                        TextView fourthText = ViewBindings.findChildViewById(view, R.id.hu);
                                        if (fourthText != null) {
                                            missingId = R.id.hv;
                                            if (ViewBindings.findChildViewById(view, R.id.hv) != null) {
                                                missingId = R.id.hw;
                                                if (ViewBindings.findChildViewById(view, R.id.hw) != null) {
                                                    missingId = R.id.i2;
                                                    TextView fifthText = ViewBindings.findChildViewById(view, R.id.i2);
                                                    if (fifthText != null) {
                                                        missingId = R.id.tq;
                                                        ImageView returnImage = ViewBindings.findChildViewById(view, R.id.tq);
                                                        if (returnImage != null) {
                                                            missingId = R.id.vq;
                                                            ImageView thirdImage = ViewBindings.findChildViewById(view, R.id.vq);
                                                            if (thirdImage != null) {
                                                                missingId = R.id.wr;
                                                                TextView sixthText = ViewBindings.findChildViewById(view, R.id.wr);
                                                                if (sixthText != null) {
                                                                    missingId = R.id.wu;
                                                                    ConstraintLayout startLayout = ViewBindings.findChildViewById(view,
                                                                            R.id.wu);
                                                                    if (startLayout != null) {
                                                                        missingId = R.id.ww;
                                                                        if (ViewBindings.findChildViewById(view, R.id.ww) != null) {
                                                                            missingId = R.id.z_;
                                                                            if (ViewBindings.findChildViewById(view, R.id.z_) != null) {
                                                                                missingId = R.id.zb;
                                                                                TextView seventhText = ViewBindings.findChildViewById(view,
                                                                                        R.id.zb);
                                                                                if (seventhText != null) {
                                                                                    missingId = R.id.a1q;
                                                                                    ConstraintLayout purchaseLayout = ViewBindings.findChildViewById(view,
                                                                                            R.id.a1q);
                                                                                    if (purchaseLayout != null) {
                                                                                        return new DetailCardBinding((ConstraintLayout) view,
                                                                                                firstImage, secondImage, firstText, secondText,
                                                                                                cropImage, diamondsLayout, thirdText, fourthText,
                                                                                                fifthText, returnImage, thirdImage, sixthText,
                                                                                                startLayout, seventhText, purchaseLayout);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; for example, if bh is absent, missingId still holds
        // R.id.bh and the message ends with that view's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void loadData() {
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MyApp.activities.put("PictureShowActivity", this);
        Analytics.logEvent(new Bundle(), "picture_show_activity_showing");

        // 从Intent中获取传递的数据
        Intent intent = getIntent();
        // Missing extras give -1 for type and subType and 0 for from, while path and taskId come
        // back null.
        type = intent.getIntExtra("type", -1);
        subType = intent.getIntExtra("subType", -1);
        path = intent.getStringExtra("path");
        from = intent.getIntExtra("isFrom", 0);
        taskId = intent.getStringExtra("taskId");

        // 设置标题Title
        String title = AppConfig.getTypeTitle(this, type);
        ((DetailCardBinding) binding).extraText.setText(title != null && title.length() > 0 ? title : "");

        ((DetailCardBinding) binding).centerImage.setOnClickListener(this);
        ((DetailCardBinding) binding).topImage.setOnClickListener(this);
        ((DetailCardBinding) binding).footerLayout.setOnClickListener(this);
        ((DetailCardBinding) binding).extraLayout.setOnClickListener(this);
        ((DetailCardBinding) binding).cardLayout.setOnClickListener(this);

        // Runs after the listeners are set, so the card starts hidden or shown according to
        // current subscription and type.
        refreshViewState();

        // For sources 1 and 2, centerImage is removed from layout and extraLayout is pinned to the
        // parent's end with a 15 dp end margin.
        if (from == 1 || from == 2) {
            ((DetailCardBinding) binding).centerImage.setVisibility(View.GONE);
            // The cast assumes extraLayout sits inside a RelativeLayout, since addRule is a
            // RelativeLayout rule.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((DetailCardBinding) binding).extraLayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            layoutParams.setMarginEnd(UiUtils.dpToPx(15.0F));
            ((DetailCardBinding) binding).extraLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Hides every optional part first, then reveals them step by step, so each early return leaves
     * the rest hidden. This reset matters because message 100007 calls it again on a live screen.
     */
    public final void refreshViewState() {
        ((DetailCardBinding) binding).labelText.setText("" + d_2.return__3());
        ((DetailCardBinding) binding).valueText.setText("" + d_2.static__3(type));
        ((DetailCardBinding) binding).leftImage.setVisibility(View.GONE);
        ((DetailCardBinding) binding).cardLayout.setVisibility(View.GONE);
        ((DetailCardBinding) binding).detailText.setVisibility(View.GONE);
        ((DetailCardBinding) binding).extraLayout.setVisibility(View.GONE);
        ((DetailCardBinding) binding).extraLayout.setEnabled(false);
        // Restricted types and subscribers keep the whole card hidden and extraLayout disabled.
        if (AppConfig.isRestrictedType(type) || MyApp.isSubscribed()) {
            return;
        }
        ((DetailCardBinding) binding).extraLayout.setVisibility(View.VISIBLE);
        // When d_2.finally__3() holds, extraLayout is visible but stays disabled, so its taps do
        // nothing.
        if (d_2.finally__3()) {
            return;
        }
        ((DetailCardBinding) binding).extraLayout.setEnabled(true);
        ((DetailCardBinding) binding).rightImage.setVisibility(View.VISIBLE);
        ((DetailCardBinding) binding).cardLayout.setVisibility(View.VISIBLE);
        ((DetailCardBinding) binding).detailText.setVisibility(View.VISIBLE);
        // The result picks the styling: one background with colors rs and s0, or background j9
        // with b7 text plus an ad preload.
        boolean isDitamonds = d_2.extends__3(type);
        if (isDitamonds) {
            ((DetailCardBinding) binding).cardLayout.setBackgroundResource(R.drawable.i1);
            ((DetailCardBinding) binding).footerText.setTextColor(getColor(R.color.rs));
            ((DetailCardBinding) binding).subtitleText.setTextColor(getColor(R.color.s0));
            ((DetailCardBinding) binding).valueText.setTextColor(getColor(R.color.s0));
            ((DetailCardBinding) binding).titleText.setTextColor(getColor(R.color.s0));
        } else {
            ((DetailCardBinding) binding).cardLayout.setBackgroundResource(R.drawable.j9);
            // The preload is queued on TaskExecutor with the same unit id that
            // showRewardedInterstitialAd looks up, and it runs only in this branch.
            RewardedInterstitialManager manager = RewardedInterstitialManager.SingletonHolder.INSTANCE;
            TaskExecutor.Holder.INSTANCE.execute(new androidx.fragment.app.RewardedInterstitialPreloadTask(manager, 2, this,
                    "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID"));
            ((DetailCardBinding) binding).footerText.setTextColor(getColor(R.color.b7));
            ((DetailCardBinding) binding).subtitleText.setTextColor(getColor(R.color.b7));
            ((DetailCardBinding) binding).valueText.setTextColor(getColor(R.color.b7));
            ((DetailCardBinding) binding).titleText.setTextColor(getColor(R.color.b7));
        }
        ((DetailCardBinding) binding).leftImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onViewReady() {
        // A missing file or a directory ends the screen with a toast before any image loads or
        // dialog appears.
        File file = new File(path);
        if (!file.exists() || file.isDirectory()) {
            UiUtils.showToast(getString(R.string.fr));
            finish();
            return;
        }
        // The corner radius is 10 converted through ClickUtil.toPx; the same options are reused
        // after cropping.
        RequestOptions options = RequestOptions.bitmapTransform(
                new RoundedCorners(ClickUtil.toPx(this, 10.0F)));
        // dontAnimate drops Glide's default transition, so the picture appears at once.
        options.dontAnimate();
        (from == 1 || from == 2
                ? Glide.with(activity).load(ImageCache.DEFAULT_IMAGE)
                : Glide.with(activity).load(path))
                .apply(options).into(((DetailCardBinding) binding).bottomImage);
        // Each check that holds skips the rewarded-interstitial dialog; it appears only when the
        // type is not being processed, the user is not subscribed and both d_2 checks are false.
        if (AppConfig.isBeingProcessed(type)) return;
        if (MyApp.isSubscribed()) return;
        if (d_2.finally__3()) return;

        if (d_2.extends__3(type)) {
            return;
        }
        // The dialog's interaction listener is an AdCancelCallback bound to this activity.
        RewardedInterstitialDialog rewardedInterstitialDialog = new RewardedInterstitialDialog(PictureShowActivity.this);
        rewardedInterstitialDialog.setAdDialogInteractionListener(new AdCancelCallback(PictureShowActivity.this));
        PopupInfo config = new PopupInfo();
        config.isDismissOnTouchOutside = Boolean.FALSE;
        config.isDestroyOnDismiss = true;
        // With back press and outside taps disabled, the dialog can be closed only through its own
        // controls, and it is destroyed after it closes.
        config.isDismissOnBackPressed = Boolean.FALSE;
        rewardedInterstitialDialog.popupInfo = config;
        rewardedInterstitialDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A picture whose path contains image_file/scan_final is deleted from the MediaStore
            // before leaving; any other picture is kept.
            case R.id.tq:
                Analytics.pictureShowClick("return");
                if (path.contains("image_file/scan_final")) {
                    BitmapUtils.deleteImageFromMediaStore(this, path);
                }
                finish();
                break;
            case R.id.h6:
                Analytics.pictureShowClick("crop");
                // The request code 1000001 must match the check in onActivityResult, or the
                // cropped path is never picked up.
                Uri uri = Uri.fromFile(new File(path));
                Intent intent = new Intent(this, CropPictureActivity.class);
                intent.putExtra("uri", uri);
                intent.putExtra("type", type);
                startActivityForResult(intent, 1000001);
                break;
            case R.id.hs:
                Analytics.pictureShowClick("use_diamonds");
                String diamondsInfo = getString(R.string.cy);
                // Proceeds only when d_2.extends__3(type) holds, with isDiamondSifu true; for
                // example, with from 2 this opens AfterProcessingActivity with type 2. Otherwise
                // it only shows the R.string.cy toast.
                if (d_2.extends__3(type)) {
                    boolean isDiamondSifu = true;
                    navigateAfterProcessing(isDiamondSifu);
                } else {
                    ToastUtils.showShort(diamondsInfo);
                }
                break;
            case R.id.wu:
                Analytics.pictureShowClick("start");
                MMKV mmkv = MMKV.defaultMMKV();
                // Checked first: an upgraded type whose MMKV flag isSDFunctionProcessed is already
                // true gets the tips dialog and goes no further.
                if (AppConfig.isUpgradedType(type) && mmkv.getBoolean("isSDFunctionProcessed", false)) {
                    PopupInfo config = new PopupInfo();
                    config.isDismissOnBackPressed = Boolean.FALSE;
                    config.isDismissOnTouchOutside = Boolean.FALSE;
                    config.isDestroyOnDismiss = true;
                    UpgradedFunctionTipsDialog upgradedFunctionTipsDialog = new UpgradedFunctionTipsDialog(PictureShowActivity.this);
                    upgradedFunctionTipsDialog.popupInfo = config;
                    upgradedFunctionTipsDialog.show();
                    return;
                }
                // Types already being processed go straight to PictureBeingProcessedActivity,
                // whatever their subscription state, and this screen closes.
                if (AppConfig.isBeingProcessed(type)) {
                    PictureBeingProcessedActivity.start(PictureShowActivity.this, type, subType, path, true);
                    finish();
                    return;
                }
                // Subscribers and d_2.finally__3() skip the ad with isDiamondSifu false, so from 2
                // opens AfterProcessingActivity with type 1.
                if (MyApp.isSubscribed() || d_2.finally__3()) {
                    boolean isDiamondSifu = false;
                    navigateAfterProcessing(isDiamondSifu);
                    return;
                }
                Analytics.logEvent(new Bundle(), "reward_video_show_click");
                // The loading dialog is shown before the ad load starts, so it covers the wait;
                // ActivityAdCallback receives this activity for the load result.
                LoadingDialogManager.getInstance().show(this, getString(R.string.b));
                RewardedAdManager.SingletonHolder.INSTANCE.loadAd(this, "YOUR_REWARDED_AD_UNIT_ID", new ActivityAdCallback(this));
                break;
            case R.id.a1q:
                Analytics.pictureShowClick("purchase");
                PurchaseActivity.launch(this);
                break;
            default:
                break;
        }
    }

    /**
     * Subscribed to Object on the main thread, so every posted event arrives here and view updates
     * run on the UI thread; only MessageEvent codes 100007 and 100008 act.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof MessageEvent) {
            if (((MessageEvent) event).code == 100007) {
                // Code 100007 rebuilds the whole card, while 100008 only rewrites labelText from
                // d_2.return__3().
                refreshViewState();
            } else if (((MessageEvent) event).code == 100008) {
                ((DetailCardBinding) binding).labelText.setText("" + d_2.return__3());
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key deletes scan_final pictures just like the return button and then falls
        // through to default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && path.contains("image_file/scan_final")) {
            BitmapUtils.deleteImageFromMediaStore(this, path);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1000001 with data replaces path; a cancelled crop keeps
        // the old picture shown.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000001 && data != null) {
            String uriPath = data.getStringExtra("RESULT_URI");
            path = uriPath;

            RequestOptions options = RequestOptions.bitmapTransform(
                    new RoundedCorners(ClickUtil.toPx(this, 10.0F)));
            options.dontAnimate();
            // Loads as a Bitmap into a CustomTarget and sets it on bottomImage directly;
            // onLoadCleared leaves the view as it is.
            Glide.with(activity).asBitmap().load(path).apply(options).into(new CustomTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    ((DetailCardBinding) PictureShowActivity.this.binding).bottomImage.setImageBitmap(bitmap);
                }

                @Override
                public final void onLoadCleared(Drawable placeholder) {}
            });
        }
    }


    /**
     * 根据处理逻辑走向，执行不同流程
     */
    public final void navigateAfterProcessing(boolean isDiamondSifu) {
        // With from 2 the screen closes first and AfterProcessingActivity gets 2 when
        // isDiamondSifu is true or 1 otherwise, plus taskId. Any other source opens
        // UpgradedBeingProcessedActivity for upgraded types or PictureBeingProcessedActivity
        // otherwise, then closes this screen.
        if (from == 2) {
            finish();
            AfterProcessingActivity.startWithType(isDiamondSifu ? 2 : 1, this, taskId);
        } else {
            if (AppConfig.isUpgradedType(type)) {
                UpgradedBeingProcessedActivity.start(this, type, subType, path, true);
            } else {
                PictureBeingProcessedActivity.start(this, type, subType, path, true);
            }
            finish();
        }
    }


    /**
     * 当该 Activity 执行 onDestroy() 方法时，即销毁，会调用此方法
     */
    @Override
    public final void onDestroy() {
        // The isRegistered guard matches the one in loadData, so unregister runs only if
        // registration took place.
        super.onDestroy();
        // Glide's memory cache is cleared.
        Glide.get(this).clearMemory();
        // 反注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
