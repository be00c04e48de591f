/*
 * Logs a guide slide event named by page index, for example "slide2" for the third page, each time
 * a page is selected.
 */
package com.calnodor.aipixtool.view.home.activity;

import androidx.viewpager2.widget.ViewPager2;

import analytics.Analytics;

public final class PageSlideListener extends ViewPager2.OnPageChangeCallback {

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        Analytics.guideClick("slide" + position);
    }
}
