/*
 * Touch handler that drags a view horizontally inside a RelativeLayout and resizes a companion
 * view to follow it. On ACTION_DOWN it stores the finger's offset from the view's start margin in
 * the static TouchOffsetHolder.touchOffset and stops the target's parent from intercepting.
 * ACTION_MOVE uses that offset to set the start margin and the companion width, and ACTION_UP or
 * ACTION_CANCEL lets the parent intercept again. The arithmetic is mirrored when the root layout
 * is RTL.
 */
package app.billing;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import common.AppConfig;

/**
 * 拖动触摸监听器，用于处理拖动View时的触摸事件。
 */
public final class DragTouchListener implements View.OnTouchListener {

    /**
     * 活动上下文
     */
    public final Activity activity;

    /**
     * 用于计算拖动范围的布局
     */
    public final View dragView;

    /**
     * 目标视图，通过其父视图控制是否拦截触摸事件
     */
    public final View targetView;

    /**
     * 随拖动调整宽度的视图
     */
    public final View parentsView;

    /**
     * 构造函数，初始化拖动监听器。
     *
     * @param activity     活动上下文
     * @param dragView     用于计算拖动范围的布局
     * @param targetView   目标视图
     * @param parentsView  随拖动调整宽度的视图
     */
    public DragTouchListener(
            Activity activity,
            RelativeLayout dragView,
            ImageView targetView,
            LinearLayout parentsView
    ) {
        this.dragView = dragView;
        this.activity = activity;
        this.targetView = targetView;
        this.parentsView = parentsView;
    }

    /**
     * 当接收到触摸事件时调用。
     *
     * @param v     触摸的视图
     * @param event 触摸事件
     * @return 始终返回 true
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 计算目标视图的边界
        int screenWidth = AppConfig.screenWidth;
        // The edge zone is screen width minus dragView width. A raw X within that zone (plus
        // ClickUtil.dpToPx(activity, 5f)) of the left, or within the zone of the right, is
        // consumed without moving anything. For example, screen 1080 and dragView 900 give a zone
        // of 180, so X must lie above 180 plus that value and below 900.
        int targetLayoutWidth = screenWidth - dragView.getWidth();
        int totalWidth = (int) event.getRawX();

        // 如果触摸位置不在边界内，则不处理事件
        if (totalWidth <= targetLayoutWidth + ClickUtil.dpToPx(activity, 5f) || totalWidth >= screenWidth - targetLayoutWidth) {
            return true;
        }

        // 检查当前布局是否为从右到左的布局
        boolean isRtl = ViewCompat.getLayoutDirection(dragView.getRootView()) == View.LAYOUT_DIRECTION_RTL;
        int mChooseWidth = dragView.getWidth();

        // 处理触摸事件
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // 记录触摸点的偏移量
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                if (isRtl) {
                    // In RTL the offset is taken against the mirrored position: dragView width
                    // minus the sum of margin-start and raw X.
                    TouchOffsetHolder.touchOffset = mChooseWidth - (layoutParams.getMarginStart() + totalWidth);
                } else {
                    TouchOffsetHolder.touchOffset = totalWidth - layoutParams.getMarginStart();
                }

                // 请求父视图不拦截触摸事件
                targetView.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 允许父视图拦截触摸事件
                targetView.getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_MOVE: {
                // 更新视图的位置和大小
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // The offset comes from the shared static field, so a MOVE is only meaningful
                // after a DOWN on this listener has set it.
                if (isRtl) {
                    parentsView.getLayoutParams().width = (mChooseWidth - (totalWidth + TouchOffsetHolder.touchOffset)) + targetView.getWidth() / 2;
                    layoutParams.setMarginStart(mChooseWidth - (totalWidth + TouchOffsetHolder.touchOffset));
                } else {
                    // LTR example: raw X 500, offset 40 and a 60-wide target give margin-start 460
                    // and companion width 460 + 30 = 490.
                    parentsView.getLayoutParams().width = (totalWidth - TouchOffsetHolder.touchOffset) + targetView.getWidth() / 2;
                    layoutParams.setMarginStart(totalWidth - TouchOffsetHolder.touchOffset);
                }
                layoutParams.setMarginEnd(-50);
                v.setLayoutParams(layoutParams);
                break;
            }
        }

        // Always returns true, so this listener consumes every event, including those rejected by
        // the edge check.
        return true;
    }
}
