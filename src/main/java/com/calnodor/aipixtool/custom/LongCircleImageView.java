/*
 * Draws a bitmap scrolling endlessly to the left, one pixel per frame. onDraw draws the part of
 * the image from offsetX onward, fills any gap on the right with the image from its start,
 * advances the offset and posts a message to redrawHandler after 1 ms. That message invalidates
 * the view, which draws the next frame. onMeasure may reload the bitmap at a smaller sample size.
 * Detaching recycles the bitmap and attaching reloads it.
 */
package com.calnodor.aipixtool.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.belralin.aipixtool.R;

/**
 * ===========================================
 * LongCircleImageView
 * 循环滚动绘制的 loading 图片
 * ===========================================
 */

public class LongCircleImageView extends View {
    /**
     * 加载的图片
     */
    public Bitmap bitmap;
    /**
     * 图片高度
     */
    public int bitmapHeight;
    /**
     * X轴偏移量
     */
    public int offsetX;
    /**
     * 图片宽度
     */
    public int bitmapWidth;
    /**
     * View 宽度
     */
    public int viewWidth;
    /**
     * View 高度
     */
    public int viewHeight;
    /**
     * 是否滚动
     */
    public boolean animating = false;

    /**
     * Handler 延时执行绘图任务
     */
    public final Handler redrawHandler = new Handler()
    {
        // Each message only invalidates the view, so the next onDraw draws the following frame and
        // posts the next message.
        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };

    public LongCircleImageView(Context context) {
        super(context);
        initBitmap();
    }

    public LongCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBitmap();
    }

    public LongCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBitmap();
    }

    /**
     * 加载图片资源、 获得图片高度和宽度
     */
    public final void initBitmap(){
        //将图片资源 转化位图
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.im);
        // Cached size used by onMeasure; onDraw reads the size again because onMeasure may swap in
        // a smaller bitmap without updating these fields.
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        //标识滚动
        animating = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads the bitmap released by onDetachedFromWindow.
        if (bitmap == null) {
            // onDetachedFromWindow set the bitmap to null, so a view that is attached again needs
            // the image reloaded before it draws.
            initBitmap();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycling frees the pixel memory at once; nulling the field marks it for reload in
        // onAttachedToWindow.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     1.获得View的宽高 和 图片的宽高
     2.截取图片与 View 等宽的部分绘制在 View 上
     3.绘制右端空白部分
     4.完成一次绘图，偏移位置 +1
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Example: bitmap 800 px wide, view 300 px, offsetX 600: a 200 px slice is drawn at x=0,
        // then the whole bitmap is drawn from x=200, so the view stays filled. offsetX becomes 601
        // and wraps to 0 at 800.
        super.onDraw(canvas);
        //图片宽度
        bitmapWidth = bitmap.getWidth();
        //图片高度
        bitmapHeight = bitmap.getHeight();
        //偏移量宽度是否超过图片总宽度
        if(offsetX >= bitmapWidth) offsetX = 0;
        //获取 x 偏移图片宽度
        int width = bitmapWidth - offsetX;
        //确保截图区域完全等于 View 宽度范围
        if(width > viewWidth) width = viewWidth;
        //抗锯齿画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //截取部分图片 返回 View 左上角
        Bitmap offsetPartBitmap = Bitmap.createBitmap(bitmap, offsetX, 0, width, bitmapHeight);
        //将偏移部分图片 绘制到画布
        canvas.drawBitmap(offsetPartBitmap, 0, 0, paint);
        //图片偏移部分后，剩余宽度
        int partWidth = bitmapWidth - offsetX;
        //如果右端无图片了，则绘制一个全的
        if (partWidth <= viewWidth){
            // The whole image drawn at the seam continues the picture from its start, and drawing
            // it past the view's width is clipped.
            canvas.drawBitmap(bitmap, partWidth, 0, paint);
        }
        //偏移量 +1
        offsetX++;
        //绘制结束，发送延时
        if(animating) redrawHandler.sendEmptyMessageDelayed(0, 1);

    }

    /**
     1.测量View宽高
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //view的宽和高
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        //测量模式：宽高都为 AT_MOST 时使用图片尺寸
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        // With wrap_content-style limits on both sides, the view takes the bitmap's own size and
        // keeps the current bitmap.
        if(widthModel == MeasureSpec.AT_MOST && heightModel == MeasureSpec.AT_MOST){
            viewWidth = bitmapWidth;
            viewHeight = bitmapHeight;
            setMeasuredDimension(viewWidth, viewHeight);
            return;
        }
        //为了得到当前的 Image 按钮中的 Bitmap即可完成图片缩放
        BitmapFactory.Options options = new BitmapFactory.Options();
        //按比例计算当前图片与 View 宽高比例，进行整数设置
        int scale = Math.max(bitmapWidth / Math.max(viewWidth, 1), bitmapHeight / Math.max(viewHeight, 1));
        // Example: bitmap 2000×400 in a 500×200 view gives max(4, 2) = 4, so the decoder loads it
        // at a quarter of the size. A ratio of 0 or 1 loads it at full size, and Math.max(..., 1)
        // keeps a 0 size from dividing by zero.
        options.inSampleSize = scale;
        //如果以存在缓存图片，则释放重来
        if(bitmap != null) bitmap.recycle();
        //重新加载后按设置比例调整加载图片
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.im, options);

    }
}
