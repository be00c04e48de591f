package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are declared in a different order from the constructor parameters. Callers must follow
 * the constructor order. root sits among the other fields but is still the one getRoot returns.
 */
public final class MultiRowItemBinding implements ViewBinding {
    public final ImageView middleImage;

    public final TextView summaryText;

    public final ConstraintLayout root;

    public final View firstDivider;

    public final RelativeLayout middleLayout;

    public final TextView labelText;

    public final TextView detailText;

    public final LinearLayout listLayout;

    public final FrameLayout overlayLayout;

    public final ImageView actionImage;

    public final TextView valueText;

    public final TextView hintText;

    public final TextView actionText;

    public final TextView titleText;

    public final View secondDivider;

    /**
     * The two dividers are plain Views and follow titleText directly. labelText and valueText,
     * detailText and summaryText, and actionText and hintText are same-typed pairs, so keep each
     * pair's order.
     */
    public MultiRowItemBinding(ConstraintLayout root, TextView titleText,
            View firstDivider, View secondDivider, TextView labelText,
            TextView valueText, RelativeLayout middleLayout,
            ImageView middleImage, LinearLayout listLayout,
            TextView detailText, TextView summaryText,
            ImageView actionImage, TextView actionText,
            TextView hintText, FrameLayout overlayLayout) {
        this.root = root;
        this.titleText = titleText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.labelText = labelText;
        this.valueText = valueText;
        this.middleLayout = middleLayout;
        this.middleImage = middleImage;
        this.listLayout = listLayout;
        this.detailText = detailText;
        this.summaryText = summaryText;
        this.actionImage = actionImage;
        this.actionText = actionText;
        this.hintText = hintText;
        this.overlayLayout = overlayLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
