/*
 * Shows the result of a processing task described by a StrongboxBean passed in the launching
 * Intent: either a playing video over the blurred source image, or a result image with a draggable
 * comparison against the source. initView reads the bean and task id from the Intent, wires the
 * four buttons to onClick, and picks a branch by whether resultPath contains a decoded marker
 * string. The same test later guards share, delete and save. Records are written through the
 * StrongboxDatabase DAO, keyed by the bean's task id, and each successful write posts EventMessage
 * 100000 on the default EventBus. start opens the screen for a result with request code 10001.
 */
package com.belralin.aipixtool.view.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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

import androidx.activity.goto__2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.R;
import com.belralin.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.room.StrongboxBean;
import com.belralin.aipixtool.room.StrongboxDatabase;

import jp.wasabeef.glide.transformations.BlurTransformation;

import strings.StringDecoder;
import eventbus.EventBus;
import common.AppConfig;
import common.EventMessage;
import imaging.GlideTransform;
import databinding.ActivityResultShowBinding;
import dao.ResultCallback;
import utils.Analytics;
import utils.BitmapScaler;
import utils.DoubleClickGuard;
import utils.ImageSaver;
import utils.ToastUtil;
import listeners.PostActionRunnable;
import listeners.VideoPreparedListener;

/**
 * 结果展示页
 */
public class ResultShowActivity extends BaseActivity<ActivityResultShowBinding> implements View.OnTouchListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Set in initView from an Intent extra and dereferenced there without a null check, so the
     * extra must always be supplied.
     */
    public StrongboxBean bean;
    /**
     * path is the source image and resultPath the processed output; both are copied from bean in
     * initView and read again in onClick.
     */
    public String path, resultPath;
    /**
     * Task id from the Intent, kept apart from bean.getTaskId(); the delete branch stamps it onto
     * the bean and returns it to the caller.
     */
    public String taskId;

    @Override
    public final ActivityResultShowBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityResultShowBinding.inflate(layoutInflater);
    }

    @Override
    public final void initView() {
        Intent intent = getIntent();
        bean = (StrongboxBean) intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        taskId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        resultPath = bean.getResultPath();
        path = bean.getPath();

        Analytics.logEvent(new Bundle(),StringDecoder.decode(new byte[]{}, new byte[]{}));

        binding.btnBack.setOnClickListener(this);
        binding.btnShare.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);

        binding.tvType.setText(AppConfig.getTypeLabel(this, bean.getType()));

        // View.post defers both runnables until the views are attached, so they run on the UI
        // thread after layout.
        binding.layoutContainer.post(new PostActionRunnable(this, 0));

        binding.ivCover.post(new goto__2(this, 25));
        int type = bean.getType();
        // Video branch: plays resultPath, hides the drag handle and shows the source blurred
        // behind it with radius 25 and sampling 3.
        if (resultPath.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            binding.videoView.setVideoPath(resultPath);
            binding.videoView.start();
            binding.ivPlayIcon.setVisibility(View.VISIBLE);
            binding.layoutDrag.setVisibility(View.GONE);
            binding.videoView.setOnPreparedListener(new VideoPreparedListener());
            Glide.with(this).load(path)
                    .apply(GlideTransform.transform(new BlurTransformation(25, 3)))
                    .into(binding.ivMain);
            // Video results are stored as soon as they are shown, because the save button refuses
            // them later.
            saveRecord();
        } else {
            Glide.with(this).load(resultPath).into(binding.ivCover);
            binding.ivPlayIcon.setVisibility(View.GONE);
            binding.layoutDrag.setVisibility(View.VISIBLE);
            Glide.with(this).load(path).into(binding.ivPreview);
            RequestBuilder<Drawable> requestBuilder;
            // For type 6, a bundled background bitmap scaled to the source's dimensions is shown
            // in ivBackground instead of the blurred source in ivMain.
            if (type == 6) {
                binding.ivBackground.setVisibility(View.VISIBLE);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
                // allocates no pixels; they stay -1 if the file cannot be decoded.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_ai_bikal_discover_2);
                Bitmap scaledBackgroundBitmap = BitmapScaler.scale(originalBitmap, options.outWidth, options.outHeight);
                // The original is recycled right after scaling, so BitmapScaler.scale must hand
                // back a separate bitmap for Glide to load.
                originalBitmap.recycle();
                requestBuilder = Glide.with(this)
                        .load(scaledBackgroundBitmap);
                requestBuilder.into(binding.ivBackground);
            } else {
                binding.ivBackground.setVisibility(View.GONE);
                requestBuilder = Glide.with(this)
                        .load(path)
                        .apply(GlideTransform.transform(new BlurTransformation(25, 3)));
                requestBuilder.into(binding.ivMain);
            }
            // Only image results get the drag handler; in the video branch the handle is hidden.
            binding.touchArea.setOnTouchListener(this);
        }
    }

    /**
     * The caller receives the outcome in onActivityResult under request code 10001; the delete
     * branch returns RESULT_OK with the task id.
     */
    public static void start(AfterProcessingActivity curActivity, StrongboxBean bean, String taskId) {
        Intent intent = new Intent(curActivity, ResultShowActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), bean);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), taskId);
        curActivity.startActivityForResult(intent, 10001);
    }

    @Override
    public final void initData() {

    }

    /**
     * Gap between the finger and the handle's start margin at ACTION_DOWN, which keeps the handle
     * from jumping under the finger; e.g. a touch at rawX 400 with margin 350 gives 50, and moving
     * to 500 sets the margin to 450.
     */
    public int dragOffsetX;
    /**
     * Added to the blur width in ACTION_MOVE; at 0 it changes nothing.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int rawX = (int) event.getRawX();
        // Screen width minus the drag layout width; e.g. a screen of 1080 with a 1000-wide layout
        // gives 80.
        int maxWidth = AppConfig.SCREEN_WIDTH - binding.layoutDrag.getWidth();
        // Events are handled only inside a horizontal band; with the example above, rawX must be
        // above 80 plus 5dp in pixels and below 1000.
        if (rawX > (maxWidth + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())) && rawX < (AppConfig.SCREEN_WIDTH - maxWidth)) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    int draggedX = rawX;
                    RelativeLayout.LayoutParams draggedViewLayoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    dragOffsetX = draggedX - draggedViewLayoutParams.getMarginStart();
                    break;
                case MotionEvent.ACTION_MOVE:
                    RelativeLayout.LayoutParams draggedViewLayoutParams1 = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    ViewGroup.LayoutParams layoutParams = binding.layoutBlur.getLayoutParams();
                    // The blur layer's width tracks the handle's centre: the new start margin plus
                    // half the touch area, e.g. 450 + 60/2 = 480.
                    layoutParams.width = rawX - dragOffsetX + binding.touchArea.getWidth() / 2 + DEFAULT_VALUE;
                    draggedViewLayoutParams1.setMarginStart(rawX - dragOffsetX);
                    // A negative end margin lets the handle extend past the parent's end edge
                    // without being squeezed.
                    draggedViewLayoutParams1.setMarginEnd(-50);
                    v.setLayoutParams(draggedViewLayoutParams1);
                    break;
                default:
                    break;
            }
        }
        // Returning true even outside the band keeps the rest of the gesture coming to this
        // listener.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                Analytics.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                finish();
                break;
            case R.id.btn_share:
                // Taps repeated in quick succession are dropped before anything is logged or
                // saved.
                if (DoubleClickGuard.isFastClick()) {
                    return;
                } else {
                    Analytics.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Decoded before the branch test; only the image branch passes it to
                // ImageSaver.save.
                Bitmap bitmap = BitmapFactory.decodeFile(resultPath);
                if (resultPath.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    boolean isVideo = ImageSaver.isVideoFile(this, resultPath);
                    ToastUtil.show(getString(isVideo ? R.string.track_video_save_success : R.string.track_image_save_success));
                    return;
                } else {
                    ImageSaver.save(this, bitmap);
                }
                break;
            case R.id.btn_delete:
                // Looks up the bean's own task id; if it has no record, the bean is saved under
                // the Intent's taskId with the award flag set, and the screen finishes with that
                // id; otherwise only a toast is shown.
                if (bean != null) {
                    if (resultPath.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        Toast.makeText(this.activity, getString(R.string.after_processing_save_video_cant_delete), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Analytics.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    StrongboxDatabase instance = StrongboxDatabase.getInstance(this);
                    ResultCallback strongboxDao = instance.getStrongboxDao();
                    StrongboxBean strongboxBean = strongboxDao.findByTaskId(bean.getTaskId());
                    if (strongboxBean == null) {
                        bean.setTaskId(taskId);
                        bean.setAcquireAdAward(true);
                        strongboxDao.save(bean);
                        binding.tvType.setText(AppConfig.getTypeLabel(this, bean.getType()));
                        EventBus.getDefault().post(new EventMessage(100000));
                        Toast.makeText(this, getString(R.string.after_processing_save_strongbox_success), Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent();
                        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), taskId);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(this.activity, getString(R.string.after_processing_delete_file_success), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_save:
                if (bean != null) {
                    // Video results are refused here because initView already stored them.
                    if (resultPath.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        Toast.makeText(this.activity, getString(R.string.after_processing_save_video), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Analytics.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    saveRecord();
                }
                break;
        }
    }

    /**
     * 保存记录
     */
    public final void saveRecord() {
        // Inserts the bean only when no row has its task id, so calling this again for the same
        // task shows a toast instead of writing a duplicate.
        StrongboxDatabase instance = StrongboxDatabase.getInstance(this);
        ResultCallback strongboxDao = instance.getStrongboxDao();
        StrongboxBean strongboxBean = strongboxDao.findByTaskId(bean.getTaskId());
        if (strongboxBean == null) {
            // MMKV returns null for a missing key; a missing or empty value marks the bean's award
            // flag before insertion.
            String recordDatetime = MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (recordDatetime == null || recordDatetime.length() == 0) {
                bean.setAcquireAdAward(true);
            }
            strongboxDao.insert(bean);
            EventBus.getDefault().post(new EventMessage(100000));
            Toast.makeText(this, getString(R.string.after_processing_record_save_success), Toast.LENGTH_SHORT).show();
        } else {
            // Reached when a record with this task id already exists.
            Toast.makeText(this, getString(2131689514), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onGlobalLayout() {
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back logs a click and finishes, yet the event still goes to super, whose result is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Analytics.logClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
