/*
 * Stores final references to a ConstraintLayout root and the views under it, including a
 * BannerViewPager, a LinearLayout and a nested ConstraintLayout. The constructor only stores its
 * nine arguments, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnodor.aipixtool.custom.RadiusImageView;
import com.zhpan.bannerview.BannerViewPager;

public final class BannerHeaderBinding implements ViewBinding {
    public final LinearLayout indicatorLayout;

    public final ImageView rightImage;

    public final ImageView leftImage;

    public final ConstraintLayout bannerLayout;

    public final RadiusImageView avatarImage;

    public final TextView nameText;

    /**
     * This is the first constructor argument and the value getRoot returns.
     */
    public final ConstraintLayout root;

    public final BannerViewPager bannerPager;

    public final TextView titleText;

    /**
     * leftImage and rightImage are both ImageViews, and titleText and nameText are both TextViews.
     * Each argument must sit in the position of the field meant for it, because swaps compile.
     */
    public BannerHeaderBinding(ConstraintLayout root, TextView titleText,
            BannerViewPager bannerPager, ConstraintLayout bannerLayout,
            ImageView leftImage, LinearLayout indicatorLayout,
            ImageView rightImage, RadiusImageView avatarImage,
            TextView nameText) {
        this.root = root;
        this.titleText = titleText;
        this.bannerPager = bannerPager;
        this.bannerLayout = bannerLayout;
        this.leftImage = leftImage;
        this.indicatorLayout = indicatorLayout;
        this.rightImage = rightImage;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
