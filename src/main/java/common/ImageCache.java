/*
 * Keeps bitmaps in static fields so one screen can leave them for the next, and draws a laid-out
 * view into a new bitmap. The fields hold their bitmaps until reassigned, so a reader gets
 * whatever was stored last, or null.
 */
package common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Bitmaps handed from one screen to the next in memory. cachedBitmap is the remove-objects mask (white strokes on
 * black) that the processing sends as dst; DEFAULT_IMAGE is the picture with the strokes that the preview shows for
 * the remove-objects chain.
 */
public final class ImageCache {
    public static Bitmap cachedBitmap;
    public static Bitmap DEFAULT_IMAGE;

    private ImageCache() {
    }

    /** Draws the view into a new bitmap of its size, or returns null while it has no size. */
    public static Bitmap captureBitmap(View view) {
        // A view not yet measured and laid out has a width or height of 0, and createBitmap cannot
        // make a bitmap of zero size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 takes 4 bytes a pixel, so a 1080x1920 view costs 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        return captureBitmap(view);
    }
}
