/*
 * Holds a single theme style identifier; the class cannot be instantiated.
 */
package com.talvinia.views.beforeafter;

public final class R$style {
    public static final int Theme_TestProject = 2131755617;

    private R$style() {
    }
}
