/*
 * Enables dragging on an ImageSliderFragment once its intro animation ends; the other animator
 * callbacks do nothing.
 */
package compare;

import android.animation.Animator;

import app.compare.ImageSliderFragment;

/**
 * End of ImageSliderFragment's intro animation (catch__2 kind 12): dragging is enabled. While the
 * activity is finishing nothing changes, but an exception still enables it, so a failure does not
 * leave the handle locked (as AnimationEndListener does for CompareSliderFragment).
 */
public final class SliderAnimatorListener implements Animator.AnimatorListener {

    public final ImageSliderFragment fragment;

    public SliderAnimatorListener(ImageSliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ImageSliderFragment fragment = this.fragment;
        try {
            // A null activity makes isFinishing throw, and the catch below turns that into the
            // same enable, so only a finishing activity leaves dragging off.
            if (!fragment.activity.isFinishing()) {
                fragment.dragEnabled = true;
            }
        } catch (Exception e) {
            fragment.dragEnabled = true;
        }
    }

    /**
     * An Animator that is cancelled still calls onAnimationEnd afterwards, so a cancelled intro
     * also enables dragging.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
