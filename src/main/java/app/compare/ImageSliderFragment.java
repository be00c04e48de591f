/*
 * Fragment for a split view driven by a draggable handle (iconImage). createBinding inflates the
 * layout and resolves each required child. onViewReady sizes the views once their widths are known
 * and attaches a SliderTouchHandler, and onResume posts a positioning task on the first resume
 * only. The touch handler reads dragEnabled, writes touchOffset and resizes bodyLayout as the
 * handle moves; WidthAnimationListener drives the same two views during an animation.
 */
package app.compare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LayoutReadyTask;
import com.belralin.aipixtool.R;

import app.ui.binding.ThumbnailItemBinding;
import base.BaseFragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public class ImageSliderFragment extends BaseFragment<ThumbnailItemBinding> {
    public static final int defaultMode = 0;
    /**
     * Distance between the finger and the handle's start edge. SliderTouchHandler records it on
     * ACTION_DOWN and subtracts it on each ACTION_MOVE so the handle does not jump to the finger.
     */
    public int touchOffset;
    /**
     * Checked by SliderTouchHandler; while false, every touch on the handle is consumed without
     * moving anything.
     */
    public boolean dragEnabled;
    /**
     * Guards onResume so the positioning task is posted on the first resume only, not again each
     * time the fragment returns to the foreground.
     */
    public boolean positioned;

    @Override
    public final void onViewReady() {
        binding.bottomLayout.post(new LayoutReadyTask(this, 16));

        // Sizes the views once real widths are known. The listener removes itself first, so the
        // sizing runs once and does not run again on the layout passes it causes.
        binding.bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public final void onGlobalLayout() {
                int defaultMode = ImageSliderFragment.defaultMode;
                BaseFragment fragment = ImageSliderFragment.this;
                ((ThumbnailItemBinding) fragment.binding).bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Set the body layout to half of the bottom layout width
                int iWidth = ((ThumbnailItemBinding) fragment.binding).bottomLayout.getWidth() / 2;
                // Example: a bottomLayout 1080 px wide gives bodyLayout a width of 540, so the
                // body starts at the horizontal midpoint.
                ViewGroup.LayoutParams layoutParams = ((ThumbnailItemBinding) fragment.binding).bodyLayout.getLayoutParams();
                layoutParams.width = iWidth;
                ((ThumbnailItemBinding) fragment.binding).bodyLayout.setLayoutParams(layoutParams);

                // Set the width of the second image view to the width of the first image view
                int width = ((ThumbnailItemBinding) fragment.binding).thumbImage.getWidth();
                // The cast assumes secondImage sits in a LinearLayout. Matching its width to
                // thumbImage gives both images the same width.
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ((ThumbnailItemBinding) fragment.binding).secondImage.getLayoutParams();
                layoutParams2.width = width;
                ((ThumbnailItemBinding) fragment.binding).secondImage.setLayoutParams(layoutParams2);
                ((ThumbnailItemBinding) fragment.binding).secondImage.requestLayout();

            }
        });
        // Mode 1 selects the default branch of SliderTouchHandler, which casts the fragment to
        // ImageSliderFragment and uses ThumbnailItemBinding.
        binding.iconImage.setOnTouchListener(new SliderTouchHandler(this, 1));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.ce, null, false);
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception below names exactly that missing view.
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
                    LinearLayout bottomLayout = ViewBindings.findChildViewById(view, R.id.gj);
                    if (bottomLayout != null) {
                        id = R.id.gk;
                        RelativeLayout topLayout = ViewBindings.findChildViewById(view, R.id.gk);
                        if (topLayout != null) {
                            id = R.id.gl;
                            ImageView iconImage = ViewBindings.findChildViewById(view, R.id.gl);
                            if (iconImage != null) {
                                id = R.id.gt;
                                View dividerView = ViewBindings.findChildViewById(view, R.id.gt);
                                if (dividerView != null) {
                                    // The root is cast to LinearLayout, so the layout's top-level
                                    // element must be one.
                                    return new ThumbnailItemBinding((LinearLayout) view, thumbImage, bodyLayout, secondImage, bottomLayout, topLayout, iconImage, dividerView);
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
        if (!positioned) {
            positioned = true;
            binding.bodyLayout.post(new androidx.activity.catch__2(this, 12));
        }
    }
}
