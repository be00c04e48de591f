/*
 * Loads a stored processing record by the key in the launching intent and shows its result next to
 * its source. A video result plays over a blurred copy of the source. An image result sits over
 * the source with a draggable divider. initView and onActivityResult fill the shared fields
 * resultPath, sourcePath and processType, which showPreview, onClick and startProcessing then
 * read. The twenty action views each map to a processing type; startProcessing either runs
 * processImage at once or opens a dialog that carries the type, and ProcessingCallback reads and
 * writes this activity's pending-result fields.
 */
package com.belralin.aipixtool.view.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import strings.StringDecoder;

import c1.class__2;

import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.R;
import com.belralin.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.network.APImageWorkerManager;
import com.belralin.aipixtool.room.StrongboxBean;
import com.belralin.aipixtool.room.StrongboxDatabase;
import com.belralin.aipixtool.view.dialog.AfterAdOrSubscriptionDialog;

import i2.case__2;

import jp.wasabeef.glide.transformations.BlurTransformation;

import appconfig.AppConfig;

import s1.new__2;

import databinding.ActivityBinding;

import listener.ProcessListener;

import utils.Analytics;
import utils.BitmapScaler;
import utils.DoubleClickGuard;
import utils.ImageSaver;
import utils.ToastUtil;

import loading.LoadingDialog;

import callbacks.DelayedRunnable;
import callbacks.DialogResultCallback;
import callbacks.PreparedListener;
import callbacks.ScrollListener;

public class AfterProcessingActivity extends BaseActivity<ActivityBinding> implements
        ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener, View.OnClickListener {
    /**
     * Set to 0 in the static block; only ever copied into an unused local on the failure paths
     * here and in ProcessingCallback.
     */
    public static final int noneValue;
    /**
     * Key of the record on screen; read from the intent in initView, replaced in onActivityResult,
     * and passed to the worker and to ResultShowActivity.
     */
    public String recordKey;
    /**
     * Whether this path contains the decoded marker string decides video handling in showPreview,
     * in the download click and in startProcessing.
     */
    public String resultPath;
    public String sourcePath;
    /**
     * Type of the record on screen; startProcessing ignores a request for this same type.
     */
    public int processType;
    /**
     * Gap between the finger's raw X and the handle's start margin, recorded on ACTION_DOWN so the
     * handle keeps its grab point while moving.
     */
    public int dragStartX;
    /**
     * Overlay made only for type 6 and held until onDestroy recycles it.
     */
    public Bitmap previewBitmap;
    // Set when the dialog asks to open the result as soon as processing has finished.
    public boolean pendingResultShow = false;
    // -1: no result yet, 1: success, any other value: failure.
    public int resultState = -1;
    /**
     * Written by ProcessingCallback's listener on success and read by its onDone.
     */
    public StrongboxBean resultBean;
    /**
     * Failure text from ProcessingCallback's listener, appended to the error toast in onDone.
     */
    public String errorMessage;

    /**
     * Nothing to do here; all setup needs the intent and runs in initView.
     */
    @Override
    public final void initData() {

    }

    static {
        noneValue = 0;
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final ActivityBinding inflateBinding(LayoutInflater inflater) {
        return ActivityBinding.inflate(inflater);
    }

    /**
     * Reads the record key extra, loads that record from the Room database, and copies its type,
     * result path and source path into fields before building the preview and wiring clicks.
     */
    @Override
    public final void initView() {
        recordKey = getIntent().getStringExtra(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        StrongboxBean bean = StrongboxDatabase.getInstance(this).getStrongboxDao().findByKey(recordKey);
        binding.typeText.setText(AppConfig.getTypeName(this, bean.getType()));
        resultPath = bean.getResultPath();
        sourcePath = bean.getPath();
        processType = bean.getType();
        Analytics.logEventWithParams(new Bundle(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Posting defers the scroll until after layout, when the scroll view knows its content
        // width and can jump to the right end.
        binding.scrollView.post(() -> binding.scrollView.fullScroll(View.FOCUS_RIGHT));
        binding.scrollView.setScanScrollChangedListener(new ScrollListener(this));
        binding.contentLayout.post(new DelayedRunnable(this, 1));
        binding.imageView.post(new DelayedRunnable(this, 0));
        showPreview(bean.getType());

        // All twenty action views share onClick, which maps each id to a processing type.
        binding.actionView1.setOnClickListener(this);
        binding.actionView2.setOnClickListener(this);
        binding.actionView3.setOnClickListener(this);
        binding.actionView4.setOnClickListener(this);
        binding.actionView5.setOnClickListener(this);
        binding.actionView6.setOnClickListener(this);
        binding.actionView7.setOnClickListener(this);
        binding.actionView8.setOnClickListener(this);
        binding.actionView9.setOnClickListener(this);
        binding.actionView10.setOnClickListener(this);
        binding.actionView11.setOnClickListener(this);
        binding.actionView12.setOnClickListener(this);
        binding.actionView13.setOnClickListener(this);
        binding.actionView14.setOnClickListener(this);
        binding.actionView15.setOnClickListener(this);
        binding.actionView16.setOnClickListener(this);
        binding.actionView17.setOnClickListener(this);
        binding.actionView18.setOnClickListener(this);
        binding.actionView19.setOnClickListener(this);
        binding.actionView20.setOnClickListener(this);
    }

    /**
     * Picks the layout by checking resultPath for the decoded marker; the type argument matters
     * only for image results, where type 6 gets an overlay instead of a blurred background.
     */
    public final void showPreview(int type) {
        if (resultPath.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            binding.videoView.setVideoPath(resultPath);
            binding.videoView.start();
            binding.videoContainer.setVisibility(View.VISIBLE);
            binding.imageContainer.setVisibility(View.GONE);
            binding.videoView.setOnPreparedListener(new PreparedListener());
            // BlurTransformation takes radius 25 and sampling 3, so the source is downsampled by 3
            // before blurring.
            Glide.with(this).load(sourcePath)
                    .apply(new__2.native__3(new BlurTransformation(25, 3)))
                    .into(binding.blurView);
        } else {
            Glide.with(this).load(resultPath).into(binding.imageView);
            binding.videoContainer.setVisibility(View.GONE);
            binding.imageContainer.setVisibility(View.VISIBLE);
            Glide.with(this).load(sourcePath).into(binding.backgroundView);
            if (type == 6) {
                binding.previewView.setVisibility(View.VISIBLE);

                // Scale the overlay to the source image's dimensions.
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds the decode fills only outWidth and outHeight and
                // allocates no pixels, so the source size is known cheaply.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(sourcePath, options);
                Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.bg_preview);
                // Once scaled, the decoded resource is recycled; only previewBitmap stays alive,
                // until onDestroy.
                previewBitmap = BitmapScaler.scale(temp, options.outWidth, options.outHeight);
                temp.recycle();
                Glide.with(this).load(previewBitmap).apply(new new__2()
                        .new__4(class__2.if__4))
                        .into(binding.previewView);
            } else {
                binding.previewView.setVisibility(View.GONE);
                Glide.with(this).load(sourcePath)
                        .apply(new__2.native__3(new BlurTransformation(25, 3)))
                        .into(binding.blurView);
            }
            // The divider listener is attached only in image mode; video mode has no drag.
            binding.dragHandle.setOnTouchListener(this);
        }

    }

    @Override
    public final void onGlobalLayout() {

    }

    /**
     * Accepts a touch only inside a band derived from screen and container width. Example: screen
     * 1080, container 1000 gives leftBound 80; 5dp at density 3 is 15px, so raw X must satisfy 95
     * < x < 1000.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int containerX = (int) event.getRawX();
        int leftBound = AppConfig.screenWidth - binding.imageContainer.getWidth();
        int threshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5f, getResources().getDisplayMetrics());
        // Only drag the divider while the touch stays inside the image area.
        if (containerX > leftBound + threshold && containerX < AppConfig.screenWidth - leftBound) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // Example: finger at 500 with margin 300 stores 200.
                    dragStartX = containerX - ((RelativeLayout.LayoutParams) v.getLayoutParams()).getMarginStart();
                    break;
                case MotionEvent.ACTION_MOVE:
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    ViewGroup.LayoutParams bp = binding.dragTarget.getLayoutParams();
                    // Continuing the example, a move to 700 gives margin 500; with a 40px handle
                    // the target becomes 520 wide, ending at the handle's centre.
                    bp.width = containerX - dragStartX + binding.dragHandle.getWidth() / 2;
                    lp.setMarginStart(containerX - dragStartX);
                    lp.setMarginEnd(-50);
                    v.setLayoutParams(lp);
                    break;
            }
        }
        // Returning true even outside the band keeps this view receiving the rest of the gesture
        // after ACTION_DOWN.
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Back logs an event and finishes, then still passes the key to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Analytics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Download and home are handled inline; each action id maps to a fixed type number, e.g.
     * action_view_1 to 13 and action_view_10 to 3.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download_view:
                if (DoubleClickGuard.isFastClick()) {
                    return;
                }
                Analytics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Bitmap r = BitmapFactory.decodeFile(resultPath);
                // For a video result only a toast is shown, its text picked by the result of
                // ImageSaver.isSaved; image results are written through ImageSaver.save.
                if (resultPath.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    ToastUtil.show(getString(ImageSaver.isSaved(this, resultPath)
                            ? R.string.toast_video_saved : R.string.toast_image_saved));
                } else {
                    ImageSaver.save(this, r);
                }
                break;
            case R.id.home_tobkg_view:
                Analytics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                finish();
                break;
            case R.id.action_view_1:
                startProcessing(13);
                break;
            case R.id.action_view_10:
                startProcessing(3);
                break;
            case R.id.action_view_11:
                startProcessing(5);
                break;
            case R.id.action_view_12:
                startProcessing(7);
                break;
            case R.id.action_view_13:
                startProcessing(9);
                break;
            case R.id.action_view_14:
                startProcessing(10);
                break;
            case R.id.action_view_15:
                startProcessing(11);
                break;
            case R.id.action_view_16:
                startProcessing(12);
                break;
            case R.id.action_view_17:
                startProcessing(14);
                break;
            case R.id.action_view_18:
                startProcessing(15);
                break;
            case R.id.action_view_19:
                startProcessing(16);
                break;
            case R.id.action_view_2:
                startProcessing(18);
                break;
            case R.id.action_view_20:
                startProcessing(19);
                break;
            case R.id.action_view_3:
                startProcessing(6);
                break;
            case R.id.action_view_4:
                startProcessing(8);
                break;
            case R.id.action_view_5:
                startProcessing(4);
                break;
            case R.id.action_view_6:
                startProcessing(1);
                break;
            case R.id.action_view_7:
                startProcessing(2);
                break;
        }

    }

    /**
     * Checks run in order: a fast repeat click, the same type as shown, then a video result. Any
     * of these stops the request before logging.
     */
    public final void startProcessing(int type) {
        if (DoubleClickGuard.isFastClick()) {
            return;
        }
        if (processType == type) {
            return;
        }
        if (resultPath.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Toast.makeText(activity, getString(R.string.after_processing_video_tips), Toast.LENGTH_SHORT).show();
            return;
        }

        Analytics.logEvent(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        // A non-empty string stored in MMKV under the decoded key, or premium status, lets
        // processing start at once; otherwise the dialog decides.
        String providers = MMKV.for__4().if__4(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (providers != null && providers.length() > 0) {
            processImage(type);
        } else if (AppConfig.isPremium()) {
            processImage(type);
        } else {
            // DialogResultCallback carries this activity and the type. The config object is filled
            // and attached to the popup before native__3 is called.
            AfterAdOrSubscriptionDialog popup = new AfterAdOrSubscriptionDialog(this, new DialogResultCallback(this, type));
            case__2 config = new case__2();
            config.do__5 = Boolean.FALSE;
            config.class__3 = true;
            config.if__4 = Boolean.FALSE;
            popup.new__4 = config;
            popup.native__3();
        }
    }

    /**
     * Runs worker variant 0 for the type on resultPath, so a new type is applied to the current
     * result rather than to the original source.
     */
    public final void processImage(int type) {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(this, getString(R.string.loading_advertisement));
        APImageWorkerManager.getProcess(type, 0).processPhoto(this, resultPath, recordKey, new ProcessListener() {

            @Override
            public void onSuccess(Object object) {
                StrongboxBean bean = (StrongboxBean) object;
                loadingDialog.dismiss();
                // The loading dialog is dismissed even when the activity is finishing, but the
                // result screen opens only while it is still live.
                if (!isFinishing()) {
                    ResultShowActivity.start(AfterProcessingActivity.this, bean, recordKey);
                    // A video result also closes this screen, since startProcessing would refuse
                    // to process it further.
                    if (bean.getResultPath().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int code, String message, String errorBody) {
                loadingDialog.dismiss();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int i = AfterProcessingActivity.noneValue;
                // The failure toast appends the worker's message to the generic error text.
                Toast.makeText(activity, getString(R.string.photo_processing_error) + " " + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static launcher; the record key travels as the intent extra that initView reads.
     */
    public static void start(Activity activity, String recordKey) {
        Intent intent = new Intent(activity, AfterProcessingActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), recordKey);
        activity.startActivity(intent);
    }

    /**
     * Reacts only to request 10001 with RESULT_OK and data. recordKey takes the returned key even
     * when no record is found; the shown fields and preview change only when one is.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10001 && data != null) {
            recordKey = data.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            StrongboxBean bean = StrongboxDatabase.getInstance(this).getStrongboxDao().findByKey(recordKey);
            if (bean != null) {
                binding.typeText.setText(AppConfig.getTypeName(this, bean.getType()));
                resultPath = bean.getResultPath();
                sourcePath = bean.getPath();
                processType = bean.getType();
                showPreview(bean.getType());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null unless a type 6 preview was built.
        if (previewBitmap != null) {
            previewBitmap.recycle();
        }
    }
}
