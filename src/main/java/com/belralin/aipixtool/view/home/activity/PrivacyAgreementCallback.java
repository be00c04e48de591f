/*
 * Handles the outcome of the permission request made from the privacy tips screen. When the
 * permission is granted, it writes a string pair to the default MMKV store, opens picture
 * selection with the stored index and finishes the owner. onPermissionsCompleted shows a toast
 * when complete is false. When it is true, it shows a toast, launches an intent built from the
 * requested permissions with request code 1025, and stores a true flag in MMKV.
 */
package com.belralin.aipixtool.view.home.activity;

import codec.StringDecoder;

import android.content.Intent;
import android.widget.Toast;

import com.tencent.mmkv.MMKV;

import permission.ActivityLauncher;
import permission.PermissionCallback;
import permission.PermissionUtils;

import java.util.ArrayList;

public final class PrivacyAgreementCallback implements PermissionCallback {
    /**
     * The owner supplies the toast context, the launch host and the screen that is finished.
     */
    public final PrivacyPolicyTipsActivity owner;
    /**
     * Passed unchanged to SelectPictureActivity.launch on grant.
     */
    public final int selectedIndex;

    public PrivacyAgreementCallback(PrivacyPolicyTipsActivity activity, int which) {
        owner = activity;
        selectedIndex = which;
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        if (!granted) {
            String[] permissions = PrivacyPolicyTipsActivity.REQUIRED_PERMISSIONS;
            Toast.makeText(owner.context, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The pair is stored before picture selection starts, so it is already in place when the
        // next screen opens.
        MMKV.defaultMMKV().new__4(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        SelectPictureActivity.launch(owner, selectedIndex);
        // Finishing after the launch removes the tips screen, so back from picture selection does
        // not return to it.
        owner.finish();
    }

    @Override
    public final void onPermissionsCompleted(ArrayList requestPermissions, boolean complete) {
        if (!complete) {
            String[] permissions = PrivacyPolicyTipsActivity.REQUIRED_PERMISSIONS;
            Toast.makeText(owner.context, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        String[] permissions = PrivacyPolicyTipsActivity.REQUIRED_PERMISSIONS;
        Toast.makeText(owner.context, StringDecoder.decode(new byte[]{}, new byte[]{}),
                Toast.LENGTH_SHORT).show();
        // The intent is built only from the list passed in, and it is launched through a host that
        // wraps the owner with request code 1025.
        Intent intent = PermissionUtils.buildIntent(owner, requestPermissions);
        ActivityLauncher.launch(new ActivityLauncher.Host(owner), intent, 1025);
        // The flag is written after the launch call.
        MMKV.defaultMMKV().try__4(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }
}
