/*
 * Animator listener that turns dragging back on for a CompareSliderFragment when its animation
 * ends. The start, repeat and cancel callbacks do nothing.
 */
package app.compare;

import android.animation.Animator;

public final class AnimationEndListener implements Animator.AnimatorListener {

    public final CompareSliderFragment fragment;

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        CompareSliderFragment fragment = this.fragment;
        try {
            int defaultMode = CompareSliderFragment.defaultMode;
            // Dragging is re-enabled only while the host activity is not finishing. If reading the
            // activity throws, the catch enables it anyway so the handle is not left locked.
            if (!fragment.activity.isFinishing()) {
                fragment.dragEnabled = true;
            }
        } catch (Exception e) {
            fragment.dragEnabled = true;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    public AnimationEndListener(CompareSliderFragment fragment) {
        this.fragment = fragment;
    }
}
