/*
 * Keeps final references to a ConstraintLayout root and thirteen views inside it: a
 * SwipeRefreshLayout, a RecyclerView, a ShimmerFrameLayout, containers, texts, images and two
 * plain Views. The constructor stores every argument as given, and getRoot returns the root.
 * Nothing here inflates, looks up or validates views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerRecyclerScreenBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;

    public final TextView captionText;

    public final ShimmerFrameLayout shimmerLayout;

    public final ImageView thumbImage;

    public final ImageView iconImage;

    public final TextView subtitleText;

    /**
     * The binding registers no refresh listener and never clears the refreshing state. Whoever
     * handles the pull gesture must call setRefreshing(false) when done, or the spinner stays
     * visible.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView recyclerList;

    public final LinearLayout linearContainer;

    public final FrameLayout frameContainer;

    public final TextView titleText;

    public final View footerView;

    public final View headerView;

    public final ConstraintLayout root;

    /**
     * headerView and footerView are both plain Views and come right after root. titleText,
     * subtitleText and captionText form another same-typed group, as do iconImage and thumbImage,
     * and order decides which field each fills.
     */
    public ShimmerRecyclerScreenBinding(ConstraintLayout root, View headerView,
            View footerView, TextView titleText,
            FrameLayout frameContainer, LinearLayout linearContainer,
            RecyclerView recyclerList, SwipeRefreshLayout refreshLayout,
            TextView subtitleText, ImageView iconImage,
            ImageView thumbImage, ShimmerFrameLayout shimmerLayout,
            TextView captionText, ConstraintLayout contentLayout) {
        this.root = root;
        this.headerView = headerView;
        this.footerView = footerView;
        this.titleText = titleText;
        this.frameContainer = frameContainer;
        this.linearContainer = linearContainer;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.thumbImage = thumbImage;
        this.shimmerLayout = shimmerLayout;
        this.captionText = captionText;
        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
