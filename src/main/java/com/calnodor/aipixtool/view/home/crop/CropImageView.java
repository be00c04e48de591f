/*
 * A FrameLayout that shows a bitmap in an ImageView under a CropOverlayView, both taken from the
 * inflated layout. setImageBitmap hands the same bitmap to both views, and setRatio changes the
 * overlay's aspect ratio before a redraw. cropImage reads the overlay's four corner points, scales
 * them into bitmap pixels and masks the bitmap to that quadrilateral. It then cuts out the
 * bounding box and perspective-warps the quadrilateral to fill it, passing the result to a
 * callback. Every method reads the overlay's shared fields (corners, imageLeft, imageTop, padding,
 * bitmap), so a bitmap must be set before a ratio of 0 is used or before cropping.
 */
package com.calnodor.aipixtool.view.home.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.belralin.aipixtool.R;

import callback.CropCallback;

public class CropImageView extends FrameLayout {
    /**
     * Public so callers can reach the views directly; both stay null unless the two-argument
     * constructor ran.
     */
    public CropOverlayView cropOverlay;
    public ImageView imageView;

    /**
     * Handed to the overlay; its only method has an empty default body, so implementers can leave
     * it out.
     */
    public interface CropConfig {
        /** Called after every drag step that changes the crop box. */
        default void onTouchChanged() {
        }
    }

    /**
     * Does not inflate the layout, so both view fields stay null and every null-checked method
     * below does nothing.
     */
    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // attachToRoot is true, so the returned view is this layout and findViewById searches the
        // inflated children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.bd, this, true);
        this.imageView = inflate.findViewById(R.id.m0);
        this.cropOverlay = inflate.findViewById(R.id.qt);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setCustom(CropConfig cropConfig) {
        CropOverlayView cropOverlayView = this.cropOverlay;
        if (cropOverlayView != null) {
            cropOverlayView.setCustom(cropConfig);
        }
    }

    /**
     * The overlay needs the same bitmap as the ImageView, because its size drives the ratio and
     * the crop coordinates.
     */
    public void setImageBitmap(Bitmap bitmap) {
        ImageView imageView2 = this.imageView;
        if (imageView2 != null && this.cropOverlay != null) {
            imageView2.setImageBitmap(bitmap);
            this.cropOverlay.setBitmap(bitmap);
        }
    }

    /**
     * Same as updateRatio; pass 0 to follow the bitmap's own proportions.
     */
    public void setRatio(float f) {
        updateRatio(f);
    }

    public final void updateRatio(float ratio) {
        CropOverlayView cropOverlayView = this.cropOverlay;
        if (cropOverlayView != null) {
            cropOverlayView.aspectRatio = ratio;
            // a ratio of 0 means the bitmap's own ratio
            if (ratio == 0.0f) {
                // Reads the overlay's bitmap, so setImageBitmap must have run first; the 1.0f
                // forces float division, e.g. 1200x800 gives 1.5.
                cropOverlayView.aspectRatio = cropOverlayView.bitmap.getWidth() * 1.0f / cropOverlayView.bitmap.getHeight();
            }
            cropOverlayView.updateImageBounds();
            cropOverlayView.invalidate();
        }
    }

    /**
     * Reports through the callback only after the shape checks pass, giving null if the crop
     * bitmap cannot be made; a missing overlay or corner, or a rejected shape, returns without
     * calling it.
     */
    public final void cropImage(CropCallback callback) {
        Bitmap crop;
        CropOverlayView cropOverlayView = this.cropOverlay;
        if (cropOverlayView != null) {
            Point topLeft = cropOverlayView.topLeft;
            if (topLeft != null) {
                // Four checks, each passing a different corner last after the other three; if any
                // returns true a toast is shown and the callback is not called.
                if (CropOverlayView.isInsideTriangle(topLeft, cropOverlayView.topRight, cropOverlayView.bottomLeft, cropOverlayView.bottomRight) || CropOverlayView.isInsideTriangle(cropOverlayView.topLeft, cropOverlayView.topRight, cropOverlayView.bottomRight, cropOverlayView.bottomLeft) || CropOverlayView.isInsideTriangle(cropOverlayView.topLeft, cropOverlayView.bottomLeft, cropOverlayView.bottomRight, cropOverlayView.topRight) || CropOverlayView.isInsideTriangle(cropOverlayView.topRight, cropOverlayView.bottomLeft, cropOverlayView.bottomRight, cropOverlayView.topLeft)) {
                    Context context = cropOverlayView.context;
                    Toast.makeText(context, context.getString(R.string.ei), Toast.LENGTH_SHORT).show();
                    return;
                }
                // scale from overlay coordinates to bitmap pixels
                float max = Math.max(cropOverlayView.bitmap.getWidth() * 1.0f / (cropOverlayView.getWidth() - cropOverlayView.padding * 2), cropOverlayView.bitmap.getHeight() * 1.0f / (cropOverlayView.getHeight() - cropOverlayView.padding * 2));
                // Example: a 2000x1000 bitmap in a 1040x1040 view with padding 20 gives
                // max(2000/1000, 1000/1000) = 2.0, so an overlay x of imageLeft+100 maps to bitmap
                // x 200. The top-left corner is scaled without clamping.
                Point srcTopLeft = new Point((int) ((cropOverlayView.topLeft.x - cropOverlayView.imageLeft) * max), (int) ((cropOverlayView.topLeft.y - cropOverlayView.imageTop) * max));
                // Adding 1 before scaling includes the right-most overlay pixel column; the next
                // line clamps the value to 0..bitmap width.
                float topRightX = (cropOverlayView.topRight.x - cropOverlayView.imageLeft + 1) * max;
                Point srcTopRight = new Point(topRightX < 0.0f ? 0 : topRightX > cropOverlayView.bitmap.getWidth() ? cropOverlayView.bitmap.getWidth() : (int) topRightX, (int) ((cropOverlayView.topRight.y - cropOverlayView.imageTop) * max));
                float bottomLeftY = (cropOverlayView.bottomLeft.y - cropOverlayView.imageTop) * max;
                Point srcBottomLeft = new Point((int) ((cropOverlayView.bottomLeft.x - cropOverlayView.imageLeft) * max), bottomLeftY < 0.0f ? 0 : bottomLeftY > cropOverlayView.bitmap.getHeight() ? cropOverlayView.bitmap.getHeight() : (int) bottomLeftY);
                float bottomRightX = (cropOverlayView.bottomRight.x - cropOverlayView.imageLeft + 1) * max;
                float bottomRightY = (cropOverlayView.bottomRight.y - cropOverlayView.imageTop) * max;
                Point srcBottomRight = new Point(bottomRightX < 0.0f ? 0 : bottomRightX > cropOverlayView.bitmap.getWidth() ? cropOverlayView.bitmap.getWidth() : (int) bottomRightX, bottomRightY < 0.0f ? 0 : bottomRightY > cropOverlayView.bitmap.getHeight() ? cropOverlayView.bitmap.getHeight() : (int) bottomRightY);
                // A transparent full-size canvas: the path is filled with the default opaque
                // paint, then SRC_IN keeps bitmap pixels only inside it, so everything outside the
                // quadrilateral stays transparent.
                Bitmap masked = Bitmap.createBitmap(cropOverlayView.bitmap.getWidth(), cropOverlayView.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(masked);
                Paint paint = new Paint();
                Path path = new Path();
                path.moveTo((float) srcTopLeft.x, (float) srcTopLeft.y);
                path.lineTo((float) srcTopRight.x, (float) srcTopRight.y);
                path.lineTo((float) srcBottomRight.x, (float) srcBottomRight.y);
                path.lineTo((float) srcBottomLeft.x, (float) srcBottomLeft.y);
                path.close();
                canvas.drawPath(path, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(cropOverlayView.bitmap, 0.0f, 0.0f, paint);
                // Bounding box built from the outermost of each pair of corners, e.g. the smaller
                // of the two left x values.
                Rect rect = new Rect(Math.min(srcTopLeft.x, srcBottomLeft.x), Math.min(srcTopLeft.y, srcTopRight.y), Math.max(srcBottomRight.x, srcTopRight.x), Math.max(srcBottomRight.y, srcBottomLeft.y));
                // Only the left edge and width are clamped to the bitmap; a negative top or a
                // bottom past the bitmap makes createBitmap throw, and the catch then reports
                // null.
                int left = Math.max(0, rect.left);
                int cropWidth = Math.min(masked.getWidth() - left, rect.width());
                try {
                    crop = Bitmap.createBitmap(masked, left, rect.top, cropWidth, rect.height());
                } catch (Exception e) {
                    e.getMessage();
                    callback.onCropResult(null);
                    return;
                }
                // corners of the selected quadrilateral inside the cropped bitmap
                Point dstTopLeft = new Point();
                Point dstTopRight = new Point();
                Point dstBottomLeft = new Point();
                Point dstBottomRight = new Point();
                // Corners are placed relative to the box from how each corner pair differs. For
                // example, srcTopLeft (120,50) and srcBottomLeft (100,400) give dstTopLeft.x = 20
                // and dstBottomLeft.x = 0.
                dstTopLeft.x = srcTopLeft.x > srcBottomLeft.x ? srcTopLeft.x - srcBottomLeft.x : 0;
                dstTopLeft.y = srcTopLeft.y > srcTopRight.y ? srcTopLeft.y - srcTopRight.y : 0;
                dstTopRight.x = srcTopRight.x > srcBottomRight.x ? rect.width() : rect.width() - Math.abs(srcBottomRight.x - srcTopRight.x);
                dstTopRight.y = srcTopLeft.y > srcTopRight.y ? 0 : Math.abs(srcTopLeft.y - srcTopRight.y);
                dstBottomLeft.x = srcTopLeft.x > srcBottomLeft.x ? 0 : Math.abs(srcTopLeft.x - srcBottomLeft.x);
                dstBottomLeft.y = srcBottomLeft.y > srcBottomRight.y ? rect.height() : rect.height() - Math.abs(srcBottomRight.y - srcBottomLeft.y);
                dstBottomRight.x = srcTopRight.x > srcBottomRight.x ? rect.width() - Math.abs(srcBottomRight.x - srcTopRight.x) : rect.width();
                dstBottomRight.y = srcBottomLeft.y > srcBottomRight.y ? rect.height() - Math.abs(srcBottomRight.y - srcBottomLeft.y) : rect.height();
                Matrix matrix = new Matrix();
                // Uses the real crop size, which is narrower than rect when cropWidth was clamped.
                float width = (float) crop.getWidth();
                float height = (float) crop.getHeight();
                float[] srcPoints = {(float) dstTopLeft.x, (float) dstTopLeft.y, (float) dstTopRight.x, (float) dstTopRight.y, (float) dstBottomRight.x, (float) dstBottomRight.y, (float) dstBottomLeft.x, (float) dstBottomLeft.y};
                // Target corners follow the same clockwise order as srcPoints, so each selected
                // corner lands on the matching corner of the crop.
                float[] dstPoints = {0.0f, 0.0f, width, 0.0f, width, height, 0.0f, height};
                Matrix matrix2 = matrix;
                // stretch the quadrilateral onto the whole rectangle
                matrix2.setPolyToPoly(srcPoints, 0, dstPoints, 0, 4);
                Bitmap result = Bitmap.createBitmap(crop.getWidth(), crop.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(result);
                // Everything drawn after this, including the mesh, goes through the perspective
                // matrix.
                canvas2.concat(matrix2);
                int width2 = crop.getWidth();
                int height2 = crop.getHeight();
                // A 40x40 grid needs 41x41 vertices of x,y pairs: 41*41*2 = 3362 floats.
                float[] meshVerts = new float[3362];
                float cellWidth = ((float) width2) / 40.0f;
                float cellHeight = ((float) height2) / 40.0f;
                // The vertices form an even grid that covers the crop exactly, so the mesh adds no
                // distortion of its own; the warp comes from the canvas matrix. For example, a
                // 400-wide crop gives cellWidth 10, and row 2, col 3 lands at index (3+82)*2 = 170
                // with x = 30.
                for (int row = 0; row <= 40; row++) {
                    for (int col = 0; col <= 40; col++) {
                        int index = (col + (row * 41)) * 2;
                        meshVerts[index] = ((float) col) * cellWidth;
                        meshVerts[index + 1] = ((float) row) * cellHeight;
                    }
                }
                // No vertex offset, colors or color offset are passed, so only the grid positions
                // are used.
                canvas2.drawBitmapMesh(crop, 40, 40, meshVerts, 0, null, 0, null);
                callback.onCropResult(result);
            }
        }
    }
}
