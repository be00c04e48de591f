/*
 * Passes the app-open ad's close event back to the splash screen: when OpenAdManager reports the
 * ad closed, the held StartPageActivity moves on to MainActivity.
 */
package com.belralin.aipixtool.view.home.activity;

import com.belralin.aipixtool.ads.openad.OpenAdManager;

public final class OpenAdCallback implements OpenAdManager.Callback {
    public final StartPageActivity activity;

    public OpenAdCallback(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.openMainActivity();
    }
}
