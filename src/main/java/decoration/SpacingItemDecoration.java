/*
 * Adds one fixed inset per item to separate the items of a linear list, with no inset before the
 * first item or after the last.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fixed gap between neighbouring items of a linear list: every item but the first gets the
 * gap on its leading side (start for a horizontal list, top for a vertical one).
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpacingItemDecoration() {
        this(0);
    }

    public SpacingItemDecoration(int spacePx) {
        this.space = spacePx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION is -1, so this also skips views that have no adapter position, such as one
        // being removed.
        if (parent.getChildAdapterPosition(view) <= 0) return;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so a vertical grid also gets only top
        // gaps. Any other layout manager is treated as horizontal.
        boolean vertical = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
        if (vertical) {
            outRect.top = space;
        } else if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            outRect.right = space;
        } else {
            outRect.left = space;
        }
    }
}
