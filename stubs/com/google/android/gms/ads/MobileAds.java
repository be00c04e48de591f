// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads not served): initialisation
// completes at once (listener posted on the main looper).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() { }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // An empty status in this stub, with no getAdapterStatusMap() as Google Mobile Ads'
        // InitializationStatus has.
        InitializationStatus status = new InitializationStatus() { };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
