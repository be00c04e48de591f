/*
 * Parses the update config on the UI thread. If an Android entry carries a newer version than the
 * installed one, it shows one AppUpdateDialog for that entry. A parse failure or missing data ends
 * without showing anything.
 */
package runnables;

import com.belralin.aipixtool.MainActivity;
import com.calnodor.aipixtool.view.dialog.AppUpdateDialog;
import com.calnodor.aipixtool.view.home.bean.UpdateBean;
import com.lxj.xpopup.XPopup;

import app.billing.AppInfoUtils;
import app.billing.GsonHelper;

/**
 * Runs on the UI thread with the update config JSON that TaskRunnable (kind 3) fetched. When the
 * Android entry names a version above the installed one, the update prompt (AppUpdateDialog) is
 * shown; the dialog itself decides whether the update is forced.
 */
public final class UpdateConfigRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;
    public final String responseBody;
    public final String extra;

    public UpdateConfigRunnable(MainActivity activity, int kind, String responseBody, String extra) {
        this.activity = activity;
        this.kind = kind;
        this.responseBody = responseBody;
        this.extra = extra;
    }

    @Override
    public void run() {
        // A finishing or destroyed activity cannot host a popup, so the config is dropped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        UpdateBean updateBean;
        try {
            updateBean = GsonHelper.gson.fromJson(responseBody, UpdateBean.class);
        } catch (RuntimeException e) {
            // A body that is not the expected JSON applies no update config.
            return;
        }
        // Gson returns null for an empty body, and a config without operatingSystem has nothing to
        // compare.
        if (updateBean == null || updateBean.operatingSystem == null) {
            return;
        }
        // Versions are compared as integers after the dots are removed, as AppUpdateDialog does.
        int installed = Integer.parseInt(AppInfoUtils.getVersionName(activity).replace(".", ""));
        // Entries are tried in order and the first newer Android entry wins; the return keeps it
        // to one dialog.
        for (UpdateBean.OperatingSystemDTO os : updateBean.operatingSystem) {
            if ("android".equalsIgnoreCase(os.osName) && os.version != null && os.version.length() > 0
                    && installed < Integer.parseInt(os.version.replace(".", ""))) {
                new XPopup.Builder(activity).asCustom(new AppUpdateDialog(activity, os)).show();
                return;
            }
        }
    }
}
