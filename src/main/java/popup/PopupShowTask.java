/*
 * Shows a BasePopupView inside a PopupDialog and then watches the host window's content for layout
 * changes. It registers the popup with a FragmentActivity host, runs break__3, and creates and
 * caches the dialog in throw__3 on the first run. It then shows that dialog only if the activity
 * is alive and not finishing. Finally it attaches a global layout listener built around a
 * PopupKeyboardListener and records it in KeyboardUtils.do__4 under the popup's id.
 */
package popup;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.KeyboardUtils;

public final class PopupShowTask implements Runnable {
    public final BasePopupView popupView;

    public PopupShowTask(BasePopupView popupView) {
        this.popupView = popupView;
    }

    @Override
    public final void run() {
        BasePopupView popupView = this.popupView;
        // This check runs before any other step, so nothing is registered, created or shown when
        // it throws.
        if (popupView.case__3 == null) {
            throw new IllegalArgumentException("如果弹窗对象是复用的，则不要设置isDestroyOnDismiss(true)");
        }
        if (popupView.getContext() instanceof FragmentActivity) {
            ((FragmentActivity) popupView.getContext()).this__3.do__4(popupView);
        }
        popupView.break__3();
        // create the dialog holding the popup view on first show
        if (popupView.throw__3 == null) {
            PopupDialog dialog = new PopupDialog(popupView.getContext());
            // A view may have only one parent, so it is detached from any current one before it
            // becomes the dialog's content.
            if (popupView.getParent() != null) {
                ((ViewGroup) popupView.getParent()).removeView(popupView);
            }
            dialog.contentView = popupView;
            popupView.throw__3 = dialog;
        }
        Activity activity = popupView.getActivity();
        // The isShowing check lets this task run again without showing the same dialog twice.
        if (activity != null && !activity.isFinishing() && !popupView.throw__3.isShowing()) {
            popupView.throw__3.show();
        }

        // listen for layout changes of the host window's content to track the soft keyboard
        final Window hostWindow = popupView.getHostWindow();
        PopupKeyboardListener keyboardListener = new PopupKeyboardListener(popupView);
        SparseArray<ViewTreeObserver.OnGlobalLayoutListener> listeners = KeyboardUtils.do__4;
        // clear FLAG_LAYOUT_NO_LIMITS
        if ((hostWindow.getAttributes().flags & 0x200) != 0) {
            hostWindow.clearFlags(512);
        }
        FrameLayout rootContent = hostWindow.findViewById(android.R.id.content);
        // The starting height is wrapped in a one-element array, a mutable holder the listener
        // object can write back to.
        int[] lastHeight = {KeyboardUtils.do__4(hostWindow)};
        com.lxj.xpopup.util.if__2 layoutListener = new com.lxj.xpopup.util.if__2(hostWindow, lastHeight, keyboardListener);
        rootContent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        rootContent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        KeyboardUtils.do__4.append(popupView.getId(), layoutListener);
    }

}
