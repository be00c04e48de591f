/*
 * A Glide listener for the picture in a FunctionListAdapter row. On either outcome it hides the
 * row's shimmer placeholder, and for rows of type "animation" it also starts a frame animator
 * after a successful load. The holder is shared with the adapter, so the animator stored on it
 * survives later loads into the same holder.
 */
package app.function.list;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.OverlayImageSizeTask;
import app.billing.ViewHolderLayouts;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calnodor.aipixtool.custom.RadiusImageView;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final FunctionListAdapter.FunctionViewHolder holder;
    /**
     * This is the row type, and only "animation" triggers the animator; equals is called on it, so
     * it must not be null.
     */
    public final String type;

    public ImageLoadListener(FunctionListAdapter.FunctionViewHolder functionViewHolder, String str) {
        this.holder = functionViewHolder;
        this.type = str;
    }

    /**
     * For the animation type, this also posts the overlay setup and starts a frame animator bound
     * to the holder's card (layoutMulti) and overlay (layoutIndicator). Returning false lets Glide
     * set the picture.
     */
    @Override
    public final boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        FunctionListAdapter.FunctionViewHolder holder = this.holder;
        holder.shimmerView.setVisibility(View.GONE);
        // The frame animation is started only once per holder.
        if (type.equals("animation") && holder.pagerCallback == null) {
            View overlayView = holder.layoutIndicator;
            RadiusImageView imageView = holder.imageSecond;
            // post defers the overlay sizing task to a later turn of the UI thread instead of
            // running it inside this callback.
            overlayView.post(new OverlayImageSizeTask(6, overlayView, imageView));
            ViewHolderLayouts animator = new ViewHolderLayouts();
            // The animator is stored before the message is sent, so a later load for this holder
            // finds it and skips starting a second one.
            holder.pagerCallback = animator;
            animator.relativeLayout = holder.layoutMulti;
            animator.linearLayout = holder.layoutIndicator;
            Message message = new Message();
            message.what = 100;
            animator.handler.sendMessage(message);
        }
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Failure hides the shimmer too, so the placeholder does not stay up over an empty image.
        holder.shimmerView.setVisibility(View.GONE);
        return false;
    }
}
