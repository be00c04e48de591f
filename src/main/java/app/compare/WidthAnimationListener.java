/*
 * Per-frame update listener for ImageSliderFragment that sets bodyLayout to the animated width and
 * moves iconImage so its centre sits on the body's edge. It uses the same steps as
 * SplitSliderFragment's inline listener. endX and handleWidth are fixed when the listener is
 * built, so they must be measured before the animation starts.
 */
package app.compare;

import android.animation.ValueAnimator;

import com.blankj.utilcode.util.ViewUtils;

import app.ui.binding.ThumbnailItemBinding;
import base.BaseFragment;

public final class WidthAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageSliderFragment fragment;
    /**
     * Right-hand reference used only in RTL, where the icon X is endX - step - handleWidth / 2.
     * For example, 1000 - 600 - 40 = 360.
     */
    public final int endX;
    public final int handleWidth;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        BaseFragment fragment2 = fragment;
        try {
            // Frames are skipped once the activity is finishing, and exceptions from views that
            // are no longer usable are swallowed.
            if (!fragment2.activity.isFinishing() && animation != null) {
                int step = (int) animation.getAnimatedValue();
                ((ThumbnailItemBinding) fragment2.binding).bodyLayout.getLayoutParams().width = step;
                ((ThumbnailItemBinding) fragment2.binding).bodyLayout.requestLayout();

                if (ViewUtils.isLayoutRtl()) {
                    int targetX = endX - step - handleWidth / 2;
                    ((ThumbnailItemBinding) fragment2.binding).iconImage.setX((float) targetX);
                } else {
                    int targetX = step - handleWidth / 2;
                    ((ThumbnailItemBinding) fragment2.binding).iconImage.setX((float) targetX);
                }

                ((ThumbnailItemBinding) fragment2.binding).iconImage.requestLayout();
            }
        } catch (Throwable ignored) {
        }
    }


    public WidthAnimationListener(ImageSliderFragment compareAfterFragment, int endX, int handleWidth) {
        this.fragment = compareAfterFragment;
        this.endX = endX;
        this.handleWidth = handleWidth;
    }
}
