/*
 * Default popup settings as boxed fields: shadow, animation, focus and keyboard adjustment on,
 * auto-open and destroy-on-dismiss off. Only the two dismiss flags, popupOffset and enabledFlag
 * can be reassigned.
 */
package popup;

import android.graphics.PointF;

public final class PopupConfig {
    public Boolean dismissOnTouchOutside=true;
    public Boolean dismissOnBackPress=true;
    public final Boolean hasShadow=true;
    public final Boolean animateEnabled=true;
    public final Boolean autoOpen=false;
    public PointF popupOffset =null;
    public final Boolean destroyOnDismiss=false;
    public final Boolean interactive=true;
    public final Boolean lightStatusBar =false;
    public final Boolean focusable =true;
    public final Boolean keyboardAdjust =true;
    public boolean enabledFlag=false;
    public final Boolean statusBarPadding = false;
}
