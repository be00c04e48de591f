/*
 * Handles a permission request result on the permissions screen. When all are granted it logs the
 * allow click, then opens picture selection with the activity's type and subType. This happens
 * either directly or after an interstitial, whose PermissionsDoneCallback does the same. A denial
 * only shows a toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.calnodor.aipixtool.view.home.activity.PermissionsActivity;
import com.calnodor.aipixtool.view.home.activity.SelectPictureActivity;
import com.belralin.aipixtool.R;
import permissions.PermissionResultListener;
import app.ads.InterstitialManager;
import analytics.Analytics;

import java.util.ArrayList;

public final class PermissionRequestCallback implements PermissionResultListener {
    private final PermissionsActivity activity;

    public PermissionRequestCallback(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean allGranted) {
        // A false result does nothing in this method.
        if (allGranted) {
            Analytics.permissionsApplyForClick("allow");
            PermissionsActivity a = activity;

            if (!a.showAd) {
                SelectPictureActivity.start(a, a.type, a.subType);
                // Finishing removes the permissions screen from the back stack after selection
                // opens.
                a.finish();
            } else {
                InterstitialManager.Holder.INSTANCE.show(
                        a,
                        "YOUR_INTERSTITIAL_AD_UNIT_ID",
                        new PermissionsDoneCallback(a)
                );
            }
        }
    }

    @Override
    public void onPermissionDenied(ArrayList deniedPermissions, boolean permanentlyDenied) {
        Toast.makeText(activity, activity.getString(R.string.dc), Toast.LENGTH_SHORT).show();
    }
}
