// Stand-in for com.adjust.sdk.Adjust (Adjust SDK not served): records nothing externally; events only go to
// android.util.Log when the configured log level allows it.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static AdjustConfig config;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    /**
     * Empty here; the Adjust SDK tracks sessions from it.
     */
    public static void onResume() { }

    public static void onPause() { }

    public static void trackEvent(AdjustEvent event) {
        if (config != null && config.logLevel != LogLevel.SUPRESS && event != null) {
            Log.d("Adjust", "event " + event.eventToken + " " + event.callbackParameters);
        }
    }
}
