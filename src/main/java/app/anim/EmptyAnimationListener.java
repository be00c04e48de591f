/*
 * Base animation listener that fixes start and repeat as empty finals, so subclasses only supply
 * onAnimationEnd.
 */
package app.anim;

import android.view.animation.Animation;

public abstract class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    final public void onAnimationStart(Animation animation) {

    }

    @Override
    final public void onAnimationRepeat(Animation animation) {

    }

}
