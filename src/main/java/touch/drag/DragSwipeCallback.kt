/*
 * Drives drag reordering of a BaseQuickAdapter list through ItemTouchHelper. getMovementFlags and
 * onMove decide what may move; onMoved swaps the items in adapter.data and notifies the adapter;
 * onSelectedChanged and clearView set and reset the library's dragging and swiping view tags.
 * Positions and the adapter come from the DragHelperManager, and with a null manager a move
 * reaches only the superclass while the data stays unchanged. Long press starts no drag and touch
 * starts no swipe, so each must be begun through ItemTouchHelper.startDrag or startSwipe.
 */
package touch.drag

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import adapter.drag.DragHelperManager

/**
 * 自定义拖动和滑动回调
 *
 * @param adapterHelper 拖动帮助管理类
 */
class DragSwipeCallback(val adapterHelper: DragHelperManager?) : ItemTouchHelper.Callback() {

    // 默认拖动移动阈值
    val moveThreshold = 0.1f

    // 默认滑动阈值
    val swipeThreshold = 0.7f

    // 拖动方向
    val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT

    // 滑动方向
    val swipeFlags = ItemTouchHelper.END

    /**
     * ItemTouchHelper calls this only after onMove returned true, so both holders share a view
     * type. A position outside adapter.data ends the call with no change.
     */
    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        adapterHelper?.let { helper ->
            var fromPosition = helper.getViewPosition(viewHolder)
            val toPosition = helper.getViewPosition(target)
            val adapter = helper.adapter
            if (fromPosition < 0 || fromPosition >= adapter.data.size) {
                return
            }
            if (toPosition < 0 || toPosition >= adapter.data.size) {
                return
            }
            // Adjacent swaps carry the item to its new slot and shift the items between by one:
            // from 1 to 4 swaps (1,2), (2,3), (3,4), so A B C D E becomes A C D E B; from 4 to 1
            // gives A E B C D.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(adapter.data, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(adapter.data, i, i - 1)
                }
            }
            // getViewPosition returns the same adapterPosition, so these are the positions checked
            // above.
            adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        }
    }

    /**
     * With touch swiping off, onSwiped runs only for swipes started through
     * ItemTouchHelper.startSwipe.
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (isSpecialViewType(viewHolder)) {
            return
        }
        adapterHelper?.let { helper ->
            var position = helper.getViewPosition(viewHolder)
            val adapter = helper.adapter
            // An out-of-range position removes nothing, so a holder that already left the adapter
            // cannot remove another item.
            if (position < 0 || position >= adapter.data.size) {
                return
            }
            adapter.data.removeAt(position)
            adapter.notifyItemRemoved(viewHolder.adapterPosition)
        }
    }

    override fun onChildDrawOver(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDrawOver(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // Only ordinary rows being swiped get the clip. With dX 40 and item left 0 the clip spans
        // x 0 to 40; with dX -40 and right 300 it spans 260 to 300. The canvas is restored within
        // the same call, so later drawing is not clipped.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isSpecialViewType(viewHolder)) {
            val itemView = viewHolder.itemView
            canvas.save()
            val translationX: Float
            if (dX > 0) {
                canvas.clipRect(itemView.left.toFloat(), itemView.top.toFloat(), itemView.left + dX, itemView.bottom.toFloat())
                translationX = itemView.left.toFloat()
            } else {
                canvas.clipRect(itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
                translationX = (itemView.right + dX)
            }
            canvas.translate(translationX, itemView.top.toFloat())
            canvas.restore()
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Only items of the same view type may trade places, so a drag never lands on a row of
        // another type.
        return viewHolder.itemViewType == target.itemViewType
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // In the idle state viewHolder is null. The actionState test comes first, so !! is reached
        // only for drag or swipe, where ItemTouchHelper passes a holder.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isSpecialViewType(viewHolder!!)) {
            viewHolder.itemView.setTag(com.chad.library.R.id.BaseQuickAdapter_dragging_support, true)
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isSpecialViewType(viewHolder!!)) {
            viewHolder.itemView.setTag(com.chad.library.R.id.BaseQuickAdapter_swiping_support, true)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Special rows never received the tags in onSelectedChanged, so they return early; for the
        // others, only tags currently true are set back to false.
        if (isSpecialViewType(viewHolder)) {
            return
        }
        if (viewHolder.itemView.getTag(com.chad.library.R.id.BaseQuickAdapter_dragging_support) != null
            && viewHolder.itemView.getTag(com.chad.library.R.id.BaseQuickAdapter_dragging_support) as Boolean) {
            viewHolder.itemView.setTag(com.chad.library.R.id.BaseQuickAdapter_dragging_support, false)
        }
        if (viewHolder.itemView.getTag(com.chad.library.R.id.BaseQuickAdapter_swiping_support) != null
            && viewHolder.itemView.getTag(com.chad.library.R.id.BaseQuickAdapter_swiping_support) as Boolean) {
            viewHolder.itemView.setTag(com.chad.library.R.id.BaseQuickAdapter_swiping_support, false)
        }
    }

    /**
     * As fractions of the item's size, a drag counts as a move after 10 percent, and a swipe
     * completes past 70 percent.
     */
    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return moveThreshold
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return swipeThreshold
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Special rows get zero flags, so ItemTouchHelper never drags or swipes them; other rows
        // drag in all four directions and swipe toward END only.
        return if (isSpecialViewType(viewHolder)) {
            makeMovementFlags(0, 0)
        } else makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    companion object {
        // 头部、加载更多、尾部和空布局由适配器生成，不参与拖动和滑动
        @JvmStatic
        fun isSpecialViewType(viewHolder: RecyclerView.ViewHolder): Boolean {
            // Compares against four fixed view type values; any other type counts as an ordinary
            // item that may be dragged.
            val itemViewType = viewHolder.itemViewType
            return itemViewType == 268435729 ||
                    itemViewType == 268436002 ||
                    itemViewType == 268436275 ||
                    itemViewType == 268436821
        }
    }
}
