package app.viewholder;

import app.function.list.PageClickListener;

import com.zhpan.bannerview.BannerViewPager;

public final class BannerBinder implements com.zhpan.bannerview.do__2.do__3 {
    public final BannerViewPager.if__2 listener;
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
