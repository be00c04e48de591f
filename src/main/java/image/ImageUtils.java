/*
 * Static helpers for the picture pipeline. decodeBitmap reads a uri twice, first for its size and
 * then at a reduced sample size. readOrientation turns the same uri's EXIF tag into degrees,
 * rotateBitmap applies those degrees, and saveBitmap writes a result next to a given path. None of
 * them throws: failures are logged and come back as null, 0 or an unchanged path.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image decode helpers: a bounded decode from a uri, the EXIF rotation of that uri, the rotation
 * itself, and a save to a file path. The crop screen and the processing manager both use them.
 */
public final class ImageUtils {
    private static final String TAG = "ImageUtils";

    private ImageUtils() {
    }

    /** A decoded bitmap; bitmap is null when the stream could not be decoded. */
    public static final class DecodeResult {
        public final Bitmap bitmap;

        public DecodeResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /** The EXIF rotation in degrees (0, 90, 180 or 270) of the bitmap it was read for. */
    public static final class OrientationResult {
        public final int orientation;
        /**
         * The bitmap passed to readOrientation, returned unchanged so the caller can hand it and
         * the degrees to rotateBitmap.
         */
        public final Bitmap bitmap;

        public OrientationResult(int orientation, Bitmap bitmap) {
            this.orientation = orientation;
            this.bitmap = bitmap;
        }
    }

    /**
     * Decodes the uri with the largest power-of-two sample size that still keeps the image at
     * least maxWidth x maxHeight, so a 4000x3000 photo and a 1300x1300 bound decode at 2000x1500.
     * A bound of zero or less decodes at full size. Returns null when the uri cannot be opened.
     */
    public static DecodeResult decodeBitmap(Context context, Uri uri, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills outWidth
        // and outHeight. The stream is then spent, so the second pass opens the uri again.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "decodeBitmap bounds " + uri, e);
            return null;
        }
        int sampleSize = 1;
        // When the bounds pass found no size (outWidth or outHeight not positive), the image
        // decodes at sample size 1.
        if (maxWidth > 0 && maxHeight > 0 && options.outWidth > 0 && options.outHeight > 0) {
            // Halving stops before either side would drop below its bound. For 4032x3024 against
            // 500x500, the loop passes at 2 (2016x1512) and at 4 (1008x756), then fails at 8
            // because 378 < 500, so sampleSize is 4.
            while (options.outWidth / (sampleSize * 2) >= maxWidth
                    && options.outHeight / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            return new DecodeResult(BitmapFactory.decodeStream(in, null, options));
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            Log.e(TAG, "decodeBitmap " + uri, e);
            return null;
        }
    }

    /** Reads the EXIF orientation of the uri; a uri without EXIF data gives 0. */
    public static OrientationResult readOrientation(Bitmap bitmap, Context context, Uri uri) {
        int degrees = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in != null) {
                int orientation = new ExifInterface(in).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Only the three plain rotations are mapped; mirrored and transposed orientations
                // and unknown values leave 0.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    degrees = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    degrees = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    degrees = 270;
                }
            }
        } catch (IOException | RuntimeException e) {
            // An unreadable uri or EXIF block is logged as a warning and treated as 0 degrees.
            Log.w(TAG, "readOrientation " + uri, e);
        }
        return new OrientationResult(degrees, bitmap);
    }

    /**
     * Rotates clockwise by degrees. 0 returns the same bitmap; a null bitmap or a failed rotation
     * returns null.
     */
    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        // degrees % 360 == 0 also covers 360 and -360, and in those cases the input comes back as
        // is.
        if (bitmap == null || degrees % 360 == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        try {
            // Rotating by 90 swaps the sides, so a 4000x3000 bitmap becomes 3000x4000.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The input is recycled once a new bitmap exists, so callers must use only the
            // returned one. When createBitmap throws, the input is left intact but null comes
            // back.
            if (rotated != bitmap) bitmap.recycle();
            return rotated;
        } catch (RuntimeException | OutOfMemoryError e) {
            Log.e(TAG, "rotateBitmap", e);
            return null;
        }
    }

    /**
     * Writes the bitmap to a new file beside path (same folder, a name from the current time, PNG for
     * a ".png" path, JPEG at quality 100 otherwise) and returns the new file's path: the processing
     * works on that copy and may delete it, so the picture at path stays for a retry. A failed write
     * is logged and the path still comes back, so the caller's later read of the file reports it.
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        // The extension decides the format regardless of case: "a.PNG" gives "<millis>_pre.png"
        // written as PNG, and anything else gives a JPEG ending "_pre.jpg". PNG ignores the
        // quality value.
        boolean png = path.toLowerCase().endsWith(".png");
        // getAbsoluteFile resolves a bare file name against the working directory, so
        // getParentFile has a folder to return.
        File parent = new File(path).getAbsoluteFile().getParentFile();
        if (!parent.exists()) parent.mkdirs();
        File file = new File(parent, System.currentTimeMillis() + (png ? "_pre.png" : "_pre.jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap " + file, e);
        }
        return file.getPath();
    }
}
