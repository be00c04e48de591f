/*
 * On click, requests permissions from the privacy-policy tips screen with the request's tip turned
 * off. The result goes to PrivacyPolicyTipsActivity.PermissionCallback along with policyVersion
 * and policyType.
 */
package app.callbacks;

import android.os.Build;
import android.view.View;

import com.calnodor.aipixtool.view.home.activity.PrivacyPolicyTipsActivity;

import permissions.PermissionRequest;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    private final PrivacyPolicyTipsActivity activity;
    private final int policyVersion;
    private final int policyType;

    public PrivacyPolicyClickListener(PrivacyPolicyTipsActivity activity,
                                      int policyVersion, int policyType) {
        this.activity = activity;
        this.policyVersion = policyVersion;
        this.policyType = policyType;
    }

    @Override
    public void onClick(View view) {
        // Android 13 (TIRAMISU) and above use the media list, older versions the storage list; for
        // example SDK 33 picks mediaPermissions and SDK 32 picks storagePermissions.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? PrivacyPolicyTipsActivity.mediaPermissions
                : PrivacyPolicyTipsActivity.storagePermissions;

        PermissionRequest request = new PermissionRequest(activity);
        request.permissions(permissions);
        request.showTip = false;
        request.request(new PrivacyPolicyTipsActivity.PermissionCallback(
                activity, policyVersion, policyType));
    }
}
