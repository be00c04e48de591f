/*
 * Holds a MapAdapter as its adapter, together with an ItemTouchHelper built on a DragSwipeCallback
 * that reads the adapter and item positions back through this object; this class does not attach
 * the helper to a RecyclerView.
 */
package adapter.drag

import app.function.list.MapAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import touch.drag.DragSwipeCallback

/**
 * 拖动帮助管理类
 */
class DragHelperManager(mapAdapter: MapAdapter) {
    // 处理拖动和滑动的 ItemTouchHelper
    var itemTouchHelper: ItemTouchHelper
    // 适配器
    val adapter: BaseQuickAdapter<*, *> = mapAdapter

    init {
        itemTouchHelper = ItemTouchHelper(DragSwipeCallback(this))
    }

    /**
     * 获取 [viewHolder] 在适配器数据中对应的位置
     */
    fun getViewPosition(viewHolder: RecyclerView.ViewHolder): Int {
        return viewHolder.adapterPosition
    }
}
