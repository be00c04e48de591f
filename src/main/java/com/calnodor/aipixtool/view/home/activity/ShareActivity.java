/*
 * Shows a finished task result, image or video, and lets the user share it, export it, edit it or
 * leave. loadData reads the task from the database by taskId, or from the dataStr JSON extra, and
 * then either plays the video or shows the image. For free users the image is first copied with a
 * logo by normalSave on a worker thread, and WatermarkLoadListener places the VIP button once that
 * copy is displayed. imagePath is shared by the display, the share and export handlers, the
 * subscription event and finish(), which deletes the copy for free users. Leaving by home, or by
 * back when a taskId is present, goes through an interstitial ad, and the page ends on either
 * outcome.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;
import com.calnodor.aipixtool.base.BaseActivity;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.util.ShareUtil;
import com.belralin.aipixtool.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ads.InterstitialManager;
import app.callback.ResultListener;
import callback.TaskExecutor;
import common.AppConfig;
import common.MessageEvent;
import app.ui.binding.VideoItemBinding;
import analytics.Analytics;
import app.callbacks.LoopingPlayerListener;
import app.storage.StrongboxDao;
import app.billing.BitmapUtils;
import app.billing.ClickUtil;
import app.billing.GsonHelper;
import app.billing.MediaSaver;
import app.billing.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * binding is typed as ViewBinding, so every use in this class casts it to the VideoItemBinding
 * that createBinding returns.
 */
public class ShareActivity extends BaseActivity
        implements View.OnClickListener {

    public static final int ZERO = 0;

    /**
     * Path of the task's output, taken from the bean in loadData. If ".mp4" appears anywhere in
     * it, every handler takes the video branch: "/x/out.mp4" is treated as a video, "/x/out.png"
     * as an image.
     */
    public String resultPath;

    /**
     * Path of the task's input. It is read only for its pixel bounds when the task type is 6, to
     * size the overlay.
     */
    public String sourcePath;

    /**
     * Set from the "taskId" extra. A non-empty value means the bean came from the database, shows
     * the edit button instead of home, and makes back go through the interstitial.
     */
    public String taskId;

    /**
     * Image that is shared and exported: resultPath for subscribers, or else the logo copy written
     * by normalSave. It stays null until that copy is ready, and in the video case, so finish()
     * then deletes nothing.
     */
    public String imagePath;

    /**
     * Overlay scaled to the source size for type-6 tasks. It is owned by this page and recycled in
     * onDestroy.
     */
    public Bitmap watermarkBitmap;

    /**
     * JSON form of the task bean, used only when taskId is absent or empty.
     */
    public String dataStr;

    /**
     * Picks the page title: a fixed string when true, otherwise the label for the bean's type.
     */
    public boolean isResult;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Every view registered in onViewReady routes here, and the branch is chosen by the
        // clicked view's layout id.
        int id = v.getId();
        if (id == R.id.is) {
            Analytics.sharePageClick("edit");
            // Opens the editor for the same task and closes this page, so it leaves the back
            // stack.
            AfterProcessingActivity.startWithTaskId(this, taskId);
            finish();
        } else if (id == R.id.tq) {
            Analytics.sharePageClick("return");
            // Without a task id the page closes at once and shows no interstitial.
            if (taskId != null &&taskId.length()>0){
                // Both callbacks finish, so the page closes whether or not the ad is shown.
                InterstitialManager.Holder.INSTANCE.show(this,
                        "ca-app-pub-0000000000000000/0000000000", new ResultListener() {
                            @Override
                            public void onSuccess() {
                                finish();
                            }

                            @Override
                            public void onFailure() {
                                finish();
                            }
                        });
            } else {
                finish();
            }
        } else if (id == R.id.to) {
            Analytics.sharePageClick("return_home");
            // The home path always shows the interstitial. It then closes every activity tracked
            // by MyApp, and this one too.
            InterstitialManager.Holder.INSTANCE.show(this, "ca-app-pub-0000000000000000/0000000000", new ResultListener() {
                @Override
                public void onSuccess() {
                    MyApp.finishAllActivities();
                    finish();
                }

                @Override
                public void onFailure() {
                    MyApp.finishAllActivities();
                    finish();
                }
            });

        } else if (id == R.id.f9) {

            // Opens the subscription screen. This page is not finished, so it stays beneath that
            // screen.
            SubscriptionActivity.start(ShareActivity.this, 2);

        } else if (id == R.id.vc) {
            Analytics.sharePageClick("share_else");
            // Starts a cooldown of 1 × 60 × 1000 = 60,000 ms on the app-open ad manager before the
            // user is handed to another app. Each of the four share branches does the same.
            AppOpenAdManager.SingletonHolder.INSTANCE.startCooldown(1 * 60 * 1000L);
            // A video shares resultPath itself. An image shares imagePath, which for free users is
            // the logo copy rather than the clean result.
            if (resultPath.contains(".mp4")) {
                try {
                    File file = new File(resultPath);
                    if (!file.exists()) {
                        // A missing file ends the click silently, with no toast.
                        return;
                    }
                    // The file is exposed through the FileProvider authority as a content URI with
                    // read and write grants, so the receiving app can open it without access to
                    // the file path.
                    Uri uri = FileProvider.getUriForFile(this, "com.belralin.aipixtool.provider", file);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("video/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The chooser lets the user pick the target app. Any exception along the way,
                    // such as a path outside the provider's configured roots, only shows a toast.
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.hk)));
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.f1), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Same steps as the video branch, but with imagePath and an image MIME type.
                try {
                    File file = new File(imagePath);
                    if (!file.exists()) {
                        return;
                    }
                    Uri uri = FileProvider.getUriForFile(this, "com.belralin.aipixtool.provider", file);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.hk)));
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.f1), Toast.LENGTH_SHORT).show();
                }

            }
        } else if (id == R.id.vd) {
            Analytics.sharePageClick("share_facebook");
            AppOpenAdManager.SingletonHolder.INSTANCE.startCooldown(1 * 60 * 1000L);
            if (resultPath.contains(".mp4")) {
                // ShareUtil targets a single app by package name. The next two branches make the
                // same video-or-image split for other packages.
                ShareUtil.shareVideo(this, resultPath, ShareUtil.SharePackageName.FACEBOOK.getPackageName());
            } else {
                ShareUtil.shareImage(this, imagePath, ShareUtil.SharePackageName.FACEBOOK.getPackageName());
            }

        } else if (id == R.id.vg) {
            Analytics.sharePageClick("share_tiktok");
            AppOpenAdManager.SingletonHolder.INSTANCE.startCooldown(1 * 60 * 1000L);
            if (resultPath.contains(".mp4")) {
                ShareUtil.shareVideo(this, resultPath, ShareUtil.SharePackageName.TIKTOK.getPackageName());
            } else {
                ShareUtil.shareImage(this, imagePath, ShareUtil.SharePackageName.TIKTOK.getPackageName());
            }

        } else if (id == R.id.ve) {
            Analytics.sharePageClick("share_instance");
            AppOpenAdManager.SingletonHolder.INSTANCE.startCooldown(1 * 60 * 1000L);
            if (resultPath.contains(".mp4")) {
                ShareUtil.shareVideo(this, resultPath, ShareUtil.SharePackageName.INSTAGRAM.getPackageName());
            } else {
                ShareUtil.shareImage(this, imagePath, ShareUtil.SharePackageName.INSTAGRAM.getPackageName());
            }
        } else if (id == R.id.vf) {
            // Only this branch is guarded against rapid repeated taps.
            if (ClickUtil.isFastClick()) return;
            Analytics.sharePageClick("export");
            if (resultPath.contains(".mp4")) {
                // Video export reports success or failure by a toast chosen from the returned
                // flag.
                boolean result = MediaSaver.saveVideo(this, resultPath);
                UiUtils.showToast(getString(result ? R.string.g9 : R.string.g8));
            } else {
                // Image export decodes imagePath from disk again, so a free user exports the logo
                // copy, not the clean result.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                MediaSaver.saveImage(this, bitmap);
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back with a task id shows the interstitial. The return below still passes every
        // key, back included, to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && taskId != null &&taskId.length()>0) {
            Analytics.sharePageClick("return");
            InterstitialManager.Holder.INSTANCE.show(this, "ca-app-pub-0000000000000000/0000000000", new ResultListener() {
                @Override
                public void onSuccess() {
                    finish();
                }

                @Override
                public void onFailure() {
                    finish();
                }
            });
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread, so views can be changed directly. The subscription lasts from
     * loadData until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {

        if (event instanceof MessageEvent) {
            MessageEvent msg = (MessageEvent) event;
            int code = msg.code;
            // For this code, a page that is still open and whose user is now subscribed swaps the
            // logo copy for the clean result.
            if (code == 100005) {
                if (isFinishing() || !MyApp.isSubscribed()) return;
                ((VideoItemBinding) binding).loadingBar.setVisibility(View.GONE);
                // imagePath now points at the result itself, so later shares and exports use the
                // clean image.
                imagePath = resultPath;
                Glide.with(this).load(imagePath).into(((VideoItemBinding) binding).playButton);
            }
        }
    }

    @Override
    public final void finish() {
        // Runs on every path that closes the page, including the ad callbacks. A subscriber's
        // imagePath is never passed for deletion, because for them it is the result itself.
        super.finish();
        if (!MyApp.isSubscribed() && imagePath != null && imagePath.length() > 0) {
            BitmapUtils.deleteImageFromMediaStore(this, imagePath);
        }

    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated without a parent. The root must be a LinearLayout, as the cast in the
        // constructor call below requires.
        View view = inflater.inflate(R.layout.b2, null, false);
        // Tracks the view being looked up so a missing one can be reported by name
        int missingId = R.id.f9;
        // Lookups are nested in a fixed order. The first one that returns null skips all later
        // ones and falls through to the throw at the end.
        ImageView vipButton = ViewBindings.findChildViewById(view, R.id.f9);
        if (vipButton != null) {
            missingId = R.id.is;
            TextView editButton = ViewBindings.findChildViewById(view, R.id.is);
            if (editButton != null) {
                missingId = R.id.sj;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.sj);
                if (progressBar != null) {
                    missingId = R.id.tj;
                    ImageView resultImage = ViewBindings.findChildViewById(view, R.id.tj);
                    if (resultImage != null) {
                        missingId = R.id.tk;
                        RelativeLayout imageContainer = ViewBindings.findChildViewById(view, R.id.tk);
                        if (imageContainer != null) {
                            missingId = R.id.to;
                            ImageView homeButton = ViewBindings.findChildViewById(view, R.id.to);
                            if (homeButton != null) {
                                missingId = R.id.tq;
                                ImageView backButton = ViewBindings.findChildViewById(view, R.id.tq);
                                if (backButton != null) {
                                    missingId = R.id.vc;
                                    ImageView shareOtherButton = ViewBindings.findChildViewById(view, R.id.vc);
                                    if (shareOtherButton != null) {
                                        missingId = R.id.vd;
                                        ImageView shareFacebookButton = ViewBindings.findChildViewById(view, R.id.vd);
                                        if (shareFacebookButton != null) {
                                            missingId = R.id.ve;
                                            ImageView shareInstagramButton = ViewBindings.findChildViewById(view, R.id.ve);
                                            if (shareInstagramButton != null) {
                                                missingId = R.id.vf;
                                                ImageView saveButton = ViewBindings.findChildViewById(view, R.id.vf);
                                                if (saveButton != null) {
                                                    missingId = R.id.vg;
                                                    ImageView shareTiktokButton = ViewBindings.findChildViewById(view, R.id.vg);
                                                    if (shareTiktokButton != null) {
                                                        missingId = R.id.z_;
                                                        // This view is only checked for presence. It is not
                                                        // passed to the binding.
                                                        if (ViewBindings.findChildViewById(view, R.id.z_) != null) {
                                                            missingId = R.id.zb;
                                                            TextView titleText = ViewBindings.findChildViewById(view, R.id.zb);
                                                            if (titleText != null) {
                                                                missingId = R.id.zy;
                                                                ImageView watermarkImage = ViewBindings.findChildViewById(view,
                                                                        R.id.zy);
                                                                if (watermarkImage != null) {
                                                                    missingId = R.id.a1c;
                                                                    VideoView videoView = ViewBindings.findChildViewById(view,
                                                                            R.id.a1c);
                                                                    if (videoView != null) {
                                                                        // By role: playButton shows the result,
                                                                        // seekIcon the type-6 overlay, thumbImage
                                                                        // is the VIP button placed by
                                                                        // WatermarkLoadListener, fullscreenButton
                                                                        // the home button (shown when durationText,
                                                                        // the edit button, is not); the other
                                                                        // buttons only need their click listener.
                                                                        return new VideoItemBinding((LinearLayout) view, shareInstagramButton,
                                                                                editButton, progressBar, homeButton, imageContainer,
                                                                                saveButton, backButton, resultImage,
                                                                                shareFacebookButton, watermarkImage, vipButton,
                                                                                shareTiktokButton, titleText, shareOtherButton, videoView);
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
        // Reached only when a lookup failed. For example, if the share-other button is absent,
        // missingId still holds R.id.vc, and that resource name is put in the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every view set here reports to onClick, which tells them apart by layout id rather than by
     * binding field.
     */
    @Override
    public final void onViewReady() {
        ((VideoItemBinding) binding).muteButton.setOnClickListener(this);
        ((VideoItemBinding) binding).durationText.setOnClickListener(this);
        ((VideoItemBinding) binding).fullscreenButton.setOnClickListener(this);
        ((VideoItemBinding) binding).prevButton.setOnClickListener(this);
        ((VideoItemBinding) binding).replayButton.setOnClickListener(this);
        ((VideoItemBinding) binding).nextButton.setOnClickListener(this);
        ((VideoItemBinding) binding).coverImage.setOnClickListener(this);
        ((VideoItemBinding) binding).closeButton.setOnClickListener(this);
        ((VideoItemBinding) binding).thumbImage.setOnClickListener(this);

    }

    @Override
    public final void loadData() {

        // An empty bundle: the page-show event carries no parameters.
        Bundle params = new Bundle();

        Analytics.logEvent(params, "share_page_show");

        taskId = getIntent().getStringExtra("taskId");
        isResult = getIntent().getBooleanExtra("isResult", false);
        dataStr = getIntent().getStringExtra("dataStr");


        StrongboxBean bean;

        StrongboxDao tasksDao = StrongboxDatabase.getInstance(this).strongboxDao();

        // A task id selects the database path and shows edit in place of home. Otherwise the bean
        // is parsed from dataStr, and home is shown in place of edit.
        if (taskId!=null &&taskId.length()>0){
            ((VideoItemBinding) binding).fullscreenButton.setVisibility(View.GONE);
            ((VideoItemBinding) binding).durationText.setVisibility(View.VISIBLE);
            bean = tasksDao.findById(taskId);
        }else {
            ((VideoItemBinding) binding).fullscreenButton.setVisibility(View.VISIBLE);
            ((VideoItemBinding) binding).durationText.setVisibility(View.GONE);
            bean = GsonHelper.gson.
                    fromJson(dataStr, StrongboxBean.class);
        }


        // Free users get the interstitial loaded through TaskExecutor, ahead of the back and home
        // paths that show it.
        if (!MyApp.isSubscribed()) {
            InterstitialManager interstitialManager = InterstitialManager.Holder.INSTANCE;
            if (!MyApp.isSubscribed()) {
                TaskExecutor.Holder.INSTANCE.execute(() ->
                        interstitialManager.loadIntAd(this, "ca-app-pub-0000000000000000/0000000000"));
            }
        }
        // The isRegistered guard matters because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The code below reads bean without a null check, so the id must match a stored row, or
        // dataStr must hold a bean.
        sourcePath = bean.getPath();
        resultPath = bean.getResultPath();
        if (isResult) {
            ((VideoItemBinding) binding).timeText.setText(getString(R.string.er));
        } else {
            ((VideoItemBinding) binding).timeText.setText(AppConfig.getTypeLabel(this, bean.getType()));
        }
        // Video: the image views are hidden, and the video starts at once from resultPath with a
        // LoopingPlayerListener attached when prepared. No copy is made, so imagePath stays null.
        if (resultPath.contains(".mp4")) {
            ((VideoItemBinding) binding).playButton.setVisibility(View.GONE);
            ((VideoItemBinding) binding).seekIcon.setVisibility(View.GONE);
            ((VideoItemBinding) binding).videoView.setVisibility(View.VISIBLE);
            ((VideoItemBinding) binding).loadingBar.setVisibility(View.GONE);
            ((VideoItemBinding) binding).videoView.setVideoPath(resultPath);
            ((VideoItemBinding) binding).videoView.start();
            ((VideoItemBinding) binding).videoView.setVisibility(View.VISIBLE);
            ((VideoItemBinding) binding).videoView.setOnPreparedListener(new LoopingPlayerListener(2));
        } else {
            ((VideoItemBinding) binding).seekIcon.setVisibility(View.GONE);
            // Type 6 adds an overlay sized to the source image, drawn over the result in seekIcon.
            if (bean.getType() == 6) {
                ((VideoItemBinding) binding).seekIcon.setVisibility(View.VISIBLE);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode allocates no pixels and fills only outWidth and outHeight,
                // for example 1080 × 1440. Those dimensions drive the scaling below.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(sourcePath, options);

                // The bundled drawable is decoded and scaled to the source dimensions into
                // watermarkBitmap. The unscaled one is then recycled right away.
                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.an);
                watermarkBitmap = BitmapUtils.scaleBitmap(mBitmap, options.outWidth, options.outHeight);
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
                // Glide.with rejects a destroyed activity, so the load is skipped once the page is
                // closing.
                if (isFinishing() || isDestroyed()) return;
                Glide.with(this).
                        load(watermarkBitmap).dontAnimate().into(((VideoItemBinding) binding).seekIcon);
            }

            // Subscribers see the result directly, and nothing is written. Free users wait behind
            // the loading bar while normalSave builds the logo copy on a new thread.
            if (MyApp.isSubscribed()) {
                ((VideoItemBinding) binding).loadingBar.setVisibility(View.GONE);
                imagePath = resultPath;
                Glide.with(this).load(imagePath).into(((VideoItemBinding) binding).playButton);
            } else {
                // A null name makes normalSave name the file after the current time in millis. The
                // listener positions the VIP button once the copy is displayed.
                new Thread(() ->
                        normalSave(resultPath, null,
                                new WatermarkLoadListener(ShareActivity.this))).start();
            }
            ((VideoItemBinding) binding).playButton.setVisibility(View.VISIBLE);
            ((VideoItemBinding) binding).videoView.setVisibility(View.GONE);
        }

    }

    /**
     * The free users' copy of an image result: the result with the watermark logo (R.mipmap.aq)
     * drawn 10dp in from its top left, written as PNG under files/image_file/share (named fileName,
     * or the current millis when null). Runs on the caller's worker thread. Back on the UI thread
     * the copy becomes imagePath (what shares and exports use, and what finish() deletes), is shown
     * in playButton with listener, and the loading bar goes away. A source that can't be decoded or
     * a failed write leaves the page as it is.
     */
    public final void normalSave(String srcPath, String fileName, RequestListener<Drawable> listener) {
        Bitmap source = BitmapFactory.decodeFile(srcPath);
        if (source == null) {
            Log.e("ShareActivity", "normalSave: cannot decode " + srcPath);
            return;
        }
        // A Canvas can only draw into a mutable bitmap, and decoded bitmaps are not mutable in
        // general, hence the ARGB_8888 copy before drawing.
        Bitmap marked = source.copy(Bitmap.Config.ARGB_8888, true);
        // The decoded source is released as soon as the copy exists, before the logo is decoded.
        source.recycle();
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.aq);
        // A logo that fails to decode leaves the copy unmarked, but it is still saved and shown.
        if (logo != null) {
            float margin = UiUtils.dpToPx(10.0F);
            new Canvas(marked).drawBitmap(logo, margin, margin, null);
            logo.recycle();
        }
        File dir = new File(getFilesDir(), "image_file" + File.separator + "share");
        // The result of mkdirs is ignored: it is false when the folder already exists. A real
        // failure surfaces as the IOException below, because opening the stream fails.
        dir.mkdirs();
        File out = new File(dir, fileName != null ? fileName : System.currentTimeMillis() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            marked.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            Log.e("ShareActivity", "normalSave: cannot write " + out, e);
            return;
        } finally {
            // The marked copy is recycled on both the written and the failed path. Only the file
            // on disk remains.
            marked.recycle();
        }
        runOnUiThread(() -> {
            // The worker may finish after the page has closed. The UI update is then skipped.
            if (isFinishing() || isDestroyed()) return;
            // Set on the UI thread, which is the same thread on which onClick and finish() read
            // it.
            imagePath = out.getAbsolutePath();
            ((VideoItemBinding) binding).loadingBar.setVisibility(View.GONE);
            Glide.with(this).load(imagePath).listener(listener).into(((VideoItemBinding) binding).playButton);
        });
    }

    @Override
    public final void onDestroy() {
        // The null check covers pages that never built a type-6 overlay.
        super.onDestroy();
        if (watermarkBitmap !=null && !watermarkBitmap.isRecycled()){
            watermarkBitmap.recycle();
        }
        // Unregistering stops event delivery to the destroyed page.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
