package app.viewholder;

import app.function.list.PageClickListener;

import com.zhpan.bannerview.BannerViewPager;

// library-internal (BaseBannerAdapter's page-click wrapper): runs inside BannerViewPager itself, so this
// class no longer implements it and only holds the banner and its listener.
public final class BannerBinder {
    public final BannerViewPager.OnPageClickListener listener;
    public final BannerViewPager banner;
    /**
     * Always false, since it is final and set only in the constructor.
     */
    public final boolean attached;

    /**
     * Only stores the banner and listener; nothing is bound here.
     */
    public BannerBinder(BannerViewPager banner, PageClickListener pageClickListener) {
        this.banner = banner;
        this.listener = pageClickListener;
        attached = false;
    }
}
