/*
 * Reacts to the end of an animation on a ViewHolderLayouts by collapsing its linearLayout to zero
 * width. If the host has a handler, it then queues message 100 to arrive after 100 ms. The start,
 * cancel and repeat callbacks do nothing.
 */
package app.billing;

import android.animation.Animator;
import android.os.Handler;
import android.view.ViewGroup;

/** Listener for the expansion animation. */
public final class ExpandAnimatorListener implements Animator.AnimatorListener {
    /**
     * The host's layout and handler are read only when the animation ends, and the host stays the
     * same for the listener's whole life.
     */
    public final ViewHolderLayouts host;

    public ExpandAnimatorListener(final ViewHolderLayouts host) {
        this.host = host;
    }

    /**
     * Collapses the layout to zero width and schedules the next message.
     *
     * @param animator The animation being ended.
     */
    @Override
    public final void onAnimationEnd(final Animator animator) {
        ViewHolderLayouts host = this.host;
        // The layout params are changed in place and then set back, because setLayoutParams is
        // what makes the view take up the new width.
        ViewGroup.LayoutParams layoutParams = host.linearLayout.getLayoutParams();
        layoutParams.width = 0;
        host.linearLayout.setLayoutParams(layoutParams);
        Handler handler = host.handler;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(100, 100L);
        }
    }

    /**
     * Handles the start of the animation.
     *
     * @param animator The animation being started.
     */
    @Override
    public final void onAnimationStart(final Animator animator) {}

    /**
     * Handles the cancellation of the animation.
     *
     * @param animator The animation being cancelled.
     */
    @Override
    public final void onAnimationCancel(final Animator animator) {}

    /**
     * Handles the repetition of the animation.
     *
     * @param animator The animation being repeated.
     */
    @Override
    public final void onAnimationRepeat(final Animator animator) {}
}
