/*
 * Draws a loading animation of seven rounded hexagons on a transparent SurfaceView, on a
 * background thread. onMeasure sizes the layout and sets ready, and the first window focus with
 * autoStart set starts the thread. Each loop, stepAnimation grows the hexagons one after another
 * in phase 4407, or shrinks them in phase 4409, and drawFrame paints them. The thread stops when
 * detaching clears running. The view's fields are shared between the UI thread, which lays out,
 * and the worker thread, which steps and draws.
 */
package com.calnodor.aipixtool.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * ===========================================
 * 六边形加载动画
 * ===========================================
 */
public class OWLoadingView extends SurfaceView {

    /**
     * Saved in onMeasure.
     */
    public int measuredHeight;
    /**
     * Center of the view, and also the center of the middle hexagon.
     */
    public final Point2 center = new Point2();
    /**
     * Centers of the six outer hexagons, in the order of the diagram in onMeasure.
     */
    public final Point2[] points = new Point2[6];
    /**
     * Indices 0–5 are the outer hexagons and 6 is the middle one; the animation runs through them
     * in index order.
     */
    public final Hexagon[] hexagons = new Hexagon[7];
    public int color = Color.parseColor("#ff9900");
    public Paint paint;
    public SurfaceHolder surfaceHolder;
    /**
     * One percent of the shorter side, used as the gap between hexagons.
     */
    public float padding;
    /**
     * Full-scale hexagon radius; scale multiplies it when vertices are computed.
     */
    public float radius;
    /**
     * sin 30° = 0.5 and cos 30° ≈ 0.866, used both for the ring layout and for the vertex
     * positions.
     */
    public final float sinValue = (float) Math.sin(Math.PI / 6);
    public final float cosValue = (float) Math.cos(Math.PI / 6);
    // 4407 放大  4409 缩小
    public int phase = 4407;
    /**
     * 动画是否正在运行
     */
    public volatile boolean running = false;
    /**
     * 是否初始化完成
     */
    public boolean ready = false;
    /**
     * 自动开启动画
     */
    public boolean autoStart = false;



    public OWLoadingView(Context context) {
        super(context);
        initView();
    }

    public OWLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OWLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setAutoStartAnim(boolean isAutoStart) {
        autoStart = isAutoStart;
    }

    /**
     * 初试化 surfaceview
     */
    public final void initView() {
        surfaceHolder = getHolder();

        // Putting the surface on top with a translucent format lets the cleared pixels show what
        // lies behind the view.
        setZOrderOnTop(true);
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);

        paint = new Paint();
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        // Before layout, a size of 0 leaves ready false, so the animation cannot start.
        if (0 == measuredWidth || 0 == measuredHeight){
            return;
        }
        //算出内容的半径，即放大后的最大值
        float min = (measuredWidth <= measuredHeight) ? measuredWidth : measuredHeight;
        padding = min * 0.01f;
        float edgeLength = (measuredWidth - padding * 2);
        // Example: a 300×300 view gives padding 3, edgeLength 294 and radius 294 / 5.196 ≈ 56.6.
        this.radius = (float) (edgeLength / (3 * Math.sqrt(3)));
        center.x = measuredWidth / 2f;
        center.y = measuredHeight / 2f;
        /**
         *       0*****1
         *      *       *
         *     *         *
         *    5           2
         *     *         *
         *      *       *
         *       4*****3
         *
         */
        float height = (float) ((padding + radius * 1.5) / cosValue);
        float x = sinValue * height;
        float y = cosValue * height;
        points[0] = new Point2(center.x - x, center.y - y);
        points[1] = new Point2(center.x + x, center.y - y);
        points[2] = new Point2(center.x + height, center.y);
        points[3] = new Point2(center.x + x, center.y + y);
        points[4] = new Point2(center.x - x, center.y + y);
        points[5] = new Point2(center.x - height, center.y);

        for (int i = 0; i < 6; i++) {
            hexagons[i] = new Hexagon(points[i], radius);
        }
        // The middle hexagon shares the center object, so it is the last to grow and to shrink.
        hexagons[6] = new Hexagon(center, radius);
        //圆角幅度
        paint.setPathEffect(new CornerPathEffect(radius * 0.1f));
        // Only now do hexagons hold vertices, so the worker thread may step and draw them.
        ready = true;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Starts at most one thread: running is set before the thread begins and only cleared on
        // detach.
        if (hasWindowFocus && autoStart && !running && ready) {
            running = true;
            new Thread(animationRunnable).start();
            setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the volatile flag ends the worker loop after its current frame.
        running = false;
        super.onDetachedFromWindow();
    }
    public final Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                while (running) {
                    // About 2 ms per frame. A full cycle of growing and then shrinking runs its 7
                    // hexagons over many frames, since each one needs about 15 steps of 0.07 to go
                    // from 0 to 1.
                    Thread.sleep(2);
                    stepAnimation(OWLoadingView.this);
                    drawFrame(OWLoadingView.this);
                }
            } catch (InterruptedException ignored) {
            }
        }
    };

    public static void stepAnimation(OWLoadingView view) {
        Hexagon[] hexagons = view.hexagons;
        float minScale = 0.3f;
        float maxScale = 1f;
        // Growing: hexagon 0 gains 0.07 scale and 18 alpha per step, clamped to 1 and 255. Alpha
        // reaches 255 in 15 steps (14 × 18 = 252, then clamped).
        if (view.phase == 4407) {
            if (hexagons[0].scale != maxScale) {
                hexagons[0].scale = hexagons[0].scale + 0.07f;
                hexagons[0].scale = hexagons[0].scale > maxScale ? maxScale : hexagons[0].scale;
                hexagons[0].updateVertices();
            }
            if (hexagons[0].alpha != 255) {
                hexagons[0].alpha += 18;
                hexagons[0].alpha = hexagons[0].alpha > 255 ? 255 : hexagons[0].alpha;
            }
            // Each hexagon starts growing once the one before it reaches scale 0.7, which makes
            // the wave run around the ring and end at the middle.
            for (int i = 0; i < hexagons.length - 1; i++) {
                if (hexagons[i].scale >= 0.7f) {
                    if (hexagons[i + 1].scale != maxScale) {
                        hexagons[i + 1].scale = hexagons[i + 1].scale + 0.07f;
                        hexagons[i + 1].scale = hexagons[i + 1].scale > maxScale ? maxScale : hexagons[i + 1].scale;
                        hexagons[i + 1].updateVertices();
                    }
                    if (hexagons[i + 1].alpha != 255) {
                        hexagons[i + 1].alpha += 18;
                        hexagons[i + 1].alpha = hexagons[i + 1].alpha > 255 ? 255 : hexagons[i + 1].alpha;
                    }
                }
            }
            // Clamping to exactly maxScale makes this float equality test reliable; the shrink
            // phase begins once the last hexagon is full.
            if (hexagons[6].scale == maxScale) {
                view.phase = 4409;
            }

        } else {
            // Shrinking is the mirror of growing, with 0 as the lower clamp.
            if (hexagons[0].scale != 0f) {
                hexagons[0].scale = hexagons[0].scale - 0.07f;
                hexagons[0].scale = hexagons[0].scale < 0f ? 0f : hexagons[0].scale;
                hexagons[0].updateVertices();
            }
            if (hexagons[0].alpha != 0) {
                hexagons[0].alpha -= 18;
                hexagons[0].alpha = hexagons[0].alpha < 0 ? 0 : hexagons[0].alpha;
            }

            for (int i = 0; i < hexagons.length - 1; i++) {
                // The next hexagon starts shrinking once the one before it falls to 0.3 or below.
                if (hexagons[i].scale <= minScale) {
                    if (hexagons[i + 1].scale != 0f) {
                        hexagons[i + 1].scale = hexagons[i + 1].scale - 0.07f;
                        hexagons[i + 1].scale = hexagons[i + 1].scale < 0f ? 0f : hexagons[i + 1].scale;
                        hexagons[i + 1].updateVertices();
                    }
                    if (hexagons[i + 1].alpha != 0) {
                        hexagons[i + 1].alpha -= 18;
                        hexagons[i + 1].alpha = hexagons[i + 1].alpha < 0 ? 0 : hexagons[i + 1].alpha;
                    }
                }
            }
            // Clamping to exactly 0f lets this test switch back to growing once the middle hexagon
            // has vanished.
            if (hexagons[6].scale == 0f) {
                view.phase = 4407;
            }

        }
    }

    public static void drawFrame(OWLoadingView view) {
        // lockCanvas returns null when the surface is not ready, and then that frame is skipped.
        Canvas canvas = view.surfaceHolder.lockCanvas();
        if (canvas != null) {
            // CLEAR turns the whole surface transparent, so the previous frame leaves no trace.
            view.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(view.paint);
            // With DST_OVER each later hexagon is drawn behind the pixels already painted, so
            // earlier hexagons stay on top where they overlap.
            view.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
            for (int i = 0; i < 7; i++) {
                Hexagon hexagon = view.hexagons[i];
                Paint paint = view.paint;
                // The shared paint takes each hexagon's own alpha in turn; its color comes from
                // setColor or the default.
                paint.setAlpha(hexagon.alpha);
                Path trianglePath = new Path();
                for (int index = 0; index < 6; index++) {
                    if (index == 0) {
                        trianglePath.moveTo(hexagon.vertices[index].x, hexagon.vertices[index].y);
                    } else {
                        trianglePath.lineTo(hexagon.vertices[index].x, hexagon.vertices[index].y);
                    }
                }
                trianglePath.close();
                canvas.drawPath(trianglePath, paint);
            }
            view.surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * 点
     */
    public final class Point2 {
        public float x;
        public float y;

        public Point2() {}

        public Point2(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Hexagon
     */
    public final class Hexagon {
        public final Point2 center;
        /**
         * 六边形半径
         */
        public final float radius;
        /**
         * Scale and alpha start at 0, so every hexagon is invisible until the animation grows it.
         */
        public float scale = 0;
        public int alpha = 0;

        public final Point2[] vertices = new Point2[6];

        public Hexagon(Point2 center, float radius) {
            this.center = center;
            this.radius = radius;
            updateVertices();
        }

        /**
         * Must be called after each scale change, because drawFrame reads only the stored
         * vertices. A null center leaves the vertices unset.
         */
        public final void updateVertices() {
            if (null == center) {
                return;
            }
            float x = center.x;
            float y = center.y;
            /**
             *  Used for calculating the coordinates of six vertices
             *                 0
             *              5     1
             *              4     2
             *                 3
             */
            vertices[0] = new Point2(x, y - radius * scale);
            // Side vertices lie at cos 30° horizontally and sin 30° vertically from the center,
            // which gives a hexagon with a point at top and bottom, of circumradius radius ×
            // scale.
            vertices[1] = new Point2(x + cosValue * radius * scale, y - sinValue * radius * scale);
            vertices[2] = new Point2(x + cosValue * radius * scale, y + sinValue * radius * scale);
            vertices[3] = new Point2(x, y + radius * scale);
            vertices[4] = new Point2(x - cosValue * radius * scale, y + sinValue * radius * scale);
            vertices[5] = new Point2(x - cosValue * radius * scale, y - sinValue * radius * scale);
        }
    }
}
