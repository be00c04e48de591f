/*
 * Animator listener that, when its animation ends, hides the given view and removes the owning
 * DiamondFragment's guide if one has been shown.
 */
package app.diamond;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/*
 * 动画结束后隐藏视图，并关闭引导层（如果存在）。
 */
public final class HideViewOnAnimationEndListener extends AnimatorListenerAdapter {

    public final DiamondFragment owner;

    public final View view;

    @Override // AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
        // guideController stays null until showDiamondGuide has run, hence the check.
        if (owner.guideController != null) {
            owner.guideController.remove();
        }
    }
    public HideViewOnAnimationEndListener(DiamondFragment owner, View view) {
        super();
        this.owner = owner;
        this.view = view;
    }
}
