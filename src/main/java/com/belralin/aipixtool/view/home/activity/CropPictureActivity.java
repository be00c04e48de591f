/*
 * Hosts a crop screen for an image whose Uri and type arrive as Intent extras. initView registers
 * the activity in MyApp.activities, may start preloading a rewarded interstitial ad, requests
 * storage permissions and wires every button to onClick. The ratio buttons change the shape of the
 * crop frame only while canCrop is true, and confirm hands the crop to a BitmapCallback once a
 * network is present. showRewardedAd either shows a loaded ad or calls the callback's proceed
 * directly, and onActivityResult can open the failure popup. onDestroy frees the overlay's corner
 * bitmaps.
 */
package com.belralin.aipixtool.view.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bindings.ViewFinder;

import callbacks.AdCallbackWrapper;
import callbacks.BitmapCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.MyApp;
import com.belralin.aipixtool.R;
import com.belralin.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.room.StrongboxBean;
import com.belralin.aipixtool.view.dialog.ProcessingFailureDialog;
import com.belralin.aipixtool.view.home.crop.CropImageView;
import com.belralin.aipixtool.view.home.crop.CropOverlayView;

import ads.AdFullScreenCallback;
import ads.AdLoadCallback;
import ads.AdManager;
import common.AppConfig;
import common.EventMessage;
import databinding.CropPictureBinding;
import listeners.AdShowCallback;
import listeners.PermissionCallback;
import permission.PermissionRequester;
import popup.PopupConfig;
import strings.StringDecoder;
import tools.Analytics;
import tools.DoubleClickGuard;

import java.io.File;
import java.util.HashMap;

// 图片裁剪页面
public class CropPictureActivity extends BaseActivity implements View.OnClickListener {

    // 在 MyApp 中登记本页面所用的 Key
    public static final String activityKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 动态权限
    public static final String[] legacyStoragePermissions = {};
    /**
     * The permission array used on API 33 (TIRAMISU) and above; lower versions use
     * legacyStoragePermissions.
     */
    public static final String[] storagePermissions = {};

    // files 目录下的子路径
    public static final String cacheDirPath = MyApp.instance
            .getFilesDir()
            .getAbsolutePath()
            + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{}) + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    // 图片是否可以裁剪
    public boolean canCrop;
    public StrongboxBean strongboxBean;
    // 处理失败弹窗的提示文字
    public String failureMessage;
    // 传递过来的图片类型
    public int imageType;
    // 传递过来的图片地址
    public Uri imageUri;
    public boolean adLoaded = false;
    public int imageIndex = -1;

    /**
     * Static entry point that reads ad state from the AdManager singleton. When the manager's
     * rewardedAds map is non-empty and the rewarded unit reports loaded, the ad is shown with
     * callbacks that lead back to one AdShowCallback. Otherwise proceed() is called at once, so
     * the flow continues without an ad. For example, with an empty map the caller goes straight to
     * proceed().
     */
    public static void showRewardedAd(CropPictureActivity activity, String uriStr) {
        AdManager adManager = AdManager.getInstance();

        String adUnitId = AppConfig.rewardedAdUnitId;
        AdShowCallback callback = new AdShowCallback(activity, uriStr);

        HashMap<String, RewardedInterstitialAd> ads = adManager.rewardedAds;

        // The size check comes first, so isAdLoaded is not consulted when no rewarded ad has been
        // stored at all.
        if (ads.size() != 0 && adManager.isAdLoaded(adUnitId)) {
            RewardedInterstitialAd ad = ads.get(adUnitId);
            // The full-screen callback is attached before show, so events from the moment of
            // display onward are routed with this unit id.
            ad.setFullScreenContentCallback(new AdFullScreenCallback(adManager, adUnitId, callback));
            // The wrapper around the same AdShowCallback used at 85 receives the ad's show
            // callback.
            ad.show(activity, new AdCallbackWrapper(callback, 13));
        } else {
            callback.proceed();
        }
    }

    /**
     * Shows the processing-failure popup. Nothing happens when failureMessage is null or empty, or
     * when the activity is finishing, since a popup cannot be attached to a window that is being
     * torn down.
     */
    public final void showFailureDialog() {
        if (this.failureMessage == null || this.failureMessage.length() == 0)
            return;

        if (isFinishing()) {
            return;
        }

        PopupConfig config = new PopupConfig();

        // No shadow or blur, and a tap outside the popup dismisses it.
        config.enableShadow = false;
        config.enableBlur = false;
        config.dismissOnTouchOutside = true;

        // Passes the imageType read in initView, so the popup receives the same type the screen
        // was opened with.
        BasePopupView dialog = new ProcessingFailureDialog(this, imageType, 0, failureMessage, 1);
        // The config must be assigned before native__3 is called on the popup.
        dialog.new__4 = config;

        dialog.native__3();
    }

    /**
     * Runs the screen's setup. All of it happens here, and initData is left empty.
     */
    @Override
    public final void initView() {
        Intent intent = getIntent();
        // imageUri stays null when the extra is absent.
        imageUri = intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // imageType falls back to -1 when the extra is missing.
        imageType = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

        // Registers this instance under activityKey so that other code can reach it through
        // MyApp.activities.
        MyApp.activities.put(activityKey, this);

        // The ad is preloaded only when the value read from MMKV is null or empty. When a value is
        // present, no preload starts.
        String id = MMKV.for__4().if__4(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (id == null || id.length() == 0) {
            // 加载激励广告
            final AdManager wrapper = AdManager.getInstance();

            final String id2 = AppConfig.rewardedAdUnitId;

            // Guards against starting a second load of the same unit while one is loaded or still
            // in flight.
            if (!wrapper.isAdLoaded(id2) && !wrapper.isLoading(id2)) {
                // The unit id is added to loadingIds before the load begins, so the pending load
                // is already recorded when load is called. AdLoadCallback receives the result for
                // this unit.
                wrapper.loadingIds.add(id2);
                RewardedInterstitialAd.load(
                        this,
                        id2,
                        new AdRequest.Builder().build(),
                        new AdLoadCallback(wrapper, id2)
                );
            }
        }

        a5.for__2.if__4().case__3(new EventMessage(100004));

        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventPrefix = Analytics.eventPrefix;
        // Logs the screen event with an empty Bundle of parameters.
        Analytics.logEvent(new Bundle(), eventName);

        // Permissions are requested before the click listeners are set up.
        requestPermissions();

        ((CropPictureBinding) binding).ratioFree.setSelected(true);

        ((CropPictureBinding) binding).backButton.setOnClickListener(this);
        ((CropPictureBinding) binding).ratioFree.setOnClickListener(this);
        ((CropPictureBinding) binding).ratio1x2.setOnClickListener(this);
        ((CropPictureBinding) binding).ratio3x2.setOnClickListener(this);
        ((CropPictureBinding) binding).ratio4x3.setOnClickListener(this);
        ((CropPictureBinding) binding).ratio16x9.setOnClickListener(this);
        ((CropPictureBinding) binding).ratio9x16.setOnClickListener(this);
        ((CropPictureBinding) binding).confirmButton.setOnClickListener(this);

        ((CropPictureBinding) binding).cropImageView.setCustom(new CropImageView.CropConfig() {});
    }

    /**
     * Chooses the permission set by SDK level and starts the request through PermissionRequester.
     * Rationale display is turned off, and results go to a PermissionCallback bound to this
     * activity.
     */
    private void requestPermissions() {
        // 按系统版本选择需要申请的权限
        final String[] perms = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? storagePermissions
                : legacyStoragePermissions;

        final PermissionRequester requester = new PermissionRequester(this);
        requester.request(perms);
        requester.showRationale = false;
        requester.setCallback(new PermissionCallback(this));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The whole dispatch sits inside a try, so an exception from any branch stops at the catch
        // below and is not rethrown to the view system.
        try {
            final int id = v.getId();
            if (id == R.id.back_button) {
                Analytics.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                finish();
            } else if (id == R.id.confirm_button) {
                // A rapid repeat tap on confirm returns early, which prevents starting two crops
                // at once.
                if (DoubleClickGuard.isFastClick()) return;

                // 判断是否有网络
                ConnectivityManager cm = (ConnectivityManager) MyApp.instance.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only a null active network counts as offline. In that case a toast is shown and
                // no crop starts.
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni == null) {
                    Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Cropping starts only when canCrop is true. Otherwise the tap is silently
                // ignored.
                if (canCrop) {
                    Analytics.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((CropPictureBinding) binding).cropImageView.cropImage(new BitmapCallback(this, 19));
                }
            } else if (id == R.id.ratio_free) {
                // Each ratio branch follows the same order: check canCrop, log the click, clear
                // all selections, select the tapped button, then update the crop view. Free mode
                // calls applyRatio(0f), while the fixed ratios call setRatio with width divided by
                // height. For example, 16:9 gives 16f/9f ≈ 1.778 and 9:16 gives 0.5625.
                if (canCrop) {
                    Analytics.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Clearing first keeps exactly one ratio button in the selected state.
                    clearRatioSelection();
                    ((CropPictureBinding) binding).ratioFree.setSelected(true);
                    ((CropPictureBinding) binding).cropImageView.applyRatio(0f);
                }
            } else if (id == R.id.ratio_1_2) {
                if (canCrop) {
                    Analytics.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    clearRatioSelection();
                    ((CropPictureBinding) binding).ratio1x2.setSelected(true);
                    ((CropPictureBinding) binding).cropImageView.setRatio(1f / 2f);
                }
            } else if (id == R.id.ratio_3_2) {
                if (canCrop) {
                    Analytics.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    clearRatioSelection();
                    ((CropPictureBinding) binding).ratio3x2.setSelected(true);
                    ((CropPictureBinding) binding).cropImageView.setRatio(3f / 2f);
                }
            } else if (id == R.id.ratio_4_3) {
                if (canCrop) {
                    Analytics.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    clearRatioSelection();
                    ((CropPictureBinding) binding).ratio4x3.setSelected(true);
                    ((CropPictureBinding) binding).cropImageView.setRatio(4f / 3f);
                }
            } else if (id == R.id.ratio_9_16) {
                if (canCrop) {
                    Analytics.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    clearRatioSelection();
                    ((CropPictureBinding) binding).ratio9x16.setSelected(true);
                    ((CropPictureBinding) binding).cropImageView.setRatio(9f / 16f);
                }
            } else if (id == R.id.ratio_16_9) {
                if (canCrop) {
                    Analytics.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    clearRatioSelection();
                    ((CropPictureBinding) binding).ratio16x9.setSelected(true);
                    ((CropPictureBinding) binding).cropImageView.setRatio(16f / 9f);
                }
            }
        } catch (Exception e) {
            // The decoded string and the exception message are both discarded, so a failed click
            // ends with no further action.
            StringDecoder.decode(new byte[]{}, new byte[]{});
            e.getMessage();
        }
    }

    /**
     * super.onDestroy runs first. After that the four corner bitmaps of the crop overlay are
     * recycled, and once recycled they can no longer be drawn.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 释放裁剪框使用的位图
        CropOverlayView overlayView = ((CropPictureBinding) binding)
                .cropImageView
                .overlayView;

        overlayView.cornerTopLeftBitmap.recycle();
        overlayView.cornerTopRightBitmap.recycle();
        overlayView.cornerBottomLeftBitmap.recycle();
        overlayView.cornerBottomRightBitmap.recycle();
    }

    /**
     * Inflates the layout without a parent and looks up each required child in a fixed order. id
     * always holds the resource currently being looked up, so the first view found missing is the
     * one named in the thrown exception. For example, if ratio_3_2 is absent, id is still
     * R.id.ratio_3_2 when the chain ends.
     */
    @Override
    public final z.do__2 inflateBinding(final LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.activity_crop_picture, null, false);

        int id = R.id.ratio_1_2;

        LinearLayout ratio12 = (LinearLayout) ViewFinder.findChildView(R.id.ratio_1_2, inflate);
        if (ratio12 != null) {
            id = R.id.ratio_16_9;
            LinearLayout ratio169 = (LinearLayout) ViewFinder.findChildView(id, inflate);
            if (ratio169 != null) {
                id = R.id.ratio_3_2;
                LinearLayout ratio32 = (LinearLayout) ViewFinder.findChildView(id, inflate);
                if (ratio32 != null) {
                    id = R.id.ratio_4_3;
                    LinearLayout ratio43 = (LinearLayout) ViewFinder.findChildView(id, inflate);
                    if (ratio43 != null) {
                        id = R.id.ratio_9_16;
                        LinearLayout ratio916 = (LinearLayout) ViewFinder.findChildView(id, inflate);
                        if (ratio916 != null) {
                            id = R.id.ratio_free;
                            LinearLayout ratioFree = (LinearLayout) ViewFinder.findChildView(id, inflate);
                            if (ratioFree != null) {
                                id = R.id.crop_image_view;
                                CropImageView cropImageView = (CropImageView) ViewFinder.findChildView(id, inflate);
                                if (cropImageView != null) {
                                    id = R.id.back_button;
                                    ImageView backButton = (ImageView) ViewFinder.findChildView(id, inflate);
                                    if (backButton != null) {
                                        // bottom_layout and title must exist for inflation to
                                        // succeed, although they are not passed to the binding.
                                        id = R.id.bottom_layout;
                                        RelativeLayout bottomLayout = (RelativeLayout) ViewFinder.findChildView(id, inflate);
                                        if (bottomLayout != null) {
                                            id = R.id.title;
                                            TextView titleText = (TextView) ViewFinder.findChildView(id, inflate);
                                            if (titleText != null) {
                                                id = R.id.confirm_button;
                                                TextView confirmButton = (TextView) ViewFinder.findChildView(id, inflate);
                                                if (confirmButton != null) {
                                                    // The root is cast to LinearLayout, so the layout's
                                                    // root element must be one, or the cast fails.
                                                    return new CropPictureBinding(
                                                            (LinearLayout) inflate,
                                                            ratio12,
                                                            ratio169,
                                                            ratio32,
                                                            ratio43,
                                                            ratio916,
                                                            ratioFree,
                                                            cropImageView,
                                                            backButton,
                                                            confirmButton
                                                    );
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

        // getResourceName gives the full resource name of the missing view, which is appended to
        // the exception message.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }

    /**
     * Deselects all six ratio buttons.
     */
    public final void clearRatioSelection() {
        ((CropPictureBinding) binding).ratioFree.setSelected(false);
        ((CropPictureBinding) binding).ratio1x2.setSelected(false);
        ((CropPictureBinding) binding).ratio3x2.setSelected(false);
        ((CropPictureBinding) binding).ratio4x3.setSelected(false);
        ((CropPictureBinding) binding).ratio16x9.setSelected(false);
        ((CropPictureBinding) binding).ratio9x16.setSelected(false);
    }

    @Override
    public final void initData() {}

    /**
     * super is called first. Only request code 100001 combined with RESULT_OK leads to
     * showFailureDialog, and that method still does nothing while failureMessage is empty. Every
     * other request or result code is ignored here.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100001 && resultCode == RESULT_OK) {
            // 显示处理失败弹窗
            showFailureDialog();
        }
    }
}
