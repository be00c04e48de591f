/*
 * Keeps final references to a ConstraintLayout root and fifteen views beneath it, stored by the
 * constructor exactly as passed. Nothing is looked up or checked, so the caller must hand in views
 * from the same hierarchy; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailCardBinding implements ViewBinding {
    public final ConstraintLayout cardLayout;

    public final ImageView bottomImage;

    public final ImageView topImage;

    public final ConstraintLayout footerLayout;

    public final TextView detailText;

    public final TextView valueText;

    public final TextView labelText;

    public final TextView footerText;

    public final ConstraintLayout extraLayout;

    public final ImageView rightImage;

    public final ImageView leftImage;

    public final TextView extraText;

    public final ImageView centerImage;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * This is the first constructor argument and the value getRoot returns.
     */
    public final ConstraintLayout root;

    /**
     * Same-typed arguments recur throughout: five ImageViews, seven TextViews and three
     * ConstraintLayouts besides the root. Parameter order is the only thing tying each view to its
     * field, and a swap compiles without warning.
     */
    public DetailCardBinding(ConstraintLayout root, ImageView leftImage,
            ImageView rightImage, TextView titleText,
            TextView subtitleText, ImageView centerImage,
            ConstraintLayout cardLayout, TextView labelText,
            TextView valueText, TextView detailText, ImageView topImage,
            ImageView bottomImage, TextView footerText,
            ConstraintLayout footerLayout, TextView extraText,
            ConstraintLayout extraLayout) {
        this.root = root;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.centerImage = centerImage;
        this.cardLayout = cardLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.extraText = extraText;
        this.extraLayout = extraLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
