/*
 * Keyboard callback tied to one popup, whose popupView PopupTranslateAnimator reads to reset
 * content position.
 */
package popup;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.KeyboardUtils;

public final class PopupKeyboardListener implements KeyboardUtils.do__2 {
    public final BasePopupView popupView;

    public PopupKeyboardListener(BasePopupView popupView) {
        this.popupView = popupView;
    }


}
