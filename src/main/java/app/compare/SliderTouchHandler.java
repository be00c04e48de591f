/*
 * Touch handler for the draggable handle of two slider fragments, using the same steps for both.
 * Mode 0 drives a CompareSliderFragment through ThumbnailHeaderBinding; any other mode drives an
 * ImageSliderFragment through ThumbnailItemBinding. ACTION_DOWN stores the finger's offset from
 * the handle in the fragment's touchOffset. ACTION_MOVE uses that offset to set the handle's start
 * margin and the bodyLayout width, and ACTION_UP or ACTION_CANCEL releases the parent. Every event
 * is consumed, including those ignored because dragging is off or the finger is near a screen
 * edge.
 */
package app.compare;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import app.billing.ClickUtil;
import app.ui.binding.ThumbnailHeaderBinding;
import app.ui.binding.ThumbnailItemBinding;
import base.BaseFragment;
import common.AppConfig;

public final class SliderTouchHandler implements View.OnTouchListener {

    /**
     * 0 selects CompareSliderFragment handling; every other value selects ImageSliderFragment
     * handling.
     */
    public final int mode;
    /**
     * Cast in onTouch to the type chosen by mode, so a mismatched fragment and mode throw
     * ClassCastException on the first touch.
     */
    public final BaseFragment fragment;


    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int mode = this.mode;
        BaseFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                CompareSliderFragment slider = (CompareSliderFragment) fragment;

                if (!slider.dragEnabled) {
                    return true; // Dragging is disabled.
                }

                // Raw screen X is used rather than view-relative X, because the handle moves under
                // the finger and its local coordinates would shift with every move.
                int x = (int) event.getRawX();
                int margin = ClickUtil.dpToPx(slider.activity, 20.0F);

                // Touches within 20 dp of either screen edge are dropped. For example, if the
                // margin comes out at 60 px and screenWidth is 1080, only x from 61 to 1019 moves
                // the handle.
                if (x <= margin || x >= AppConfig.screenWidth - margin) {
                    return true; // Outside valid drag range.
                }

                // Layout direction 1 is RTL, where the start margin is measured from the right
                // edge, so positions are mirrored against the header width.
                boolean isRtl = ViewCompat.getLayoutDirection(
                        ((ThumbnailHeaderBinding) slider.binding).headerLayout.getRootView()
                ) == 1;
                int width = ((ThumbnailHeaderBinding) slider.binding).headerLayout.getWidth();

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        // LTR example: a start margin of 400 and a finger at 430 give touchOffset
                        // 30. In RTL with width 1000 and the finger at 570, 1000 - (400 + 570)
                        // also gives 30, measured from the right.
                        int startMargin = ((RelativeLayout.LayoutParams) view.getLayoutParams()).getMarginStart();
                        if (isRtl) {
                            slider.touchOffset = width - (startMargin + x);
                        } else {
                            slider.touchOffset = x - startMargin;
                        }

                        ((ThumbnailHeaderBinding) slider.binding).iconImage.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        ViewGroup.LayoutParams bodyParams = ((ThumbnailHeaderBinding) slider.binding).bodyLayout.getLayoutParams();
                        int offset = slider.touchOffset;

                        if (isRtl) {
                            bodyParams.width = ((width - (offset + x)) + ((ThumbnailHeaderBinding) slider.binding).iconImage.getWidth() / 2);
                            params.setMarginStart(width - (x + slider.touchOffset));
                        } else {
                            // Continuing the LTR example, a move to x 530 sets the start margin to
                            // 500. With a 60 px icon, the body width becomes 530, so the body's
                            // edge follows the handle's centre.
                            bodyParams.width = ((x - offset) + ((ThumbnailHeaderBinding) slider.binding).iconImage.getWidth() / 2);
                            params.setMarginStart(x - slider.touchOffset);
                        }
                        params.setMarginEnd(-50);
                        view.setLayoutParams(params);
                        break;
                    }

                    // Releasing the intercept lock lets parents handle later gestures normally.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ((ThumbnailHeaderBinding) slider.binding).iconImage.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    }
                }

                return true;
            }

            // Same steps as mode 0, applied to ImageSliderFragment's bottomLayout, bodyLayout and
            // iconImage.
            default: {
                ImageSliderFragment slider = (ImageSliderFragment) fragment;

                if (!slider.dragEnabled) {
                    return true; // Dragging is disabled.
                }

                int x = (int) event.getRawX();
                int margin = ClickUtil.dpToPx(slider.activity, 20.0F);

                if (x <= margin || x >= AppConfig.screenWidth - margin) {
                    return true; // Outside valid drag range.
                }

                boolean isRtl = ViewCompat.getLayoutDirection(
                        ((ThumbnailItemBinding) slider.binding).bottomLayout.getRootView()
                ) == 1;
                int width = ((ThumbnailItemBinding) slider.binding).bottomLayout.getWidth();

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        int startMargin = ((RelativeLayout.LayoutParams) view.getLayoutParams()).getMarginStart();
                        if (isRtl) {
                            slider.touchOffset = width - (startMargin + x);
                        } else {
                            slider.touchOffset = x - startMargin;
                        }

                        ((ThumbnailItemBinding) slider.binding).iconImage.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        ViewGroup.LayoutParams bodyParams = ((ThumbnailItemBinding) slider.binding).bodyLayout.getLayoutParams();
                        int offset = slider.touchOffset;

                        if (isRtl) {
                            bodyParams.width = width - (offset + x) + (((ThumbnailItemBinding) slider.binding).iconImage.getWidth() / 2);
                            params.setMarginStart(width - (x + slider.touchOffset));
                        } else {
                            bodyParams.width = (x - offset) + (((ThumbnailItemBinding) slider.binding).iconImage.getWidth() / 2);
                            params.setMarginStart(x - slider.touchOffset);
                        }

                        params.setMarginEnd(-50);
                        view.setLayoutParams(params);
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        ((ThumbnailItemBinding) slider.binding).iconImage.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    }
                }

                return true;
            }
        }
    }



    public SliderTouchHandler(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

}
