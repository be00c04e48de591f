/*
 * Image view that clips its drawing to a rectangle with separately rounded corners, read from
 * layout attributes. initAttributes resolves the four corner sizes, onLayout records the view
 * size, and onDraw uses both to build the clip path before letting the image draw. Clipping only
 * happens once a layout has given the view a size large enough for the corners.
 */
package com.belralin.aipixtool.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belralin.aipixtool.R;

@SuppressLint("AppCompatCustomView")
public class RadiusImageView extends ImageView {

    public int radius; //组件的统一圆角值，优先级低于独立圆角值(如左上角，右上角)
    /**
     * Fallback in pixels for every corner attribute, also used as the marker for a corner that
     * should take the shared radius.
     */
    public final int defaultRadius = 5;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomRightRadius;
    public int bottomLeftRadius;
    public float viewWidth;
    public float viewHeight;

    public RadiusImageView(Context context) {
        // This chains through the other constructors, so initAttributes runs up to three times;
        // each run reads the same attributes and gives the same values.
        this(context, null);
        initAttributes(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        // Styleable indices 0 to 4 map to bottom-left, top-left, shared radius, bottom-right and
        // top-right.
        radius = typedArray.getDimensionPixelOffset(2, defaultRadius);
        topLeftRadius = typedArray.getDimensionPixelOffset(1, defaultRadius);
        topRightRadius = typedArray.getDimensionPixelOffset(4, defaultRadius);
        bottomRightRadius = typedArray.getDimensionPixelOffset(3, defaultRadius);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(0, defaultRadius);
        //优先级控制：组件的独立圆角值 > 组件的统一圆角值
        if (defaultRadius == topLeftRadius) topLeftRadius = radius;
        if (defaultRadius == topRightRadius) topRightRadius = radius;
        if (defaultRadius == bottomRightRadius) bottomRightRadius = radius;
        if (defaultRadius == bottomLeftRadius) bottomLeftRadius = radius;
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int mostTop = Math.max(topLeftRadius, bottomLeftRadius);
        int mostHorizontal = Math.max(topRightRadius, bottomRightRadius);
        // Sum of the larger left corner and the larger right corner, which must fit within the
        // width.
        int totalHorizontal = mostTop + mostHorizontal;
        int mostLeft = Math.max(topLeftRadius, topRightRadius);
        int mostBottom = Math.max(bottomLeftRadius, bottomRightRadius);
        // Sum of the larger top corner and the larger bottom corner, which must stay below the
        // height.
        int totalVertical = mostLeft + mostBottom;
        // Before layout both sizes are 0, so nothing is clipped; for 100 by 50 with 20 px corners,
        // 40 fits 100 and 40 is below 50, so the clip applies, but a height of 40 skips it.
        if (viewWidth >= totalHorizontal && viewHeight > totalVertical) {
            Path path = new Path();
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            // Each corner is a quadratic curve whose control point is the rectangle's corner,
            // approximating a rounded corner.
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            canvas.clipPath(path);
        }
        // The image draws inside the clip set above, or unclipped when the sizes are too small.
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Sizes are cached here for onDraw, which reads these fields rather than querying the
        // view.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
