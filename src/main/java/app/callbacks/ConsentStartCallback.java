/*
 * Serves two start-page hooks. A successful consent info update loads the consent form and shows
 * it if required, passing a ConsentFormDismissListener that continues startup. A completed
 * app-open ad navigates to the main screen.
 */
package app.callbacks;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;
import com.calnodor.aipixtool.view.home.activity.StartPageActivity;

public final class ConsentStartCallback implements
        ConsentInformation.OnConsentInfoUpdateSuccessListener,
        AppOpenAdManager.AdCompleteListener {

    private final StartPageActivity activity;

    public ConsentStartCallback(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        StartPageActivity a = activity;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(a,
                new ConsentFormDismissListener(a));
    }

    @Override
    public void onAdComplete() {
        activity.navigateToMain();
    }
}
