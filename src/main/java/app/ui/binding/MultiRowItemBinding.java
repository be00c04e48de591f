/*
 * Holds final references to a ConstraintLayout root and fourteen views beneath it, stored exactly
 * as the constructor receives them. No lookups happen here, so the caller supplies views already
 * found in one hierarchy; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MultiRowItemBinding implements ViewBinding {
    /**
     * Typed ImageView, so callers set an image on it, not text.
     */
    public final ImageView backText;

    public final TextView saveText;

    public final ConstraintLayout root;

    /**
     * firstDivider and secondDivider are plain Views, so any widget type may be passed. Only View
     * methods such as visibility and background apply without a cast.
     */
    public final View firstDivider;

    public final RelativeLayout subView;

    public final TextView regularText;

    public final TextView deleteText;

    /**
     * Typed LinearLayout, so it is a container, not a TextView.
     */
    public final LinearLayout keyText;

    public final FrameLayout overlayLayout;

    public final ImageView hintTextImageView;

    public final TextView allText;

    public final TextView promptContentView;

    public final TextView cancelText;

    public final TextView effectText;

    public final View secondDivider;

    /**
     * The two dividers are plain Views and follow effectText directly. regularText and allText,
     * deleteText and saveText, and cancelText and promptContentView are same-typed pairs, so keep each
     * pair's order.
     */
    public MultiRowItemBinding(ConstraintLayout root, TextView effectText,
            View firstDivider, View secondDivider, TextView regularText,
            TextView allText, RelativeLayout subView,
            ImageView backText, LinearLayout keyText,
            TextView deleteText, TextView saveText,
            ImageView hintTextImageView, TextView cancelText,
            TextView promptContentView, FrameLayout overlayLayout) {
        this.root = root;
        this.effectText = effectText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.regularText = regularText;
        this.allText = allText;
        this.subView = subView;
        this.backText = backText;
        this.keyText = keyText;
        this.deleteText = deleteText;
        this.saveText = saveText;
        this.hintTextImageView = hintTextImageView;
        this.cancelText = cancelText;
        this.promptContentView = promptContentView;
        this.overlayLayout = overlayLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
