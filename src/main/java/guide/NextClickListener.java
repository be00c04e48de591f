/*
 * Handles a click on a guide layout by detaching the layout and advancing the guide it belongs to.
 * It reaches the guide through the layout's goto__3 listener, moves case__3 forward and redraws
 * with if__4(). After the last page it hands off to the DiamondFragment held by a
 * GuideDismissListener.
 */
package guide;

import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.core.GuideLayout;
import com.app.hubert.guide.core.do__2$do;

import app.diamond.DiamondFragment;
import app.diamond.GuideDismissListener;
import listener.OnGuideChangedListener;

public final class NextClickListener implements View.OnClickListener {
    public final GuideLayout layout;

    @Override
    public final void onClick(View view) {
        GuideLayout guideLayout = this.layout;
        // Calling getClass() throws NullPointerException when else__3 is null, before the layout
        // is removed.
        guideLayout.else__3.getClass();
        // Only an attached layout is handled, so a repeated click after removal does nothing.
        if (guideLayout.getParent() != null) {
            ((ViewGroup) guideLayout.getParent()).removeView(guideLayout);
            com.app.hubert.guide.core.GuideLayout.for__2 layoutListener = guideLayout.goto__3;
            if (layoutListener != null) {
                com.app.hubert.guide.core.do__2 guide = ((do__2$do) layoutListener).this$0;
                // Go to the next page, or notify the listener after the last one
                if (guide.case__3 < guide.try__4.size() - 1) {
                    // With three pages, case__3 goes from 0 to 1 to 2. At 2 the check 2 < 2 fails
                    // and control falls through to the listener.
                    guide.case__3++;
                    guide.if__4();
                    return;
                }
                OnGuideChangedListener data = guide.if__4;
                if (data != null) {
                    int defaultType = DiamondFragment.DEFAULT_TYPE;
                    // The listener must be a GuideDismissListener, or this cast throws
                    // ClassCastException.
                    DiamondFragment fragment = ((GuideDismissListener) data).fragment;
                    fragment.onGuideDismissed();
                }
            }
        }
    }

    public NextClickListener(GuideLayout layout) {
        this.layout = layout;
    }
}
