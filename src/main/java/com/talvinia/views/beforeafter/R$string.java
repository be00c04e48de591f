/*
 * String resource identifiers; before and after supply BitMapConverter's default label text.
 */
package com.talvinia.views.beforeafter;

public final class R$string {
    public static final int after = 2131689776;

    public static final int before = 2131689780;

    public static final int slide = 2131689947;

    private R$string() {
    }
}
