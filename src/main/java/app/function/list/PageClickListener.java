package app.function.list;

import com.zhpan.bannerview.BannerViewPager;

/**
 * Keeps the view holder and a progress value for a banner page callback.
 */
public final class PageClickListener implements BannerViewPager.if__2 {
    public final FunctionListAdapter.FunctionViewHolder holder;
    public final int progress;

    public PageClickListener(FunctionListAdapter.FunctionViewHolder functionViewHolder, int position, int progress) {
        this.holder = functionViewHolder;
        this.progress = progress;
    }
}
