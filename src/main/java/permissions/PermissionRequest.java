/*
 * Builds a runtime-permission request, filters it for the API level, and either answers at once or
 * prompts for just the missing permissions. The answer is read back from checkSelfPermission over
 * all wanted permissions, not from the prompt's result map. report splits that answer into calls
 * on the listener for granted and denied permissions, with a toast and a permanent-denial flag for
 * denials.
 */
package permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.belralin.aipixtool.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks the system for runtime permissions (ActivityResultContracts.RequestMultiplePermissions on
 * the activity's result registry) and reports to a {@link PermissionResultListener}. Usage:
 * {@code new PermissionRequest(activity).permissions(...).request(listener)}.
 */
public final class PermissionRequest {
    private static final AtomicInteger nextKey = new AtomicInteger();

    public final ComponentActivity activity;
    /**
     * Starts empty, so calling request without permissions(...) reports true at once.
     */
    public String[] permissions = new String[0];
    /** When true, a denial also shows the short "permission denied" toast. */
    public boolean showTip = true;

    public PermissionRequest(ComponentActivity activity) {
        this.activity = activity;
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Permissions that do not apply to this Android version are dropped first. If all the rest are
     * already granted the listener hears so at once; otherwise the system prompt asks for the
     * missing ones and the listener hears the outcome.
     */
    public void request(PermissionResultListener listener) {
        String[] wanted = PermissionFilter.filter(permissions);
        ArrayList<String> missing = PermissionIntents.getDeniedPermissions(activity, wanted);
        if (missing.isEmpty()) {
            listener.onPermissionResult(true);
            return;
        }
        // Recording the permissions before the prompt lets isPermanentlyDenied later tell a
        // refused prompt from one never shown.
        PermissionChecker.markRequested(missing);
        // Registered without a lifecycle owner (the request starts after onStart), so the launcher
        // is unregistered by hand once the answer is in.
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "permissions.PermissionRequest#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher[0].unregister();
                    report(wanted, listener);
                });
        // Only the missing permissions reach the prompt; ones already granted are not asked for
        // again.
        launcher[0].launch(missing.toArray(new String[0]));
    }

    private void report(String[] wanted, PermissionResultListener listener) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        // Every wanted permission is checked again, so ones granted before the prompt count as
        // granted. With [A, B], where A was held and B is refused, the listener gets
        // onPermissionResult(false) and then onPermissionDenied([B], ...).
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        // When all are refused, onPermissionResult is not called at all.
        if (!granted.isEmpty()) {
            listener.onPermissionResult(denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean permanentlyDenied = false;
            // One permanently denied permission is enough to set the flag for the whole list.
            for (String permission : denied) {
                if (PermissionChecker.isPermanentlyDenied(activity, permission)) {
                    permanentlyDenied = true;
                    break;
                }
            }
            if (showTip) {
                Context context = activity;
                // The toast shows once per report, however many permissions were refused.
                Toast.makeText(context, context.getString(R.string.dc), Toast.LENGTH_SHORT).show();
            }
            listener.onPermissionDenied(denied, permanentlyDenied);
        }
    }
}
