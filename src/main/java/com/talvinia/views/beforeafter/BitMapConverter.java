/*
 * Hosts a BeforeAfterText comparison view plus two label views inflated from layouts, and keeps
 * the labels invisible. On every layout pass it draws each label into a bitmap and hands the
 * bitmap to the comparison view. The setters change the labels' text, color, size or background,
 * and three of the five request a new layout so the bitmaps are redrawn. dispatchTouchEvent
 * returns false for every event, so neither this view nor its children handle touches.
 */
package com.talvinia.views.beforeafter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BitMapConverter extends FrameLayout  {
    public final Context context;
    public final BeforeAfterText comparisonView;
    public final View beforeContainer;
    public final TextView beforeText;
    public final View afterContainer;
    public final TextView afterText;

    public BitMapConverter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        this.comparisonView = new BeforeAfterText(context);
        addView(comparisonView);

        // Inflated with no parent, so the root's XML layout attributes are not applied, and
        // addView below gives the label default parameters.
        this.beforeContainer = LayoutInflater.from(context).inflate(R$layout.text_before, null);

        beforeText = beforeContainer.findViewById(R$id.text_before);
        beforeText.setText(context.getString(R$string.before));

        this.afterContainer = LayoutInflater.from(context).inflate(R$layout.text_after, null);
        afterText = afterContainer.findViewById(R$id.text_after);
        afterText.setText(context.getString(R$string.after));

        // The labels are only rendered into bitmaps for the comparison view
        beforeContainer.setVisibility(View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the labels measured and laid out, so captureView gets a
        // nonzero size; createBitmap throws on a zero width or height.
        afterContainer.setVisibility(View.INVISIBLE);

        addView(beforeContainer);
        addView(afterContainer);
    }

    public void setTextColor(int color) {
        beforeText.setTextColor(color);
        afterText.setTextColor(color);
        // Color does not change size, but requesting layout makes onLayout run again, and that is
        // what redraws the label bitmaps.
        requestLayout();
    }

    public void setTextBackground(int res) {
        // Two getDrawable calls give each label its own Drawable, since a single Drawable keeps
        // only one set of bounds.
        Drawable background = context.getDrawable(res);
        beforeText.setBackground(background);
        afterText.setBackground(context.getDrawable(res));
        requestLayout();
    }

    public void setTextSize(int sp) {
        beforeText.setTextSize(sp);
        afterText.setTextSize(sp);
    }

    public void setTextBefore(String text) {
        beforeText.setText(text);
    }

    public void setTextAfter(String text) {
        afterText.setText(text);
        requestLayout();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are positioned first, so the label sizes read by captureView are current.
        super.onLayout(changed, left, top, right, bottom);
        Bitmap beforeBitmap = captureView(beforeContainer);
        comparisonView.setBeforeTextImage(beforeBitmap);
        Bitmap afterBitmap = captureView(afterContainer);
        comparisonView.setAfterTextImage(afterBitmap);
    }


    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }

    public static Bitmap captureView(View view) {
        // The bitmap matches the view's laid-out size at 4 bytes per pixel and is allocated on
        // every call: a 200 by 60 label takes 48,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        }
        // draw works in the view's own coordinates, so the label lands at the bitmap's top-left
        // whatever its position in the parent.
        view.draw(canvas);
        return bitmap;
    }

}
