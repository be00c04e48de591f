/*
 * Shows the saved output of one processing task next to its source: a video result plays with a
 * blurred copy of the source loaded alongside, while an image result goes into a before/after
 * slider. start() passes only a task id. loadData() looks that task up in the Room database,
 * copies its result path, source path and type into fields, and then calls displayResult(), which
 * reads those fields. onActivityResult repeats the same load for a new task id. Clicks handle back
 * and saving, an EventBus subscription refreshes the title text, and onDestroy unregisters from
 * the bus and stops the slider animation.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.function.list.GridAdapter;

import app.callbacks.LoopingPlayerListener;

import com.android.billingclient.api.d_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvinia.views.beforeafter.BeforeAfter;
import com.calnodor.aipixtool.base.BaseActivity;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.belralin.aipixtool.R;

import common.AppConfig;
import common.MessageEvent;

import app.ui.binding.VideoCompareBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import jp.wasabeef.glide.transformations.BlurTransformation;

import analytics.Analytics;

import org.greenrobot.eventbus.ThreadMode;

import app.billing.BitmapUtils;
import app.billing.ClickUtil;
import app.billing.MediaSaver;
import app.billing.UiUtils;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public class ProAfterProcessingActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Set from the task record before each displayResult call. Whether it contains ".mp4" decides
     * between video and image handling, both when showing and when saving.
     */
    public String resultPath;
    public boolean isDisplayed = false;

    public String originalPath;
    public String taskId;
    public int processingType;

    /**
     * The task id is the only extra; everything else is read from the database in loadData.
     */
    public static void start(Activity nameActivity, String taskId) {
        Intent intent = new Intent(nameActivity, ProAfterProcessingActivity.class);
        intent.putExtra("taskId", taskId);
        nameActivity.startActivity(intent);

    }


    @Override
    public final void loadData() {
        // The isRegistered check prevents a second register call if loadData runs again, since
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        // The record found by task id supplies the footer type name and the three fields below.
        // Those fields must be filled before displayResult is called at the end of this method.
        StrongboxBean bean = StrongboxDatabase.getInstance(this).strongboxDao().findById(taskId);
        ((VideoCompareBinding) binding).footerText.setText(AppConfig.getTypeName(this, bean.getType()));
        resultPath = bean.getResultPath();
        originalPath = bean.getPath();
        processingType = bean.getType();

        Analytics.logEvent(new Bundle(), "pro_after_processing_show");

        ((VideoCompareBinding) binding).titleText.setText("" + d_2.return__3());
        displayResult();

        ((VideoCompareBinding) binding).thumbImage.setOnClickListener(this);
        ((VideoCompareBinding) binding).captionText.setOnClickListener(this);

        ((VideoCompareBinding) binding).recyclerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The horizontal list shows AppConfig.castingList, and its item clicks go to the listener
        // assigned just below.
        GridAdapter gridAdapter = new GridAdapter(this, AppConfig.castingList);
        ((VideoCompareBinding) binding).recyclerList.setAdapter(gridAdapter);
        gridAdapter.listener = new com.google.firebase.remoteconfig.internal.else__2(this, 4);
    }


    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.au, null, false);
        // Tracks the id of the view that is checked, for the error message
        int missingId = R.id.d4;
        // Views are looked up one at a time, so the exception names the first absent view. gq, hw,
        // z_ and a1q are only required to exist and are not passed to the binding.
        BeforeAfter beforeAfter = ViewBindings.findChildViewById(view, R.id.d4);
        if (beforeAfter != null) {
            missingId = R.id.gh;
            ImageView blurImage = ViewBindings.findChildViewById(view, R.id.gh);
            if (blurImage != null) {
                missingId = R.id.gq;
                if (ViewBindings.findChildViewById(view, R.id.gq) != null) {
                    missingId = R.id.gk;
                    RelativeLayout firstLayout = ViewBindings.findChildViewById(view, R.id.gk);
                    if (firstLayout != null) {
                        missingId = R.id.go;
                        RelativeLayout secondLayout = ViewBindings.findChildViewById(view, R.id.go);
                        if (secondLayout != null) {
                            missingId = R.id.gp;
                            VideoView videoView = ViewBindings.findChildViewById(view, R.id.gp);
                            if (videoView != null) {
                                missingId = R.id.ht;
                                TextView countText = ViewBindings.findChildViewById(view, R.id.ht);
                                if (countText != null) {
                                    missingId = R.id.hw;
                                    if (ViewBindings.findChildViewById(view, R.id.hw) != null) {
                                        missingId = R.id.s7;
                                        RecyclerView recyclerList = ViewBindings.findChildViewById(view, R.id.s7);
                                        if (recyclerList != null) {
                                            missingId = R.id.tq;
                                            ImageView backImage = ViewBindings.findChildViewById(view, R.id.tq);
                                            if (backImage != null) {
                                                missingId = R.id.u3;
                                                TextView saveText = ViewBindings.findChildViewById(view, R.id.u3);
                                                if (saveText != null) {
                                                    missingId = R.id.z_;
                                                    if (ViewBindings.findChildViewById(view, R.id.z_) != null) {
                                                        missingId = R.id.zb;
                                                        TextView typeText = ViewBindings.findChildViewById(view, R.id.zb);
                                                        if (typeText != null) {
                                                            missingId = R.id.a1q;
                                                            if (ViewBindings.findChildViewById(view, R.id.a1q) != null) {
                                                                return new VideoCompareBinding((LinearLayout) view,
                                                                        beforeAfter, blurImage, firstLayout,
                                                                        secondLayout, videoView, countText,
                                                                        recyclerList, backImage, saveText, typeText);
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewReady() {
    }

    @Override
    public final void onGlobalLayout() {

    }

    public final void displayResult() {
        // contains matches ".mp4" anywhere in the path, so "/out/clip.mp4" takes the video branch
        // and every other path is decoded as an image. The image branch stops playback first,
        // which matters when displayResult runs again from onActivityResult after a video result.
        if (resultPath.contains(".mp4")) {
            ((VideoCompareBinding) binding).videoView.setVideoPath(resultPath);
            ((VideoCompareBinding) binding).videoView.start();

            ((VideoCompareBinding) binding).bottomLayout.setVisibility(View.VISIBLE);
            ((VideoCompareBinding) binding).topLayout.setVisibility(View.GONE);

            ((VideoCompareBinding) binding).videoView.setOnPreparedListener(new LoopingPlayerListener(1));

            // BlurTransformation(25, 3) blurs the source with radius 25 after downsampling by 3.
            // In video mode, imageView holds this blurred source while the video view plays the
            // result.
            Glide.with(this).load(originalPath).dontAnimate()
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                    .into(((VideoCompareBinding) binding).imageView);

        } else {
            ((VideoCompareBinding) binding).videoView.stopPlayback();
            ((VideoCompareBinding) binding).bottomLayout.setVisibility(View.GONE);
            ((VideoCompareBinding) binding).topLayout.setVisibility(View.VISIBLE);

            // Both files are decoded at full size with no sampling options.
            Bitmap originalBitmap = BitmapFactory.decodeFile(originalPath);
            Bitmap processedBitmap = BitmapFactory.decodeFile(resultPath);


            int screenWidth = AppConfig.screenWidth;
            int padding = UiUtils.dpToPx(30.0F);
            // The target width is the screen width minus 30 dp converted to pixels.
            int targetWidth = screenWidth - padding;

            // Only an original no wider than the target is scaled, up to the target width with its
            // aspect ratio kept; wider images are used as decoded. Example: screenWidth 1080 with
            // dpToPx(30) giving 90 makes targetWidth 990. A 500x800 original then gets scale 1.98
            // and height 1584, and both bitmaps become 990x1584.
            if (originalBitmap.getWidth() <= targetWidth) {
                float scale = (float) targetWidth / originalBitmap.getWidth();
                int targetHeight = (int) (originalBitmap.getHeight() * scale);
                originalBitmap = BitmapUtils.scaleBitmap(originalBitmap, targetWidth, targetHeight);
                // The processed bitmap is scaled to the original's dimensions rather than its own.
                // It is then passed first to setImages, with the original second.
                processedBitmap = BitmapUtils.scaleBitmap(processedBitmap, targetWidth, targetHeight);
            }

            ((VideoCompareBinding) binding).beforeAfterView.setImages(processedBitmap, originalBitmap);

        }
    }

    public static final int Hello = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10001 is the request code this screen answers to.
        if (resultCode == RESULT_OK && requestCode == 10001 && data != null) {
            String newTaskId = data.getStringExtra("taskId");

            taskId = newTaskId;

            StrongboxBean strongboxBean = StrongboxDatabase.getInstance(this).strongboxDao().findById(taskId);
            // If no record exists for the new id, the previous paths and display stay as they
            // were, although taskId already holds the new id.
            if (strongboxBean != null) {


                ((VideoCompareBinding) binding).footerText.setText(AppConfig.getTypeName(this, strongboxBean.getType()));
                resultPath = strongboxBean.getResultPath();
                originalPath = strongboxBean.getPath();
                processingType = strongboxBean.getType();

                strongboxBean.getType();


                displayResult();

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the ids tq and u3 lead to an action; any other view id reaching this method has no
        // effect.
        int i = v.getId();
        if (i == R.id.tq) {

            Analytics.proAfterProcessingClick("return");



            finish();

        } else if (i == R.id.u3) {


            // When isFastClick returns true the tap is dropped, so a quick double tap saves only
            // once.
            if (ClickUtil.isFastClick()) {
                return;
            } else {
                Analytics.proAfterProcessingClick("save");

                // The decode runs before the type check, and only the image branch uses the
                // decoded bitmap.
                Bitmap finalBitmap = BitmapFactory.decodeFile(resultPath);

                if (resultPath.contains(".mp4")) {
                    boolean saved = MediaSaver.saveVideo(this, resultPath);
                    // The toast shows string g9 when saveVideo reports success and g8 otherwise;
                    // the image branch shows no toast here.
                    UiUtils.showToast(getString(saved ? R.string.g9 : R.string.g8));
                } else {
                    MediaSaver.saveBitmap(ProAfterProcessingActivity.this, finalBitmap);
                }

            }


        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // This pairs with the register call in loadData, so the bus stops delivering events to a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        BeforeAfter beforeAfterView = ((VideoCompareBinding) binding).beforeAfterView;
        // Resetting the slider position and cancelling its animator stops the before/after view
        // from animating once the activity is gone.
        beforeAfterView.sliderView.setTranslationX(0.0F);
        beforeAfterView.sliderAnimator.cancel();
        // clearMemory empties Glide's memory cache, releasing the decoded images it holds. It must
        // run on the main thread, which onDestroy does.
        Glide.get(this).clearMemory();
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Analytics.proAfterProcessingClick("return");



            // The key event still goes on to super.onKeyDown after finish, so the back press is
            // both logged and passed to the default handling.
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * MAIN thread mode makes EventBus deliver events on the main thread, so the title view can be
     * updated from events posted elsewhere. Codes 100007 and 100008 both reset the title to the
     * string form of d_2.return__3(), the same value loadData sets. Non-MessageEvent objects and
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof MessageEvent) {

            MessageEvent messageEvent = (MessageEvent) event;
            switch (messageEvent.code) {
                case 100007:
                    ((VideoCompareBinding) binding).titleText.setText("" + d_2.return__3());
                    break;
                case 100008:
                    ((VideoCompareBinding) binding).titleText.setText("" + d_2.return__3());
                    break;
            }
        }
    }
}
