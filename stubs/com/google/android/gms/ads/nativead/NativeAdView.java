// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (play-services-ads not served): a frame
// that takes its asset views and the ad bound to it and keeps none of them (nothing reads them back).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) { }
    public void setHeadlineView(View view) { }
    public void setBodyView(View view) { }
    public void setCallToActionView(View view) { }
    public void setIconView(View view) { }
}
