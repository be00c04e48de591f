/*
 * Two helpers for the denied path. getDeniedPermissions lists what checkSelfPermission reports as
 * not granted, and createSettingsIntent builds the intent a caller starts, for example through
 * PermissionLauncher, so the user can switch them on.
 */
package permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Intents and lists around denied permissions.
 */
public final class PermissionIntents {
    private PermissionIntents() {
    }

    /** The permissions of the array that are not granted yet, in array order. */
    public static ArrayList<String> getDeniedPermissions(Context context, String[] permissions) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // An empty array gives an empty list, and a permission listed twice in the array
            // appears twice.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * The app's own page in the system settings, where runtime permissions (the denied ones
     * included) are switched on by hand; the general settings screen when no app handles that page.
     */
    public static Intent createSettingsIntent(Context context, List<String> deniedPermissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // resolveActivity returns null when no installed activity handles the intent, and starting
        // such an intent would throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        }
        return intent;
    }
}
