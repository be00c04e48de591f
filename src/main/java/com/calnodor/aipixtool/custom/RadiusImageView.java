/*
 * Shows an image clipped to a rounded rectangle whose four corner radii come from the
 * RoundCornerImageView styleable attributes. Corners left at the default take the shared radius
 * attribute. onLayout stores the size, and onDraw clips the canvas to the rounded path before the
 * image draws, but only when the corners fit.
 */
package com.calnodor.aipixtool.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belralin.aipixtool.R;

/**
 * 圆角图片
 *
 */
@SuppressLint("AppCompatCustomView")
public class RadiusImageView extends ImageView {

    public int radius;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomLeftRadius;
    public int bottomRightRadius;
    public float viewWidth;
    public float viewHeight;
    /**
     * Also acts as the marker for corners left unset. A corner given exactly 5 px therefore also
     * takes the shared radius.
     */
    public final int defaultRadius = 5;

    public RadiusImageView(Context context) {
        // The chained constructors already read the attributes, so this call reads the same values
        // once more.
        this(context, null);
        readAttributes(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        readAttributes(context, attrs);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        // Index 2 holds the shared radius, and indices 0, 1, 3 and 4 hold the single corners.
        radius = a.getDimensionPixelOffset(2, defaultRadius);
        topLeftRadius = a.getDimensionPixelOffset(1, defaultRadius);
        topRightRadius = a.getDimensionPixelOffset(4, defaultRadius);
        bottomRightRadius = a.getDimensionPixelOffset(3, defaultRadius);
        bottomLeftRadius = a.getDimensionPixelOffset(0, defaultRadius);
        // Example: radius 20 with only the top-left set to 8 gives a top-left of 8 and 20 at the
        // other three corners.
        if (defaultRadius == topLeftRadius) topLeftRadius = radius;
        if (defaultRadius == topRightRadius) topRightRadius = radius;
        if (defaultRadius == bottomRightRadius) bottomRightRadius = radius;
        if (defaultRadius == bottomLeftRadius) bottomLeftRadius = radius;
        a.recycle();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw uses these sizes; before the first layout both are 0, so no clip is applied.
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Example: a 100×80 view with all corners 10 needs width ≥ 20 and height > 20, so it is
        // clipped. A 15 px wide view with the same corners is drawn square.
        int topLeftRightRadius = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int topBottomRadius = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
        if (viewWidth >= topLeftRightRadius && viewHeight > topBottomRadius) {
            Path path = new Path();
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            // Each corner is a quadratic curve whose control point is the true corner of the view,
            // so the arc meets both edges at a tangent.
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            // The clip must come before super.onDraw so that the image pixels are cut to the
            // rounded shape.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
