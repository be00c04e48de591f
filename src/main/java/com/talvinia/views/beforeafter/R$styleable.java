/*
 * Index constants and attribute arrays for reading the before/after attributes from a TypedArray.
 * Each BeforeAfter_ value is a position in the BeforeAfter array, whose entries match R$attr in
 * the same order. For example, BeforeAfter_typeScale is 10, and BeforeAfter[10] is 2130904248, the
 * value of R$attr.typeScale.
 */
package com.talvinia.views.beforeafter;

public final class R$styleable {
    public static final int BeforeAfterView_bav_setX = 0;

    public static final int BeforeAfter_background_slider_line = 0;

    public static final int BeforeAfter_background_slider_thumb = 1;

    public static final int BeforeAfter_color_slider_line = 2;

    public static final int BeforeAfter_height_thumb = 3;

    public static final int BeforeAfter_invisible_text = 4;

    public static final int BeforeAfter_is_scale_enabled = 5;

    public static final int BeforeAfter_is_translate_enabled = 6;

    public static final int BeforeAfter_margin_left_text_before = 7;

    public static final int BeforeAfter_margin_right_text_after = 8;

    public static final int BeforeAfter_margin_top_text = 9;

    public static final int BeforeAfter_typeScale = 10;

    public static final int BeforeAfter_use_background_image = 11;

    public static final int BeforeAfter_visibility_text = 12;

    public static final int BeforeAfter_width_slider_line = 13;

    /**
     * Fourteen entries, one for each index from 0 to 13; reordering them would make the index
     * constants select different attributes.
     */
    public static final int[] BeforeAfter = new int[]{
            2130903124, 2130903125, 2130903328, 2130903545, 2130903590,
            2130903596, 2130903597, 2130903763, 2130903764, 2130903765,
            2130904248, 2130904253, 2130904263, 2130904279
    };

    /**
     * Single entry, so BeforeAfterView_bav_setX, index 0, selects R$attr.bav_setX.
     */
    public static final int[] BeforeAfterView = new int[]{
            2130903136
    };

    private R$styleable() {
    }
}
