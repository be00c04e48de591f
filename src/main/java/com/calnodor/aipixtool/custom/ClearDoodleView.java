package com.calnodor.aipixtool.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calnodor.aipixtool.view.home.activity.EliminateObjectsActivity;
import com.belralin.aipixtool.R;

import callback.CropCallback;

import java.util.ArrayList;

import common.ImageCache;

import app.ui.binding.DoodleEditorBinding;

import app.billing.UiUtils;

/**
 * View on which the user paints strokes marking areas to erase.
 * It can show a circle previewing the brush size and export the strokes as a mask bitmap.
 */
public class ClearDoodleView extends View {
    /**
     * erasePaint draws the strokes. previewPaint stores the current brush width and draws the
     * preview circle.
     */
    public final Paint erasePaint = new Paint();
    public final Paint previewPaint = new Paint();
    public final ArrayList<EraseStroke> paths = new ArrayList<>();
    /**
     * Only its size is read, through getNextPathListSize.
     */
    public final ArrayList<EraseStroke> redoPaths = new ArrayList<>();
    public ClearDoodleView.OnDrawCompletionListener listener;
    public boolean showPreviewCircle;
    public int backgroundColor = 0;
    public final int strokeColor;
    public final int eraserWidth;
    
    public ClearDoodleView(Context context) {
        super(context);
        // parseColor reads #AARRGGBB, so the first byte is alpha and strokes are drawn
        // translucent.
        strokeColor = Color.parseColor("#B24A4ED3");
        // The default brush is 30 dp, converted to pixels once at construction.
        eraserWidth = UiUtils.dpToPx(30.0F);
        showPreviewCircle = false;
        initPaints();
    }
    
    public ClearDoodleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        strokeColor = Color.parseColor("#B24A4ED3");
        eraserWidth = UiUtils.dpToPx(30.0F);
        showPreviewCircle = false;
        initPaints();
    }
    
    public ClearDoodleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        strokeColor = Color.parseColor("#B24A4ED3");
        eraserWidth = UiUtils.dpToPx(30.0F);
        showPreviewCircle = false;
        initPaints();
    }
    
    /**
     * Records strokes from touch input. When a stroke ends, the editor is told how many strokes exist.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            // Start a new stroke at the touch point, using the current brush width.
            case MotionEvent.ACTION_DOWN -> {
                // Each stroke stores the brush width at touch-down, so a later width change
                // affects only new strokes.
                Path path = new Path();
                path.moveTo(x, y);
                paths.add(new EraseStroke(path, previewPaint.getStrokeWidth()));
            }
            // Extend the current stroke as the finger moves.
            case MotionEvent.ACTION_MOVE -> {
                // This relies on an earlier ACTION_DOWN having added a stroke, so paths is not
                // empty here.
                EraseStroke eraseStroke = paths.get(paths.size() - 1);
                eraseStroke.path.lineTo(x, y);
                // Redraw the canvas.
                invalidate();
            }
            // Detect when the user lifts their finger from the canvas.
            case MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Enable the editor's button and show the stroke count once there is a stroke.
                OnDrawCompletionListener onDrawCompletionListener = this.listener;
                if (onDrawCompletionListener != null) {
                    // The listener must be a CropCallback whose activity is an
                    // EliminateObjectsActivity with a DoodleEditorBinding. Anything else throws
                    // ClassCastException.
                    CropCallback cropCallback = (CropCallback) onDrawCompletionListener;
                    DoodleEditorBinding binding = (DoodleEditorBinding) ((EliminateObjectsActivity) cropCallback.activity).binding;
                    
                    // The count is read from the binding's doodleView, not from this instance.
                    int size = binding.doodleView.getPreviousPathListSize();
                    // With no strokes, the button and the count are left unchanged.
                    if (size > 0) {
                        binding.colorButton.setEnabled(true);
                        binding.colorButton.setImageResource(R.drawable.i4);
                        binding.sizeText.setText(size + "");
                    }
                }
            }
        }
        // Returning true on every event keeps the MOVE and UP events of the gesture coming to this
        // view.
        return true;
    }
    
    /**
     * Shows or hides the preview circle. A brush width of zero or less is replaced by 1 dp.
     */
    public void setShowPreviewCircleAndWidth(boolean showPreviewCircle) {
        this.showPreviewCircle = showPreviewCircle;
        float strokeWidth = previewPaint.getStrokeWidth();
        // If the stroke width is 0, set it to 1.0 dp
        if (Float.compare(strokeWidth, 0f) <= 0) strokeWidth = UiUtils.dpToPx(1.0F);
        // Update the stroke width for the previewPaint
        previewPaint.setStrokeWidth(strokeWidth);
        // Invalidate the view to force a redraw
        invalidate();
    }
    
    /**
     * Initializes the paints used by the view.
     * This includes the paints used for drawing the eraser and the preview circle.
     */
    public final void initPaints() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        
        // With SRC, stroke pixels replace what is beneath them, alpha included, so overlapping
        // parts of strokes do not get darker.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
        erasePaint.setXfermode(xfermode);
        erasePaint.setColor(strokeColor);
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        erasePaint.setFilterBitmap(true);
        erasePaint.setStrokeWidth(eraserWidth);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // The preview paint fills the circle. Its stroke width serves only as the brush diameter.
        previewPaint.setStyle(Paint.Style.FILL);
        previewPaint.setStrokeWidth(eraserWidth);
        previewPaint.setColor(strokeColor);
    }
    
    // Captures the strokes in white on black; the normal colors come back once a bitmap was made.
    public Bitmap getBitmap() {
        // For the mask, strokes are drawn white on black. The normal colors come back only when
        // capture returns a bitmap. A null result leaves the mask colors in place.
        backgroundColor = Color.BLACK;
        erasePaint.setColor(Color.WHITE);
        invalidate();
        Bitmap bitmap = ImageCache.captureBitmap(this);
        if (bitmap != null) {
            backgroundColor = 0;
            erasePaint.setColor(strokeColor);
            invalidate();
        }
        
        return bitmap;
    }
    
    public float getCurrentEraseWidth() {
        return this.previewPaint.getStrokeWidth();
    }
    
    public int getNextPathListSize() {
        return this.redoPaths.size();
    }
    
    public int getPreviousPathListSize() {
        return this.paths.size();
    }
    
    // Draw eraser path
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        
        // Draw the eraser path
        for (EraseStroke stroke : paths) {
            float eraseWidth = stroke.width;
            // All strokes share one paint, so the width has to be set again for each stroke.
            erasePaint.setStrokeWidth(eraseWidth);
            canvas.drawPath(stroke.path, erasePaint);
        }
        if (showPreviewCircle) {
            float centerX = (getWidth() / 2.0F);
            float centerY = (getHeight() / 2.0F);
            // The radius is half the brush width, so the circle shows the brush diameter. For
            // example, a 30 dp width gives a 15 dp radius.
            float radius = (previewPaint.getStrokeWidth() / 2.0F);
            canvas.drawCircle(centerX, centerY, radius, previewPaint);
        }
    }
    
    public void setOnDrawCompletionListener(ClearDoodleView.OnDrawCompletionListener onDrawCompletionListener) {
        listener = onDrawCompletionListener;
    }
    
    public void setPaintWidth(Float widthInDp) {
        // A null width throws on unboxing. Existing strokes keep the widths they were drawn with.
        float widthInPx = UiUtils.dpToPx(widthInDp);
        previewPaint.setStrokeWidth(widthInPx);
        invalidate();
    }
    
    public interface OnDrawCompletionListener {}
    
    public final class EraseStroke {
        public final Path path;
        public final float width;
        
        public EraseStroke(Path path, float width) {
            this.path = path;
            this.width = width;
        }
    }
}
