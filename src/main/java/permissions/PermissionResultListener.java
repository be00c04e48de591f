/*
 * Receives the outcome of a PermissionRequest through two calls in a fixed order:
 * onPermissionResult first, then onPermissionDenied.
 */
package permissions;

import java.util.ArrayList;

/**
 * Outcome of a {@link PermissionRequest}. After the system prompt, onPermissionResult runs when at
 * least one permission is held (allGranted tells whether all are), and onPermissionDenied runs when
 * at least one is not; a partial grant calls both.
 */
public interface PermissionResultListener {
    /**
     * Called with true, and without any prompt, when nothing was missing.
     */
    void onPermissionResult(boolean allGranted);

    /**
     * permanentlyDenied is true when the system no longer shows the prompt for one of them ("don't
     * ask again"), so only the app's settings page can grant it.
     */
    void onPermissionDenied(ArrayList<String> deniedPermissions, boolean permanentlyDenied);
}
