/*
 * Gallery export helpers. saveVideo and saveImage both funnel into write, which picks the
 * MediaStore path on API 29 and later or a plain file plus a media scan before that. write in turn
 * calls copy, which writes either the bitmap as PNG or the input stream's bytes. File names come
 * from the current time in milliseconds, and every failure is reported as false rather than
 * thrown.
 */
package app.billing;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.belralin.aipixtool.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves results to the shared gallery: videos under Movies, images as PNG under Pictures. From API 29 through
 * MediaStore, before that as files in the public folder that the media scanner is told about.
 */
public final class MediaSaver {

    private MediaSaver() {
    }

    /** Copies the video file into the gallery; false when the file is missing or the copy fails. */
    public static boolean saveVideo(Context context, String path) {
        File source = new File(path);
        // Directories and missing paths fail here, before any gallery entry is created.
        if (!source.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(source)) {
            return write(context, in, null, System.currentTimeMillis() + ".mp4", "video/mp4",
                    Environment.DIRECTORY_MOVIES, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        } catch (Exception e) {
            return false;
        }
    }

    /** Saves the bitmap into the gallery and tells the user whether it worked. */
    public static boolean saveImage(Context context, Bitmap bitmap) {
        // A null bitmap skips write and still shows the failure toast.
        boolean saved = bitmap != null && write(context, null, bitmap, System.currentTimeMillis() + ".png", "image/png",
                Environment.DIRECTORY_PICTURES, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        UiUtils.showToast(context.getString(saved ? R.string.g9 : R.string.g8));
        return saved;
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        return saveImage(context, bitmap);
    }

    /**
     * Exactly one of in and bitmap is expected to be non-null, and copy uses bitmap when both are
     * given. folder serves as the relative path on the MediaStore branch and as the public
     * directory name on the file branch.
     */
    private static boolean write(Context context, InputStream in, Bitmap bitmap, String name, String mimeType,
                                 String folder, Uri collection) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
                Uri uri = resolver.insert(collection, values);
                if (uri == null) {
                    return false;
                }
                // The stream is closed before true is returned, so the bytes are flushed to the
                // provider first.
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        // Removing the inserted row means a stream that cannot be opened leaves no
                        // empty gallery entry.
                        resolver.delete(uri, null, null);
                        return false;
                    }
                    copy(in, bitmap, out);
                }
                return true;
            }
            File dir = Environment.getExternalStoragePublicDirectory(folder);
            // mkdirs is tried only when the folder is missing, and its failure ends the save.
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File file = new File(dir, name);
            try (OutputStream out = new FileOutputStream(file)) {
                copy(in, bitmap, out);
            }
            // The scan runs asynchronously with no callback, so true is returned before the file
            // is indexed.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void copy(InputStream in, Bitmap bitmap, OutputStream out) throws java.io.IOException {
        if (bitmap != null) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return;
        }
        // Copies in 8 KB chunks until read returns -1 at end of stream; in must not be null on
        // this path.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
