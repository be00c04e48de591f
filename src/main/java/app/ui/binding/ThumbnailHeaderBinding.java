/*
 * Stores final references to a LinearLayout root and seven views inside it, set by the constructor
 * without checks; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ThumbnailHeaderBinding implements ViewBinding {
    public final LinearLayout bodyLayout;

    public final View dividerView;

    public final LinearLayout root;

    public final RelativeLayout firstLayout;

    public final ImageView secondImage;

    public final RelativeLayout headerLayout;

    public final ImageView iconImage;

    public final ImageView thumbImage;

    /**
     * Images and RelativeLayouts alternate in the parameters. iconImage, secondImage and
     * thumbImage are all ImageViews, and firstLayout and headerLayout are both RelativeLayouts, so
     * only position keeps each in its field.
     */
    public ThumbnailHeaderBinding(LinearLayout root, ImageView iconImage,
            RelativeLayout firstLayout, ImageView secondImage,
            LinearLayout bodyLayout, RelativeLayout headerLayout,
            ImageView thumbImage, View dividerView) {
        this.root = root;
        this.iconImage = iconImage;
        this.firstLayout = firstLayout;
        this.secondImage = secondImage;
        this.bodyLayout = bodyLayout;
        this.headerLayout = headerLayout;
        this.thumbImage = thumbImage;
        this.dividerView = dividerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
