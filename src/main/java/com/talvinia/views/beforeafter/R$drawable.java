/*
 * Integer resource identifiers for the library's drawables; an identifier like these is what
 * setTextBackground in BitMapConverter takes.
 */
package com.talvinia.views.beforeafter;

public final class R$drawable {
    public static final int bg_text = 2131165296;

    public static final int bg_text_before_after = 2131165297;

    public static final int ba_seekbar_thumb = 2131165295;
    public static final int ic_android_black_24dp = 2131165455;

    public static final int ic_launcher_background = 2131165459;

    public static final int ic_launcher_foreground = 2131165460;

    public static final int ic_thumb = 2131165468;

    public static final int shape_arrow_down = 2131165581;

    public static final int test_drawable = 2131165605;

    private R$drawable() {
    }
}
