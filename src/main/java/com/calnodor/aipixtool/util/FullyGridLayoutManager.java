/*
 * A GridLayoutManager that sizes the RecyclerView itself: a dimension given EXACTLY keeps the
 * parent's size, otherwise width is child width times span count and height is child height times
 * item count.
 */
package com.calnodor.aipixtool.util;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Passes no Context and a span count of 1.
     */
    protected FullyGridLayoutManager() {
        super(null, 1);
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;//宽度,当wrap_content时为0
        int height = 0;//高度，当wrap_content时为0
        int count = getItemCount();
        int mColumns = getSpanCount();
        int childWidth = 0;
        int childHeight = 0;

        if (count > 0) {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            throw null;
        }
        // With no items, childWidth and childHeight stay 0, so a wrap_content dimension measures
        // 0; for example, count 0 with 3 columns gives width 0 × 3 = 0.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = childWidth * mColumns;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = childHeight * count;
        }

        setMeasuredDimension(width, height);

    }



}
