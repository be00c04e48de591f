/*
 * Shared color integers, parsed once at class load from ARGB hex strings with Color.parseColor,
 * plus a default width constant.
 */
package app.colors;

import android.graphics.Color;

public final class ThemeColors {
    public static final int defaultWidth = 300;

    public static final int translucentScrim = Color.parseColor("#55000000");
    public static final int shadowScrim = Color.parseColor("#7F000000");
    public static final int backgroundDark = Color.parseColor("#121212");
}
