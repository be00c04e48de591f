/*
 * Reacts to a home-screen ad load: success stamps the shared interstitial manager's last-load time
 * with the uptime clock, failure stops the shimmer placeholder and hides it together with the ad
 * container.
 */
package app.home;

import android.os.SystemClock;
import android.view.View;

import ads.AdLoader;
import app.ads.InterstitialManager;

public final class HomeAdListener implements AdLoader.AdLoadListener {
    public final HomeFragment fragment;

    public HomeAdListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // Records the load time on the interstitial manager.
        InterstitialManager.Holder.INSTANCE.lastLoadTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onFailure() {
        fragment.binding.shimmerLayout.stopShimmer();
        fragment.binding.shimmerLayout.setVisibility(View.GONE);
        fragment.binding.frameContainer.setVisibility(View.GONE);
    }
}
