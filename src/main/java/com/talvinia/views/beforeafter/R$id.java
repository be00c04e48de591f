/*
 * Integer view identifiers; text_before and text_after are the ones BitMapConverter finds inside
 * its two inflated label layouts.
 */
package com.talvinia.views.beforeafter;

public final class R$id {
    public static final int ba_seekbar_line = 2131230839;

    public static final int ba_seekbar_thumb = 2131230840;

    public static final int background = 2131230845;

    public static final int before_after_get_bit_map = 2131230862;

    public static final int before_after_slider = 2131230863;

    public static final int before_after_view = 2131230864;

    public static final int text_after = 2131231664;

    public static final int text_before = 2131231665;

    public static final int txt_slide = 2131231728;

    private R$id() {
    }
}
