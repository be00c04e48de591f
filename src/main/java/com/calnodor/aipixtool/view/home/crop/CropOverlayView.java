/*
 * Draws a crop frame over the area where a bitmap fits inside the padded view, and lets the user
 * drag its corners. Outside the four corner points it dims the view, then draws a handle bitmap at
 * each corner and white border lines. Calling setBitmap, or a size change that onDraw spots
 * through lastWidth and lastHeight, runs updateImageBounds. That method fits the bitmap and places
 * the corners, inset to aspectRatio when it is set. ACTION_DOWN records the grabbed corner in
 * touchPosition and takes a snapshot of all corners and the down point. Each ACTION_MOVE shifts
 * edges by the drag offset from that snapshot, clamped to the image bounds and a minimum span,
 * then redraws and notifies listener.
 */
package com.calnodor.aipixtool.view.home.crop;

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

import app.billing.UiUtils;
import app.billing.BitmapUtils;

public class CropOverlayView extends View {
    /**
     * The view size seen by the last onDraw; it starts at 0, so the first draw at a real size
     * recomputes the bounds.
     */
    public int lastWidth = 0, lastHeight = 0;
    public Bitmap bitmap;
    /**
     * Corners in view coordinates; they are null until updateImageBounds runs with a bitmap, and
     * the move methods change them in place.
     */
    public Point topLeft, topRight, bottomLeft, bottomRight;
    public int handleSize;
    public int padding;
    /**
     * The crop width divided by its height; any value of 0 or less leaves the corners on the image
     * edges.
     */
    public float aspectRatio = 0;
    public Context context;

    /**
     * The fitted display rectangle of the bitmap; every edge drag is clamped to it.
     */
    public int imageLeft, imageTop, imageRight, imageBottom;
    /**
     * Corner coordinates saved at ACTION_DOWN; each move adds the total offset to these values,
     * not to the current points, so offsets never pile up.
     */
    public int topLeftX, topLeftY, topRightX, topRightY, bottomLeftX, bottomLeftY, bottomRightX, bottomRightY;
    public int downX, downY; // 记录按下时的屏幕坐标


    public CropPosition touchPosition;
    public Bitmap handleBitmap, handleBitmap90, handleBitmap180, handleBitmap270;

    public CropImageView.CropConfig listener;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context=context;

        // handleSize sets the touch radius (twice this) and the minimum crop span (four times
        // this).
        handleSize=UiUtils.dpToPx(9);
        padding=UiUtils.dpToPx(10);

        handleBitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.g);


         // Rotated copies supply the handles for the other three corners.
         handleBitmap90=BitmapUtils.rotateBitmap(handleBitmap,90);
        handleBitmap180=BitmapUtils.rotateBitmap(handleBitmap,180);

        handleBitmap270=BitmapUtils.rotateBitmap(handleBitmap,270);

    }


    public void setCustom(CropImageView.CropConfig CropConfig){
        listener=CropConfig;
    }

    // Calculate the distance between two Points
    public static int distance(Point p1, Point p2) {
        // Euclidean distance truncated to int, e.g. (0,0) to (3,4) gives 5.
        return (int) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    // Check if the point is inside the triangle
    public static boolean isInsideTriangle(Point tl, Point tr, Point br, Point p) {
        // These are vectors from each vertex to p; the signs of their pairwise cross products show
        // which side of each edge p lies on.
        Point ab = new Point(p.x - tl.x, p.y - tl.y);
        Point bc = new Point(p.x - tr.x, p.y - tr.y);
        Point ca = new Point(p.x - br.x, p.y - br.y);

        int cross1 = ab.x * bc.y - ab.y * bc.x;
        int cross2 = bc.x * ca.y - bc.y * ca.x;
        int cross3 = ca.x * ab.y - ca.y * ab.x;

        // Inside means all three signs agree, whatever the vertex winding; a zero counts with the
        // non-positive group only.
        return (cross1 <= 0 && cross2 <= 0 && cross3 <= 0) || (cross1 > 0 && cross2 > 0 && cross3 > 0);
    }


    public final void updateImageBounds() {
        if (bitmap == null) return;

        // Calculate scaled dimensions of the bitmap 计算得到图片显示区域的 左边上边，右边，下边坐标
        float widthRatio = bitmap.getWidth() * 1f / (getWidth()-2*padding);
        // Bitmap pixels per available view pixel on each axis; the larger ratio is the limiting
        // axis. Example: a 2000x1000 bitmap in a 1020x1020 view with 10 padding gives ratios 2 and
        // 1, so the else branch sets scaledHeight 500, top 260, bottom 760, left 10 and right
        // 1010.
        float heightRatio = bitmap.getHeight() * 1f / (getHeight()-2*padding);
        float maxRatio = Math.max(widthRatio, heightRatio);

        int left = padding, top = padding, right = getWidth() - padding, bottom = getHeight() - padding;



        // Calculate the bounds of the image
        if (maxRatio == heightRatio) {
            // If max range is height, calculate left and right bounds 靠右侧垂直

            // Calculate the new width based on the original aspect ratio
            int scaledWidth = (int) (bitmap.getWidth() / maxRatio);

            // Center the image by adjusting left and right
            left = (getWidth() - scaledWidth) / 2;
            // Mirroring left centres the image horizontally, while top and bottom keep the
            // padding.
            right = getWidth() - left;
        } else {
            // If max range is width, calculate top and bottom bounds 靠上下水平

            // Calculate the new height based on the original aspect ratio
            int scaledHeight = (int) (bitmap.getHeight() / maxRatio);

            // Center the image vertically by adjusting top and bottom
            top = (getHeight() - scaledHeight) / 2;
            bottom = getHeight() - top;
        }

        // Store the image boundary coordinates
        imageLeft = left;
        imageTop = top;
        imageRight = right;
        imageBottom = bottom;


        // With a fixed ratio the frame is narrowed along one axis and centred inside the image
        // rectangle.
        if (aspectRatio>0){
            float imageAspectRatio=bitmap.getWidth()*1f/(bitmap.getHeight());

            // 说明是水平，裁剪后是垂直
            if (imageAspectRatio>=aspectRatio){

                // Example: a 1000x500 display with aspectRatio 1 gives newWidthSize 500 and
                // difWidth 250, so left 10 becomes 260 and right 1010 becomes 760.
                float sizeRatio=aspectRatio;

                float widthSize=imageRight-imageLeft;
                float heightSize=imageBottom-imageTop;

                float newWidthSize=heightSize*sizeRatio;

                float difWidth=widthSize-newWidthSize;
                difWidth/=2;

                left=left+(int)difWidth;
                right=right-(int)difWidth;
            }else{
                // 说明是垂直，裁剪后是水平

                float widthSize=imageRight-imageLeft;
                float heightSize=imageBottom-imageTop;

                // The image is narrower than the ratio, so the width stays and the height shrinks
                // to width / aspectRatio.
                float newHeightSize=widthSize/aspectRatio;

                float difHeight=heightSize-newHeightSize;
                difHeight/=2;

                top=top+(int)difHeight;
                bottom=bottom-(int)difHeight;

            }

        }



        // Update the positions of the corners based on the new bounds 然后根据图片显示区域，将四个点放在四个角边缘处
        topLeft = new Point(left, top);
        topRight = new Point(right, top);
        bottomLeft = new Point(left, bottom);
        bottomRight = new Point(right, bottom);



    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A changed size recomputes the bounds and so resets the corners to the new fit.
        if (getWidth()!=lastWidth||getHeight()!=lastHeight){
            lastWidth=getWidth();
            lastHeight=getHeight();

            updateImageBounds();
        }


        // With no bitmap the corners may be null, so nothing is drawn.
        if (bitmap == null) return;


        // 绘制半透明区域
        Paint overlayPaint = new Paint();
        overlayPaint.setColor(Color.parseColor("#66000000")); // 半透明黑色
        overlayPaint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        path.moveTo(topLeft.x, topLeft.y);
        path.lineTo(topRight.x, topRight.y);
        path.lineTo(bottomRight.x, bottomRight.y);
        path.lineTo(bottomLeft.x, bottomLeft.y);
        path.close();

        canvas.save();
        // The DIFFERENCE clip makes drawColor dim only the area outside the crop quadrilateral;
        // save and restore keep the clip off the handles and lines.
        canvas.clipPath(path, Region.Op.DIFFERENCE); // 排除矩形区域
        canvas.drawColor(Color.parseColor("#66000000")); // 半透明黑色
        canvas.restore();



        Paint handleBmpPaint=new Paint();

        handleBmpPaint.setColor(Color.WHITE);
        handleBmpPaint.setStyle(Paint.Style.FILL);

        handleBmpPaint.setAntiAlias(true);

        // Handles sit 8 px out from each corner; the right and bottom ones are shifted back by the
        // bitmap size so they hug the frame.
        canvas.drawBitmap(handleBitmap,topLeft.x-8,topLeft.y-8,handleBmpPaint);
        canvas.drawBitmap(handleBitmap90,topRight.x- handleBitmap90.getWidth()+8,topRight.y-8,handleBmpPaint);
        canvas.drawBitmap(handleBitmap270,bottomLeft.x-8,bottomLeft.y- handleBitmap90.getHeight()+8,handleBmpPaint);
        canvas.drawBitmap(handleBitmap180,bottomRight.x- handleBitmap90.getWidth()+8,bottomRight.y- handleBitmap90.getHeight()+8,handleBmpPaint);



        // 绘制边框线
        Paint borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setAntiAlias(true);

        // Lines join the actual corner points, so the frame follows them even if they stop forming
        // a rectangle.
        canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, borderPaint); // Top line
        canvas.drawLine(topLeft.x, topLeft.y, bottomLeft.x, bottomLeft.y, borderPaint); // Left line
        canvas.drawLine(bottomRight.x, bottomRight.y, topRight.x, topRight.y, borderPaint); // Right line
        canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, borderPaint); // Bottom line

        Paint gridPaint = new Paint();
        gridPaint.setColor(getResources().getColor(R.color.c2));
        gridPaint.setStrokeWidth(2);
        gridPaint.setAntiAlias(true);

    }

    public final boolean isNearHandle(int distance) {
        // A touch counts only when closer than twice handleSize, e.g. 18dp for the 9dp handle
        // size.
        return distance < handleSize * 2;
    }

    // Update the bitmap and reset the grid positions
    public void setBitmap(Bitmap bitmap) {
        // If this runs before layout, the bounds come from a zero-size view; the first onDraw at
        // the real size recomputes them because lastWidth and lastHeight still differ.
        this.bitmap = bitmap;
        updateImageBounds();  // Set the corners based on the bitmap's shape
        invalidate();
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                // On down the parent may still intercept; only a move with a grabbed corner blocks
                // it.
                getParent().requestDisallowInterceptTouchEvent(false);
                downX = (int) event.getX();
                downY = (int) event.getY();

                Point topLeftBase = topLeft;
                Point topRightBase = topRight;
                Point bottomLeftBase = bottomLeft;
                Point bottomRightBase = bottomRight;
                // Before any bitmap is set there are no corners, so the gesture is taken but
                // nothing is selected.
                if (topLeftBase == null || topRightBase == null || bottomLeftBase == null || bottomRightBase == null) {
                    return true;
                }

                // Snapshot of the corners for the offset clamps in the move methods.
                topLeftX = topLeftBase.x;
                topLeftY = topLeftBase.y;
                topRightX = topRightBase.x;
                topRightY = topRightBase.y;
                bottomLeftX = bottomLeftBase.x;
                bottomLeftY = bottomLeftBase.y;
                bottomRightX = bottomRightBase.x;
                bottomRightY = bottomRightBase.y;


                touchPosition= CropPosition.NONE;

                Point touchPoint = new Point((int) event.getX(), (int) event.getY());

                // Corners are checked in the order TL, TR, BL, BR, so when handles overlap on a
                // small crop the first match wins.
                if (isNearHandle(distance(touchPoint, topLeft))){
                    touchPosition=CropPosition.TOP_LEFT;
                }else if(isNearHandle(distance(touchPoint, topRight))){
                    touchPosition=CropPosition.TOP_RIGHT;
                }else if(isNearHandle(distance(touchPoint, bottomLeft))){
                    touchPosition=CropPosition.BOTTOM_LEFT;
                }else if(isNearHandle(distance(touchPoint, bottomRight))){
                    touchPosition=CropPosition.BOTTOM_RIGHT;
                }

                // Returning true even on a miss keeps the later events of the gesture coming to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchPosition!=null&&touchPosition!= CropPosition.NONE) {
                    getParent().requestDisallowInterceptTouchEvent(true);

                    int currentX = (int) event.getX();
                    int currentY = (int) event.getY();
                    // Corner cases move two edges, and middle cases move one.
                    switch (touchPosition) {
                        case TOP_LEFT:
                            moveTopEdge(currentY);
                            moveLeftEdge(currentX);
                            break;
                        case TOP_RIGHT:
                            moveTopEdge(currentY);
                            moveRightEdge(currentX);
                            break;
                        case BOTTOM_LEFT:
                            moveBottomEdge(currentY);
                            moveLeftEdge(currentX);
                            break;
                        case BOTTOM_RIGHT:
                            moveBottomEdge(currentY);
                            moveRightEdge(currentX);
                            break;
                        case TOP_MIDDLE:
                            moveTopEdge(currentY);
                            break;
                        case BOTTOM_MIDDLE:
                            moveBottomEdge(currentY);
                            break;
                        case MIDDLE_LEFT:
                            moveLeftEdge(currentX);
                            break;
                        case MIDDLE_RIGHT:
                            moveRightEdge(currentX);
                            break;
                    }
                    // Redraw and notify on every move step, not only when the drag ends.
                    invalidate();


                    if (listener!=null){
                        listener.onTouchChanged();
                    }


                }
                return true;
            // touchPosition stays set after up; the next ACTION_DOWN resets it to NONE.
            case MotionEvent.ACTION_UP:
                // 恢复父组件处理触摸事件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;


        }
        return false;

    }


    /**
     * difX is the total drag since down, capped so the right edge never passes imageRight and
     * stays at least 4*handleSize right of the left edge. Example: handleSize 27, left 100, right
     * 500, imageRight 600. Dragging +200 is capped to +100, giving 600; dragging -350 is capped to
     * -292, giving 208.
     */
    private void moveRightEdge(int currentX) {
        int minLeftX=Math.min(topLeftX,bottomLeftX);
        int maxLeftX=Math.max(topLeftX,bottomLeftX);
        int minRightX=Math.min(topRightX,bottomRightX);
        int maxRightX=Math.max(topRightX,bottomRightX);

        int difX=currentX-downX;

        // The outer limit is tested first, so when both limits conflict it wins.
        if (difX>imageRight-maxRightX){
            difX=imageRight-maxRightX;
        }else if (difX<maxLeftX-minRightX+handleSize*4){
            difX=maxLeftX-minRightX+handleSize*4;
        }


        // Only x changes; y comes from the current point, so a vertical move from the same corner
        // drag is kept.
        topRight.set(topRightX+difX, topRight.y);
        bottomRight.set(bottomRightX+difX, bottomRight.y);
        updateMidpoints();

    }

    // Function to move the left edge
    private void moveLeftEdge(int currentX) {

        int minLeftX=Math.min(topLeftX,bottomLeftX);
        int maxLeftX=Math.max(topLeftX,bottomLeftX);
        int minRightX=Math.min(topRightX,bottomRightX);
        int maxRightX=Math.max(topRightX,bottomRightX);

        int difX=currentX-downX;

        // Mirror of moveRightEdge: it stops at imageLeft and keeps 4*handleSize clear of the right
        // edge.
        if (difX<imageLeft-minLeftX){
            difX=imageLeft-minLeftX;
        }else if (difX>minRightX-maxLeftX-handleSize*4){
            difX=minRightX-maxLeftX-handleSize*4;
        }

        topLeft.set(topLeftX+difX, topLeft.y);
        bottomLeft.set(bottomLeftX+difX, bottomLeft.y);
        updateMidpoints();
    }

    public final void moveBottomEdge(int currentY) {

        // Same clamp scheme in y: it stops at imageBottom and stays 4*handleSize below the top
        // edge.
        int minTopY=Math.min(topLeftY,topRightY);
        int maxTopY=Math.max(topLeftY,topRightY);
        int minBottomY=Math.min(bottomLeftY,bottomRightY);
        int maxBottomY=Math.max(bottomLeftY,bottomRightY);

        int difY=currentY-downY;

        if (difY>imageBottom-maxBottomY){
            difY=imageBottom-maxBottomY;
        }else if (difY<maxTopY-minBottomY+handleSize*4){
            difY=maxTopY-minBottomY+handleSize*4;
        }


        // Only y changes, keeping the x set by a horizontal move in the same corner drag.
        bottomLeft.set(bottomLeft.x, bottomLeftY+difY);
        bottomRight.set(bottomRight.x, bottomRightY+difY);
        updateMidpoints();
    }

    // Function to move the top edge
    public final void moveTopEdge(int currentY) {

        // It stops at imageTop and stays 4*handleSize above the bottom edge; the outer limit is
        // checked first.
        int minTopY=Math.min(topLeftY,topRightY);
        int maxTopY=Math.max(topLeftY,topRightY);
        int minBottomY=Math.min(bottomLeftY,bottomRightY);
        int maxBottomY=Math.max(bottomLeftY,bottomRightY);

        int difY=currentY-downY;

        if (difY<imageTop-minTopY){
            difY=imageTop-minTopY;
        }else if (difY>minBottomY-maxTopY-handleSize*4){
            difY=minBottomY-maxTopY-handleSize*4;
        }

        // x is kept from the current points, so a corner drag's horizontal move survives.
        topLeft.set(topLeft.x, topLeftY+difY);
        topRight.set(topRight.x, topRightY+difY);
        updateMidpoints();
    }


    // Midpoints of the four edges are computed but not kept
    public final void updateMidpoints() {
        new Point((topLeft.x + topRight.x) / 2, (topLeft.y + topRight.y) / 2);
        new Point((topLeft.x + bottomLeft.x) / 2, (topLeft.y + bottomLeft.y) / 2);
        new Point((topRight.x + bottomRight.x) / 2, (topRight.y + bottomRight.y) / 2);
        new Point((bottomLeft.x + bottomRight.x) / 2, (bottomLeft.y + bottomRight.y) / 2);
    }

}
