/*
 * Handles the outcome of a processing run that was still going when the rewarded ad closed, and
 * shows it on the after-processing screen. The loading dialog given by
 * AfterProcessingRewardCallback is dismissed on result and on error. A toast reports a null bean
 * or the error message.
 */
package app.callbacks;

import android.widget.Toast;

import com.android.billingclient.api.d_2;
import com.calnodor.aipixtool.network.PhotoProcessor;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.view.home.activity.AfterProcessingActivity;
import com.belralin.aipixtool.R;
import app.billing.StrongboxHelper;
import app.ui.listeners.LoadingDialogManager;

import java.util.ArrayList;

public final class ProcessFinishCallback implements PhotoProcessor.ProcessCallback {
    private final AfterProcessingActivity activity;
    private final LoadingDialogManager loader;

    public ProcessFinishCallback(AfterProcessingActivity activity,
                                 LoadingDialogManager loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onResult(StrongboxBean bean) {
        // Dismissed before the finishing check, so the dialog closes even if the screen is going
        // away; onError checks first instead.
        loader.dismissDelayed();

        AfterProcessingActivity a = activity;
        if (a.isFinishing()) return;

        if (bean != null) {
            d_2.while__3();
            a.showResult(bean);

            // The record list for the same type and subType goes to selectFromRecords only when it
            // is non-empty.
            ArrayList<StrongboxBean> beans =
                    StrongboxHelper.getBeansUpTo(a.type, a.subType);
            if (beans != null && beans.size() > 0) {
                a.selectFromRecords(beans);
            }
        } else {
            Toast.makeText(a.activity,
                    a.getString(R.string.ec),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int code, String msg, String detail) {
        AfterProcessingActivity a = activity;
        if (a.isFinishing()) return;

        loader.dismissDelayed();
        Toast.makeText(a.activity,
                a.getString(R.string.ec) + " " + msg,
                Toast.LENGTH_SHORT).show();
    }
}
