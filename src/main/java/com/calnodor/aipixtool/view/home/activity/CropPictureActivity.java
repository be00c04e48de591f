package com.calnodor.aipixtool.view.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import callback.CropCallback;

import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.base.BaseActivity;
import com.calnodor.aipixtool.view.home.crop.CropImageView;
import com.calnodor.aipixtool.view.home.crop.CropOverlayView;
import com.belralin.aipixtool.R;

import common.AppConfig;
import common.MessageEvent;

import databinding.ActivityCropEditorBinding;

import decode.BitmapDecoder;

import java.io.File;

import kotlin.reflect.throw__2;

import manager.AdRewardManager;

import app.billing.AppInfoUtils;
import app.billing.ClickUtil;
import app.billing.UiUtils;

import viewbinding.ViewBinding;

public class CropPictureActivity extends BaseActivity implements View.OnClickListener {
    public Uri sourceUri;
    public boolean imageLoaded;
    /**
     * Built once when the class loads, so MyApp.appContext must already be set before this class
     * is first touched.
     */
    public final static String scanFinalPath = MyApp.appContext.getFilesDir().getAbsolutePath() + File.separator + "image_file" + File.separator + "scan_final";

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        return ActivityCropEditorBinding.inflate(inflater);
    }

    @Override
    public final void onViewReady() {

    }

    @Override
    public final void loadData() {
        Intent intent = getIntent();
        sourceUri = intent.getParcelableExtra("uri");
        intent.getIntExtra("type", -1);
        MyApp.activities.put("CropPictureActivity",this);
        AdRewardManager.getInstance().postEvent(new MessageEvent(100004));
        Bundle bundle = new Bundle();
        throw__2.o(bundle, "crop_picture_show");
        // Decoding is bounded by the screen size to limit the bitmap's memory.
        BitmapDecoder.DecodeResult decodeResult = BitmapDecoder.decode(this, sourceUri,AppConfig.screenWidth,
                AppConfig.screenHeight);
        if (decodeResult != null) {
            // The rotation read from the source uri is applied before display, so the crop frame
            // matches what the user sees.
            BitmapDecoder.RotationResult fileBuildResult = BitmapDecoder.readRotation(decodeResult.bitmap, this, sourceUri);
            Bitmap bitmap = BitmapDecoder.rotate(fileBuildResult.rotation, fileBuildResult.bitmap);
            // A failed decode or rotation shows the same toast and closes the screen. imageLoaded
            // then stays false.
            if (bitmap == null) {
                UiUtils.showToast(getString(R.string.fr));
                finish();
            } else {
                // Gates every ratio button and the confirm action, so taps before a successful
                // load do nothing.
                imageLoaded = true;
                ((ActivityCropEditorBinding) binding).cropView.setImageBitmap(bitmap);
                ((ActivityCropEditorBinding) binding).cropView.updateRatio(0);
            }
        } else {
            UiUtils.showToast(getString(R.string.fr));
            finish();
        }
        ((ActivityCropEditorBinding) binding).sixthLayout.setSelected(true);
        ((ActivityCropEditorBinding) binding).previewImage.setOnClickListener(this);
        ((ActivityCropEditorBinding) binding).sixthLayout.setOnClickListener(this);
        ((ActivityCropEditorBinding) binding).firstLayout.setOnClickListener(this);
        ((ActivityCropEditorBinding) binding).thirdLayout.setOnClickListener(this);
        ((ActivityCropEditorBinding) binding).fourthLayout.setOnClickListener(this);
        ((ActivityCropEditorBinding) binding).secondLayout.setOnClickListener(this);
        ((ActivityCropEditorBinding) binding).fifthLayout.setOnClickListener(this);
        ((ActivityCropEditorBinding) binding).labelText.setOnClickListener(this);
        ((ActivityCropEditorBinding) binding).cropView.setCustom(new CropImageView.CropConfig() {

        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Release the bitmaps held by the crop overlay
        CropOverlayView overlayView = ((ActivityCropEditorBinding) binding).cropView.overlayView;
        // The overlay's four corner bitmaps are recycled here, so the crop view must not draw
        // after destroy.
        overlayView.topLeftBitmap.recycle();
        overlayView.topRightBitmap.recycle();
        overlayView.bottomLeftBitmap.recycle();
        overlayView.bottomRightBitmap.recycle();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.tq) {
                throw__2.l("return");
                finish();
            } else if (id == R.id.n1) {
                // Ratios are width over height. 1:2 gives 0.5, 3:2 gives 1.5, 4:3 gives 1.3333334,
                // 16:9 gives 1.7777778 and 9:16 gives 0.5625.
                if (imageLoaded) {
                    throw__2.l("1:2");
                    clearRatioSelection();
                    ((ActivityCropEditorBinding) binding).firstLayout.setSelected(true);
                    ((ActivityCropEditorBinding) binding).cropView.setRatio(0.5f);
                }
            } else if (id == R.id.n2) {
                if (imageLoaded) {
                    throw__2.l("3:2");
                    clearRatioSelection();
                    ((ActivityCropEditorBinding) binding).thirdLayout.setSelected(true);
                    ((ActivityCropEditorBinding) binding).cropView.setRatio(1.5f);
                }
            } else if (id == R.id.n3) {
                if (imageLoaded) {
                    throw__2.l("4:3");
                    clearRatioSelection();
                    ((ActivityCropEditorBinding) binding).fourthLayout.setSelected(true);
                    ((ActivityCropEditorBinding) binding).cropView.setRatio(1.3333334f);
                }
            } else if (id == R.id.n0) {
                if (imageLoaded) {
                    throw__2.l("16:9");
                    clearRatioSelection();
                    ((ActivityCropEditorBinding) binding).secondLayout.setSelected(true);
                    ((ActivityCropEditorBinding) binding).cropView.setRatio(1.7777778f);
                }
            } else if (id == R.id.n4) {
                if (imageLoaded) {
                    throw__2.l("9:16");
                    clearRatioSelection();
                    ((ActivityCropEditorBinding) binding).fifthLayout.setSelected(true);
                    ((ActivityCropEditorBinding) binding).cropView.setRatio(0.5625f);
                }
            } else if (id == R.id.n5) {
                // Custom switches back to a free ratio through updateRatio(0) instead of a fixed
                // setRatio value.
                if (imageLoaded) {
                    throw__2.l("custom");
                    clearRatioSelection();
                    ((ActivityCropEditorBinding) binding).sixthLayout.setSelected(true);
                    ((ActivityCropEditorBinding) binding).cropView.updateRatio(0f);
                }
            } else if (id == R.id.a04) {
                // The fast-click check comes before the network check, so rapid taps don't stack
                // up repeated offline toasts.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Without a network connection, cropping never starts.
                if (!AppInfoUtils.isNetworkAvailable()) {
                    Toast.makeText(activity, R.string.cu, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (imageLoaded) {
                    throw__2.l("confirm");
                    ((ActivityCropEditorBinding) binding).cropView.cropImage(new CropCallback(this, 6));
                }
            }
        }catch (Exception e){
            e.getMessage();
        }
    }

    /**
     * Each ratio branch calls this before selecting its own option, so exactly one option is
     * highlighted at a time.
     */
    public final void clearRatioSelection() {
        ((ActivityCropEditorBinding) binding).sixthLayout.setSelected(false);
        ((ActivityCropEditorBinding) binding).firstLayout.setSelected(false);
        ((ActivityCropEditorBinding) binding).thirdLayout.setSelected(false);
        ((ActivityCropEditorBinding) binding).fourthLayout.setSelected(false);
        ((ActivityCropEditorBinding) binding).secondLayout.setSelected(false);
        ((ActivityCropEditorBinding) binding).fifthLayout.setSelected(false);
    }

}
