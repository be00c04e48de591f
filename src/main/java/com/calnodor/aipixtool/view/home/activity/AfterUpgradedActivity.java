/*
 * Shows the outcome of one stored processing task next to its source picture. launch passes a task
 * id that loadData uses to fetch the stored record, which holds both file paths and a type. A
 * result path containing ".mp4" plays in the video view over a blurred copy of the original. Any
 * other result is drawn above the original with a draggable handle, and onTouch moves that handle
 * while widening or narrowing the middle layout. The two click targets either finish the screen or
 * save the result to the device.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.activity.DispatchRunnable;
import androidx.appcompat.widget.LayoutReadyTask;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calnodor.aipixtool.base.BaseActivity;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.belralin.aipixtool.R;

import common.AppConfig;

import app.ui.binding.MixedMediaItemBinding;

import jp.wasabeef.glide.transformations.BlurTransformation;

import analytics.Analytics;

import app.callbacks.UpgradedVideoPreparedListener;

import app.billing.BitmapUtils;
import app.billing.ClickUtil;
import app.billing.MediaSaver;
import app.billing.UiUtils;

import androidx.viewbinding.ViewBinding;

/**
 * The activity is its own click and touch listener, so onClick and onTouch read the paths and
 * views it set up in loadData.
 */
public class AfterUpgradedActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener {

    /**
     * Both paths are filled from the task record in loadData. Whether resultPath contains ".mp4"
     * picks the video or image layout there and the save method in onClick.
     */
    public String originalPath, resultPath;
    /**
     * Holds the resource image scaled to the original picture's pixel size, which is shown only
     * for task type 25.
     */
    public Bitmap blurredBitmap;
    /**
     * Distance between the finger and the handle's start margin, measured on ACTION_DOWN and
     * subtracted on every ACTION_MOVE. This keeps the handle from jumping so its edge sits under
     * the finger.
     */
    public int dragOffset;
    public static final int DEFAULT_MARGIN = 0;

    /**
     * Every later use casts the inherited binding to MixedMediaItemBinding, so this must keep
     * inflating that type.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater) {
        return MixedMediaItemBinding.inflate(layoutInflater);
    }

    /**
     * The "taskId" extra set here is the key loadData reads back to find the stored record.
     */
    public static void launch(Activity activity, String taskId) {
        Intent intent = new Intent(activity, AfterUpgradedActivity.class);
        intent.putExtra("taskId", taskId);
        activity.startActivity(intent);
    }

    @Override
    public final void onViewReady() {

    }

    @Override
    public final void loadData() {
        // The stored record is looked up by the id passed from launch; its type also sets the
        // detail text.
        String taskId = getIntent().getStringExtra("taskId");
        StrongboxBean strongboxBean = StrongboxDatabase.getInstance(this).strongboxDao().findById(taskId);
        ((MixedMediaItemBinding) binding).detailText.setText(AppConfig.getTypeText(this,strongboxBean.getType()));

        resultPath = strongboxBean.getResultPath();
        originalPath = strongboxBean.getPath();
        int themeCode = strongboxBean.getType();
        Bundle params = new Bundle();
        Analytics.logEvent(params, "after_processing_show");
        ((MixedMediaItemBinding) binding).topLayout.post(new DispatchRunnable(this, 9));
        ((MixedMediaItemBinding) binding).fourthImage.post(new LayoutReadyTask(this, 8));
        // A result path containing ".mp4" switches to video playback. The side layout is shown and
        // the bottom comparison strip is hidden.
        if (resultPath.contains(".mp4")) {
            ((MixedMediaItemBinding) binding).videoView.setVideoPath(resultPath);
            ((MixedMediaItemBinding) binding).videoView.start();
            ((MixedMediaItemBinding) binding).sideLayout.setVisibility(View.VISIBLE);
            ((MixedMediaItemBinding) binding).bottomLayout.setVisibility(View.GONE);
            ((MixedMediaItemBinding) binding).videoView.setOnPreparedListener(new UpgradedVideoPreparedListener());

            // The original is loaded with the blur transformation at radius 25 and sampling 3,
            // giving a blurred backdrop behind the video.
            Glide.with(this).load(originalPath).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(((MixedMediaItemBinding) binding).secondImage);
        } else {
            // For an image result, the result goes into fourthImage and the original into
            // thirdImage, with the bottom strip made visible.
            Glide.with(this).load(resultPath).into(((MixedMediaItemBinding) binding).fourthImage);
            ((MixedMediaItemBinding) binding).sideLayout.setVisibility(View.GONE);
            ((MixedMediaItemBinding) binding).bottomLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(originalPath).into(((MixedMediaItemBinding) binding).thirdImage);
            // Only type 25 stacks the scaled resource image in fifthImage; every other type hides
            // fifthImage and puts the blurred original in secondImage.
            if (themeCode == 25) {
                ((MixedMediaItemBinding) binding).fifthImage.setVisibility(View.VISIBLE);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile reads only the original's width and
                // height into options and allocates no pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(originalPath, options);
                Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.an);
                // The resource is scaled to the original's outWidth by outHeight. For a 1200 by
                // 1600 photo it comes out 1200 by 1600, so it lines up with the picture.
                blurredBitmap = BitmapUtils.scaleBitmap(originalBitmap, options.outWidth, options.outHeight);
                // The decoded resource is recycled once scaled; only the scaled copy in
                // blurredBitmap is loaded into fifthImage.
                if (originalBitmap != null) {
                    originalBitmap.recycle();
                }
                Glide.with(this).load(blurredBitmap).into(((MixedMediaItemBinding) binding).fifthImage);
            } else {
                ((MixedMediaItemBinding) binding).fifthImage.setVisibility(View.GONE);
                Glide.with(this).load(originalPath).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(((MixedMediaItemBinding) binding).secondImage);
            }
            ((MixedMediaItemBinding) binding).firstImage.setOnTouchListener(this);
        }
        ((MixedMediaItemBinding) binding).iconImage.setOnClickListener(this);
        ((MixedMediaItemBinding) binding).subtitleText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tq) {
            finish();
        } else if (id == R.id.u3) {
            // Rapid repeat clicks are dropped, so one tap cannot start two saves.
            if (ClickUtil.isFastClick()) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(resultPath);
            if (resultPath.contains(".mp4")) {
                // For a video, the boolean returned by saveVideo picks the g9 or g8 toast; an
                // image result is saved from the bitmap decoded just above.
                boolean state = MediaSaver.saveVideo(this, resultPath);
                UiUtils.showToast(getString(state ? R.string.g9 : R.string.g8));
            } else {
                MediaSaver.saveBitmap(this, bitmap);
            }
        }
    }

    // Dragging the handle moves it and resizes the middle layout to follow it
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int rawX = (int) event.getRawX();
        // leftMargin is the screen width minus the strip width. With a 1080 px screen and a 1000
        // px strip it is 80, so touches count only when rawX is above 80 plus 5 dp and below 1000.
        int leftMargin = AppConfig.screenWidth - ((MixedMediaItemBinding) binding).bottomLayout.getWidth();
        if (rawX > leftMargin + ClickUtil.dpToPx(this, 5.0f) && rawX < AppConfig.screenWidth - leftMargin) {
            boolean layoutRtl = ViewCompat.getLayoutDirection(((MixedMediaItemBinding) binding).bottomLayout.getRootView()) == ViewCompat.LAYOUT_DIRECTION_RTL;
            final int width = ((MixedMediaItemBinding) binding).bottomLayout.getWidth();
            // Only ACTION_DOWN and ACTION_MOVE act; up and cancel leave the handle where the last
            // move put it.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    int leftMar = lParams.getMarginStart();
                    if (layoutRtl) {
                        dragOffset = width - (leftMar + rawX);
                    } else {
                        // In left-to-right layouts the offset is the touch x minus the start
                        // margin: rawX 400 with margin 300 gives 100. Right-to-left measures from
                        // the strip's far edge instead.
                        dragOffset = rawX - leftMar;
                    }
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // On a move to rawX 500 with offset 100, the start margin becomes 400. The
                    // middle layout becomes 400 plus half the handle's width, e.g. 430 for a 60 px
                    // handle, so it ends at the handle's centre.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    if (layoutRtl) {
                        ((MixedMediaItemBinding) binding).middleLayout.getLayoutParams().width = width - (rawX + dragOffset) + ((MixedMediaItemBinding) binding).firstImage.getWidth() / 2;
                        layoutParams.setMarginStart(width - (rawX + dragOffset));
                    } else {
                        ((MixedMediaItemBinding) binding).middleLayout.getLayoutParams().width = rawX - dragOffset + ((MixedMediaItemBinding) binding).firstImage.getWidth() / 2;
                        layoutParams.setMarginStart(rawX - dragOffset);
                    }
                    layoutParams.setMarginEnd(-50);
                    // setLayoutParams asks for a new layout pass, which also applies the middle
                    // width changed above.
                    v.setLayoutParams(layoutParams);
                    break;
                }
            }
        }
        // Returning true on every event, in or out of range, keeps the whole gesture coming to
        // this listener.
        return true;
    }

    @Override
    public final void onGlobalLayout() {

    }


}
