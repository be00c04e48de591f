/*
 * Paints a gradient that slides across the drawable. A bounds change stores the size, builds the
 * shader from the shimmer settings and starts the animator. Each frame then invalidates the
 * drawable, and draw shifts the existing shader by the animated fraction. The shader is built only
 * in updateShader, so shimmer must be set before bounds arrive, or updateShader must be called
 * again.
 */
package app.shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.activity.this__2;

import com.facebook.shimmer.Shimmer;

public final class ShimmerDrawable extends Drawable {
    /**
     * May be null; in that case draw uses fraction 0 and startAnimation does nothing.
     */
    public ValueAnimator animator;
    public final Rect bounds;
    public final Matrix matrix;
    public final Paint paint;
    public Shimmer shimmer;
    /**
     * Once registered on the animator, redraws the drawable every frame so that draw sees the new
     * fraction.
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener;

    public ShimmerDrawable() {
        this.updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                ShimmerDrawable.this.invalidateSelf();
            }
        };
        this.paint = new Paint();
        this.bounds = new Rect();
        this.matrix = new Matrix();
        this.paint.setAntiAlias(true);
    }

    public final void startAnimation() {
        ValueAnimator animator = this.animator;
        if (animator != null) {
            // An animator that has already started is left alone. Nothing starts unless
            // shimmer.super__3 is true and a callback is attached, because without a callback
            // invalidateSelf reaches no view.
            if (!animator.isStarted()) {
                Shimmer shimmer = this.shimmer;
                if (shimmer != null && shimmer.super__3 && this.getCallback() != null) {
                    this.animator.start();
                }
            }
        }
    }

    public final void updateShader() {
        Rect drawableBounds = this.getBounds();
        int width = drawableBounds.width();
        int height = drawableBounds.height();
        if (width != 0 && height != 0) {
            if (this.shimmer != null) {
                Shimmer shimmer = this.shimmer;
                int shaderWidth = shimmer.else__3;
                // A positive else__3 is used as a fixed width; otherwise the width is scaled by
                // this__3, e.g. 200 times 0.5 gives 100. Height follows goto__3 and break__3 the
                // same way.
                if (shaderWidth <= 0) {
                    shaderWidth = Math.round((float) width * shimmer.this__3);
                }

                shimmer = this.shimmer;
                int shaderHeight = shimmer.goto__3;
                if (shaderHeight <= 0) {
                    shaderHeight = Math.round((float) height * shimmer.break__3);
                }

                shimmer = this.shimmer;
                int shape = shimmer.case__3;
                Shader shader;
                boolean vertical = true;
                // case__3 equal to 1 selects a radial gradient; any other value selects a linear
                // one.
                if (shape != 1) {
                    // directions 1 and 3 run vertically
                    int direction = shimmer.for__4;
                    if (direction != 1 && direction != 3) {
                        vertical = false;
                    }

                    float endX;
                    // Vertical gradients end at (0,shaderHeight), and horizontal ones end at
                    // (shaderWidth,0).
                    if (vertical) {
                        endX = 0.0F;
                    } else {
                        endX = (float) shaderWidth;
                    }

                    float endY = 0.0F;
                    if (vertical) {
                        endY = (float) shaderHeight;
                    }

                    shimmer = this.shimmer;
                    // if__4 and do__4 fill LinearGradient's colors and positions arguments; CLAMP
                    // repeats the edge colors beyond the gradient's ends.
                    shader = new LinearGradient(0.0F, 0.0F, endX, endY, shimmer.if__4, shimmer.do__4, Shader.TileMode.CLAMP);
                } else {
                    shimmer = this.shimmer;
                    float centerX = (float) shaderWidth / 2.0F;
                    float centerY = (float) shaderHeight / 2.0F;
                    // The radius is the larger side divided by root 2; for example, 100 by 60
                    // gives center (50,30) and a radius of about 70.7.
                    float radius = (float) ((double) Math.max(shaderWidth, shaderHeight) / Math.sqrt(2.0D));
                    shader = new RadialGradient(centerX, centerY, radius, shimmer.if__4, shimmer.do__4, Shader.TileMode.CLAMP);
                }

                this.paint.setShader(shader);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.shimmer != null && this.paint.getShader() != null) {
            float tiltTan = (float) Math.tan(Math.toRadians(this.shimmer.const__3));
            Rect bounds = this.bounds;
            // The tilt widens the travel distance: a 200 by 100 box at 20 degrees (tan about
            // 0.364) gives a translateWidth of about 236.4 and a translateHeight of about 172.8.
            float translateHeight = (float) bounds.height() + (float) bounds.width() * tiltTan;
            float translateWidth = (float) bounds.width() + (float) bounds.height() * tiltTan;
            ValueAnimator animator = this.animator;
            float fraction;
            if (animator != null) {
                fraction = animator.getAnimatedFraction();
            } else {
                fraction = 0.0F;
            }

            // Directions 1 and 3 move the shader along y, and all other directions move it along
            // x. Directions 1 and 3 pass the same bounds to this__2.if__4 in opposite order, as do
            // direction 2 and the default.
            int direction = this.shimmer.for__4;
            float dx = 0.0F;
            float dy;
            if (direction != 1) {
                if (direction != 2) {
                    if (direction != 3) {
                        float negativeWidth = -translateWidth;
                        dx = this__2.if__4(translateWidth, negativeWidth, fraction, negativeWidth);
                        dy = 0.0F;
                    } else {
                        dy = this__2.if__4(-translateHeight, translateHeight, fraction, translateHeight);
                    }
                } else {
                    dx = this__2.if__4(-translateWidth, translateWidth, fraction, translateWidth);
                    dy = 0.0F;
                }
            } else {
                float negativeHeight = -translateHeight;
                dy = this__2.if__4(translateHeight, negativeHeight, fraction, negativeHeight);
            }

            Matrix matrix = this.matrix;
            // The rotation by const__3 degrees pivots on the center of the bounds, and
            // postTranslate then shifts along the unrotated axes.
            matrix.reset();
            matrix.setRotate(this.shimmer.const__3, (float) this.bounds.width() / 2.0F, (float) this.bounds.height() / 2.0F);
            matrix.postTranslate(dx, dy);
            this.paint.getShader().setLocalMatrix(matrix);
            canvas.drawRect(this.bounds, this.paint);
        }
    }

    @Override
    public final int getOpacity() {
        Shimmer shimmer = this.shimmer;
        // -3 and -1 are PixelFormat.TRANSLUCENT and PixelFormat.UNKNOWN; translucent is reported
        // when final__4 or throw__3 is set.
        return shimmer != null && (shimmer.final__4 || shimmer.throw__3) ? -3 : -1;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int width = rect.width();
        int height = rect.height();
        this.bounds.set(0, 0, width, height);
        this.updateShader();
        this.startAnimation();
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
