/*
 * Holds final references to a LinearLayout root and seven views under it. The constructor stores
 * them unchecked, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ThumbnailItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final RelativeLayout topLayout;

    public final ImageView thumbImage;

    public final ImageView secondImage;

    public final RelativeLayout bottomLayout;

    public final ImageView iconImage;

    public final View dividerView;

    public final LinearLayout bodyLayout;

    /**
     * Same parameter shape as ThumbnailHeaderBinding, with topLayout and bottomLayout in place of
     * its firstLayout and headerLayout. The three ImageViews and two RelativeLayouts are
     * distinguished only by position.
     */
    public ThumbnailItemBinding(LinearLayout root, ImageView iconImage,
            RelativeLayout topLayout, ImageView secondImage,
            LinearLayout bodyLayout, RelativeLayout bottomLayout,
            ImageView thumbImage, View dividerView) {
        this.root = root;
        this.iconImage = iconImage;
        this.topLayout = topLayout;
        this.secondImage = secondImage;
        this.bodyLayout = bodyLayout;
        this.bottomLayout = bottomLayout;
        this.thumbImage = thumbImage;
        this.dividerView = dividerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
