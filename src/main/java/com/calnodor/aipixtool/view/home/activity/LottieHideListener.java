/*
 * Hides a Lottie animation view once Glide has an image ready, so a loading animation disappears
 * when the picture appears; after a failed load the animation stays visible.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class LottieHideListener implements RequestListener<Object> {
    public final LottieAnimationView animationView;

    public LottieHideListener(LottieAnimationView view) {
        this.animationView = view;
    }

    @Override
    public boolean onLoadFailed(GlideException error, Object model, Target<Object> target, boolean isFirstResource) {
        // Returning false lets Glide go on to hand the error to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        this.animationView.setVisibility(View.GONE);
        return false;
    }
}
