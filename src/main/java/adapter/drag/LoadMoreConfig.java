/*
 * Bundles load-more settings for one MapAdapter: the adapter, a flag that is always true, the
 * shared footer helper, and a mutable status that starts as Complete.
 */
package adapter.drag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import app.function.list.MapAdapter;
import load.more.DefaultLoadMoreViewHelper;

public final class LoadMoreConfig {
    public final BaseQuickAdapter<?, ?> adapter;
    public final boolean enableLoadMore;
    public final DefaultLoadMoreViewHelper footer;
    public LoadMoreStatus status = LoadMoreStatus.Complete;

    public LoadMoreConfig(MapAdapter adapter2) {
        super();
        this.adapter = adapter2;
        this.enableLoadMore =true;
        // Every config built here shares the single static footer instance from LoadMoreFooters
        // rather than owning its own.
        this.footer = LoadMoreFooters.defaultFooter;
    }
}
