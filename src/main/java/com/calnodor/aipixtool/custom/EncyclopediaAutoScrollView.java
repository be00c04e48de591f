/*
 * Scrolls its single child upward from the bottom in 35-pixel steps, driven by messages posted to
 * scrollHandler. setFistTimeScroll starts the run: it jumps the target position to the child's
 * height and posts message 10 after the given delay. Each message 10 scrolls to the current
 * target, lowers it by 35 and reposts itself every scrollRate milliseconds. onScrollChanged
 * watches for the top edge, where it either stops for good or, when scrollLoop is set, posts
 * message 11 to restart from the bottom after firstTimeDelay.
 */
package com.calnodor.aipixtool.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 自动滚动的view
 */
public class EncyclopediaAutoScrollView extends ScrollView {

  // 是否滑到最顶部
  public boolean atTop = false;
  // 是否滑到最底部
  public boolean atBottom = true;
  // 滚动的标准位置
  public int scrollPosition = 0;
  /**
   * Cleared in onScrollChanged when the top is reached and scrollLoop is false; after that,
   * message 10 does nothing, and nothing here sets it back to true.
   */
  public boolean scrollEnabled = true;
  // 是否自动滚动
  public boolean autoToScroll = true;
  /**
   * When true, reaching the top posts message 11, which restarts scrolling from the bottom.
   */
  public boolean scrollLoop = false;
  /**
   * Milliseconds to wait before the first step and before each looped restart.
   */
  public int firstTimeDelay = 5000;
  /**
   * Milliseconds between two 35-pixel steps.
   */
  public int scrollRate = 500;
  /**
   * While true, every scroll change removes the pending step message, which ends the chain of
   * message 10.
   */
  public boolean cancelAnimation = false;
  
  // 滚动交互处理
  public final Handler scrollHandler = new Handler() {

    // 处理滚动
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      try {
        switch (msg.what) {
          // One scroll step; the message reposts itself, so a single send keeps scrolling until it
          // is removed or a flag turns it off.
          case 10:
            if (scrollEnabled){
              if (!autoToScroll) {
                return;
              }
              // Example: a child 1000 px high at rate 500 scrolls to 1000, 965, 930, … and needs
              // about 29 steps (about 14.5 s) to pass 0; negative targets are clamped by
              // ScrollView.
              scrollTo(0, scrollPosition);
              // 修改位置，准备向上滚动
              scrollPosition = scrollPosition - 35;
              // 去掉消息
              this.removeMessages(10);
              // 再次向上滚动
              this.sendEmptyMessageDelayed(10, scrollRate);
            }
            break;
          // Restart for looping: resets the target to the bottom and turns auto scrolling back on
          // before the first step.
          case 11: 
              // Requires a child view; without one the call throws, and the catch below swallows
              // it.
              scrollPosition = getChildAt(0).getHeight();
              autoToScroll = true;
              this.sendEmptyMessageDelayed(10, firstTimeDelay);
        }
      } catch (Exception e) {
      }
    }
  };

  /**
   * 接口，监听滚动事件
   *
   */
  public interface ScanScrollChangedListener{

  }

  @Override
  public final void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    try {
      if(cancelAnimation){
        scrollHandler.removeMessages(10);
        return;
      }

      // 滚动位置 + view的高度 - view的padding 等于子view高度时即滑到底部
      if(getScrollY() == 0){
        this.atTop = true;
        this.atBottom = false;
      } else if ((getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight())) {
        this.atBottom = true;
        this.atTop = false;
      } else {
        this.atBottom = false;
        this.atTop = false;
      }
        // Only an arrival at the very top goes further; being at the bottom or in the middle
        // leaves the step chain running.
        if( this.atBottom || !this.atTop) {
         return;
       }
      // 去掉滚动消息
      scrollHandler.removeMessages(10);
      // 滚动不loop，就停止滚动
      if(!scrollLoop){
        scrollEnabled = false;
      }
      // 等待首次滚动的停顿时间后重新开始滚动
      if(scrollLoop)
      scrollHandler.sendEmptyMessageDelayed(11, firstTimeDelay);
    } catch (Exception e) {
      cancelAnimation = false;
    }
  }

  public EncyclopediaAutoScrollView(Context paramContext){
    this(paramContext, null);
  }

  public EncyclopediaAutoScrollView(Context paramContext, AttributeSet paramAttributeSet){
    this(paramContext, paramAttributeSet, 0);
  }

  public EncyclopediaAutoScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle, 0);
  }

  /**
   * 设置是否自动滚动
   *
   * @param paramBoolean
   */
  public void setAutoToScroll(boolean paramBoolean){
    this.autoToScroll = paramBoolean;
  }

  public void setCancelAnimation(boolean custom){
    cancelAnimation = custom;
  }

  /**
   * 设置第一次滚动之前停顿的时间
   * @param delayTime
   */
  public void setFistTimeScroll(int delayTime){
    firstTimeDelay = delayTime;
    // The target starts at the child's height, so layout must be done first; before layout the
    // height is 0 and scrolling starts at the top.
    scrollPosition = this.getChildAt(0).getHeight();
    // Removing pending steps first keeps a repeated call from running two step chains at once.
    scrollHandler.removeMessages(10);// 发送一个启动滚动的消息
    scrollHandler.sendEmptyMessageDelayed(10, delayTime);
  }

  /**
   * 设置是否滚动loop
   * @param paramBoolean 是否滚动
   */
  public void setScrollLoop(boolean paramBoolean){
    this.scrollLoop = paramBoolean;
  }

  /**
   * 设置滚动接口
   * @param listener 监听
   */
  public void setScanScrollChangedListener(ScanScrollChangedListener listener) {
  }

  /**
   * 设置滚动速率
   * @param rate 速率
   */
  public void setScrollRate(int rate){
    scrollRate = rate;
  }

}
