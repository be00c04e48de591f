/*
 * Drops the picture and storage permissions that do not apply on the running API level, keeping
 * every other permission in input order.
 */
package permissions;

import android.Manifest;
import android.os.Build;

import java.util.ArrayList;

/**
 * Keeps only the permissions that mean something on this Android version: READ_MEDIA_IMAGES exists
 * from Android 13 (API 33), where the storage pair no longer grants access to pictures;
 * WRITE_EXTERNAL_STORAGE grants nothing from Android 11 (API 30, scoped storage).
 */
public final class PermissionFilter {
    private PermissionFilter() {
    }

    /**
     * On API 31, [READ_MEDIA_IMAGES, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] becomes
     * [READ_EXTERNAL_STORAGE]. On API 33 it becomes [READ_MEDIA_IMAGES], and on API 29 the two
     * storage permissions stay. Duplicates are kept.
     */
    public static String[] filter(String[] permissions) {
        ArrayList<String> kept = new ArrayList<>();
        for (String permission : permissions) {
            if (Manifest.permission.READ_MEDIA_IMAGES.equals(permission)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) continue;
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) continue;
            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) continue;
            }
            kept.add(permission);
        }
        return kept.toArray(new String[0]);
    }
}
