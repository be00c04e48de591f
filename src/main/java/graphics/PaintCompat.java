/*
 * Static helpers that pass glyph checks and blend-mode setting straight to android.graphics.Paint,
 * plus a NONE constant equal to zero.
 */
package graphics;

import android.graphics.BlendMode;
import android.graphics.Paint;

public final class PaintCompat {
    public static final int NONE;

    static {
        NONE = 0;
        new ThreadLocal<>();
    }

    public static final class PaintGlyphCompat {
        public static boolean hasGlyph(Paint paint, String glyphStr) {
            return paint.hasGlyph(glyphStr);
        }
    }

    public static final class PaintBlendModeCompat {
        public static void setBlendMode(Paint paint, Object xfermode) {
            // xfermode must be a BlendMode or null, because any other object makes this cast throw
            // ClassCastException. Paint.setBlendMode requires API 29.
            paint.setBlendMode((BlendMode) xfermode);
        }
    }
}
