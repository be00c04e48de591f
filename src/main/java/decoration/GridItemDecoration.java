/*
 * Splits one gap size across neighbouring grid cells so that column gaps and row gaps match and
 * every cell loses the same width.
 */
package decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a GridLayoutManager grid: the same gap between columns and
 * between rows, none on the outer edges, so all columns keep the same width. Without a grid
 * layout manager the list is treated as one column.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    /** A gap of 8 dp. */
    public GridItemDecoration() {
        // Resources.getSystem() gives the device density, so 8 dp is 16 px at density 2.0 and 24
        // px at 3.0.
        this(Math.round(8 * Resources.getSystem().getDisplayMetrics().density));
    }

    public GridItemDecoration(int spacePx) {
        this.space = spacePx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = layoutManager instanceof GridLayoutManager
                ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        // The column comes from position modulo span count, which matches the layout while every
        // item fills one span. With 3 columns and space 12, column 0 gets 0 and 8, column 1 gets 4
        // and 4, and column 2 gets 8 and 0. Each neighbouring pair then sums to 12, and each cell
        // loses 8.
        int column = position % spanCount;
        // Each cell gives up (spanCount - 1) * space / spanCount in total, split so that the gap
        // between two neighbours always adds up to space.
        int start = column * space / spanCount;
        int end = space - (column + 1) * space / spanCount;
        // In right-to-left layouts the first column sits at the right, so the two insets swap
        // sides.
        if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            outRect.left = end;
            outRect.right = start;
        } else {
            outRect.left = start;
            outRect.right = end;
        }
        // Only rows after the first get a top gap, which keeps the top edge flush.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
