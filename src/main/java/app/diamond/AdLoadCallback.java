package app.diamond;

import ads.AdLoader;

import android.view.View;

/**
 * AdLoader callback for DiamondFragment. Success changes nothing, and onFailure removes
 * both the shimmer placeholder and the ad container.
 */
public final class AdLoadCallback implements AdLoader.AdLoadListener {
    public final DiamondFragment owner;

    @Override // AdLoader.AdLoadListener
    public final void onSuccess() {
    }

    @Override // AdLoader.AdLoadListener
    public final void onFailure() {
        int i= DiamondFragment.DEFAULT_TYPE;
        // Requires the owner's binding to be present when AdLoader calls this.
        owner.binding.shimmerLayout.stopShimmer();
        owner.binding.shimmerLayout.setVisibility(View.GONE);
        owner.binding.frameContainer.setVisibility(View.GONE);
    }
    public AdLoadCallback(DiamondFragment fragment) {
        this.owner = fragment;
    }
}
