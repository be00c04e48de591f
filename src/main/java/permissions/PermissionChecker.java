/*
 * Answers whether permissions are granted and whether one can still be granted through the prompt.
 * The second answer depends on PermissionRequest first recording what it asks for through
 * markRequested.
 */
package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Collection;
import java.util.HashSet;

/**
 * Permission state checks over ContextCompat / ActivityCompat.
 */
public final class PermissionChecker {
    /** Permissions this process has already asked the system for (see {@link #isPermanentlyDenied}). */
    private static final HashSet<String> requested = new HashSet<>();

    private PermissionChecker() {
    }

    /** True when every permission is granted (an empty array needs nothing). */
    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the runtime prompt can no longer grant the permission: it is not granted, it was
     * asked for before, and the system shows no rationale (the user chose "don't ask again", or
     * denied it twice). Before the first request the system shows no rationale either, so a
     * permission never asked for counts as not permanently denied.
     */
    public static boolean isPermanentlyDenied(Activity activity, String permission) {
        // The set lives only as long as the process, so after a restart every permission counts as
        // not permanently denied until it is requested again.
        synchronized (requested) {
            if (!requested.contains(permission)) return false;
        }
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * PermissionRequest calls this with the missing permissions just before launching the prompt,
     * so the denial check that follows the answer finds them recorded.
     */
    static void markRequested(Collection<String> permissions) {
        // Reads and writes of the shared set go through the same lock.
        synchronized (requested) {
            requested.addAll(permissions);
        }
    }
}
