package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calnodor.aipixtool.view.home.crop.CropImageView;

/**
 * root is one of seven LinearLayouts held here.
 */
public final class CropEditorBinding implements ViewBinding {
    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final ImageView previewImage;

    public final LinearLayout fifthLayout;

    public final LinearLayout root;

    public final CropImageView cropView;

    public final LinearLayout fourthLayout;

    public final LinearLayout sixthLayout;

    public final TextView labelText;

    public final LinearLayout thirdLayout;

    /**
     * root and the six numbered LinearLayouts are the first seven arguments, all of the same type,
     * so only their order tells them apart. cropView, previewImage and labelText follow.
     */
    public CropEditorBinding(LinearLayout root, LinearLayout firstLayout,
            LinearLayout secondLayout, LinearLayout thirdLayout,
            LinearLayout fourthLayout, LinearLayout fifthLayout,
            LinearLayout sixthLayout, CropImageView cropView,
            ImageView previewImage, TextView labelText) {
        this.root = root;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.cropView = cropView;
        this.previewImage = previewImage;
        this.labelText = labelText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
