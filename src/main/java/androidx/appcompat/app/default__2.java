/*
 * One object serves as a binding or as a page transformer, depending on which method is called.
 * When it is used as a binding, value must be the root View.
 */
package androidx.appcompat.app;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * App class merged from two small ones (only the package is borrowed from AppCompat); kind picks
 * which one it is. Case 4 (root view): the view binding of a layout whose only needed view is its
 * root (WarmStartPageActivity). Case 5 (page settings): the scale page transformer of the banner
 * pager settings: pages beside the current one shrink to 85% and grow back as they come in.
 */
public final class default__2 implements ViewBinding, ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    public final Object value;

    public final int kind;

    public default__2(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    // Case 4.
    @Override
    public View getRoot() {
        return (View) value;
    }

    // Case 5: position is -1..1 for the pages around the current one (0).
    @Override
    public void transformPage(View page, float position) {
        float scale;
        if (position < -1f || position > 1f) {
            scale = MIN_SCALE;
        } else {
            // Scale falls linearly with distance from the centre, e.g. position 0.5 gives 1 - 0.5
            // * 0.15 = 0.925; the max keeps it at 0.85 or more.
            scale = Math.max(MIN_SCALE, 1f - Math.abs(position) * (1f - MIN_SCALE));
        }
        page.setPivotY(page.getHeight() / 2f);
        // Left pages pivot on their right edge and right pages on their left edge, so shrinking
        // pulls neighbouring pages toward the current one.
        page.setPivotX(position < 0f ? page.getWidth() : 0f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
