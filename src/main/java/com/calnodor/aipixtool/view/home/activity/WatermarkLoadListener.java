/*
 * Glide listener for the free users' logo copy on the share page. When the copy is ready, it moves
 * the VIP button, thumbImage, to sit right of the drawn logo and 10dp down, then makes it visible.
 * It reads the container size and the image's intrinsic size to compute the margins.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belralin.aipixtool.R;

import app.ui.binding.VideoItemBinding;
import app.billing.UiUtils;

public final class WatermarkLoadListener implements RequestListener<Drawable> {
    public final ShareActivity shareActivity;

    public WatermarkLoadListener(ShareActivity activity) {
        this.shareActivity = activity;
    }

    // Both callbacks return false, so Glide still sets the image on its target.
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Container size is read at callback time, and it is 0 if the layout has not yet been
        // measured.
        int width = ((VideoItemBinding) shareActivity.binding).controlLayout.getWidth();
        int height = ((VideoItemBinding) shareActivity.binding).controlLayout.getHeight();

        int imageWidth = resource.getIntrinsicWidth();
        int imageHeight = resource.getIntrinsicHeight();

        // Decoded only to read the logo's width, then recycled below.
        Bitmap centerImage = BitmapFactory.decodeResource(shareActivity.getResources(), R.mipmap.aq);

        // Margins of the centred image inside its container; the horizontal one is capped at 100
        int desiredX = ((float) (width - imageWidth) / 2)>100?100:(int) ((float) (width - imageWidth) / 2);
        // Example: a 1080 × 1600 container and an 800 × 1000 image give desiredX = 140, capped to
        // 100, and desiredY = 300. The button then goes at x = 100 + logo width + 10dp and y = 300
        // + 10dp.
        int desiredY = (int) ((float) (height - imageHeight) / 2);

        ((VideoItemBinding) shareActivity.binding).thumbImage.setX(desiredX +centerImage.getWidth()+UiUtils.dpToPx(10.0F));
        ((VideoItemBinding) shareActivity.binding).thumbImage.setY(desiredY +UiUtils.dpToPx(10.0F));
        ((VideoItemBinding) shareActivity.binding).thumbImage.setVisibility(View.VISIBLE);
        centerImage.recycle();
        return false;
    }

}
