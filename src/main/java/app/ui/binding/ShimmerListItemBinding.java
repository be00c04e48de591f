/*
 * Holds final references to a ConstraintLayout root and five views within it, among them a
 * RecyclerView and a ShimmerFrameLayout. The constructor stores them unchecked, and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListItemBinding implements ViewBinding {
    /**
     * The binding never starts or stops the shimmer. Any control of the animation, such as
     * startShimmer or stopShimmer, is left to the code holding this binding.
     */
    public final ShimmerFrameLayout shimmerLayout;

    public final ImageView iconImage;

    public final FrameLayout frameLayout;

    public final TextView titleText;

    public final ConstraintLayout root;

    public final RecyclerView recyclerList;

    public ShimmerListItemBinding(ConstraintLayout root,
            FrameLayout frameLayout, TextView titleText,
            RecyclerView recyclerList, ImageView iconImage,
            ShimmerFrameLayout shimmerLayout) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.recyclerList = recyclerList;
        this.iconImage = iconImage;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
