package com.calnodor.aipixtool.view.home.activity;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.try__2;

/**
 * Hides the animation once a resource is delivered. A GlideException failure leaves it visible.
 */
public final class LottieHideListener implements try__2<Object> {
    public final LottieAnimationView animationView;

    public LottieHideListener(LottieAnimationView view) {
        this.animationView = view;
    }

    @Override
    public void if__4(GlideException error) {
        
    }

    @Override
    public void do__4(Object resource) {
        this.animationView.setVisibility(View.GONE);
    }
}
