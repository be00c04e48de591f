/*
 * Integer resource identifiers for the library's colors, read as static constants.
 */
package com.talvinia.views.beforeafter;

public final class R$color {
    public static final int black = 2131034153;

    public static final int purple_200 = 2131034760;

    public static final int purple_500 = 2131034761;

    public static final int purple_700 = 2131034762;

    public static final int teal_200 = 2131034789;

    public static final int teal_700 = 2131034790;

    public static final int white = 2131034796;

    /**
     * Private constructor; the class cannot be instantiated from outside.
     */
    private R$color() {
    }
}
