/*
 * Holds final references to a DrawerLayout root and twenty-three views inside it, among them a
 * second DrawerLayout, rows of LinearLayouts, images, texts and three plain divider Views. The
 * constructor stores its arguments as given without checking them, and getRoot returns the first
 * argument, the outer drawerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

public final class DrawerDashboardBinding implements ViewBinding {
    public final LinearLayout rowThreeLayout;

    public final LinearLayout rowFourLayout;

    public final ImageView firstImage;

    public final LinearLayout rowFiveLayout;

    public final LinearLayout footerLayout;

    public final ImageView thirdImage;

    public final ImageView fourthImage;

    public final LinearLayout rowSixLayout;

    public final TextView thirdText;

    public final LinearLayout rowTwoLayout;

    /**
     * This DrawerLayout is distinct from the root. Code that opens or closes a drawer must pick
     * the field it means, because getRoot returns drawerLayout, not this one.
     */
    public final DrawerLayout secondDrawer;

    public final View secondDivider;

    public final TextView secondText;

    public final View thirdDivider;

    public final LinearLayout rowOneLayout;

    public final RelativeLayout bottomLayout;

    public final LinearLayout leftLayout;

    public final DrawerLayout drawerLayout;

    public final ImageView secondImage;

    public final TextView titleText;

    public final TextView firstText;

    public final View firstDivider;

    public final FrameLayout frameLayout;

    public final RelativeLayout topLayout;

    /**
     * With 24 parameters and long runs of one type (eight LinearLayouts, four ImageViews, four
     * TextViews and three Views), order is what binds each view to its field. fourthImage sits
     * between rowThreeLayout and rowFourLayout, and thirdDivider sits between rowFourLayout and
     * rowFiveLayout.
     */
    public DrawerDashboardBinding(DrawerLayout drawerLayout, View firstDivider,
            View secondDivider, TextView titleText,
            DrawerLayout secondDrawer, RelativeLayout topLayout,
            LinearLayout leftLayout, FrameLayout frameLayout,
            ImageView firstImage, ImageView secondImage,
            ImageView thirdImage, LinearLayout rowOneLayout,
            LinearLayout rowTwoLayout, LinearLayout rowThreeLayout,
            ImageView fourthImage, LinearLayout rowFourLayout,
            View thirdDivider, LinearLayout rowFiveLayout,
            LinearLayout rowSixLayout, RelativeLayout bottomLayout,
            LinearLayout footerLayout, TextView firstText,
            TextView secondText, TextView thirdText) {
        this.drawerLayout = drawerLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.titleText = titleText;
        this.secondDrawer = secondDrawer;
        this.topLayout = topLayout;
        this.leftLayout = leftLayout;
        this.frameLayout = frameLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.rowOneLayout = rowOneLayout;
        this.rowTwoLayout = rowTwoLayout;
        this.rowThreeLayout = rowThreeLayout;
        this.fourthImage = fourthImage;
        this.rowFourLayout = rowFourLayout;
        this.thirdDivider = thirdDivider;
        this.rowFiveLayout = rowFiveLayout;
        this.rowSixLayout = rowSixLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public final View getRoot() {
        // Returns the outer DrawerLayout, the top of this hierarchy.
        return drawerLayout;
    }
}
