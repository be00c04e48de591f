/*
 * Lets the user crop a chosen picture before it goes on to processing. loadData takes an image
 * uri, or builds one from an example drawable id, and decodes it with the screen size. It then
 * corrects the rotation using the image's orientation data and shows the result in the crop view.
 * Ratio buttons set a fixed aspect or return to free cropping, with clearRatioSelection keeping
 * exactly one highlighted. The confirm button checks for a network connection and starts the crop
 * with a CropCallback. onDestroy recycles the overlay's handle bitmaps.
 */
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

import app.ui.binding.CropEditorBinding;

import image.ImageUtils;

import java.io.File;

import analytics.Analytics;

import org.greenrobot.eventbus.EventBus;

import app.billing.AppInfoUtils;
import app.billing.ClickUtil;
import app.billing.UiUtils;

import androidx.viewbinding.ViewBinding;

public class CropPictureActivity extends BaseActivity implements View.OnClickListener {
    public Uri sourceUri;
    /**
     * Set only after a bitmap reaches the crop view; every ratio and confirm click checks it, so
     * they do nothing while no image is shown.
     */
    public boolean imageLoaded;
    /** The function picked before cropping; the crop result is passed on with them. */
    public int type, subType;
    /**
     * Built from the application context when the class is first loaded, so MyApp.appContext must
     * already be set by then.
     */
    public final static String scanFinalPath = MyApp.appContext.getFilesDir().getAbsolutePath() + File.separator + "image_file" + File.separator + "scan_final";

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        return CropEditorBinding.inflate(inflater);
    }

    @Override
    public final void onViewReady() {

    }

    @Override
    public final void loadData() {
        Intent intent = getIntent();
        // The uri arrives as a Parcelable extra named "uri".
        sourceUri = intent.getParcelableExtra("uri");
        // The example path of SelectPictureActivity sends a drawable id instead of a uri.
        int exampleImage = intent.getIntExtra("exampleImage", 0);
        if (sourceUri == null && exampleImage != 0) {
            // The android.resource scheme with the package name and a numeric id lets the decoder
            // read a drawable through the same uri path as a picked file.
            sourceUri = Uri.parse("android.resource://" + getPackageName() + "/" + exampleImage);
        }
        // Absent extras leave type and subType at -1.
        type = intent.getIntExtra("type", -1);
        subType = intent.getIntExtra("subType", -1);
        // The activity registers itself in MyApp.activities under this key and posts MessageEvent
        // 100004 before decoding.
        MyApp.activities.put("CropPictureActivity",this);
        EventBus.getDefault().post(new MessageEvent(100004));
        Bundle bundle = new Bundle();
        Analytics.logEvent(bundle, "crop_picture_show");
        // The screen width and height are passed to decodeBitmap; a null result shows the fr toast
        // and closes the screen.
        ImageUtils.DecodeResult decodeResult = ImageUtils.decodeBitmap(this, sourceUri,AppConfig.screenWidth,
                AppConfig.screenHeight);
        if (decodeResult != null) {
            ImageUtils.OrientationResult fileBuildResult = ImageUtils.readOrientation(decodeResult.bitmap, this, sourceUri);
            // The bitmap is rotated by the orientation that readOrientation returned, so a
            // sideways photo appears upright; a null rotation result also shows fr and finishes.
            Bitmap bitmap = ImageUtils.rotateBitmap(fileBuildResult.orientation, fileBuildResult.bitmap);
            if (bitmap == null) {
                UiUtils.showToast(getString(R.string.fr));
                finish();
            } else {
                // Cropping starts free, with updateRatio(0), which is why sixthLayout, the free
                // option, is selected just below.
                imageLoaded = true;
                ((CropEditorBinding) binding).cropView.setImageBitmap(bitmap);
                ((CropEditorBinding) binding).cropView.updateRatio(0);
            }
        } else {
            UiUtils.showToast(getString(R.string.fr));
            finish();
        }
        ((CropEditorBinding) binding).sixthLayout.setSelected(true);
        ((CropEditorBinding) binding).previewImage.setOnClickListener(this);
        ((CropEditorBinding) binding).sixthLayout.setOnClickListener(this);
        ((CropEditorBinding) binding).firstLayout.setOnClickListener(this);
        ((CropEditorBinding) binding).thirdLayout.setOnClickListener(this);
        ((CropEditorBinding) binding).fourthLayout.setOnClickListener(this);
        ((CropEditorBinding) binding).secondLayout.setOnClickListener(this);
        ((CropEditorBinding) binding).fifthLayout.setOnClickListener(this);
        ((CropEditorBinding) binding).labelText.setOnClickListener(this);
        ((CropEditorBinding) binding).cropView.setCustom(new CropImageView.CropConfig() {

        });
    }

    @Override
    public final void onDestroy() {
        // Runs after super.onDestroy and recycles all four handle bitmaps held by the crop
        // overlay, so they cannot be drawn after this.
        super.onDestroy();
        // Release the bitmaps held by the crop overlay
        CropOverlayView overlayView = ((CropEditorBinding) binding).cropView.cropOverlay;
        overlayView.handleBitmap.recycle();
        overlayView.handleBitmap90.recycle();
        overlayView.handleBitmap270.recycle();
        overlayView.handleBitmap180.recycle();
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
                Analytics.cropPictureClick("return");
                finish();
            } else if (id == R.id.n1) {
                if (imageLoaded) {
                    // Each ratio value is the first number over the second: 1:2 gives 0.5, 3:2
                    // gives 1.5, 4:3 gives 1.3333334, 16:9 gives 1.7777778 and 9:16 gives 0.5625.
                    Analytics.cropPictureClick("1:2");
                    // Every ratio branch clears all six highlights before selecting its own.
                    clearRatioSelection();
                    ((CropEditorBinding) binding).firstLayout.setSelected(true);
                    ((CropEditorBinding) binding).cropView.setRatio(0.5f);
                }
            } else if (id == R.id.n2) {
                if (imageLoaded) {
                    Analytics.cropPictureClick("3:2");
                    clearRatioSelection();
                    ((CropEditorBinding) binding).thirdLayout.setSelected(true);
                    ((CropEditorBinding) binding).cropView.setRatio(1.5f);
                }
            } else if (id == R.id.n3) {
                if (imageLoaded) {
                    Analytics.cropPictureClick("4:3");
                    clearRatioSelection();
                    ((CropEditorBinding) binding).fourthLayout.setSelected(true);
                    ((CropEditorBinding) binding).cropView.setRatio(1.3333334f);
                }
            } else if (id == R.id.n0) {
                if (imageLoaded) {
                    Analytics.cropPictureClick("16:9");
                    clearRatioSelection();
                    ((CropEditorBinding) binding).secondLayout.setSelected(true);
                    ((CropEditorBinding) binding).cropView.setRatio(1.7777778f);
                }
            } else if (id == R.id.n4) {
                if (imageLoaded) {
                    Analytics.cropPictureClick("9:16");
                    clearRatioSelection();
                    ((CropEditorBinding) binding).fifthLayout.setSelected(true);
                    ((CropEditorBinding) binding).cropView.setRatio(0.5625f);
                }
            } else if (id == R.id.n5) {
                if (imageLoaded) {
                    // The custom option calls updateRatio(0f), the same call loadData uses for the
                    // initial free crop.
                    Analytics.cropPictureClick("custom");
                    clearRatioSelection();
                    ((CropEditorBinding) binding).sixthLayout.setSelected(true);
                    ((CropEditorBinding) binding).cropView.updateRatio(0f);
                }
            } else if (id == R.id.a04) {
                // Fast repeat taps and a missing connection both return before the crop starts;
                // the latter shows the cu toast.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!AppInfoUtils.isNetworkAvailable()) {
                    Toast.makeText(activity, R.string.cu, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (imageLoaded) {
                    Analytics.cropPictureClick("confirm");
                    ((CropEditorBinding) binding).cropView.cropImage(new CropCallback(this, 6));
                }
            }
        }catch (Exception e){
            // An exception thrown anywhere in click handling is caught here, and the click ends
            // with no further action.
            e.getMessage();
        }
    }

    /**
     * Deselects all six ratio layouts; callers then select one, so a single option stays
     * highlighted.
     */
    public final void clearRatioSelection() {
        ((CropEditorBinding) binding).sixthLayout.setSelected(false);
        ((CropEditorBinding) binding).firstLayout.setSelected(false);
        ((CropEditorBinding) binding).thirdLayout.setSelected(false);
        ((CropEditorBinding) binding).fourthLayout.setSelected(false);
        ((CropEditorBinding) binding).secondLayout.setSelected(false);
        ((CropEditorBinding) binding).fifthLayout.setSelected(false);
    }

}
