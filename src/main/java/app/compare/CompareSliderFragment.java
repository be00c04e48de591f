/*
 * Builds the compare page in stages. onViewReady posts the handle placement, centres the split
 * after the first layout and installs the drag handler. onResume posts the intro once, and
 * playIntroAnimation animates bodyLayout's width while the handle tracks its edge. touchOffset,
 * dragEnabled and positioned are the state this fragment shares with SliderTouchHandler and
 * AnimationEndListener.
 */
package app.compare;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.DispatchRunnable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.ViewUtils;
import com.belralin.aipixtool.R;

import app.ui.binding.ThumbnailHeaderBinding;
import base.BaseFragment;

/**
 * Third guide page: a before/after picture split by a draggable handle, like ImageSliderFragment.
 * bodyLayout's width sets the split and iconImage is the handle, routed to SliderTouchHandler mode
 * 0. On its first resume the split swings out and back once; dragging is enabled when that ends
 * (AnimationEndListener).
 */
public class CompareSliderFragment extends BaseFragment<ThumbnailHeaderBinding> {
    /**
     * Passed as the DispatchRunnable kind in onViewReady.
     */
    public static final int defaultMode = 0;
    /**
     * Grab point inside the handle, written on ACTION_DOWN by SliderTouchHandler and read on
     * ACTION_MOVE.
     */
    public int touchOffset;
    /**
     * SliderTouchHandler ignores every touch while this is false.
     */
    public boolean dragEnabled;
    /**
     * Ensures the intro animation is posted only once per fragment instance.
     */
    public boolean positioned;

    @Override
    public final void onViewReady() {
        // DispatchRunnable's default kind places the handle near the bottom of firstLayout.
        binding.iconImage.post(new DispatchRunnable(this, defaultMode));

        // headerLayout's width is known only after layout, so the split is set from a global
        // layout listener rather than directly.
        binding.headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Applied once, after the first layout pass, so later layouts do not undo a drag.
                ThumbnailHeaderBinding viewBinding = (ThumbnailHeaderBinding) binding;
                viewBinding.headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The split starts centred.
                ViewGroup.LayoutParams layoutParams = viewBinding.bodyLayout.getLayoutParams();
                // E.g. a 1080 px header gives a 540 px body; integer division drops the half pixel
                // for odd widths.
                layoutParams.width = viewBinding.headerLayout.getWidth() / 2;
                viewBinding.bodyLayout.setLayoutParams(layoutParams);
                // The picture inside the body keeps the full picture's width, so the split uncovers
                // it rather than squeezing it.
                ViewGroup.LayoutParams layoutParams2 = viewBinding.secondImage.getLayoutParams();
                layoutParams2.width = viewBinding.thumbImage.getWidth();
                viewBinding.secondImage.setLayoutParams(layoutParams2);
                viewBinding.secondImage.requestLayout();
            }
        });
        // SliderTouchHandler gets this fragment, so it can read and write touchOffset and
        // dragEnabled, and mode 0.
        binding.iconImage.setOnTouchListener(new SliderTouchHandler(this, 0));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Each lookup first stores its id, so the exception below names the first view the layout
        // lacks; the root is cast to LinearLayout.
        View view = inflater.inflate(R.layout.cd, null, false);
        int id = R.id.gl;
        ImageView iconImage = ViewBindings.findChildViewById(view, R.id.gl);
        if (iconImage != null) {
            id = R.id.gk;
            RelativeLayout firstLayout = ViewBindings.findChildViewById(view, R.id.gk);
            if (firstLayout != null) {
                id = R.id.gi;
                ImageView secondImage = ViewBindings.findChildViewById(view, R.id.gi);
                if (secondImage != null) {
                    id = R.id.gq;
                    LinearLayout bodyLayout = ViewBindings.findChildViewById(view, R.id.gq);
                    if (bodyLayout != null) {
                        id = R.id.gj;
                        RelativeLayout headerLayout = ViewBindings.findChildViewById(view, R.id.gj);
                        if (headerLayout != null) {
                            id = R.id.gg;
                            ImageView thumbImage = ViewBindings.findChildViewById(view, R.id.gg);
                            if (thumbImage != null) {
                                id = R.id.gt;
                                View dividerView = ViewBindings.findChildViewById(view, R.id.gt);
                                if (dividerView != null) {
                                    return new ThumbnailHeaderBinding((LinearLayout) view, iconImage, firstLayout, secondImage, bodyLayout, headerLayout, thumbImage, dividerView);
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

    @Override
    public final void onResume() {
        super.onResume();
        // Only the first resume plays the intro; later resumes keep the user's drag position.
        if (!positioned) {
            positioned = true;
            // Posting defers the width reads in playIntroAnimation until after the pending layout
            // pass.
            binding.bodyLayout.post(this::playIntroAnimation);
        }
    }

    /**
     * Widens the body by half and back once; the handle centre follows the body edge (mirrored in
     * RTL, as in WidthAnimationListener). Dragging is enabled when it ends.
     */
    public final void playIntroAnimation() {
        try {
            ThumbnailHeaderBinding viewBinding = (ThumbnailHeaderBinding) binding;
            // The widths are captured once, so a resize during the animation is not followed.
            int endX = viewBinding.headerLayout.getWidth();
            int bodyWidth = viewBinding.bodyLayout.getWidth();
            int handleWidth = viewBinding.iconImage.getWidth();
            // With a 540 px body the width runs from 540 to 810 and, with REVERSE and a repeat
            // count of 1, back to 540, taking 1000 ms each way and 2000 ms in all.
            ValueAnimator animator = ValueAnimator.ofInt(bodyWidth, bodyWidth + bodyWidth / 2);
            animator.addUpdateListener(animation -> {
                try {
                    // Frames after the activity starts finishing are skipped, and any exception
                    // from a detached view is swallowed so the animation cannot crash the page.
                    if (!activity.isFinishing()) {
                        int step = (int) animation.getAnimatedValue();
                        viewBinding.bodyLayout.getLayoutParams().width = step;
                        viewBinding.bodyLayout.requestLayout();
                        // With a 60 px handle at step 810, LTR gives x = 810 - 30 = 780. RTL with
                        // a 1080 px header gives x = 1080 - 810 - 30 = 240, which puts the handle
                        // centre on the body's edge measured from the right.
                        int targetX = ViewUtils.isLayoutRtl() ? endX - step - handleWidth / 2 : step - handleWidth / 2;
                        viewBinding.iconImage.setX((float) targetX);
                        viewBinding.iconImage.requestLayout();
                    }
                } catch (Throwable ignored) {
                }
            });
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(1000L);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(1);
            // The listener is added before start, so its end callback cannot be missed.
            animator.addListener(new AnimationEndListener(this));
            animator.start();
        } catch (Throwable ignored) {
            // If setting up the animation fails, drag is enabled at once so the handle is not left
            // locked.
            dragEnabled = true;
        }
    }
}
