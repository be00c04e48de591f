/*
 * Popup animation that scales and fades. The view starts at 95% size and fully transparent, grows
 * to full size and opacity with a slight overshoot on show, and shrinks back to 95% while fading
 * out on dismiss. The scale pivot comes from the PopupAnimation value once the view has been
 * measured.
 */
package app.popup.anim;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;

import com.lxj.xpopup.enums.PopupAnimation;

import interpolator.DismissInterpolator;

public final class ScaleAlphaPopupAnimator extends PopupAnimator {
    public ScaleAlphaPopupAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void initAnimationStart() {
        // These start values equal animateDismiss's end values, so showing and dismissing mirror
        // each other.
        targetView.setScaleX(0.95f);
        targetView.setScaleY(0.95f);
        targetView.setAlpha(0f);
        // Posting defers the pivot setup until after layout, because measured sizes are 0 before
        // measurement. A 400x300 view using ScaleAlphaFromCenter gets the pivot (200, 150). Any
        // other enum value leaves the pivot as it was.
        targetView.post(new Runnable() {
            @Override
            public void run() {
                switch (popupAnimation) {
                    case ScaleAlphaFromCenter:
                        targetView.setPivotX(targetView.getMeasuredWidth() / 2f);
                        targetView.setPivotY(targetView.getMeasuredHeight() / 2f);
                        break;
                    case ScaleAlphaFromLeftTop:
                        targetView.setPivotX(0f);
                        targetView.setPivotY(0f);
                        break;
                    case ScaleAlphaFromRightTop:
                        targetView.setPivotX(targetView.getMeasuredWidth());
                        targetView.setPivotY(0f);
                        break;
                    case ScaleAlphaFromLeftBottom:
                        targetView.setPivotX(0f);
                        targetView.setPivotY(targetView.getMeasuredHeight());
                        break;
                    case ScaleAlphaFromRightBottom:
                        targetView.setPivotX(targetView.getMeasuredWidth());
                        targetView.setPivotY(targetView.getMeasuredHeight());
                        break;
                }
            }
        });
    }

    @Override
    public void animateShow() {
        targetView.post(new Runnable() {
            @Override
            public void run() {
                // An OvershootInterpolator with tension 1.0 runs slightly past full scale before
                // settling at 1.
                targetView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(duration).setInterpolator(new OvershootInterpolator(1.0f)).start();
            }
        });
    }

    @Override
    public void animateDismiss() {
        // Returns early when isDismissing is already true, so a repeated dismiss call does not
        // start a second animation.
        if (isDismissing) return;
        ViewPropertyAnimator animator = targetView.animate().scaleX(0.95f).scaleY(0.95f).alpha(0.0f)
                .setDuration(duration)
                .setInterpolator(new DismissInterpolator());
        animator.setListener(new DismissAnimatorListener(this));
        animator.start();
    }
}
