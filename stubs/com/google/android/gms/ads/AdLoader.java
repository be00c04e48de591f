// Stand-in for com.google.android.gms.ads.AdLoader (play-services-ads not served): a native ad load succeeds, handing a
// new NativeAd (plain texts, no icon or media: no ad content is drawn) to the forNativeAd listener on the main looper;
// under the setting aipixtool.ads.noFill=true it ends in AdListener.onAdFailedToLoad with "no fill" instead.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;

    private AdLoader(Builder builder) {
        adListener = builder.adListener;
        nativeAdListener = builder.nativeAdListener;
    }

    /**
     * adRequest is ignored in this stub, where Google Mobile Ads sends it with the load.
     */
    public void loadAd(AdRequest adRequest) {
        FullScreenAd.post(() -> {
            if (Boolean.getBoolean(FullScreenAd.NO_FILL)) {
                if (adListener != null) adListener.onAdFailedToLoad(FullScreenAd.noFill());
            } else if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(new NativeAd("Stand-in ad", "A native ad of the stand-in", "Open"));
            }
        });
    }

    public static class Builder {
        private AdListener adListener;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        /**
         * This stub ignores context and adUnitId, which Google Mobile Ads uses for the load.
         */
        public Builder(Context context, String adUnitId) { }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
