/*
 * Shows the result of a processing task described by the StrongboxBean passed in the intent, and
 * lets the user save it, keep it in the vault database or replace a vault entry. loadData treats a
 * result path containing ".mp4" as a video: it plays the video, blurs the original behind it and
 * stores the bean in the vault at once. Any other result is treated as an image: the result and
 * original are shown in an overlay, and dragging posterImage resizes controlsLayout. The drag uses
 * touchOffset, which ACTION_DOWN sets and ACTION_MOVE reads. onClick and saveToVault both check
 * the vault by task id before writing, so one task id gets at most one insert here.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import app.callbacks.ResultVideoPreparedListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.base.BaseActivity;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.belralin.aipixtool.R;

import common.AppConfig;
import common.MessageEvent;

import app.ui.binding.VideoPlayerBinding;

import org.greenrobot.eventbus.EventBus;

import jp.wasabeef.glide.transformations.BlurTransformation;

import analytics.Analytics;

import app.storage.StrongboxDao;

import app.billing.BitmapUtils;
import app.billing.ClickUtil;
import app.billing.MediaSaver;
import app.billing.UiUtils;

public class ResultShowActivity extends BaseActivity<VideoPlayerBinding> implements View.OnTouchListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    public String originalPath;
    public String resultPath;
    public String taskId;
    /**
     * Distance in pixels between the finger and the dragged view's start margin, kept from
     * ACTION_DOWN so that ACTION_MOVE keeps the view at the same point under the finger.
     */
    public int touchOffset;
    public StrongboxBean strongboxBean;

    @Override
    public final void loadData() {
        //获取传入的保险箱bean
        Intent intent = getIntent();
        // The bean is a required extra, because the lines below read its paths and type without a
        // null check.
        strongboxBean = (StrongboxBean) intent.getSerializableExtra("strongboxBean");
        taskId = intent.getStringExtra("taskId");

        resultPath = strongboxBean.getResultPath();
        originalPath = strongboxBean.getPath();

        Analytics.logEvent(new Bundle(), "after_function_result_show");

        // The four listeners all go to onClick, which acts on the ids u3, u4, h5 and tq and
        // ignores any other id.
        binding.durationText.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        binding.fullscreenIcon.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);

        binding.statusText.setText(AppConfig.getTypeLabel(this, strongboxBean.getType()));
        // Posting defers the call until the view has been laid out, when its sizes are known.
        binding.playerLayout.post(this::onGlobalLayout);
        binding.playIcon.post(()->onViewReady());

        //处理
        int type = strongboxBean.getType();

        // The same ".mp4" substring test picks the branch in onClick. For example, "/x/out.mp4"
        // plays as a video and "/x/out.png" loads as an image.
        if(resultPath.contains(".mp4")) {
            binding.videoView.setVideoPath(resultPath);
            binding.videoView.start();
            //视频特殊操作
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.overlayLayout.setVisibility(View.GONE);
            binding.videoView.setOnPreparedListener(new ResultVideoPreparedListener());

            // 背景处理 模糊图
            Glide.with(this)
                    .asDrawable()
                    .load(originalPath)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                    .into(binding.backImage);

            // Video results are written to the vault as soon as they open. In onClick, the vault
            // button shows a toast for videos instead of saving.
            saveToVault();
        }else {
            Glide.with(this)
                    .load(resultPath)
                    .into(binding.playIcon);
            binding.bottomLayout.setVisibility(View.GONE);
            binding.overlayLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(originalPath).into(binding.muteImage);
            // 图片单独处理逻辑
            if (type == 6) {
                binding.pauseIcon.setVisibility(View.VISIBLE);

                // 先获取原图尺寸
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile reads only the size into outWidth and
                // outHeight and allocates no pixels. A 1080x1920 original gives a 1080x1920 target
                // for scaleBitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(originalPath, options);
                Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.an);
                Bitmap placeholderBitmap = BitmapUtils.scaleBitmap(
                        sourceBitmap,
                        options.outWidth,
                        options.outHeight
                );

                // 释放原始资源
                if (sourceBitmap != null) {
                    // The resource bitmap is recycled once scaleBitmap has used it, so it must not
                    // be drawn after this point.
                    sourceBitmap.recycle();
                }

                Glide.with(this)
                        .load(placeholderBitmap)
                        .into(binding.pauseIcon);
            } else {
                binding.pauseIcon.setVisibility(View.GONE);
                // 背景处理 模糊图
                Glide.with(this)
                        .load(originalPath)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                        .into(binding.backImage);
            }
            // Only image results get this touch listener, so the drag logic in onTouch never runs
            // for videos.
            binding.posterImage.setOnTouchListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = null;

        switch (v.getId()) {
            case R.id.u3: //保存
                // isFastClick rejects repeated taps, so one burst of taps causes a single save.
                if (ClickUtil.isFastClick()) return;

                Analytics.afterFunctionResultClick("save");
                bitmap = BitmapFactory.decodeFile(resultPath);
                if (resultPath.contains(".mp4")) {
                    // saveVideo's boolean result chooses between two string resources for the
                    // toast.
                    String resVideoMsg = MediaSaver.saveVideo(this, resultPath) ? getString(R.string.g9) : getString(R.string.g8);
                    UiUtils.showToast(resVideoMsg);
                } else {
                    MediaSaver.saveImage(this, bitmap);
                }
                break;
            case R.id.u4: //保存到保险箱
                if (strongboxBean != null) {
                    if (resultPath.contains(".mp4")) {
                        Toast.makeText(activity, getString(R.string.fv), Toast.LENGTH_SHORT).show();
                    } else {
                        Analytics.afterFunctionResultClick("saveVault");
                        saveToVault();
                    }
                }
                break;
            case R.id.h5: //替换保险箱中原文件的路径
                if (strongboxBean != null) {
                    if (resultPath.contains(".mp4")) {
                        Toast.makeText(activity, getString(R.string.cd), Toast.LENGTH_SHORT).show();
                    } else {
                        Analytics.afterFunctionResultClick("replaceVault");
                        StrongboxDao strongboxDao = StrongboxDatabase.getInstance(this).strongboxDao();
                        // The replace only goes ahead when no row matches the bean's current task
                        // id. The bean then takes the intent's taskId, is flagged as awarded and
                        // is written with updateAll.
                        StrongboxBean bean = strongboxDao.findById(strongboxBean.getTaskId());
                        if (bean == null) {
                            strongboxBean.setTaskId(taskId);
                            strongboxBean.setAcquireAdAward(true);
                            strongboxDao.updateAll(strongboxBean);
                            binding.statusText.setText(AppConfig.getTypeLabel(this, strongboxBean.getType()));
                            // This posts the same MessageEvent code that saveToVault posts after
                            // an insert.
                            EventBus.getDefault().post(new MessageEvent(100000));
                            Toast.makeText(this, getString(R.string.d7), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            intent.putExtra("taskId", taskId);
                            // The new taskId is returned to the caller with RESULT_OK before the
                            // screen closes.
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }else {
                            Toast.makeText(activity, getString(R.string.fo), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.tq: //返回
                Analytics.afterFunctionResultClick("return");
                finish();
                break;
        }
    }

    @Override
    public final VideoPlayerBinding createBinding(LayoutInflater inflater) {
        return VideoPlayerBinding.inflate(inflater);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int rawX = (int) event.getRawX();
        // realLeft is the screen width not covered by the overlay. For example, with a screen 1080
        // wide and an overlay 1000 wide, realLeft is 80.
        int realLeft = AppConfig.screenWidth - binding.overlayLayout.getWidth();

        // 判断是否在可拖拽范围内
        if (rawX <= realLeft + ClickUtil.dpToPx(this, 5.0F) || rawX >= AppConfig.screenWidth - realLeft) {
            return true;
        }

        View root = binding.overlayLayout.getRootView(); // 获取根布局
        boolean isRTL = ViewCompat.getLayoutDirection(root) == View.LAYOUT_DIRECTION_RTL; // 判断是否是 RTL 布局
        int posterWidth = (int) binding.overlayLayout.getWidth();

        // ACTION_MASK removes the pointer-index bits, so the switch compares only the base action.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) v.getLayoutParams();
                int marginStart = layoutParams1.getMarginStart();
                if (isRTL) {
                    // In RTL the offset is measured from the opposite edge. With posterWidth 1000,
                    // margin 400 and rawX 300, the offset is 1000 - 700 = 300.
                    touchOffset = posterWidth - (marginStart + rawX);
                }else {
                    // In LTR, with rawX 500 and margin 400, the offset is 100.
                    touchOffset = rawX - marginStart;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                if (isRTL) {
                    ViewGroup.LayoutParams layoutParams03 = binding.controlsLayout.getLayoutParams();
                    // The width is the new start margin plus half of posterImage's width, so the
                    // edge of controlsLayout follows the middle of the dragged image.
                    layoutParams03.width = posterWidth - (rawX + touchOffset) + (int) binding.posterImage.getWidth()/2;
                    layoutParams.setMarginStart(posterWidth - (rawX + touchOffset));
                } else {
                    ViewGroup.LayoutParams layoutParams02 = binding.controlsLayout.getLayoutParams();
                    // With rawX 600 and offset 100, the margin becomes 500 and the width becomes
                    // 500 plus half the image width.
                    layoutParams02.width = rawX - touchOffset + binding.posterImage.getWidth()/2;
                    layoutParams.setMarginStart(rawX - touchOffset);
                }
                layoutParams.setMarginEnd(-50);
                // The parameters are set again on each move so the parent lays the view out at the
                // new margin.
                v.setLayoutParams(layoutParams);
                break;
        }
        return true;
    }

    @Override
    public final void onGlobalLayout() {

    }
    /**
     * Inserts the bean only when no vault row has its task id. For users who are not subscribed,
     * the bean is flagged as awarded before the insert. If a row already exists, nothing is
     * written and a different toast is shown.
     */
    public final void saveToVault() {
        StrongboxDao strongboxDao = StrongboxDatabase.getInstance(this).strongboxDao();
        StrongboxBean vaultBean = strongboxDao.findById(strongboxBean.getTaskId());
        if (vaultBean == null) {
            if (!MyApp.isSubscribed()) {
                strongboxBean.setAcquireAdAward(true);
            }
            strongboxDao.insert(strongboxBean);
            // 发送消息
            EventBus.getDefault().post(new MessageEvent(100000));
            Toast.makeText(this, getString(R.string.ew), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.cc), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public final void onViewReady() {
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key logs the same "return" event as the return button and finishes the screen.
        // It still passes the key to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Analytics.afterFunctionResultClick("return");
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
