/*
 * Keeps final references to a LinearLayout root and eight views inside it, stored as given;
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ThumbnailRowBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView secondImage;

    public final ImageView iconImage;

    public final LinearLayout bodyLayout;

    public final RelativeLayout headerLayout;

    public final RelativeLayout footerLayout;

    public final RelativeLayout firstLayout;

    public final ImageView thumbImage;

    /**
     * A plain View, so whatever widget sits in that spot is accepted.
     */
    public final View dividerView;

    /**
     * Follows ThumbnailHeaderBinding's parameter order, adding footerLayout between thumbImage and
     * dividerView. Its three RelativeLayouts and three ImageViews are matched to fields by
     * position alone, so swaps compile unnoticed.
     */
    public ThumbnailRowBinding(LinearLayout root, ImageView iconImage,
            RelativeLayout firstLayout, ImageView secondImage,
            LinearLayout bodyLayout, RelativeLayout headerLayout,
            ImageView thumbImage, RelativeLayout footerLayout,
            View dividerView) {
        this.root = root;
        this.iconImage = iconImage;
        this.firstLayout = firstLayout;
        this.secondImage = secondImage;
        this.bodyLayout = bodyLayout;
        this.headerLayout = headerLayout;
        this.thumbImage = thumbImage;
        this.footerLayout = footerLayout;
        this.dividerView = dividerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
