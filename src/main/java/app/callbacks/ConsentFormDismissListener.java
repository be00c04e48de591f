/*
 * When the consent form is dismissed, startup continues by calling startCountdownOrGuide, whether
 * or not there was an error.
 */
package app.callbacks;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.calnodor.aipixtool.view.home.activity.StartPageActivity;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    private final StartPageActivity activity;

    public ConsentFormDismissListener(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        StartPageActivity a = activity;
        if (formError != null) {
            String.format("xxxxx:%s: %s", Integer.valueOf(formError.getErrorCode()), formError.getMessage());
        }
        // Runs on both the error and the success path, so a form failure never stops the start
        // page from continuing.
        a.startCountdownOrGuide();
    }
}
