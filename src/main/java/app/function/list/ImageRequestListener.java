/*
 * The GIF counterpart of ImageLoadListener for a FunctionListAdapter row: success and failure both
 * just hide the shimmer placeholder and return false, so Glide still updates the target itself.
 */
package app.function.list;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageRequestListener implements RequestListener<GifDrawable> {
    public final FunctionListAdapter.FunctionViewHolder holder;

    public ImageRequestListener(FunctionListAdapter.FunctionViewHolder functionViewHolder) {
        this.holder = functionViewHolder;
    }

    @Override
    public final boolean onResourceReady(GifDrawable obj, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.shimmerView.setVisibility(View.GONE);
        return false;
    }

    /**
     * Hiding the shimmer here as well keeps the placeholder from staying visible after a failed
     * load ends.
     */
    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        glideException.getMessage();
        holder.shimmerView.setVisibility(View.GONE);
        return false;
    }
}
