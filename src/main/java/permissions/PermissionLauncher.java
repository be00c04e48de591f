/*
 * Starts an intent through a one-off ActivityResultRegistry entry and calls the callback's
 * onReturn with the caller's request code once the started screen finishes. Each launch registers
 * under a fresh key and unregisters inside its own result callback, so it leaves nothing
 * registered. SettingsCallback builds on this to resume PrivacyPolicyTipsActivity's picker flow
 * when the settings page granted the picture permissions.
 */
package permissions;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.calnodor.aipixtool.view.home.activity.PrivacyPolicyTipsActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Opens a screen outside the app (the app's settings page from {@link PermissionIntents}) for a
 * result, and tells a {@link Callback} when the user comes back.
 */
public final class PermissionLauncher {
    /**
     * Each launch takes the next number, so two launches in flight register under different keys.
     */
    private static final AtomicInteger nextKey = new AtomicInteger();

    private PermissionLauncher() {
    }

    /**
     * requestCode is handed back to the callback; the activity's result registry picks the code it
     * really uses. An activity without a result registry just starts the intent.
     */
    public static void launch(Callback callback, Intent intent, int requestCode) {
        Activity host = callback.host;
        if (!(host instanceof ComponentActivity)) {
            // On this path onReturn is never called.
            host.startActivity(intent);
            return;
        }
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) host).getActivityResultRegistry().register(
                "permissions.PermissionLauncher#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // An entry registered without a lifecycle owner stays until it is
                    // unregistered, so it is removed here before the callback runs.
                    launcher[0].unregister();
                    callback.onReturn(requestCode);
                });
        launcher[0].launch(intent);
    }

    /**
     * Told when the user comes back. The base does nothing: a screen that re-checks its
     * permissions in onResume (PermissionsActivity) needs no more.
     */
    public static class Callback {
        public final Activity host;

        public Callback(Activity host) {
            this.host = host;
        }

        public void onReturn(int requestCode) {
        }
    }

    /**
     * For PrivacyPolicyTipsActivity: when the user granted the picture permissions on the settings
     * page, it goes on as after a grant from the prompt (the picker for the screen's "type" and
     * "subType" extras); otherwise the screen stays as it is.
     */
    public static final class SettingsCallback extends Callback {
        public SettingsCallback(PrivacyPolicyTipsActivity host) {
            super(host);
        }

        @Override
        public void onReturn(int requestCode) {
            PrivacyPolicyTipsActivity activity = (PrivacyPolicyTipsActivity) host;
            // Android 13 and later checks the media permission set and older versions the storage
            // set; filter then drops what this version ignores.
            String[] permissions = PermissionFilter.filter(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? PrivacyPolicyTipsActivity.mediaPermissions
                    : PrivacyPolicyTipsActivity.storagePermissions);
            // requestCode is not consulted here; only the finishing state and the permissions
            // decide.
            if (activity.isFinishing() || !PermissionChecker.checkPermissions(activity, permissions)) {
                return;
            }
            Intent intent = activity.getIntent();
            // Missing type or subType extras come through as -1.
            new PrivacyPolicyTipsActivity.PermissionCallback(activity, intent.getIntExtra("type", -1),
                    intent.getIntExtra("subType", -1)).onPermissionResult(true);
        }
    }
}
