/*
 * Holds final references to a RelativeLayout root, a ViewPager2, three LinearLayout containers and
 * two TextViews, stored as passed; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerBinding implements ViewBinding {
    public final LinearLayout bottomContainer;

    public final LinearLayout rightContainer;

    public final TextView subtitleText;

    public final LinearLayout leftContainer;

    public final TextView titleText;

    /**
     * The binding sets no adapter, so the pager shows nothing until one is attached.
     */
    public final ViewPager2 viewPager;

    public final RelativeLayout root;

    /**
     * Text and container arguments interleave, and the three LinearLayouts (left, right and
     * bottom) share a type, so their order alone decides which field each fills.
     */
    public ViewPagerBinding(RelativeLayout root, TextView titleText,
            LinearLayout leftContainer, TextView subtitleText,
            LinearLayout rightContainer, LinearLayout bottomContainer,
            ViewPager2 viewPager) {
        this.root = root;
        this.titleText = titleText;
        this.leftContainer = leftContainer;
        this.subtitleText = subtitleText;
        this.rightContainer = rightContainer;
        this.bottomContainer = bottomContainer;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
