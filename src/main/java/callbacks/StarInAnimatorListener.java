/*
 * Chains the fill-in steps of StarRatingView's stars: the end of each star's animation starts the
 * next one, and the last one starts the emptying chain from star 0.
 */
package callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.calnodor.aipixtool.custom.StarRatingView;

/**
 * End listener of one star's "in" step in StarRatingView's appear animation: the next star fills
 * in, and after the last one the stars go out again from the first.
 */
public final class StarInAnimatorListener extends AnimatorListenerAdapter {
    public final StarRatingView view;
    public final int originalRate;
    public final int finalRate;

    public StarInAnimatorListener(StarRatingView view, int originalRate, int finalRate) {
        this.view = view;
        this.originalRate = originalRate;
        this.finalRate = finalRate;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Example with finalRate 5: steps run for stars 0 to 4; at star 4 the test 5 < 5 fails and
        // animateStarOut(0, 5) begins.
        if (originalRate + 1 < finalRate) {
            view.animateStarIn(originalRate + 1, finalRate);
        } else {
            view.animateStarOut(0, finalRate);
        }
    }
}
