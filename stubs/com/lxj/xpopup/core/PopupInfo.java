// Stand-in for com.lxj.xpopup.core.PopupInfo (XPopup not served): the options a popup is shown with.
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    /**
     * Read by no popup here.
     */
    public Boolean enableDrag = true;
    public boolean isDestroyOnDismiss = false;
    public View atView = null;
    public PointF touchPoint = null;
    public int maxWidth, maxHeight;
    public int popupWidth, popupHeight;
    public int offsetX, offsetY;
}
