/*
 * Integer resource identifiers for the attributes of the before/after views. The same values, in
 * ascending order, make up R$styleable.BeforeAfter, except bav_setX, which alone fills
 * R$styleable.BeforeAfterView.
 */
package com.talvinia.views.beforeafter;

public final class R$attr {
    public static final int background_slider_line = 2130903124;

    public static final int background_slider_thumb = 2130903125;

    public static final int bav_setX = 2130903136;

    public static final int color_slider_line = 2130903328;

    public static final int height_thumb = 2130903545;

    public static final int invisible_text = 2130903590;

    public static final int is_scale_enabled = 2130903596;

    public static final int is_translate_enabled = 2130903597;

    public static final int margin_left_text_before = 2130903763;

    public static final int margin_right_text_after = 2130903764;

    public static final int margin_top_text = 2130903765;

    public static final int typeScale = 2130904248;

    public static final int use_background_image = 2130904253;

    public static final int visibility_text = 2130904263;

    public static final int width_slider_line = 2130904279;

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private R$attr() {
    }
}
