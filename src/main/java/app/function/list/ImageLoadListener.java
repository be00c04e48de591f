package app.function.list;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.switch__2;

import app.billing.FrameAnimator;

import com.bumptech.glide.load.engine.GlideException;
import com.calnodor.aipixtool.custom.RadiusImageView;

/**
 * Glide listener. Both the success and the failure callback hide the loading view.
 */
public final class ImageLoadListener implements com.bumptech.glide.request.try__2<Drawable> {
    public final FunctionListAdapter.FunctionViewHolder holder;
    public final String type;

    public ImageLoadListener(FunctionListAdapter.FunctionViewHolder functionViewHolder, String str) {
        this.holder = functionViewHolder;
        this.type = str;
    }

    /**
     * For the animation type, this also posts the overlay setup and starts a frame animator bound
     * to the holder's targets.
     */
    @Override
    public final void do__4(Object obj) {
        FunctionListAdapter.FunctionViewHolder holder = this.holder;
        holder.loadingView.setVisibility(View.GONE);
        // The frame animation is started only once per holder.
        if (type.equals("animation") && holder.animator == null) {
            View overlayView = holder.overlayView;
            RadiusImageView imageView = holder.imageView;
            // Posted to the view's queue so that it runs after this callback returns.
            overlayView.post(new switch__2(6, overlayView, imageView));
            FrameAnimator animator = new FrameAnimator();
            // Stored before the message is sent, so a later callback for this holder skips the
            // whole block.
            holder.animator = animator;
            animator.primaryTarget = holder.primaryTarget;
            animator.secondaryTarget = holder.secondaryTarget;
            Message message = new Message();
            message.what = 100;
            animator.handler.sendMessage(message);
        }
    }

    /**
     * On failure the loading view is hidden and no animator is created.
     */
    @Override
    public final void if__4(GlideException glideException) {
        holder.loadingView.setVisibility(View.GONE);
    }
}
