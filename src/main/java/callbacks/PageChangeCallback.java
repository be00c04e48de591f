/*
 * Keeps GuideActivity's page dots in step with its ViewPager2: each selection stores the page in
 * currentPage and repaints every dot, so exactly one shows as selected.
 */
package callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.view.home.activity.GuideActivity;

import app.ui.binding.ViewPagerBinding;

/**
 * Page indicator of GuideActivity: on each page change the dot (view a17 of each child of
 * leftContainer) of the selected page gets drawable ek and the others ej, as GuideActivity sets
 * them for page 0; currentPage follows the pager.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final GuideActivity activity;

    public PageChangeCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.currentPage = position;
        ViewPagerBinding binding = (ViewPagerBinding) activity.binding;
        // leftContainer needs at least pageCount children, since getChildAt returns null past its
        // end. Example: with 3 pages and position 1, dots 0 and 2 get ej and dot 1 gets ek.
        for (int i = 0; i < activity.pageCount; i++) {
            View dot = binding.leftContainer.getChildAt(i).findViewById(R.id.a17);
            dot.setBackground(activity.getDrawable(i == position ? R.drawable.ek : R.drawable.ej));
        }
    }
}
