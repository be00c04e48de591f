/*
 * Layout-change listener that starts SplitSliderFragment's intro animation once the observed view
 * is laid out at exactly half the headerLayout width.
 */
package app.compare;

import android.view.View;

import app.ui.binding.ThumbnailRowBinding;

public final class LayoutReadyListener implements View.OnLayoutChangeListener {

    public final SplitSliderFragment fragment;

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {

        SplitSliderFragment frag = fragment;
        int width = right - left;

        try {
            int halfWidth = ((ThumbnailRowBinding) frag.binding).headerLayout.getWidth() / 2;

            // Example: with a 1000 px header, the animation starts on the first layout where the
            // view is 500 px wide. After that, layoutReady blocks any replay, and exceptions are
            // swallowed so the layout pass is not interrupted.
            if (width == halfWidth && !frag.layoutReady) {
                frag.layoutReady = true;
                frag.playIntroAnimation();
            }

        } catch (Exception ignored) { }
    }

    public LayoutReadyListener(SplitSliderFragment fragment) {
        this.fragment = fragment;
    }
}
