// Stand-in for com.google.android.ump.UserMessagingPlatform (UMP SDK not served): a consent info update
// succeeds at once (listener posted on the main looper) and finds no consent needed, so canRequestAds() is
// true from then on and loadAndShowConsentFormIfRequired reports a dismissal with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Info INFO = new Info();

    private UserMessagingPlatform() { }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFO;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        MAIN.post(() -> listener.onConsentFormDismissed(null));
    }

    private static final class Info implements ConsentInformation {
        private volatile int status = ConsentStatus.UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            // onFailure is never called here, while the real update asks a server and can fail.
            MAIN.post(() -> {
                status = ConsentStatus.NOT_REQUIRED;
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        /**
         * status never becomes OBTAINED here, so this is true only after the first posted update
         * has run.
         */
        @Override public boolean canRequestAds() { return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED; }
    }
}
