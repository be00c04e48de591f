/*
 * Each AdLoader owns one container, one shimmer placeholder and at most one live NativeAd. load
 * checks the subscription and the loading flag, and shows the placeholder only when no earlier ad
 * is on screen. When an ad arrives it goes to show, which destroys the previous ad before
 * inflating the new view. Callers should call pause when their screen pauses and destroy when it
 * is torn down, so the held ad is released.
 */
package ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.MyApp;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The app's native-ad loader: loads one native ad for adUnitId, fills the ad layout (a
 * NativeAdView with headline, body, call-to-action and icon views) and shows it in container in
 * place of the shimmer placeholder. Subscribers get no ad: their listener hears onFailure at once,
 * as after a failed load, so the placeholders are hidden. One load runs at a time.
 */
public final class AdLoader {

    /** Told once per load: the ad is shown, or there is none (failed load or subscriber). */
    public interface AdLoadListener {
        void onSuccess();

        void onFailure();
    }

    public final Activity activity;
    public final String adUnitId;
    public final FrameLayout container;
    public final int layoutRes;
    public final ShimmerFrameLayout shimmerLayout;
    /** The ad on show, destroyed when replaced or in destroy. */
    public NativeAd nativeAd;
    /**
     * True from the request until one of the two callbacks clears it; a load call made in between
     * is dropped, and its listener is never notified.
     */
    public boolean loading;

    public AdLoader(Activity activity, String adUnitId, FrameLayout container, int layoutRes, ShimmerFrameLayout shimmerLayout) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.container = container;
        this.layoutRes = layoutRes;
        this.shimmerLayout = shimmerLayout;
    }

    public final void load(AdLoadListener listener) {
        if (MyApp.isSubscribed()) {
            // Subscribers are answered at once, before the loading flag is touched, so every
            // repeated call gets its own onFailure.
            listener.onFailure();
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        // When an ad is already showing, the placeholder stays hidden and the old ad stays visible
        // until the new one replaces it.
        if (nativeAd == null) {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
        }
        com.google.android.gms.ads.AdLoader loader = new com.google.android.gms.ads.AdLoader.Builder(activity, adUnitId)
                .forNativeAd(ad -> {
                    loading = false;
                    // The activity may have closed while the request was in flight. The ad is then
                    // released without touching any views, and the listener hears nothing.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        ad.destroy();
                        return;
                    }
                    show(ad);
                    listener.onSuccess();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        loading = false;
                        listener.onFailure();
                    }
                })
                .build();
        loader.loadAd(new AdRequest.Builder().build());
    }

    /** Puts the ad into a fresh ad layout in container and hides the placeholder. */
    public final void show(NativeAd ad) {
        // Destroying the previous ad before the reference is replaced keeps at most one native ad
        // alive per loader.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = ad;
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(layoutRes, container, false);
        TextView headline = adView.findViewById(R.id.native_ad_headline);
        TextView body = adView.findViewById(R.id.native_ad_body);
        TextView callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.native_ad_app_icon);
        // Each asset view is optional in the layout; a missing view is neither filled nor
        // registered. The icon is also skipped when the ad carries none.
        if (headline != null) {
            headline.setText(ad.getHeadline());
            adView.setHeadlineView(headline);
        }
        if (body != null) {
            body.setText(ad.getBody());
            adView.setBodyView(body);
        }
        if (callToAction != null) {
            callToAction.setText(ad.getCallToAction());
            adView.setCallToActionView(callToAction);
        }
        if (icon != null && ad.getIcon() != null) {
            icon.setImageDrawable(ad.getIcon().getDrawable());
            adView.setIconView(icon);
        }
        adView.setNativeAd(ad);
        container.removeAllViews();
        container.addView(adView);
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    /** Stops the placeholder animation while the screen is paused. */
    public final void pause() {
        shimmerLayout.stopShimmer();
    }

    /**
     * Only the ad is released; the views in container stay until the next show or until the
     * container itself goes away.
     */
    public final void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
