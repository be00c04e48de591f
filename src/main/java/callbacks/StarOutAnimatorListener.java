/*
 * Chains the emptying steps of StarRatingView's stars one by one; when the last star finishes, the
 * view's animating flag is cleared.
 */
package callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.calnodor.aipixtool.custom.StarRatingView;

/**
 * End listener of one star's "out" step in StarRatingView's appear animation: the next star goes
 * out; after the last one the animation stops, leaving the stars empty for the user to rate.
 */
public final class StarOutAnimatorListener extends AnimatorListenerAdapter {
    public final StarRatingView view;
    public final int originalRate;
    public final int finalRate;

    public StarOutAnimatorListener(StarRatingView view, int originalRate, int finalRate) {
        this.view = view;
        this.originalRate = originalRate;
        this.finalRate = finalRate;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Example with finalRate 5: steps run for stars 0 to 4, and after star 4 the chain stops
        // with animating set to false.
        if (originalRate + 1 < finalRate) {
            view.animateStarOut(originalRate + 1, finalRate);
        } else {
            view.animating = false;
        }
    }
}
