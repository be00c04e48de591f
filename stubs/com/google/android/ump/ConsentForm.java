// Stand-in for com.google.android.ump.ConsentForm (UMP SDK not served). No form is ever needed, so none is
// made; the dismissed listener is what loadAndShowConsentFormIfRequired answers.
package com.google.android.ump;

/**
 * No show() method here, which the real ConsentForm has.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
