/*
 * Fragment for a split view whose divider handle plays a short intro animation before it can be
 * dragged. onViewReady posts setup tasks and attaches SliderTouchListener, and LayoutReadyListener
 * calls playIntroAnimation once the view it observes reaches half the header width. The animation
 * widens bodyLayout and moves the handle with it. When it finishes, it sets hintVisible, which
 * unlocks dragging and shows footerLayout under the handle until the first touch hides it.
 * dragOffset, hintVisible and layoutReady are state shared with those two listeners.
 */
package app.compare;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LayoutReadyTask;
import com.blankj.utilcode.util.ViewUtils;
import com.belralin.aipixtool.R;

import app.ui.binding.ThumbnailRowBinding;
import base.BaseFragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public class SplitSliderFragment extends BaseFragment<ThumbnailRowBinding> {
    public static final int defaultMode = 0;
    /**
     * Set on ACTION_DOWN by SliderTouchListener and subtracted on each move, keeping the handle
     * under the same point of the finger.
     */
    public int dragOffset;
    /**
     * False until the intro animation ends; SliderTouchListener ignores every touch while it is
     * false.
     */
    public boolean hintVisible;
    /**
     * Set by LayoutReadyListener before it starts the intro, so the animation plays at most once
     * per fragment instance.
     */
    public boolean layoutReady;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onViewReady() {

        binding.headerLayout.post(new androidx.activity.catch__2(this, 11));

        binding.bodyLayout.post(new LayoutReadyTask(this, 14));
        binding.iconImage.setOnTouchListener(new SliderTouchListener(this));

    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Same lookup chain as ImageSliderFragment.createBinding, with an extra footerLayout. id
        // tracks the current lookup so the exception names the first missing view.
        View view = inflater.inflate(R.layout.cc, null, false);
        int id = R.id.gg;
        ImageView thumbImage = ViewBindings.findChildViewById(view, R.id.gg);
        if (thumbImage != null) {
            id = R.id.gq;
            RelativeLayout bodyLayout = ViewBindings.findChildViewById(view, R.id.gq);
            if (bodyLayout != null) {
                id = R.id.gi;
                ImageView secondImage = ViewBindings.findChildViewById(view, R.id.gi);
                if (secondImage != null) {
                    id = R.id.gj;
                    LinearLayout headerLayout = ViewBindings.findChildViewById(view, R.id.gj);
                    if (headerLayout != null) {
                        id = R.id.gk;
                        RelativeLayout firstLayout = ViewBindings.findChildViewById(view, R.id.gk);
                        if (firstLayout != null) {
                            id = R.id.gl;
                            ImageView iconImage = ViewBindings.findChildViewById(view, R.id.gl);
                            if (iconImage != null) {
                                id = R.id.gm;
                                RelativeLayout footerLayout = ViewBindings.findChildViewById(view, R.id.gm);
                                if (footerLayout != null) {
                                    id = R.id.gt;
                                    View dividerView = ViewBindings.findChildViewById(view, R.id.gt);
                                    if (dividerView != null) {
                                        // The root is cast to LinearLayout, so the layout's
                                        // top-level element must be one.
                                        return new ThumbnailRowBinding((LinearLayout) view, thumbImage, bodyLayout, secondImage, headerLayout, firstLayout, iconImage, footerLayout, dividerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void loadData() {
    }

    /* playIntroAnimation()
     * - Widens the body layout by half and back once, then shows the footer below the handle
     */
    public final void playIntroAnimation() {
        try {
            // Widths are read once here and captured by the per-frame listener, so a resize during
            // the animation is not reflected.
            int headerWidth = binding.headerLayout.getWidth();
            int bodyWidth = binding.bodyLayout.getWidth();
            int iconWidth = binding.iconImage.getWidth();

            // Animate body layout to one and a half times its width and then back
            ValueAnimator anim = ValueAnimator.ofInt(bodyWidth, bodyWidth + bodyWidth / 2);
            // Each frame sets bodyLayout to the animated width and places iconImage so its centre
            // sits on the body's moving edge. Example: with header 1000, body 500 and icon 80, the
            // width animates from 500 to 750 and back. At 750, the icon X is 710 in LTR and 1000 -
            // 750 - 40 = 210 in RTL.
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public final void onAnimationUpdate(ValueAnimator animation) {
                    int width = iconWidth;
                    BaseFragment fragment = SplitSliderFragment.this;
                    try {
                        // Frames are skipped once the activity is finishing, and exceptions from
                        // views that are no longer usable are swallowed.
                        if (!fragment.activity.isFinishing() && animation != null) {
                            int step = (int) animation.getAnimatedValue();
                            ((ThumbnailRowBinding) fragment.binding).bodyLayout.getLayoutParams().width = step;
                            ((ThumbnailRowBinding) fragment.binding).bodyLayout.requestLayout();

                            if (ViewUtils.isLayoutRtl()) {
                                int targetX = headerWidth - step - width / 2;
                                ((ThumbnailRowBinding) fragment.binding).iconImage.setX((float) targetX);
                            } else {
                                int targetX = step - width / 2;
                                ((ThumbnailRowBinding) fragment.binding).iconImage.setX((float) targetX);
                            }

                            ((ThumbnailRowBinding) fragment.binding).iconImage.requestLayout();
                        }
                    } catch (Throwable ignored) {
                    }
                }
            });

            anim.setInterpolator(new DecelerateInterpolator());
            anim.setDuration(1000L);
            // Mode 2 is ValueAnimator.REVERSE. With one repeat, the width goes out to 1.5 times
            // and back, taking 1000 ms each way, 2 s in total.
            anim.setRepeatMode(2);
            anim.setRepeatCount(1);

            anim.addListener(new Animator.AnimatorListener() {

                @Override
                public final void onAnimationStart(Animator animation) {
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    BaseFragment fragment = SplitSliderFragment.this;
                    try {
                        if (!fragment.activity.isFinishing()) {
                            // Setting hintVisible here, and again in the catch, means an error
                            // while placing the footer cannot leave the handle locked; only a
                            // finishing activity leaves it false. The footer's Y is the icon's Y
                            // plus its height, putting it directly under the handle.
                            hintVisible = true;
                            ((ThumbnailRowBinding) fragment.binding).footerLayout.setVisibility(View.VISIBLE);
                            ((ThumbnailRowBinding) fragment.binding).footerLayout.setY(((ThumbnailRowBinding) fragment.binding).iconImage.getY() + ((float) ((ThumbnailRowBinding) fragment.binding).iconImage.getHeight()));
                        }
                    } catch (Throwable ignored) {
                        hintVisible = true;
                    }
                }

                @Override
                public final void onAnimationCancel(Animator animation) {
                }

                @Override
                public final void onAnimationRepeat(Animator animation) {
                }
            });

            anim.start();
        } catch (Throwable ignored) { }
    }
}
