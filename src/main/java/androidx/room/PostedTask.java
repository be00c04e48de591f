/*
 * Runnable whose kind selects one of two jobs on first and second. Kind 6 forwards the Runnable in
 * second to the main thread of the Activity in first. Every other kind treats first as a
 * DiamondFragment and second as the guide's hand ImageView, positions the hand over the fragment's
 * contentLayout and plays a scale pulse whose end listener takes over.
 */
package androidx.room;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.diamond.DiamondFragment;
import app.diamond.HideViewOnAnimationEndListener;

/**
 * App Runnable merged from lambdas (only the package is borrowed from Room); kind picks the case.
 * Case 6 (Activity, Runnable): MyApp.onStart's background step that hands the app-open ad
 * display to the main thread of the current activity (nothing happens when there is none).
 * Case 8 (DiamondFragment, ImageView): posted on the diamond screen once the diamond guide page is
 * laid out, it moves the guide's hand onto the highlighted card and plays a short tap animation.
 */
public final class PostedTask implements Runnable {

    public final int kind;

    public final Object first;

    public final Object second;

    public PostedTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                Activity activity = (Activity) first;
                // A null or finishing activity drops the Runnable silently, so the forwarded work
                // may never run.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                activity.runOnUiThread((Runnable) second);
                return;
            }
            // Any kind other than 6 lands here, so the casts throw ClassCastException unless first
            // and second are a DiamondFragment and an ImageView.
            default: {
                DiamondFragment fragment = (DiamondFragment) first;
                ImageView hand = (ImageView) second;
                // The fragment may have lost its view before the post ran.
                if (fragment.binding == null) {
                    return;
                }
                // Puts the guide's hand over the middle of contentLayout (both are laid out now,
                // since this runs from a post on contentLayout), then taps three times and hides
                // it; HideViewOnAnimationEndListener also closes the guide.
                View target = fragment.binding.contentLayout;
                int[] targetLocation = new int[2];
                target.getLocationOnScreen(targetLocation);
                int[] parentLocation = new int[2];
                ((View) hand.getParent()).getLocationOnScreen(parentLocation);
                // Screen coordinates are converted into the parent's frame because setX is
                // relative to the parent; e.g. target at x 100, parent at 20, target width 200,
                // hand width 60 gives 80 + 100 - 30 = 150, centring the hand horizontally.
                hand.setX(targetLocation[0] - parentLocation[0] + target.getWidth() / 2f - hand.getWidth() / 2f);
                // Only the hand's top edge is moved to the target's vertical centre; the hand's
                // height is not subtracted, so the hand sits below that centre.
                hand.setY(targetLocation[1] - parentLocation[1] + target.getHeight() / 2f);
                ObjectAnimator tap = ObjectAnimator.ofPropertyValuesHolder(hand,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f, 1f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f, 1f));
                tap.setDuration(800L);
                // A repeat count of 2 gives three 800 ms pulses, 2400 ms before the end listener
                // fires.
                tap.setRepeatCount(2);
                tap.addListener(new HideViewOnAnimationEndListener(fragment, hand));
                tap.start();
                return;
            }
        }
    }
}
