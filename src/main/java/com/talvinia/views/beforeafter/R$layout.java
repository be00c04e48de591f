/*
 * Layout resource identifiers; BitMapConverter inflates text_before and text_after for its two
 * labels.
 */
package com.talvinia.views.beforeafter;

public final class R$layout {
    public static final int before_after_seekbar = 2131427400;

    public static final int layout_before_after = 2131427462;

    public static final int text_after = 2131427541;

    public static final int text_before = 2131427542;

    private R$layout() {
    }
}
