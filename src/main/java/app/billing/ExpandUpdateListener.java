/*
 * On each animation frame, copies the animator's current value into the width of the owner's
 * linearLayout and requests a new layout pass, so the view resizes along with the animation.
 */
package app.billing;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewHolderLayouts owner;

    public ExpandUpdateListener(ViewHolderLayouts viewHolderLayouts) {
        this.owner = viewHolderLayouts;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ViewHolderLayouts viewHolderLayouts = this.owner;
        if (valueAnimator != null) {
            try {
                // The animated value must be an Integer; a failed cast or any other error in this
                // block is discarded, and that frame leaves the width unchanged.
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ViewGroup.LayoutParams layoutParams = viewHolderLayouts.linearLayout.getLayoutParams();
                layoutParams.width = intValue;
                viewHolderLayouts.linearLayout.setLayoutParams(layoutParams);
                viewHolderLayouts.linearLayout.requestLayout();
            } catch (Throwable unused) {
            }
        }
    }
}
