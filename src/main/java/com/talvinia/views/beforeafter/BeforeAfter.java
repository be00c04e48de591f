/*
 * FrameLayout that paints two bitmaps into one fitted rectangle, split at a movable x, with a
 * label child and a slider child above them. setImages resets the slider and queues the hint
 * sweep, and onMeasure sizes the view from the before bitmap. dispatchDraw paints the bitmaps,
 * hands the split and rectangle to labelView, then draws the children. Touch events and the
 * animator both move the slider only through moveSlider, which clamps the offset and redraws.
 */
package com.talvinia.views.beforeafter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.belralin.aipixtool.R;

/**
 * Before/after comparison view. Both bitmaps are fitted into the same centred rectangle; left of
 * the slider the "before" bitmap shows, right of it the "after" one. Dragging anywhere moves the
 * slider. sliderView's translationX is the slider's offset from the centre, so 0 puts it back in
 * the middle. When new bitmaps arrive, sliderAnimator sweeps the slider once to hint at the drag.
 */
public class BeforeAfter extends FrameLayout {
    public final View sliderView;
    public final BeforeAfterText labelView;
    public final ValueAnimator sliderAnimator;
    public Bitmap beforeBitmap;
    public Bitmap afterBitmap;
    /**
     * Reused on every draw to avoid allocation, and reset to the full bitmap bounds before each
     * drawBitmap.
     */
    private final Rect srcRect = new Rect();
    /**
     * Recomputed by fitImageRect on each draw and slider move, and copied into labelView through
     * setSplit.
     */
    private final RectF imageRect = new RectF();
    /**
     * FILTER_BITMAP_FLAG smooths the bitmaps when they are scaled into imageRect.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BeforeAfter(Context context) {
        this(context, null);
    }

    public BeforeAfter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeforeAfter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        labelView = new BeforeAfterText(context);
        labelView.setBeforeTextImage(BeforeAfterText.makeLabel(context.getString(R.string.before), density));
        labelView.setAfterTextImage(BeforeAfterText.makeLabel(context.getString(R.string.after), density));
        // Added before the slider, so the labels sit beneath it. Both children paint after the
        // bitmaps.
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sliderView = new SliderLine(context, density);
        // The slider is 32dp wide with its layout centred horizontally, so translationX alone sets
        // where the line sits relative to the middle.
        addView(sliderView, new LayoutParams((int) (32 * density), LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL));
        // Keyframes are fractions of the image width. For a 400px-wide image the slider goes 0,
        // -100, +100 and back to 0 over 1.5 s.
        sliderAnimator = ValueAnimator.ofFloat(0f, -0.25f, 0.25f, 0f);
        sliderAnimator.setDuration(1500);
        sliderAnimator.addUpdateListener(animation ->
                moveSlider((Float) animation.getAnimatedValue() * imageRect.width()));
    }

    /**
     * Shows a new pair. The bitmaps are expected at the same size; the "after" one is drawn into
     * the rectangle fitted to the "before" one.
     */
    public void setImages(Bitmap after, Bitmap before) {
        this.afterBitmap = after;
        this.beforeBitmap = before;
        // Any running sweep is stopped and the slider recentred first, so an earlier animation
        // cannot keep moving it over the new pair.
        sliderAnimator.cancel();
        sliderView.setTranslationX(0f);
        // requestLayout is needed because onMeasure takes its size from beforeBitmap, and
        // invalidate repaints with the new pair.
        requestLayout();
        invalidate();
        if (after != null && before != null) {
            // Only a complete pair gets the sweep. With either bitmap null, the slider just stays
            // centred.
            post(sliderAnimator::start);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no before bitmap the wanted size is 0x0, so resolveSize lets the parent's spec
        // alone decide.
        int width = beforeBitmap != null ? beforeBitmap.getWidth() : 0;
        int height = beforeBitmap != null ? beforeBitmap.getHeight() : 0;
        int measuredWidth = resolveSize(width, widthMeasureSpec);
        int measuredHeight = resolveSize(height, heightMeasureSpec);
        // A width fixed by the parent with a free height keeps the bitmap's proportions.
        if (width > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // For example, a 1000x500 bitmap in an exact 360px width asks for 500*360/1000 = 180px
            // of height, still capped by an AT_MOST spec through resolveSize.
            measuredHeight = resolveSize(height * measuredWidth / width, heightMeasureSpec);
        }
        // Children are measured against the final size, with both dimensions passed as EXACTLY.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Nothing is drawn from the bitmaps while before is missing or recycled. after is never
        // drawn alone.
        if (beforeBitmap != null && !beforeBitmap.isRecycled()) {
            fitImageRect();
            // split is the slider's x in view coordinates. For example, width 400 and translation
            // -50 give 150.
            float split = getWidth() / 2f + sliderView.getTranslationX();
            labelView.setSplit(split, imageRect);
            canvas.save();
            // before is drawn whole but clipped to the left of split, and after gets the
            // complementary clip, so the two images meet at the line without overlapping.
            canvas.clipRect(imageRect.left, imageRect.top, split, imageRect.bottom);
            // srcRect spans the whole bitmap, and drawBitmap scales it into imageRect.
            srcRect.set(0, 0, beforeBitmap.getWidth(), beforeBitmap.getHeight());
            canvas.drawBitmap(beforeBitmap, srcRect, imageRect, bitmapPaint);
            canvas.restore();
            if (afterBitmap != null && !afterBitmap.isRecycled()) {
                canvas.save();
                canvas.clipRect(split, imageRect.top, imageRect.right, imageRect.bottom);
                srcRect.set(0, 0, afterBitmap.getWidth(), afterBitmap.getHeight());
                canvas.drawBitmap(afterBitmap, srcRect, imageRect, bitmapPaint);
                canvas.restore();
            }
        }
        // Called last so the labels and slider appear over the bitmaps.
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                sliderAnimator.cancel();
                // Keeps ancestors such as scrolling containers from stealing the drag. The request
                // is released on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Finger x becomes an offset from the centre. On a 400px view, x = 300 gives +100.
                moveSlider(event.getX() - getWidth() / 2f);
                // Returning true on down is what makes the following move and up events arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                moveSlider(event.getX() - getWidth() / 2f);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the slider to offset px from the centre, kept inside the image. */
    public final void moveSlider(float offset) {
        // imageRect is refitted here because the animator or a touch can arrive before any draw
        // has fitted it for the current size.
        fitImageRect();
        float centre = getWidth() / 2f;
        // Limits are expressed as offsets. With width 400 and the image spanning 50 to 350, the
        // offset stays within [-150, 150]. An empty rectangle allows the full half width.
        float min = imageRect.width() > 0 ? imageRect.left - centre : -centre;
        float max = imageRect.width() > 0 ? imageRect.right - centre : centre;
        sliderView.setTranslationX(Math.max(min, Math.min(max, offset)));
        invalidate();
    }

    /** The bitmap's rectangle, scaled to fit the view and centred in it. */
    private void fitImageRect() {
        // Any zero size would make the scale divide by zero or fit nothing, so the whole view is
        // used instead.
        if (beforeBitmap == null || beforeBitmap.getWidth() == 0 || beforeBitmap.getHeight() == 0
                || getWidth() == 0 || getHeight() == 0) {
            imageRect.set(0, 0, getWidth(), getHeight());
            return;
        }
        // The smaller ratio fits the bitmap inside without cropping. For example, a 1000x500
        // bitmap in a 400x400 view gives scale 0.4, producing a 400x200 rectangle at top 100.
        float scale = Math.min(getWidth() / (float) beforeBitmap.getWidth(),
                getHeight() / (float) beforeBitmap.getHeight());
        float w = beforeBitmap.getWidth() * scale;
        float h = beforeBitmap.getHeight() * scale;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        imageRect.set(left, top, left + w, top + h);
    }

    /** The slider: a white line with a round thumb in the middle. */
    private static final class SliderLine extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;

        SliderLine(Context context, float density) {
            super(context);
            this.density = density;
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2 * density);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // The bar is 2dp wide, centred, and the thumb radius of 14dp fits inside the 32dp
            // width the parent gives this view.
            canvas.drawRect(cx - density, 0, cx + density, getHeight(), paint);
            canvas.drawCircle(cx, cy, 14 * density, paint);
            // The arrows use dark grey, and the colour is set back to white afterwards so the next
            // onDraw starts with the bar colour.
            paint.setColor(Color.DKGRAY);
            float arrow = 5 * density;
            // These lines draw two chevrons pointing outward from the thumb's centre, each 5dp
            // deep.
            canvas.drawLine(cx - arrow * 2, cy, cx - arrow, cy - arrow, paint);
            canvas.drawLine(cx - arrow * 2, cy, cx - arrow, cy + arrow, paint);
            canvas.drawLine(cx + arrow * 2, cy, cx + arrow, cy - arrow, paint);
            canvas.drawLine(cx + arrow * 2, cy, cx + arrow, cy + arrow, paint);
            paint.setColor(Color.WHITE);
        }
    }
}
