/*
 * Inflates one layout and binds nine required children into final fields: six LinearLayouts, a
 * CropImageView, an ImageView and a TextView. inflate searches for them in declaration order, and
 * a missing one stops the search and raises NullPointerException with that view's resource name.
 * Only a complete set reaches the constructor, and getRoot returns the LinearLayout root for the
 * caller to display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnodor.aipixtool.view.home.crop.CropImageView;

import com.belralin.aipixtool.R;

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
     * Six arguments in a row are LinearLayouts, so their order alone decides which field each
     * lands in. Passing them out of order compiles and binds the wrong rows.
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

    /**
     * Inflates the screen layout and looks up each view, like a generated view binding.
     */
    public static CropEditorBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so nothing is attached yet and the root's layout params are
        // not resolved against a container.
        View root = inflater.inflate(R.layout.activity_crop_picture, null, false);
        int id;
        missingId: {
            // The six LinearLayout ids are looked up as n1, n0, n2, n3, n4, n5 and assigned to
            // first through sixth in that order, so firstLayout gets n1 and secondLayout gets n0.
            id = R.id.n1;
            LinearLayout firstLayout = ViewBindings.findChildViewById(root, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = R.id.n0;
            LinearLayout secondLayout = ViewBindings.findChildViewById(root, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = R.id.n2;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(root, id);
            if (thirdLayout == null) {
                break missingId;
            }
            id = R.id.n3;
            LinearLayout fourthLayout = ViewBindings.findChildViewById(root, id);
            if (fourthLayout == null) {
                break missingId;
            }
            id = R.id.n4;
            LinearLayout fifthLayout = ViewBindings.findChildViewById(root, id);
            if (fifthLayout == null) {
                break missingId;
            }
            id = R.id.n5;
            LinearLayout sixthLayout = ViewBindings.findChildViewById(root, id);
            if (sixthLayout == null) {
                break missingId;
            }
            id = R.id.cropImageView;
            // findChildViewById casts to the declared type, so a view of another class under this
            // id fails with ClassCastException rather than the missing-view error.
            CropImageView cropView = ViewBindings.findChildViewById(root, id);
            if (cropView == null) {
                break missingId;
            }
            id = R.id.tq;
            ImageView previewImage = ViewBindings.findChildViewById(root, id);
            if (previewImage == null) {
                break missingId;
            }
            id = R.id.a04;
            TextView labelText = ViewBindings.findChildViewById(root, id);
            if (labelText == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded. The root cast requires the layout's
            // top element to be a LinearLayout.
            return new CropEditorBinding((LinearLayout) root, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout, cropView, previewImage, labelText);
        }
        // For example, if the CropImageView is missing, id still holds R.id.cropImageView here,
        // and the message ends with that resource's name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
