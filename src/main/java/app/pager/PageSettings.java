/*
 * Mutable state for a paged view: position, item counts, page scales, scroll state, orientation
 * and margin.
 */
package app.pager;

import android.content.res.Resources;

import config.PageConfig;

public final class PageSettings {
    public boolean userInputEnabled = false;
    public int currentItem = 0;
    public int itemCount = 0;
    public float[] pageScales;
    public final PageConfig scrollConfig = new PageConfig();
    public boolean reverseLayout;
    /**
     * Converts 20dp to pixels, rounding to nearest; for example, density 2.625 gives 52.5 + 0.5 =
     * 53.
     */
    public int pageMarginPx = (int) (20 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    public int lastPosition = -1000;
    public int lastOffset = -1000;
    public int scrollState;
    public int offscreenPageLimit;
    public int orientation;
    public int pageCount;
}
