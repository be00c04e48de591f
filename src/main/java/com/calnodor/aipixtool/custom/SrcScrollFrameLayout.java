/*
 * Draws a bitmap that scrolls without end behind the layout's children, in one of four directions,
 * repeating copies to fill the gap the moving bitmap leaves, with an optional colour mask on top.
 * The bitmap comes either from the src attribute, scaled once in onSizeChanged, or from
 * setSrcBitmap; both set scaledBitmap and tileCount for the current orientation. While autoScroll
 * is set, every onDraw posts scrollTicker 10 ms later. The ticker lowers scrollOffset by
 * scrollSpeed and invalidates, which calls onDraw again, so drawing and ticking drive each other.
 * Orientations 0 and 1 are vertical; 2 and 3 are horizontal.
 */
package com.calnodor.aipixtool.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.belralin.aipixtool.R;

@Deprecated
public class SrcScrollFrameLayout extends FrameLayout {
    public static final int DEFAULT_ORIENTATION = 0;
    public final ScrollTicker scrollTicker;
    public final long frameDelayMs = 10;
    public final Paint paint;
    public boolean autoScroll;
    public int scrollOrientation;
    public float scrollOffset = 0f;
    public float scrollSpeed = 0.5f;
    public final int backgroundColor;
    public Bitmap scaledBitmap;
    public final Drawable sourceDrawable;
    public final Matrix matrix;
    /**
     * Number of extra copies drawn after the first one: the viewport length divided by the bitmap
     * length, plus one.
     */
    public int tileCount = 0;

    public SrcScrollFrameLayout(Context context) {
        this(context, null);
    }

    public SrcScrollFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SrcScrollFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        scrollTicker = new ScrollTicker();

        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.SrcScrollFrameLayout,
                defStyleAttr, 0);

        // The default speed level of 3 moves the image 1.5 px per tick.
        int scrollSpeedLevel = a.getInteger(R.styleable.SrcScrollFrameLayout_speed, 3);
        scrollOrientation = a.getInteger(R.styleable.SrcScrollFrameLayout_scrollOrientation, 0);
        scrollSpeed = scrollSpeedLevel * .5f;
        sourceDrawable = a.getDrawable(R.styleable.SrcScrollFrameLayout_src);
        autoScroll = a.getBoolean(R.styleable.SrcScrollFrameLayout_isScroll, true);
        // The default 0x000000 equals 0, which onDraw treats as no mask.
        backgroundColor = a.getColor(R.styleable.SrcScrollFrameLayout_maskLayerColor, 0x000000);
        a.recycle();

        // FrameLayout skips onDraw unless this flag is cleared, and the scrolling image is drawn
        // there.
        setWillNotDraw(false);

        paint = new Paint();
        matrix = new Matrix();
    }

    /**
     * Vertical modes match the view's width and horizontal modes match its height, keeping the
     * aspect ratio with integer math. Example: a 200 x 400 bitmap in a 1080 px wide vertical view
     * becomes 1080 x 2160. The view must already be measured.
     */
    public final Bitmap scaleBitmap(Bitmap srcBitmap) {

        int oriWidth = srcBitmap.getWidth();
        int oriHeight = srcBitmap.getHeight();

        int newWidth;
        int newHeight;

        if (isVertical()) {
            newWidth = getMeasuredWidth();
            newHeight = newWidth * oriHeight / oriWidth;
        } else {
            newHeight = getMeasuredHeight();
            newWidth = newHeight * oriWidth / oriHeight;
        }

        return Bitmap.createScaledBitmap(srcBitmap, newWidth, newHeight, true);
    }


    public final boolean isVertical() {
        // Unknown values fall through to the default case and count as horizontal.
        switch (scrollOrientation) {
            case 0:
            case 1:
                return true;
            case 2:
            case 3:
            default: {
                return false;
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only a BitmapDrawable source is handled. It is scaled only while the view is not GONE,
        // has a non-zero size, and has no bitmap yet, so later size changes keep the first
        // scaling.
        if (sourceDrawable != null && sourceDrawable instanceof BitmapDrawable) {
            if (getVisibility() == View.GONE)
                return;

            if (w != 0 && h != 0) {
                if (scaledBitmap == null) {
                    // The copy is a mutable RGB_565 bitmap, a format with no alpha channel.
                    Bitmap sourceBitmap = ((BitmapDrawable) sourceDrawable).getBitmap().copy(Bitmap.Config.RGB_565, true);
                    scaledBitmap = scaleBitmap(sourceBitmap);

                    int vc;
                    int bitmapLen;

                    if (isVertical()) {
                        vc = getMeasuredHeight();
                        bitmapLen = scaledBitmap.getHeight();
                    } else {
                        vc = getMeasuredWidth();
                        bitmapLen = scaledBitmap.getWidth();
                    }
                    // Example: a 1920 px tall view with a 2160 px bitmap gives 0 + 1 = 1 copy;
                    // with a 600 px bitmap it gives 3 + 1 = 4.
                    tileCount = vc / bitmapLen + 1;

                    if (!sourceBitmap.isRecycled()) {
                        sourceBitmap.isRecycled();
                        System.gc();
                    }
                }
            }
        }
    }

    public void setSrcBitmap(Bitmap srcBitmap) {

        // Scrolling is paused while the bitmap and tileCount are replaced, then resumed.
        // getHandler is non-null only while the view is attached, so with autoScroll on this
        // method must run on an attached, measured view.
        boolean previousAutoScroll = autoScroll;
        if (previousAutoScroll) {
            autoScroll = false;
            getHandler().removeCallbacks(scrollTicker);
        }

        Bitmap rgbBitmap = srcBitmap;
        // Bitmaps already in RGB_565 are used as given.
        if (srcBitmap.getConfig() != Bitmap.Config.RGB_565) {
            rgbBitmap = srcBitmap.copy(Bitmap.Config.RGB_565, true);
        }

        scaledBitmap = scaleBitmap(rgbBitmap);

        int vc;
        int bitmapLen;

        if (isVertical()) {
            vc = getMeasuredHeight();
            bitmapLen = scaledBitmap.getHeight();
        } else {
            vc = getMeasuredWidth();
            bitmapLen = scaledBitmap.getWidth();
        }
        tileCount = vc / bitmapLen + 1;

        if (!srcBitmap.isRecycled()) {
            srcBitmap.isRecycled();
            System.gc();
        }

        if (!rgbBitmap.isRecycled()) {
            rgbBitmap.isRecycled();
            System.gc();
        }

        if (previousAutoScroll) {
            autoScroll = true;
            getHandler().postDelayed(scrollTicker, frameDelayMs);
        }
    }

    public void setScrollOrientation(int scrollOrientation) {
        // Resets the offset and rescales for the new direction, preferring the drawable's original
        // bitmap when it is not recycled. Otherwise the current scaledBitmap, which was scaled for
        // the old direction, is scaled again. Nothing happens before a bitmap exists.
        scrollOffset = 0f;
        this.scrollOrientation = scrollOrientation;
        if (scaledBitmap != null) {
            if (sourceDrawable != null && sourceDrawable instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) sourceDrawable).getBitmap();
                if (!b.isRecycled()) {
                    setSrcBitmap(b);
                    return;
                }
            }
            setSrcBitmap(scaledBitmap);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (scaledBitmap == null)
            return;

        int bitmapLen;

        if (isVertical()) {
            bitmapLen = scaledBitmap.getHeight();
        } else {
            bitmapLen = scaledBitmap.getWidth();
        }

        int mh = getMeasuredHeight();
        int mw = getMeasuredWidth();
        // sc is the viewport length along the scroll direction.
        int sc = isVertical() ? mh : mw;

        // scrollOffset is 0 or negative, so bitmapLen + scrollOffset is how much of the first copy
        // remains. At 0 the copy has fully left the view and is not drawn.
        if (bitmapLen + scrollOffset != 0f) {
            matrix.reset();
            // Modes 0 and 2 anchor the first copy at the start edge and move it toward that edge.
            // Modes 1 and 3 anchor its end at the far edge and move it the other way.
            switch (scrollOrientation) {
                case 0:
                    matrix.postTranslate(0, scrollOffset);
                    break;
                case 1:
                    matrix.postTranslate(0, mh - bitmapLen - scrollOffset);
                    break;
                case 2:
                    matrix.postTranslate(scrollOffset, 0);
                    break;
                case 3:
                    matrix.postTranslate(mw - bitmapLen - scrollOffset, 0);
                    break;
            }
            canvas.drawBitmap(scaledBitmap, matrix, paint);
        }

        // Copies are laid end to end only once the first copy no longer fills the viewport.
        // Vertical example: with mh 1920, bitmapLen 2160 and offset -500, 1660 px remain, which is
        // less than 1920, so a copy is drawn at 2160 - 500 = 1660.
        if (bitmapLen + scrollOffset < sc) {
            for (int i = 0; i < tileCount; i++) {
                matrix.reset();
                switch (scrollOrientation) {
                    case 0:
                        matrix.postTranslate(0, bitmapLen * (1 + i) + scrollOffset);
                        break;
                    case 1:
                        matrix.postTranslate(0, mh - bitmapLen * (2 + i) - scrollOffset);
                        break;
                    case 2:
                        matrix.postTranslate(bitmapLen * (1 + i) + scrollOffset, 0);
                        break;
                    case 3:
                        matrix.postTranslate(mw - bitmapLen * (2 + i) - scrollOffset, 0);
                        break;
                }
                canvas.drawBitmap(scaledBitmap, matrix, paint);
            }
        }

        // The mask is drawn after the bitmaps. A View draws itself before its children, so the
        // mask covers the image but not the children.
        if (backgroundColor != 0)
            canvas.drawColor(backgroundColor);

        // Rescheduling here ties each tick to a finished draw.
        if (autoScroll)
            getHandler().postDelayed(scrollTicker, frameDelayMs);
    }

    /**
     * Advances the scroll by one step. It reads scaledBitmap and expects it to be set, which holds
     * when it is posted from onDraw or setSrcBitmap.
     */
    class ScrollTicker implements Runnable {
        @Override
        public final void run() {

            final int correction = 0;
            int lc = isVertical() ? scaledBitmap.getHeight() : scaledBitmap.getWidth();
            // When the first copy's trailing edge reaches 0, the offset returns to 0, the position
            // the next copy held, so the loop shows no jump. Example: a 2160 px bitmap at 1.5 px
            // per tick reaches -2160 after 1440 ticks; the next tick resets the offset to 0 and
            // then steps it to -1.5.
            if (lc + scrollOffset <= correction) {
                scrollOffset = 0;
            }
            scrollOffset -= scrollSpeed;

            invalidate();
        }
    }
}
