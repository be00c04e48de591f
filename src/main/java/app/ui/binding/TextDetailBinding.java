/*
 * Holds a LinearLayout root and three TextViews under it, stored as passed; getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextDetailBinding implements ViewBinding {
    public final TextView detailText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final LinearLayout root;

    /**
     * All three text arguments are TextViews, so title, subtitle and detail are told apart only by
     * position.
     */
    public TextDetailBinding(LinearLayout root, TextView titleText,
            TextView subtitleText, TextView detailText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
