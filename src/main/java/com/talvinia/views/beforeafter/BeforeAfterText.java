/*
 * View that draws two label bitmaps over a BeforeAfter image, each clipped to its own side of the
 * split. BeforeAfter pushes the split x and the image rectangle through setSplit during its
 * dispatchDraw. onDraw then uses only those values and the label bitmaps, which makeLabel renders
 * once from text.
 */
package com.talvinia.views.beforeafter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The "before" and "after" labels of a BeforeAfter view. The before label sits at the image's top
 * left and shows only left of the slider; the after label sits at the top right and shows only
 * right of it.
 */
public class BeforeAfterText extends View {
    public Bitmap beforeTextImage;
    public Bitmap afterTextImage;
    /**
     * split stays 0 and imageRect empty until the first setSplit, and until then onDraw draws
     * nothing.
     */
    private float split;
    private final RectF imageRect = new RectF();
    private final float margin;

    public BeforeAfterText(Context context) {
        super(context);
        margin = 8 * getResources().getDisplayMetrics().density;
    }

    public void setBeforeTextImage(Bitmap bitmap) {
        this.beforeTextImage = bitmap;
        invalidate();
    }

    public void setAfterTextImage(Bitmap bitmap) {
        this.afterTextImage = bitmap;
        invalidate();
    }

    /** Called by BeforeAfter while it draws, just before this view draws. */
    public final void setSplit(float split, RectF imageRect) {
        // Unchanged values return early, so redraws with the slider in the same place request no
        // further invalidation.
        if (this.split == split && this.imageRect.equals(imageRect)) return;
        this.split = split;
        this.imageRect.set(imageRect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (imageRect.isEmpty()) return;
        float top = imageRect.top + margin;
        if (beforeTextImage != null && !beforeTextImage.isRecycled()) {
            canvas.save();
            canvas.clipRect(imageRect.left, imageRect.top, split, imageRect.bottom);
            // Both labels sit 8dp below the image top. before is inset 8dp from the left edge, and
            // after is right-aligned 8dp from the right edge using its own width.
            canvas.drawBitmap(beforeTextImage, imageRect.left + margin, top, null);
            canvas.restore();
        }
        if (afterTextImage != null && !afterTextImage.isRecycled()) {
            canvas.save();
            canvas.clipRect(split, imageRect.top, imageRect.right, imageRect.bottom);
            canvas.drawBitmap(afterTextImage, imageRect.right - margin - afterTextImage.getWidth(), top, null);
            canvas.restore();
        }
    }

    /** Renders a label: white 12sp text on a rounded translucent black background. */
    public static Bitmap makeLabel(String text, float density) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        float padH = 8 * density;
        float padV = 4 * density;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Sizes are rounded up. For example, text measuring 40px at density 2 gives a width of 40
        // + 2*16 = 72px.
        int width = (int) Math.ceil(textPaint.measureText(text) + padH * 2);
        int height = (int) Math.ceil(metrics.descent - metrics.ascent + padV * 2);
        // The bitmap is at least 1 pixel in each direction, because createBitmap rejects a zero
        // size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(0x66000000);
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(new RectF(0, 0, width, height), height / 2f, height / 2f, background);
        // ascent is negative, so a baseline at padV - ascent places the text's top exactly padV
        // below the bitmap's top.
        canvas.drawText(text, padH, padV - metrics.ascent, textPaint);
        return bitmap;
    }
}
