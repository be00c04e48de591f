/*
 * Handles a processing result on the pro after-processing screen. A non-null bean opens
 * ResultShowActivity for request code 10001, with the bean and the activity's taskId. A null bean
 * or an error shows a toast. The loading dialog is dismissed on error and on any result that
 * arrives while the screen is not finishing.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.d_2;
import com.calnodor.aipixtool.network.PhotoProcessor;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.view.home.activity.ProAfterProcessingActivity;
import com.calnodor.aipixtool.view.home.activity.ResultShowActivity;
import com.belralin.aipixtool.R;
import app.ui.listeners.LoadingDialogManager;

public final class ProcessResultCallback implements PhotoProcessor.ProcessCallback {
    private final ProAfterProcessingActivity activity;
    private final int position;

    public ProcessResultCallback(ProAfterProcessingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(StrongboxBean bean) {
        ProAfterProcessingActivity a = activity;
        if (a.isFinishing()) return;

        LoadingDialogManager.getInstance().dismissDelayed();

        if (bean != null) {
            d_2.transient__3(position);
            String taskId = a.taskId;
            Intent intent = new Intent(a, ResultShowActivity.class);
            intent.putExtra("strongboxBean", bean);
            intent.putExtra("taskId", taskId);
            a.startActivityForResult(intent, 10001);
            // A result path containing .mp4, for example out.mp4, also finishes this screen after
            // the launch; any other path keeps it open for the 10001 result.
            if (bean.getResultPath().contains(".mp4")) {
                a.finish();
            }
        } else {
            Toast.makeText(a.activity,
                    a.getString(R.string.ec), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int code, String msg, String detail) {
        // Dismisses the dialog, then shows the message appended to the generic error text.
        LoadingDialogManager.getInstance().dismissDelayed();

        Toast.makeText(activity.activity,
                activity.getString(R.string.ec) + " " + msg,
                Toast.LENGTH_SHORT).show();
    }
}
