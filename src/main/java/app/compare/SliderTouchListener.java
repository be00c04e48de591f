/*
 * Touch listener for SplitSliderFragment's handle, using the same drag steps as SliderTouchHandler
 * but storing the finger-to-handle offset in the fragment's dragOffset. It ignores touches until
 * the intro animation has finished and set hintVisible. It hides the footer hint on the first
 * touch after that, swallows any exception, and consumes every event either way.
 */
package app.compare;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import app.billing.ClickUtil;
import app.ui.binding.ThumbnailRowBinding;
import common.AppConfig;

public final class SliderTouchListener implements View.OnTouchListener {

    public final SplitSliderFragment fragment;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int defaultMode = SplitSliderFragment.defaultMode;
        SplitSliderFragment fragment = this.fragment;
        try {
            // hintVisible is set only at the end of playIntroAnimation, so touches during the
            // intro are consumed and ignored.
            if (!fragment.hintVisible) {
                return true;
            }
            // Any touch after the intro hides the footer hint, even one the edge check below then
            // rejects.
            if (((ThumbnailRowBinding) fragment.binding).footerLayout.getVisibility() == View.VISIBLE) {
                ((ThumbnailRowBinding) fragment.binding).footerLayout.setVisibility(View.GONE);
            }

            int rawX = (int) event.getRawX();
            int margin = ClickUtil.dpToPx(fragment.activity, 20.0F);

            if (rawX <= margin || rawX >= AppConfig.screenWidth - margin) {
                return true; // Ignore out of bounds
            }

            boolean isRtl = ViewCompat.getLayoutDirection(
                    ((ThumbnailRowBinding) fragment.binding).headerLayout.getRootView()
            ) == 1;
            int rootWidth = ((ThumbnailRowBinding) fragment.binding).headerLayout.getWidth();

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    RelativeLayout.LayoutParams downParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    if (isRtl) {
                        // RTL example: width 1000, start margin 400 and a finger at 570 give
                        // dragOffset 1000 - (570 + 400) = 30.
                        fragment.dragOffset = rootWidth - (rawX + downParams.getMarginStart());
                    } else {
                        fragment.dragOffset = rawX - downParams.getMarginStart();
                    }
                    ((ThumbnailRowBinding) fragment.binding).iconImage.getParent().requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ((ThumbnailRowBinding) fragment.binding).iconImage.getParent().requestDisallowInterceptTouchEvent(false);
                    break;

                case MotionEvent.ACTION_MOVE:
                    RelativeLayout.LayoutParams moveParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    ViewGroup.LayoutParams bodyParams = ((ThumbnailRowBinding) fragment.binding).bodyLayout.getLayoutParams();

                    if (isRtl) {
                        bodyParams.width = rootWidth - (fragment.dragOffset + rawX) + (((ThumbnailRowBinding) fragment.binding).iconImage.getWidth() / 2);
                        moveParams.setMarginStart(rootWidth - (rawX + fragment.dragOffset));
                    } else {
                        // The body width ends half an icon past the handle's start margin, so its
                        // edge lines up with the handle's centre.
                        bodyParams.width = (rawX - fragment.dragOffset) + (((ThumbnailRowBinding) fragment.binding).iconImage.getWidth() / 2);
                        moveParams.setMarginStart(rawX - fragment.dragOffset);
                    }

                    moveParams.setMarginEnd(-50);
                    view.setLayoutParams(moveParams);
            }

        } catch (Throwable throwable) {
            return true;
        }

        return true;
    }

    public SliderTouchListener(SplitSliderFragment fragment) {
        this.fragment = fragment;
    }
}
