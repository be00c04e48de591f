// Stand-in for com.zxy.tiny.core.FileCompressEngine (Tiny not served): decodes the source image, scales it to
// width/height when given, and writes it as JPEG at options.quality, lowering the quality until the file fits
// options.size (KB). The output goes to the source when overrideSource, else to options.outfile, else next to
// the source.
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.FileResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class FileCompressEngine {
    private final File source;
    private Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

    FileCompressEngine(File source) {
        this.source = source;
    }

    public FileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        if (options != null) this.options = options;
        return this;
    }

    public FileResult compressSync() {
        FileResult result = new FileResult();
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
            if (bitmap == null) throw new IllegalArgumentException("can't decode " + source);
            if (options.width > 0 && options.height > 0) {
                float scale = Math.min(1f, Math.min(options.width / (float) bitmap.getWidth(), options.height / (float) bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            int quality = options.quality;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (options.size > 0 && bytes.size() > options.size * 1024 && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            String out = options.overrideSource ? source.getPath()
                    : options.outfile != null ? options.outfile
                    : new File(source.getParentFile(), "tiny-" + System.currentTimeMillis() + ".jpg").getPath();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bytes.writeTo(stream);
            }
            result.success = true;
            result.outfile = out;
        } catch (Throwable t) {
            result.throwable = t;
        }
        return result;
    }
}
