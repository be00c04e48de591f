/*
 * Switches a load-more footer between its loading, complete, fail and end views. convert asks the
 * subclass for each view through the four abstract getters and shows exactly one of them for each
 * handled status, so subclasses decide only where the views are found.
 */
package load.more

import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 加载更多视图的帮助类
 */
abstract class LoadMoreViewHelper {

    /**
     * 根据加载状态切换各视图的显示
     */
    fun convert(holder: BaseViewHolder, loadMoreStatus: LoadMoreStatus) {
        // Each handled status sets all four views, so no view stays visible from an earlier
        // status; any other LoadMoreStatus value leaves every visibility as it was.
        when (loadMoreStatus) {
            LoadMoreStatus.Complete -> {
                setVisible(getLoadingView(holder), false)
                setVisible(getLoadCompleteView(holder), true)
                setVisible(getLoadFailView(holder), false)
                setVisible(getLoadEndView(holder), false)
            }
            LoadMoreStatus.Loading -> {
                setVisible(getLoadingView(holder), true)
                setVisible(getLoadCompleteView(holder), false)
                setVisible(getLoadFailView(holder), false)
                setVisible(getLoadEndView(holder), false)
            }
            LoadMoreStatus.Fail -> {
                setVisible(getLoadingView(holder), false)
                setVisible(getLoadCompleteView(holder), false)
                setVisible(getLoadFailView(holder), true)
                setVisible(getLoadEndView(holder), false)
            }
            LoadMoreStatus.End -> {
                setVisible(getLoadingView(holder), false)
                setVisible(getLoadCompleteView(holder), false)
                setVisible(getLoadFailView(holder), false)
                setVisible(getLoadEndView(holder), true)
            }
            else -> {}
        }
    }

    abstract fun getLoadingView(holder: BaseViewHolder): View

    abstract fun getLoadFailView(holder: BaseViewHolder): View

    abstract fun getLoadEndView(holder: BaseViewHolder): View

    /**
     * 加载完成时显示
     */
    abstract fun getLoadCompleteView(holder: BaseViewHolder): View

    companion object {
        @JvmStatic
        fun setVisible(view: View, visible: Boolean) {
            // Hidden views use GONE rather than INVISIBLE, so they take up no layout space.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
