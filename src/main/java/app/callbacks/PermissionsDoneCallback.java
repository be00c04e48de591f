/*
 * Continues to picture selection once the interstitial reports back, the same way on success and
 * failure. It passes the permissions screen's type and subType, then finishes that screen.
 */
package app.callbacks;

import com.calnodor.aipixtool.view.home.activity.PermissionsActivity;
import com.calnodor.aipixtool.view.home.activity.SelectPictureActivity;

import app.callback.ResultListener;

public final class PermissionsDoneCallback implements ResultListener {
    private final PermissionsActivity activity;

    public PermissionsDoneCallback(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        PermissionsActivity a = activity;
        // Skips navigation if the activity is already finishing, so a late callback does not open
        // another selection screen.
        if (a.isFinishing()) return;
        SelectPictureActivity.start(a, a.type, a.subType);
        a.finish();
    }

    @Override
    public void onFailure() {
        PermissionsActivity a = activity;
        if (a.isFinishing()) return;
        SelectPictureActivity.start(a, a.type, a.subType);
        a.finish();
    }
}
