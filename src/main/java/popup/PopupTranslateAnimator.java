/*
 * Animates the popup content's translationY back to 0 over 100 ms with a linear interpolator,
 * reaching the popup through the PopupKeyboardListener it holds. Position, attach and
 * bubble-attach popups are left untouched.
 */
package popup;

import android.view.animation.LinearInterpolator;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;

public final class PopupTranslateAnimator implements Runnable {
    public final PopupKeyboardListener popupHolder;

    public PopupTranslateAnimator(PopupKeyboardListener popupHolder) {
        this.popupHolder = popupHolder;
    }


    @Override
    public final void run() {
        BasePopupView popupView = popupHolder.popupView;
        if (popupView instanceof PositionPopupView ||
                popupView instanceof AttachPopupView ||
                popupView instanceof BubbleAttachPopupView) {
            return;
        }
        // Transient state is checked only for FullScreenPopupView; for any other type not excluded
        // above, the animation runs regardless.
        if (popupView instanceof FullScreenPopupView && popupView.getPopupContentView().hasTransientState()) {
            return;
        }
        // move the content back to its original vertical position
        popupView.getPopupContentView().animate().translationY(0f)
                .setInterpolator(new LinearInterpolator())
                .setDuration(100).start();
    }
}
