package app.function.list;

import android.view.View;

import app.drawable.AnimatedDrawable;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Whether the request succeeds or fails, the only change is hiding the loading view.
 */
public final class ImageRequestListener implements com.bumptech.glide.request.try__2<AnimatedDrawable> {
    public final FunctionListAdapter.FunctionViewHolder holder;

    public ImageRequestListener(FunctionListAdapter.FunctionViewHolder functionViewHolder) {
        this.holder = functionViewHolder;
    }

    @Override
    public final void do__4(Object obj) {
        holder.loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void if__4(GlideException glideException) {
        glideException.getMessage();
        holder.loadingView.setVisibility(View.GONE);
    }
}
