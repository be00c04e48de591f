/*
 * Supplies the four load-more status views by looking them up in the holder under fixed ids from
 * the adapter library's resources, so that LoadMoreViewHelper.convert can show or hide them. The
 * bound layout must contain all four ids.
 */
package load.more

import android.view.View
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 布局帮助类
 */
class DefaultLoadMoreViewHelper : LoadMoreViewHelper() {

    /**
     * 加载视图
     */
    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    /**
     * 失败视图
     */
    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    /**
     * 结束视图
     */
    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    /**
     * 完成视图
     */
    override fun getLoadCompleteView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }
}
