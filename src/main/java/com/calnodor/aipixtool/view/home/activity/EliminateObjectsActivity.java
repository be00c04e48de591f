/*
 * Lets the user paint erase strokes over a picture, step back and forward through them, and pass
 * the result to PictureShowActivity. start() packs type, subType, path, isFrom and taskId into the
 * Intent. loadData() reads them back, wires the click and seek bar listeners, and loads the
 * picture from path with Glide. Strokes live in the doodle view's paths list: undo moves the last
 * one to redoPaths, redo moves it back, and updateButtons() then refreshes both step buttons and
 * their counters. The remove action stores a mask and a snapshot in ImageCache statics before
 * starting the next screen. Both the back key and the retention button open
 * EliminateRetentionDialog instead of leaving.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LayoutReadyTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.core.PopupInfo;
import com.calnodor.aipixtool.base.BaseActivity;
import com.calnodor.aipixtool.custom.ClearDoodleView;
import com.calnodor.aipixtool.view.dialog.EliminateRetentionDialog;
import com.belralin.aipixtool.R;

import callback.CropCallback;

import java.util.ArrayList;

import analytics.Analytics;

import common.ImageCache;

import app.ui.binding.DoodleEditorBinding;

import app.billing.ClickUtil;

public class EliminateObjectsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * type, subType and isFrom are read from the Intent in loadData() and passed on unchanged to
     * PictureShowActivity. imageWidth and imageHeight stay 0 until Glide delivers the picture in
     * onResourceReady.
     */
    public int type, subType, imageWidth, imageHeight, isFrom;
    /**
     * Threshold for the remove action: paths must hold more strokes than this.
     */
    public final static int DEFAULT_VALUE = 0;
    /**
     * Both are read from the Intent and are null when the extra is missing; both go on unchanged
     * to PictureShowActivity.
     */
    public String path, taskId;

    @Override
    public final void onViewReady() {

    }

    /**
     * Dispatches by view id. Only the undo and redo branches fall through to updateButtons();
     * remove and the dialog return early, so the counters stay as they are. Any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Undo: the newest stroke moves from paths onto redoPaths, so it is no longer drawn but
        // can be restored in order. With 3 strokes drawn, paths drops to 2 and redoPaths grows to
        // 1. When paths is empty nothing moves, but the buttons are still refreshed.
        if (id == R.id.rz) {

            Analytics.eliminateObjectsClick("btn_previous");

            ClearDoodleView doodleView = ((DoodleEditorBinding) binding).doodleView;
            ArrayList<ClearDoodleView.EraseStroke> paths = doodleView.paths;
            if (!paths.isEmpty()) {
                // remove(size - 1) takes the newest entry, so paths and redoPaths both act as
                // stacks with the newest item at the end.
                ClearDoodleView.EraseStroke lastErasePath = paths.remove(paths.size() - 1);
                doodleView.redoPaths.add(lastErasePath);

                // A redraw is requested here because the lists are changed directly rather than
                // through a view method.
                doodleView.invalidate();
            }

        } else if (id == R.id.q7) {

            Analytics.eliminateObjectsClick("btn_next");

            // Redo is the inverse of undo: the last entry of redoPaths goes back onto the end of
            // paths. For example, paths 2 and redoPaths 1 become 3 and 0.
            ClearDoodleView doodleView = ((DoodleEditorBinding) binding).doodleView;
            ArrayList<ClearDoodleView.EraseStroke> redoPaths = doodleView.redoPaths;
            if (!redoPaths.isEmpty()) {
                ClearDoodleView.EraseStroke lastRedoPath = redoPaths.remove(redoPaths.size() - 1);

                doodleView.paths.add(lastRedoPath);

                doodleView.invalidate();
            }

        } else if (id == R.id.t6) {

            Analytics.eliminateObjectsClick("btn_remove");
            ClearDoodleView doodleView = ((DoodleEditorBinding) binding).doodleView;
            // Only strokes still in paths count, since undone strokes are not in the mask. With
            // paths empty, only a toast is shown.
            boolean isCanClick = doodleView.paths.size() > DEFAULT_VALUE;
            if (isCanClick) {
                // The previous pair is recycled before it is replaced, which frees their pixel
                // memory; after this, those old Bitmap objects can no longer be drawn.
                Bitmap oldBitmap = ImageCache.cachedBitmap;
                if (oldBitmap != null) {
                    oldBitmap.recycle();
                }
                Bitmap oldMaskBitmap = ImageCache.DEFAULT_IMAGE;
                if (oldMaskBitmap != null) {
                    oldMaskBitmap.recycle();
                }
                // Both static ImageCache fields are filled before PictureShowActivity starts, so
                // the next screen reads the new pair and not a stale one. cachedBitmap is the mask
                // the processing sends; DEFAULT_IMAGE is the picture with strokes that
                // PictureShowActivity shows.
                ImageCache.cachedBitmap = ((DoodleEditorBinding) binding).doodleView.getBitmap();
                ImageCache.DEFAULT_IMAGE = ImageCache.captureView(((DoodleEditorBinding) binding).toolLayout);
                PictureShowActivity.start(this, type, subType, path, isFrom, taskId);
                // Finishing removes this editor from the back stack, so the next screen replaces
                // it.
                finish();
            } else {
                ToastUtils.showShort(R.string.d_);
            }
            return;
        } else if (id == R.id.tq) {

            Analytics.eliminateObjectsClick("show_retention");

            // The dialog cannot be closed by back press or an outside tap, so the user has to pick
            // one of its own options; isDestroyOnDismiss discards it once it closes.
            PopupInfo config = new PopupInfo();
            config.isDismissOnBackPressed = false;
            config.isDismissOnTouchOutside = false;
            config.isDestroyOnDismiss = true;

            EliminateRetentionDialog dialog = new EliminateRetentionDialog(this);
            dialog.popupInfo = config;
            dialog.show();
            return;
        } else {
            return;
        }
        updateButtons();
    }

    /**
     * true is returned for every key code, so every key event is consumed. The back key opens the
     * same retention dialog as the tq button instead of closing the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PopupInfo config = new PopupInfo();
            config.isDismissOnBackPressed = false;
            config.isDismissOnTouchOutside = false;
            config.isDestroyOnDismiss = true;

            EliminateRetentionDialog dialog = new EliminateRetentionDialog(this);
            dialog.popupInfo = config;
            dialog.show();
        }
        return true;
    }

    @Override
    public final void loadData() {
        Bundle bundle = new Bundle();
        Analytics.logEvent(bundle, "eliminate_objects_show");

        Intent intent = getIntent();
        // Missing extras fall back to -1 for type and subType and 0 for isFrom.
        type = intent.getIntExtra("type", -1);
        subType = intent.getIntExtra("subType", -1);
        isFrom = intent.getIntExtra("isFrom", 0);
        path = intent.getStringExtra("path");
        taskId = intent.getStringExtra("taskId");
        ((DoodleEditorBinding) binding).eraseButton.setOnClickListener(this);
        ((DoodleEditorBinding) binding).saveText.setOnClickListener(this);
        ((DoodleEditorBinding) binding).colorButton.setOnClickListener(this);
        ((DoodleEditorBinding) binding).undoButton.setOnClickListener(this);
        ((DoodleEditorBinding) binding).colorButton.setEnabled(false);
        ((DoodleEditorBinding) binding).undoButton.setEnabled(false);
        // The four views wired above all route to onClick, and both step buttons start disabled
        // because no stroke exists yet. The picture is then decoded as a bitmap from path with a
        // rounded-corner transform.
        RequestOptions options = new RequestOptions().dontAnimate();
        // 10 dp converted to pixels, so the corner radius scales with screen density.
        int radius = ClickUtil.dp2px(this, 10.0F);
        RoundedCorners transformation = new RoundedCorners(radius);
        options = RequestOptions.bitmapTransform(transformation);
        RequestManager requestManager = Glide.with(activity);
        RequestBuilder<Bitmap> builder = requestManager.asBitmap()
                .load(path)
                .apply(options);
        builder.into(new CustomTarget<Bitmap>() {
            @Override
            public final void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                // The loaded size is recorded first, then a LayoutReadyTask is posted and the
                // bitmap is set. post() runs the task on a later pass of the main thread queue,
                // after this callback returns.
                int bitmapWidth = resource.getWidth();
                imageWidth = bitmapWidth;
                imageHeight = resource.getHeight();
                ((DoodleEditorBinding) binding).redoButton.post(new LayoutReadyTask(EliminateObjectsActivity.this, 9));
                ((DoodleEditorBinding) binding).redoButton.setImageBitmap(resource);
            }

            @Override
            public final void onLoadCleared(Drawable placeholder) {

            }
        });
        ((DoodleEditorBinding) binding).doodleView.setOnDrawCompletionListener(new CropCallback(this, 7));
        ((DoodleEditorBinding) binding).brushSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Seek bar progress becomes the brush width directly; for example, progress 30 gives a
            // width of 30f.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((DoodleEditorBinding) binding).doodleView.setPaintWidth((float) progress);
            }

            // The preview circle shows only while the thumb is being dragged and is hidden again
            // on release.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                ((DoodleEditorBinding) binding).doodleView.setShowPreviewCircleAndWidth(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ((DoodleEditorBinding) binding).doodleView.setShowPreviewCircleAndWidth(false);
            }
        });
    }

    /**
     * Inflates layout am and checks each needed view in a fixed order. A missing one throws a
     * NullPointerException naming its resource, so a layout change that drops an id fails here
     * rather than at first use.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.am, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.f3;
        ClearDoodleView doodleView = ViewBindings.findChildViewById(view, R.id.f3);
        if (doodleView != null) {
            missingId = R.id.q5;
            // This view, and the two checked near the end, must exist but are not kept in the
            // binding.
            if (ViewBindings.findChildViewById(view, R.id.q5) != null) {
                missingId = R.id.q6;
                TextView nextCountText = ViewBindings.findChildViewById(view, R.id.q6);
                if (nextCountText != null) {
                    missingId = R.id.q7;
                    ImageView nextButton = ViewBindings.findChildViewById(view, R.id.q7);
                    if (nextButton != null) {
                        missingId = R.id.rr;
                        ImageView pictureView = ViewBindings.findChildViewById(view, R.id.rr);
                        if (pictureView != null) {
                            missingId = R.id.rs;
                            ConstraintLayout pictureLayout = ViewBindings.findChildViewById(view, R.id.rs);
                            if (pictureLayout != null) {
                                missingId = R.id.ry;
                                TextView previousCountText = ViewBindings.findChildViewById(view, R.id.ry);
                                if (previousCountText != null) {
                                    missingId = R.id.rz;
                                    ImageView previousButton = ViewBindings.findChildViewById(view, R.id.rz);
                                    if (previousButton != null) {
                                        missingId = R.id.t6;
                                        TextView removeText = ViewBindings.findChildViewById(view, R.id.t6);
                                        if (removeText != null) {
                                            missingId = R.id.tq;
                                            ImageView retentionButton = ViewBindings.findChildViewById(view, R.id.tq);
                                            if (retentionButton != null) {
                                                missingId = R.id.v0;
                                                SeekBar seekBar = ViewBindings.findChildViewById(view, R.id.v0);
                                                if (seekBar != null) {
                                                    missingId = R.id.z_;
                                                    if (ViewBindings.findChildViewById(view, R.id.z_) != null) {
                                                        missingId = R.id.zb;
                                                        if (ViewBindings.findChildViewById(view, R.id.zb) != null) {
                                                            // By role: the next count and button go to
                                                            // hintText/undoButton and the previous ones to
                                                            // sizeText/colorButton (updateButtons), the
                                                            // remove text to saveText and the back button
                                                            // to eraseButton (click listeners).
                                                            return new DoodleEditorBinding((ConstraintLayout) view, doodleView,
                                                                    nextCountText, retentionButton, pictureView, pictureLayout,
                                                                    removeText, nextButton, previousCountText,
                                                                    previousButton, seekBar);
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
        // missingId holds the last id tried, which is turned into its resource name for the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The extra keys here must match those read in loadData(). The caller is not finished, so it
     * stays below this screen.
     */
    public static void start(BaseActivity activity, int type, int subType, String path, int isFrom, String taskId) {
        Intent intent = new Intent(activity, EliminateObjectsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subType", subType);
        intent.putExtra("path", path);
        intent.putExtra("isFrom", isFrom);
        intent.putExtra("taskId", taskId);
        activity.startActivity(intent);
    }

    /**
     * Refreshes both step controls from the doodle view's counts. A count above 0 enables the
     * button, sets its active icon and shows the number; 0 disables it, sets the inactive icon and
     * clears the text. For example, a next size of 2 enables undoButton with drawable hb and sets
     * hintText to "2".
     */
    public final void updateButtons() {
        int length = ((DoodleEditorBinding) binding).doodleView.getNextPathListSize();

        if (length > 0) {
            ((DoodleEditorBinding) binding).undoButton.setEnabled(true);
            ((DoodleEditorBinding) binding).undoButton.setImageResource(R.drawable.hb);

            ((DoodleEditorBinding) binding).hintText.setText("" + length);
        } else {
            ((DoodleEditorBinding) binding).undoButton.setEnabled(false);
            ((DoodleEditorBinding) binding).undoButton.setImageResource(R.drawable.ha);

            ((DoodleEditorBinding) binding).hintText.setText("");
        }

        // The same rule applies on the previous side: colorButton shows i4 when active and i3 when
        // not, with the count in sizeText.
        int size = ((DoodleEditorBinding) binding).doodleView.getPreviousPathListSize();
        if (size > 0) {
            ((DoodleEditorBinding) binding).colorButton.setEnabled(true);
            ((DoodleEditorBinding) binding).colorButton.setImageResource(R.drawable.i4);

            ((DoodleEditorBinding) binding).sizeText.setText("" + size);
        } else {
            ((DoodleEditorBinding) binding).colorButton.setEnabled(false);
            ((DoodleEditorBinding) binding).colorButton.setImageResource(R.drawable.i3);

            ((DoodleEditorBinding) binding).sizeText.setText("");
        }
    }
}
