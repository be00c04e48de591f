package app.function.list;

import android.view.View;

import com.zhpan.bannerview.BannerViewPager;

/**
 * Page click of a "slider" row's banner: acts as a tap on the row itself, so the row's
 * ItemClickListener reports the function. progress holds the row's function id.
 */
public final class PageClickListener implements BannerViewPager.OnPageClickListener {
    public final FunctionListAdapter.FunctionViewHolder holder;
    public final int progress;

    public PageClickListener(FunctionListAdapter.FunctionViewHolder functionViewHolder, int position, int progress) {
        this.holder = functionViewHolder;
        this.progress = progress;
    }

    @Override
    public void onPageClick(View clickedView, int position) {
        holder.itemRoot.performClick();
    }
}
