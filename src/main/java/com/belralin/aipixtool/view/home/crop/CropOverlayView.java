/*
 * Shows a crop frame over the area where a bitmap would be fitted inside this view, dims
 * everything outside the frame, and lets the user drag a corner to move its two adjacent edges.
 * setBitmap stores the bitmap and calls updateImageRect, which computes the fitted image rectangle
 * and places the four corners, optionally narrowed to aspectRatio; onDraw repeats this whenever
 * the view size changes. ACTION_DOWN picks a corner and copies every corner coordinate, then each
 * ACTION_MOVE offsets edges from that copy by the distance from the down point, clamped to the
 * image rectangle and a minimum frame size. The corners stay null until a bitmap is set, so touch
 * handling bails out before that.
 */
package com.belralin.aipixtool.view.home.crop;

import strings.StringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belralin.aipixtool.R;
import com.belralin.aipixtool.view.home.activity.CropPictureActivity;

import utils.BitmapScaler;
import utils.ToastUtil;

public class CropOverlayView extends View {

    /**
     * Only its width and height are read here, to fit the image rectangle; onDraw draws nothing
     * while it is null.
     */
    public Bitmap bitmap;
    /**
     * Crop frame corners in view pixels, ordered clockwise from top-left; updateImageRect replaces
     * them with new Points, and dragging changes them in place.
     */
    public Point topLeft, topRight, bottomLeft, bottomRight;

    /**
     * A touch counts as hitting a corner within twice this radius, and opposite edges are kept at
     * least four times this radius apart.
     */
    public int handleRadius;
    /**
     * Gap between the view border and the image along the axis the image fills.
     */
    public int padding;
    /**
     * Size for which the image rectangle was last computed; starting at 0 makes the first sized
     * draw compute it.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;

    /**
     * Bounds of the fitted image in view pixels; drags can never push the frame outside them.
     */
    public int imageLeft;
    public int imageTop;
    public int imageRight;
    public int imageBottom;

    /**
     * Target width / height of the initial frame; 0 or less leaves the frame equal to the image
     * rectangle.
     */
    public float aspectRatio = 0f;
    /**
     * One decoded corner image plus copies rotated by 90, 180 and 270 degrees for the other three
     * corners.
     */
    public Bitmap cornerTopLeftBitmap;
    public Bitmap cornerTopRightBitmap;
    public Bitmap cornerBottomLeftBitmap;
    public Bitmap cornerBottomRightBitmap;

    /**
     * Corner picked on the last ACTION_DOWN; NONE when the touch hit no corner, null before any
     * touch.
     */
    public CropPosition handle;
    /**
     * Drag offsets are measured from this down point, not from the previous move, so every move
     * recomputes from the same start.
     */
    public int touchDownX, touchDownY;

    /**
     * Corner positions copied at ACTION_DOWN; moves add their offset to these, not to the current
     * corners.
     */
    public int origTopLeftX, origTopLeftY;
    public int origTopRightX, origTopRightY;
    public int origBottomLeftX, origBottomLeftY;
    public int origBottomRightX, origBottomRightY;

    /**
     * When set, it must also implement CropPictureActivity.CropPictureActivityListener, because
     * every drag move casts it to that type.
     */
    public CropImageView.CropConfig listener;
    public Context context;

    static {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The corner resource is decoded and rotated once per view instance.
     */
    public CropOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        handleRadius = ToastUtil.dpToPx(9);
        padding = ToastUtil.dpToPx(10);

        cornerTopLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.corner_image);
        cornerTopRightBitmap = BitmapScaler.rotate(cornerTopLeftBitmap, 90);
        cornerBottomRightBitmap = BitmapScaler.rotate(cornerTopLeftBitmap, 180);
        cornerBottomLeftBitmap = BitmapScaler.rotate(cornerTopLeftBitmap, 270);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputing also rebuilds the corners, so a size change resets any frame the user has
        // dragged.
        if (getWidth() != lastWidth || getHeight() != lastHeight) {
            lastWidth = getWidth();
            lastHeight = getHeight();
            updateImageRect();
        }

        if (bitmap == null) return;

        Paint dimPaint = new Paint();
        dimPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        dimPaint.setStyle(Paint.Style.FILL);

        // The path follows the corners in order round the frame, giving the frame's outline.
        Path cropPath = new Path();
        cropPath.moveTo(topLeft.x, topLeft.y);
        cropPath.lineTo(topRight.x, topRight.y);
        cropPath.lineTo(bottomRight.x, bottomRight.y);
        cropPath.lineTo(bottomLeft.x, bottomLeft.y);
        cropPath.close();

        // A DIFFERENCE clip limits drawColor to the area outside the frame; restore removes the
        // clip before the corners and lines are drawn.
        canvas.save();
        canvas.clipPath(cropPath, android.graphics.Region.Op.DIFFERENCE);
        canvas.drawColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                new byte[]{})));
        canvas.restore();

        Paint cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setAntiAlias(true);

        // Each corner image sticks 8 px beyond its point; right and bottom corners subtract the
        // image size so it extends inward, e.g. topRight.x 500 with a 60 px image draws from x 448
        // to 508.
        int overlap = 8;
        canvas.drawBitmap(cornerTopLeftBitmap, topLeft.x - overlap, topLeft.y - overlap, cornerPaint);
        canvas.drawBitmap(cornerTopRightBitmap, topRight.x - cornerTopRightBitmap.getWidth() + overlap, topRight.y - overlap, cornerPaint);
        canvas.drawBitmap(cornerBottomLeftBitmap, bottomLeft.x - overlap, bottomLeft.y - cornerTopRightBitmap.getHeight() + overlap, cornerPaint);
        canvas.drawBitmap(cornerBottomRightBitmap, bottomRight.x - cornerTopRightBitmap.getWidth() + overlap, bottomRight.y - cornerTopRightBitmap.getHeight() + overlap, cornerPaint);

        Paint whiteLinePaint = new Paint();
        whiteLinePaint.setColor(Color.WHITE);
        whiteLinePaint.setStrokeWidth(3f);
        whiteLinePaint.setAntiAlias(true);

        canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, whiteLinePaint);
        canvas.drawLine(topLeft.x, topLeft.y, bottomLeft.x, bottomLeft.y, whiteLinePaint);
        canvas.drawLine(bottomRight.x, bottomRight.y, topRight.x, topRight.y, whiteLinePaint);
        canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, whiteLinePaint);

        Paint grayLinePaint = new Paint();
        grayLinePaint.setColor(getResources().getColor(R.color.divider_line_color));
        grayLinePaint.setStrokeWidth(2f);
        grayLinePaint.setAntiAlias(true);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Actions other than down, move and up, such as cancel, reach the final return false.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // The parent may still intercept until a corner is actually dragged.
                getParent().requestDisallowInterceptTouchEvent(false);
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();

                // Returning true even without corners keeps this view receiving the rest of the
                // gesture.
                if (topLeft == null || topRight == null || bottomLeft == null || bottomRight == null)
                    return true;


                origTopLeftX = topLeft.x;
                origTopLeftY = topLeft.y;
                origTopRightX = topRight.x;
                origTopRightY = topRight.y;
                origBottomLeftX = bottomLeft.x;
                origBottomLeftY = bottomLeft.y;
                origBottomRightX = bottomRight.x;
                origBottomRightY = bottomRight.y;


                handle = CropPosition.NONE;

                Point touchPoint = new Point((int) event.getX(), (int) event.getY());
                int distTopLeft = distance(touchPoint, topLeft);
                int distTopRight = distance(touchPoint, topRight);
                int distBottomLeft = distance(touchPoint, bottomLeft);
                int distBottomRight = distance(touchPoint, bottomRight);


                // Corners are tested in this fixed order, so if two are in range the first one
                // listed wins.
                if (isWithinTouchRange(distTopLeft)) {
                    handle = CropPosition.TOP_LEFT;
                } else if (isWithinTouchRange(distTopRight)) {
                    handle = CropPosition.TOP_RIGHT;
                } else if (isWithinTouchRange(distBottomLeft)) {
                    handle = CropPosition.BOTTOM_LEFT;
                } else if (isWithinTouchRange(distBottomRight)) {
                    handle = CropPosition.BOTTOM_RIGHT;
                }

                return true;

            case MotionEvent.ACTION_MOVE:
                // Moves that started away from every corner are consumed but change nothing, and
                // the parent may still intercept them.
                if (handle == null || handle == CropPosition.NONE) return true;
                // Once a corner is being dragged, the parent is stopped from taking over the
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(true);

                int touchX = (int) event.getX();
                int touchY = (int) event.getY();

                // vertical movement of the top or bottom edge
                switch (handle) {
                    case TOP_LEFT:
                    case TOP_RIGHT:
                        moveTopEdge(touchY);
                        break;
                    case BOTTOM_LEFT:
                    case BOTTOM_RIGHT:
                        moveBottomEdge(touchY);
                        break;
                    case TOP_MIDDLE:
                        moveTopEdge(touchY);
                        break;
                    case BOTTOM_MIDDLE:
                        moveBottomEdge(touchY);
                        break;
                }

                // horizontal movement of the left or right edge
                switch (handle) {
                    // A corner handle passes through both switches: the first moves its horizontal
                    // edge in Y, this one its vertical edge in X.
                    case TOP_LEFT:
                    case BOTTOM_LEFT:
                    case MIDDLE_LEFT: {
                        int currentMinX = Math.min(origTopLeftX, origBottomLeftX);
                        int currentMaxX = Math.max(origTopLeftX, origBottomLeftX);
                        int currentRightMinX = Math.min(origTopRightX, origBottomRightX);
                        int currentRightMaxX = Math.max(origTopRightX, origBottomRightX);

                        int deltaX = touchX - touchDownX;

                        int minimumIntervalX = handleRadius * 4;

                        // Keeps the leftmost left corner at or right of imageLeft; with imageLeft
                        // 20 and left corners at x 100, deltaX cannot go below -80.
                        int minAllowedDeltaX = imageLeft - currentMinX;

                        // Keeps the rightmost left corner at least 4 * handleRadius short of the
                        // leftmost right corner; with handleRadius 27, left at 100 and right at
                        // 500, deltaX stops at 292.
                        int maxAllowedDeltaX = currentRightMinX - currentMaxX - minimumIntervalX;

                        if (deltaX < minAllowedDeltaX) {
                            deltaX = minAllowedDeltaX;
                        } else if (deltaX > maxAllowedDeltaX) {
                            deltaX = maxAllowedDeltaX;
                        }

                        // Only x is reset from the copy; y keeps whatever moveTopEdge or
                        // moveBottomEdge has just set.
                        topLeft.set(origTopLeftX + deltaX, topLeft.y);
                        bottomLeft.set(origBottomLeftX + deltaX, bottomLeft.y);
                        updateMidpoints();
                        break;
                    }
                    case TOP_RIGHT:
                    case BOTTOM_RIGHT:
                    case MIDDLE_RIGHT: {
                        int currentMinX = Math.min(origTopLeftX, origBottomLeftX);
                        int currentMaxX = Math.max(origTopLeftX, origBottomLeftX);
                        int currentRightMinX = Math.min(origTopRightX, origBottomRightX);
                        int currentRightMaxX = Math.max(origTopRightX, origBottomRightX);

                        int deltaX = touchX - touchDownX;

                        int minimumIntervalX = handleRadius * 4;

                        // Keeps the rightmost right corner at or left of imageRight.
                        int maxAllowedDeltaX = imageRight - currentRightMaxX;

                        // This bound is negative and keeps the right edge at least 4 *
                        // handleRadius right of the left edge; with left 100, right 500 and
                        // handleRadius 27, deltaX cannot go below -292.
                        int minAllowedDeltaX = minimumIntervalX + (currentMaxX - currentRightMinX);

                        if (deltaX > maxAllowedDeltaX) {
                            deltaX = maxAllowedDeltaX;
                        } else if (deltaX < minAllowedDeltaX) {
                            deltaX = minAllowedDeltaX;
                        }

                        topRight.set(origTopRightX + deltaX, topRight.y);
                        bottomRight.set(origBottomRightX + deltaX, bottomRight.y);
                        updateMidpoints();
                        break;
                    }
                }

                invalidate();

                // Any corner drag tells the listener to drop its aspect ratio selection, since the
                // frame no longer follows it.
                if (listener != null) {
                    CropPictureActivity.CropPictureActivityListener activity = (CropPictureActivity.CropPictureActivityListener) listener;
                    activity.clearRatioSelection();
                }

                return true;

            case MotionEvent.ACTION_UP:
                // Releases the parent again; returning false reports the up event as not consumed.
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
        }

        return false;
    }


    public final void updateImageRect() {
        if (bitmap == null) return;

        // Bitmap pixels per available view pixel on each axis; the larger ratio is the axis the
        // image fills. A 2000x1000 bitmap in a 1080x1920 view with 30 px padding gives about 1.96
        // and 0.54, so the width fills and the image is about 510 px tall with bars of about 705
        // px.
        float bmpRatio = bitmap.getWidth() * 1f / (getWidth() - 2 * padding);
        float layoutRatio = bitmap.getHeight() * 1f / (getHeight() - 2 * padding);

        float ratio = Math.max(bmpRatio, layoutRatio);

        int left, top, right, bottom;

        // When the ratios are equal the height branch is taken; both branches give the same
        // rectangle then.
        if (ratio == layoutRatio) {
            int availableWidth = (int) (bitmap.getWidth() / ratio);
            int sideBar = (getWidth() - availableWidth) / 2;
            left = sideBar;
            top = padding;
            right = getWidth() - sideBar;
            bottom = getHeight() - padding;
        } else {
            int availableHeight = (int) (bitmap.getHeight() / ratio);
            int topBar = (getHeight() - availableHeight) / 2;
            left = padding;
            top = topBar;
            right = getWidth() - padding;
            bottom = getHeight() - topBar;
        }

        imageLeft = left;
        imageTop = top;
        imageRight = right;
        imageBottom = bottom;


        // Apply aspect ratio constraint if set
        if (aspectRatio > 0f) {
            // Uses the bitmap's own aspect ratio, which matches the fitted rectangle apart from
            // rounding.
            float imageAspect = bitmap.getWidth() * 1f / bitmap.getHeight();

            if (imageAspect >= aspectRatio) {
                // trim left and right
                int inset = (int) ((right - left - (bottom - top) * aspectRatio) / 2f);
                left += inset;
                right -= inset;
            } else {
                // trim top and bottom
                int inset = (int) ((bottom - top - (right - left) / aspectRatio) / 2f);
                top += inset;
                bottom -= inset;
            }
        }

        // Set corners for the crop rectangle
        topLeft = new Point(left, top);
        topRight = new Point(right, top);
        bottomLeft = new Point(left, bottom);
        bottomRight = new Point(right, bottom);

    }

    /** 判断点是否在三角形内 */
    public static boolean isPointInTriangle(Point vA, Point vB, Point vC, Point p) {
        // Takes cross products of the vectors from p to each pair of vertices; p is inside when
        // all three have the same sign, and zeros (p on an edge or vertex line) count with the
        // non-positive group.
        Point v0 = new Point(p.x - vA.x, p.y - vA.y);
        Point v1 = new Point(p.x - vB.x, p.y - vB.y);
        Point v2 = new Point(p.x - vC.x, p.y - vC.y);

        int s0 = (v0.x * v1.y - v1.x * v0.y);
        int s1 = (v1.x * v2.y - v2.x * v1.y);
        int s2 = (v2.x * v0.y - v0.x * v2.y);

        return (s0 <= 0 && s1 <= 0 && s2 <= 0) || (s0 > 0 && s1 > 0 && s2 > 0);
    }

    /** 判断触摸是否在手柄范围内 */
    public final boolean isWithinTouchRange(int distance) {
        // With handleRadius 27 px a touch must land less than 54 px from a corner.
        return distance < handleRadius * 2f;
    }

    /** 移动顶部边缘 */
    public final void moveTopEdge(int touchY) {
        // Moves both top corners by the same offset, so a tilted top edge keeps its tilt.
        int origMinY = Math.min(origTopLeftY, origTopRightY);
        int origMaxY = Math.max(origTopLeftY, origTopRightY);
        int origBottomMinY = Math.min(origBottomLeftY, origBottomRightY);
        int origBottomMaxY = Math.max(origBottomLeftY, origBottomRightY);

        int deltaY = touchY - touchDownY;

        // Negative bound that stops the higher top corner at imageTop.
        int minAllowedDeltaY = imageTop - origMinY;

        int minimumIntervalY = handleRadius * 4;
        // Keeps the lower top corner at least 4 * handleRadius above the higher bottom corner.
        int maxAllowedDeltaY = origBottomMinY - origMaxY - minimumIntervalY;

        if (deltaY < minAllowedDeltaY) {
            deltaY = minAllowedDeltaY;
        } else if (deltaY > maxAllowedDeltaY) {
            deltaY = maxAllowedDeltaY;
        }

        topLeft.set(topLeft.x, origTopLeftY + deltaY);
        topRight.set(topRight.x, origTopRightY + deltaY);
        updateMidpoints();
    }

    /** 移动底部边缘 */
    public final void moveBottomEdge(int touchY) {
        int origMinY = Math.min(origTopLeftY, origTopRightY);
        int origMaxY = Math.max(origTopLeftY, origTopRightY);
        int origBottomMinY = Math.min(origBottomLeftY, origBottomRightY);
        int origBottomMaxY = Math.max(origBottomLeftY, origBottomRightY);

        int deltaY = touchY - touchDownY;

        // Stops the lower bottom corner at imageBottom.
        int maxAllowedDeltaY = imageBottom - origBottomMaxY;

        int minimumIntervalY = handleRadius * 4;
        // Negative bound that keeps the higher bottom corner at least 4 * handleRadius below the
        // lower top corner.
        int minAllowedDeltaY = origMaxY - origBottomMinY + minimumIntervalY;

        if (deltaY > maxAllowedDeltaY) {
            deltaY = maxAllowedDeltaY;
        } else if (deltaY < minAllowedDeltaY) {
            deltaY = minAllowedDeltaY;
        }

        bottomLeft.set(bottomLeft.x, origBottomLeftY + deltaY);
        bottomRight.set(bottomRight.x, origBottomRightY + deltaY);
        updateMidpoints();
    }

    /** 计算各边中点 */
    public final void updateMidpoints() {
        Point topMiddle = new Point((topLeft.x + topRight.x) / 2, (topLeft.y + topRight.y) / 2);
        Point bottomMiddle = new Point((bottomLeft.x + bottomRight.x) / 2, (bottomLeft.y + bottomRight.y) / 2);
        Point leftMiddle = new Point((topLeft.x + bottomLeft.x) / 2, (topLeft.y + bottomLeft.y) / 2);
        Point rightMiddle = new Point((topRight.x + bottomRight.x) / 2, (topRight.y + bottomRight.y) / 2);
    }

    /** 计算两点之间距离 */
    public static int distance(Point start, Point end) {
        // Euclidean distance truncated to an int; (0,0) to (3,4) gives 5.
        double xDiff = Math.pow(start.x - end.x, 2);
        double yDiff = Math.pow(start.y - end.y, 2);
        return (int) Math.sqrt(xDiff + yDiff);
    }

    // --- 公共方法 ---
    public void setBitmap(Bitmap bitmap) {
        // The bitmap must be stored before updateImageRect reads it; if the view has no size yet,
        // the first sized onDraw recomputes the rectangle.
        this.bitmap = bitmap;
        this.updateImageRect();
        this.invalidate();
    }

    public void setCustom(CropImageView.CropConfig listener) {
        // Only drag moves read the listener.
        this.listener = listener;
    }

}
