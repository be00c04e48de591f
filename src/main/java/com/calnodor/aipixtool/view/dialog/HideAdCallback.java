/*
 * Reacts to a native ad load result by hiding both the loading shimmer and the ad container when
 * loading fails.
 */
package com.calnodor.aipixtool.view.dialog;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import ads.AdLoader;

public final class HideAdCallback implements AdLoader.AdLoadListener {

    // 加载动画布局
    public final ShimmerFrameLayout shimmerLayout;
    // 广告容器
    public final FrameLayout adContainer;

    // 构造函数
    public HideAdCallback(ShimmerFrameLayout shimmerLayout, FrameLayout adContainer) {
        this.shimmerLayout = shimmerLayout;
        this.adContainer = adContainer;
    }

    /**
     * On success both views are left as they are, so the container stays as the loader left it.
     */
    @Override
    public final void onSuccess() {

    }

    @Override
    public final void onFailure() {
        // The shimmer animation is stopped before its view is hidden.
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
    }
}
