// Stand-in for com.zxy.tiny.Tiny (Tiny image compressor not served): a small working replacement that
// re-encodes an image file as JPEG (see core.FileCompressEngine).
package com.zxy.tiny;

import android.graphics.Bitmap;

import com.zxy.tiny.core.CompressEngine;

import java.io.File;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public CompressEngine source(File file) {
        return new CompressEngine(file);
    }

    public static class BitmapCompressOptions {
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
        /** Target size in pixels; 0 keeps the source size. */
        public int width;
        public int height;
    }

    public static class FileCompressOptions extends BitmapCompressOptions {
        public int quality = 76;
        /** Largest output in KB; 0 means no limit. */
        public float size;
        public String outfile;
        public boolean overrideSource;
    }
}
