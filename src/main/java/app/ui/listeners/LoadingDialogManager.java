/*
 * Holds a single loading popup for the whole process. getInstance creates the manager lazily on
 * first use. show builds a spinner popup only when none exists or the last one has been dismissed,
 * and dismissDelayed posts work that uses this manager to the main looper.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.catch__2;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.impl.LoadingPopupView;

public final class LoadingDialogManager {

    public static LoadingDialogManager instance;

    /**
     * Bound to the main looper, so posted work runs on the UI thread no matter which thread calls
     * dismissDelayed.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LoadingPopupView loadingView;

    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    public final void dismissDelayed() {
        mainHandler.post(new catch__2(this, 7));
    }

    public final void show(Context context, String message) {
        // A call made while a popup is still showing is ignored, and that popup keeps its old
        // title.
        if (loadingView == null || loadingView.popupStatus == PopupStatus.Dismiss) {
            PopupInfo config = new PopupInfo();
            // Back presses and outside touches cannot close the popup, so only code closes it.
            config.isDismissOnBackPressed = false;
            config.isDismissOnTouchOutside = false;

            LoadingPopupView dialog = new LoadingPopupView(context, 0);

            LoadingPopupView.Style animationStyle = LoadingPopupView.Style.Spinner;

            dialog.setTitle(message);

            dialog.setStyle(animationStyle);

            dialog.popupInfo = config;

            loadingView = dialog;

            dialog.setTitle(message);

            loadingView.show();
        }
    }
}
