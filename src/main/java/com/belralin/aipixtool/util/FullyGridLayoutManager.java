/*
 * A three-span vertical grid layout manager that works out its own measured size by measuring the
 * adapter's items itself. onMeasure walks every position, asks the recycler for each view,
 * measures it with its margins, and then hands the view back. It adds up one item size per row, or
 * per column when the orientation is horizontal. An EXACTLY measure spec from the parent overrides
 * the computed size on that axis.
 */
package com.belralin.aipixtool.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * A scratch buffer holding width and height, reused across items and across calls. When a
     * position is skipped or its measuring throws, the sizes from the last item that was measured
     * successfully are counted again.
     */
    public final int[] measuredSize = new int[2];
    public final RecyclerView.State recyclerState = new RecyclerView.State();

    public FullyGridLayoutManager(Context context) {
        // The arguments mean 3 spans, orientation 1 (vertical) and no reversed layout.
        super(context, 3, 1, false);
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        boolean widthExact;
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        boolean heightExact = true;
        // 1073741824 is MeasureSpec.EXACTLY, which is 1 << 30.
        if (widthMode != 1073741824) {
            widthExact = false;
        } else {
            widthExact = true;
        }
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int itemCount = getItemCount();
        int spanCount = getSpanCount();
        int totalHeight = 0;
        int position = 0;
        int totalWidth = 0;
        while (true) {
            if (position < itemCount) {
                // Mode 0 is UNSPECIFIED, so getChildMeasureSpec lets the child's own layout params
                // decide its size and applies no parent limit.
                int itemWidthSpec = View.MeasureSpec.makeMeasureSpec(position, 0);
                int itemHeightSpec = View.MeasureSpec.makeMeasureSpec(position, 0);
                int stateItemCount = state.getItemCount();
                int[] measured = this.measuredSize;
                // Positions at or beyond the state's item count are not fetched, and they fall
                // back to the values already in measured.
                if (position < stateItemCount) {
                    // Any exception while getting or measuring a view is swallowed, so one bad
                    // item does not abort the whole measure pass.
                    try {
                        View viewForPosition = recycler.getViewForPosition(position);
                        if (viewForPosition != null) {
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewForPosition.getLayoutParams();
                            int layoutWidth = layoutParams.width;
                            int layoutHeight = layoutParams.height;
                            int paddingLeft = getPaddingRight() + getPaddingLeft() + 0;
                            int paddingBottom = getPaddingTop() + getPaddingBottom();
                            int childWidthSpec = ViewGroup.getChildMeasureSpec(itemWidthSpec, paddingLeft, layoutWidth);
                            int childHeightSpec = ViewGroup.getChildMeasureSpec(itemHeightSpec, paddingBottom, layoutHeight);
                            viewForPosition.measure(childWidthSpec, childHeightSpec);
                            // Margins are added because grid cells take up the child's outer size
                            // and not only its measured size.
                            measured[0] = viewForPosition.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                            measured[1] = viewForPosition.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                            // Hands the view back to the recycler so the layout pass that follows
                            // can reuse it instead of inflating it again.
                            recycler.recycleView(viewForPosition);
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Orientation 0 is horizontal. A row or column is counted only at positions that
                // are multiples of spanCount, so 7 items with 3 spans count positions 0, 3 and 6,
                // giving three heights. The cross axis takes only the first item's size.
                if (getOrientation() == 0) {
                    if (position % spanCount == 0) {
                        totalWidth += measured[0];
                    }
                    if (position == 0) {
                        totalHeight = measured[1];
                    }
                } else {
                    if (position % spanCount == 0) {
                        totalHeight += measured[1];
                    }
                    if (position == 0) {
                        totalWidth = measured[0];
                    }
                }
                position++;
            } else {
                // The parent's exact size wins over the summed size, so the manually measured
                // values matter only under AT_MOST or UNSPECIFIED specs.
                if (heightMode != 1073741824) {
                    heightExact = false;
                }
                if (widthExact) {
                    totalWidth = widthSize;
                }
                if (heightExact) {
                    totalHeight = heightSize;
                }
                setMeasuredDimension(totalWidth, totalHeight);
                return;
            }
        }
    }
}
