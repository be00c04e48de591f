/*
 * Holds a ConstraintLayout root with one TextView and one ImageView, stored by the constructor as
 * passed; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleImageBinding implements ViewBinding {
    public final ImageView iconImage;

    public final TextView titleText;

    public final ConstraintLayout root;

    /**
     * Parameters come text first, then image, unlike the field declaration order.
     */
    public TitleImageBinding(ConstraintLayout root, TextView titleText,
            ImageView iconImage) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
