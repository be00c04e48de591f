/*
 * Starts one linear two-second sweep whose values are overlay widths in pixels, taken from the
 * card's width at the moment the task runs. The update listener and the end listener share the
 * same ViewHolderLayouts, so both act on the card this task was created for.
 */
package androidx.appcompat.widget;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import app.billing.ExpandAnimatorListener;
import app.billing.ExpandUpdateListener;
import app.billing.ViewHolderLayouts;

/**
 * App Runnable merged from lambdas (only the package is borrowed from AppCompat); kind picks the
 * case. Case 11 (ViewHolderLayouts): one round of the "animation" card on the home list. The
 * overlay (linearLayout) grows from nothing to the full width of the card (relativeLayout),
 * uncovering the second picture; ExpandAnimatorListener then folds it back and asks for the next
 * round, so the before/after sweep repeats while the card is shown.
 */
public final class CardSweepAnimationTask implements Runnable {

    public final Object host;

    public final int kind;

    public CardSweepAnimationTask(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        ViewHolderLayouts layouts = (ViewHolderLayouts) host;
        // Read at run time: before layout the width is 0, the animator then runs from 0 to 0, and
        // the overlay stays closed for that round.
        int fullWidth = layouts.relativeLayout.getWidth();
        ValueAnimator animator = ValueAnimator.ofInt(0, fullWidth);
        animator.setDuration(2000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ExpandUpdateListener(layouts));
        animator.addListener(new ExpandAnimatorListener(layouts));
        animator.start();
    }
}
