/*
 * Combines an image view with a crop overlay and turns the four corners dragged on the overlay
 * into a straightened bitmap. Callers set the bitmap first with setImageBitmap, which feeds both
 * child views, then may adjust the aspect ratio or custom settings, and finally call cropImage.
 * cropImage maps the overlay's on-screen corners into bitmap pixels, masks everything outside the
 * quadrilateral, trims to its bounding box and warps that box through a perspective matrix so the
 * quadrilateral fills a rectangle. The result, or null when trimming fails, goes to the callback.
 */
package com.belralin.aipixtool.view.home.crop;

import codec.StringDecoder;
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

import callback.BitmapCallback;
import com.belralin.aipixtool.R;

public class CropImageView extends FrameLayout {
    /**
     * Both child views are set only by the two-argument constructor; after the one-argument
     * constructor they stay null and every public method here does nothing.
     */
    public ImageView imageView;
    public CropOverlayView overlayView;

    static {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * A ratio of zero means the bitmap's own width to height, so a bitmap must already be on the
     * overlay; for a 1200x800 bitmap zero becomes 1.5. The overlay then recomputes its image rect
     * and redraws.
     */
    public final void applyRatio(float f) {
        CropOverlayView cropOverlayView = this.overlayView;
        if (cropOverlayView != null) {
            cropOverlayView.aspectRatio = f;
            if (f == 0.0f) {
                cropOverlayView.aspectRatio = (cropOverlayView.bitmap.getWidth() * 1.0f) / cropOverlayView.bitmap.getHeight();
            }
            cropOverlayView.updateImageRect();
            cropOverlayView.invalidate();
        }
    }

    public final void cropImage(final BitmapCallback bitmapCallback) {
        if (this.overlayView != null) {
            Bitmap bitmap;
            CropOverlayView cropOverlayView = this.overlayView;
            Point point = cropOverlayView.topLeft;
            if (point != null) {
                // Rejects the selection if any corner lies inside the triangle of the other three,
                // meaning the points do not form a convex quadrilateral; the user sees a toast and
                // the callback is not called.
                if (CropOverlayView.isPointInTriangle(point, cropOverlayView.topRight, cropOverlayView.bottomLeft, cropOverlayView.bottomRight) || CropOverlayView.isPointInTriangle(cropOverlayView.topLeft, cropOverlayView.topRight, cropOverlayView.bottomRight, cropOverlayView.bottomLeft) || CropOverlayView.isPointInTriangle(cropOverlayView.topLeft, cropOverlayView.bottomLeft, cropOverlayView.bottomRight, cropOverlayView.topRight) || CropOverlayView.isPointInTriangle(cropOverlayView.topRight, cropOverlayView.bottomLeft, cropOverlayView.bottomRight, cropOverlayView.topLeft)) {
                    Toast.makeText(cropOverlayView.context, cropOverlayView.context.getString(R.string.care_crop_region), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Bitmap pixels per view pixel, the larger of the width and height ratios between
                // the bitmap and the view less padding on both sides. A 2000x1000 bitmap in a
                // 1040x1040 view with padding 20 gives max(2000/1000, 1000/1000) = 2.
                float max = Math.max((cropOverlayView.bitmap.getWidth() * 1.0f) / (cropOverlayView.getWidth() - (cropOverlayView.padding * 2)), (cropOverlayView.bitmap.getHeight() * 1.0f) / (cropOverlayView.getHeight() - (cropOverlayView.padding * 2)));
                point = cropOverlayView.topLeft;
                // Overlay points are offset by the image's top-left in the view, then scaled; with
                // scale 2 a corner at imageLeft+100 lands on x=200. Only the right and bottom
                // coordinates are clamped to the bitmap below.
                Point topLeft = new Point((int) ((point.x - cropOverlayView.imageLeft) * max), (int) ((point.y - cropOverlayView.imageTop) * max));
                // The +1 keeps the right edge column inside the quad; the result is clamped to
                // 0..bitmap width.
                float f = (cropOverlayView.topRight.x - cropOverlayView.imageLeft + 1) * max;
                Point topRight = new Point(f < 0.0f ? 0 : f > cropOverlayView.bitmap.getWidth() ? cropOverlayView.bitmap.getWidth() : (int) f,
                        (int) ((cropOverlayView.topRight.y - cropOverlayView.imageTop) * max));
                point = cropOverlayView.bottomLeft;
                float f1 = (point.y - cropOverlayView.imageTop) * max;
                Point bottomLeft = new Point((int) ((point.x - cropOverlayView.imageLeft) * max),
                        f1 < 0.0f ? 0 : f1 > cropOverlayView.bitmap.getHeight() ? cropOverlayView.bitmap.getHeight() : (int) f1);
                float f2 = (cropOverlayView.bottomRight.x - cropOverlayView.imageLeft + 1) * max;
                float f3 = (cropOverlayView.bottomRight.y - cropOverlayView.imageTop) * max;
                Point bottomRight = new Point(f2 < 0.0f ? 0 : f2 > cropOverlayView.bitmap.getWidth() ? cropOverlayView.bitmap.getWidth() : (int) f2,
                        f3 < 0.0f ? 0 : f3 > cropOverlayView.bitmap.getHeight() ? cropOverlayView.bitmap.getHeight() : (int) f3);
                Bitmap createBitmap = Bitmap.createBitmap(cropOverlayView.bitmap.getWidth(), cropOverlayView.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                Paint paint = new Paint();
                Path path = new Path();
                path.moveTo(topLeft.x, topLeft.y);
                path.lineTo(topRight.x, topRight.y);
                path.lineTo(bottomRight.x, bottomRight.y);
                path.lineTo(bottomLeft.x, bottomLeft.y);
                path.close();
                // The path is filled with the default opaque paint, then SRC_IN draws the source
                // only where that fill is, leaving pixels outside the quadrilateral transparent.
                canvas.drawPath(path, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(cropOverlayView.bitmap, 0.0f, 0.0f, paint);
                // Bounding box of the four mapped corners; only its left edge and width are kept
                // inside the bitmap before trimming.
                Rect rect = new Rect(Math.min(topLeft.x, bottomLeft.x), Math.min(topLeft.y, topRight.y), Math.max(bottomRight.x, topRight.x), Math.max(bottomRight.y, bottomLeft.y));
                int left = Math.max(0, rect.left);
                int cropWidth = Math.min(createBitmap.getWidth() - left, rect.width());
                // createBitmap throws when the box still leaves the bitmap, for example with a
                // negative top, and the callback then gets null.
                try {
                    // 裁剪出目标区域
                    bitmap = Bitmap.createBitmap(createBitmap, left, rect.top, cropWidth, rect.height());
                } catch (Exception e) {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    e.getMessage();
                    bitmap = null;
                    bitmapCallback.onResult(null);
                    return;
                }
                // Corners of the selected quadrilateral inside the cropped bitmap
                Point srcTopLeft = new Point();
                Point srcTopRight = new Point();
                Point srcBottomLeft = new Point();
                Point srcBottomRight = new Point();
                // Re-expresses each corner relative to the trimmed box. For topLeft (100,50) and
                // bottomLeft (80,300) the box starts at x=80, so srcTopLeft.x = 20 and
                // srcBottomLeft.x = 0.
                srcTopLeft.x = topLeft.x > bottomLeft.x ? topLeft.x - bottomLeft.x : 0;
                srcTopLeft.y = topLeft.y > topRight.y ? topLeft.y - topRight.y : 0;
                srcTopRight.x = topRight.x > bottomRight.x ? rect.width() : rect.width() - Math.abs(bottomRight.x - topRight.x);
                srcTopRight.y = topLeft.y > topRight.y ? 0 : Math.abs(topLeft.y - topRight.y);
                srcBottomLeft.x = topLeft.x > bottomLeft.x ? 0 : Math.abs(topLeft.x - bottomLeft.x);
                srcBottomLeft.y = bottomLeft.y > bottomRight.y ? rect.height() : rect.height() - Math.abs(bottomRight.y - bottomLeft.y);
                srcBottomRight.x = topRight.x > bottomRight.x ? rect.width() - Math.abs(bottomRight.x - topRight.x) : rect.width();
                srcBottomRight.y = bottomLeft.y > bottomRight.y ? rect.height() - Math.abs(bottomRight.y - bottomLeft.y) : rect.height();
                float width = (float) bitmap.getWidth();
                float height = (float) bitmap.getHeight();
                float[] fArr = new float[]{srcTopLeft.x, srcTopLeft.y, srcTopRight.x, srcTopRight.y, srcBottomRight.x, srcBottomRight.y, srcBottomLeft.x, srcBottomLeft.y};
                float[] fArr2 = new float[]{0.0f, 0.0f, width, 0.0f, width, height, 0.0f, height};
                Matrix matrix = new Matrix();
                // Four point pairs give a full perspective map from the quadrilateral corners to
                // the corners of a same-size rectangle, both listed clockwise from top-left.
                matrix.setPolyToPoly(fArr, 0, fArr2, 0, 4);
                createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(createBitmap);
                canvas.concat(matrix);
                int width2 = bitmap.getWidth();
                int height2 = bitmap.getHeight();
                // Draw the cropped bitmap through a 40x40 mesh so the perspective matrix straightens it
                float[] verts = new float[3362];
                float cellWidth = width2 / 40.0f;
                float cellHeight = height2 / 40.0f;
                for (int row = 0; row <= 40; row++) {
                    for (int col = 0; col <= 40; col++) {
                        int index = col * 2 + row * 82;
                        // Vertices form an even grid over the source, so the mesh itself adds no
                        // distortion; all warping comes from the matrix concatenated onto the
                        // canvas.
                        verts[index] = col * cellWidth;
                        verts[index + 1] = row * cellHeight;
                    }
                }
                canvas.drawBitmapMesh(bitmap, 40, 40, verts, 0, null, 0, null);
                // The straightened bitmap has the size of the trimmed box.
                bitmapCallback.onResult(createBitmap);
            }
        }
    }

    /**
     * Forwards the config to the overlay; ignored when the overlay was never inflated.
     */
    public void setCustom(CropConfig cropConfig) {
        CropOverlayView cropOverlayView = this.overlayView;
        if (cropOverlayView != null) {
            cropOverlayView.setCustom(cropConfig);
        }
    }

    /**
     * Skips inflation, leaving both child views null.
     */
    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflates the layout into this frame and looks up the image and overlay children by id; a
        // child of another type would make the casts throw.
        View inflate = LayoutInflater.from(context).inflate(R.layout.corpimageview_layout, this, true);
        this.imageView = (ImageView) inflate.findViewById(R.id.crop_layout_imageview);
        this.overlayView = (CropOverlayView) inflate.findViewById(R.id.crop_layout_overlay);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * The same bitmap goes to the displayed image and to the overlay, which uses it for ratio and
     * crop sizes; nothing is set unless both children exist.
     */
    public void setImageBitmap(Bitmap bitmap) {
        ImageView imageView = this.imageView;
        if (imageView != null) {
            CropOverlayView cropOverlayView = this.overlayView;
            if (cropOverlayView != null) {
                imageView.setImageBitmap(bitmap);
                cropOverlayView.setBitmap(bitmap);
            }
        }
    }

    /**
     * Same as applyRatio; zero selects the bitmap's own ratio.
     */
    public void setRatio(float f) {
        applyRatio(f);
    }

    /**
     * Marker type with no members, only passed through to the overlay.
     */
    public interface CropConfig {}
}
