/*
 * Turns a decoded bitmap resource into an in-memory JPEG byte array at quality 100 and wraps the
 * array as a bytes resource.
 */
package app.transcode;

import android.graphics.Bitmap;

import app.cache.key.Options;

import bytes.BytesResource;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s
 * into {@code byte[]} using {@link android.graphics.Bitmap.CompressFormat#JPEG}.
 */
public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapBytesTranscoder() {
        format = Bitmap.CompressFormat.JPEG;
        quality = 100;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> requesterResource,
                                      Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // compress writes the whole encoded image into the growable stream, and JPEG drops any
        // alpha channel.
        requesterResource.get().compress(format, quality, os);
        // The input resource is recycled once its pixels are in the byte array, so callers must
        // not use it afterwards.
        requesterResource.recycle();
        return new BytesResource(os.toByteArray());
    }
}
