// Stand-in for com.lxj.xpopup.core.AttachPopupView (XPopup not served): the content sits just below
// popupInfo.atView (or at popupInfo.touchPoint), moved by offsetX/offsetY; without either it is centred.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    LayoutParams contentLayoutParams() {
        if (popupInfo == null || (popupInfo.atView == null && popupInfo.touchPoint == null)) {
            return super.contentLayoutParams();
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        int x, y;
        // Always placed below the anchor and never fitted to the screen, where the real popup can
        // open above it when there is no room below.
        if (popupInfo.atView != null) {
            int[] at = new int[2];
            popupInfo.atView.getLocationOnScreen(at);
            x = at[0];
            y = at[1] + popupInfo.atView.getHeight();
        } else {
            x = (int) popupInfo.touchPoint.x;
            y = (int) popupInfo.touchPoint.y;
        }
        params.leftMargin = x + popupInfo.offsetX;
        params.topMargin = y + popupInfo.offsetY;
        return params;
    }
}
