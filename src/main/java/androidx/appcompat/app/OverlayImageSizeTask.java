/*
 * Copies one view's laid-out size onto another view's layout params. It must therefore run after
 * the overlay has been laid out, which is why it is posted rather than called directly.
 */
package androidx.appcompat.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * App Runnable merged from lambdas (only the package is borrowed from AppCompat); kind picks the
 * case. Case 6 (overlay view, image view), posted by ImageLoadListener once the "animation" card's
 * picture has loaded: the picture inside the overlay gets the overlay's laid-out size, so when the
 * overlay's width is animated the picture is uncovered rather than squeezed.
 */
public final class OverlayImageSizeTask implements Runnable {

    public final int kind;

    public final Object first;

    public final Object second;

    public OverlayImageSizeTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        View overlay = (View) first;
        ImageView image = (ImageView) second;
        int width = overlay.getWidth();
        int height = overlay.getHeight();
        // Before layout both sizes are 0; the image then keeps its own size.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The existing params object is changed and set again, so the image keeps its parent's
        // params type and margins; setLayoutParams is what requests the new layout.
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.width = width;
        params.height = height;
        image.setLayoutParams(params);
    }
}
