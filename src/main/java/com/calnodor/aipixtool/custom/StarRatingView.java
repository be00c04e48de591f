/*
 * Shows a row of five star images for a rating and, when editable, lets the user pick a rating by
 * touch. The two-argument constructor reads the star drawables and flags from attributes, creates
 * five ImageViews into starViews, and precomputes x boundaries. onTouchEvent counts how many
 * boundaries lie at or left of the touch and passes that count to setRate. setRate redraws full,
 * half and empty stars and, for an editable view with a listener, fills the ScoreDialog title,
 * message, icon and button for that rate. animateStarIn and animateStarOut change and scale one
 * star at a time, handing this view and both indexes to their animator listeners. The one-argument
 * constructor creates no stars and leaves starViews null, so the view expects to be inflated with
 * attributes.
 */
package com.calnodor.aipixtool.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calnodor.aipixtool.view.dialog.ScoreDialog;
import com.calnodor.aipixtool.view.dialog.ScoreDialog.RateListener;
import com.belralin.aipixtool.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import callbacks.StarInAnimatorListener;
import callbacks.StarOutAnimatorListener;

public class StarRatingView extends LinearLayout {

    public static final int DEFAULT_RATING = 0;

    /**
     * Declares no methods. When the view is editable, setRate casts any listener set here to
     * ScoreDialog.RateListener.
     */
    public interface OnRateChangeListener2 {
    }

    public Drawable fullStar;
    public Drawable emptyStar;
    public Drawable halfStar;                                  // 半颗星
    public boolean allowHalf;                                  // 是否有半颗星操作
    public boolean editable;
    public float starWidth;
    public float starSpacing;
    public float halfStarWidth;
    public int paddingStart;
    public ArrayList starViews;
    /**
     * Two boundaries per star plus one closing value after the last star, used when half stars are
     * allowed.
     */
    public final float[] halfStarBounds = new float[11];
    /**
     * One boundary per star, used when half stars are off.
     */
    public final float[] fullStarBounds = new float[5];
    public OnRateChangeListener2 listener;
    public boolean animating;      // 星星出现动画

    public StarRatingView(Context context) {
        super(context);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarRatingView);
        // Attributes are read by index within the StarRatingView styleable. fullStar must be
        // present, because its intrinsic width sets the star width.
        fullStar = a.getDrawable(5);       // 实心星星
        emptyStar = a.getDrawable(4);  // 空心星星
        halfStar = a.getDrawable(3);      // 半颗星
        editable = a.getBoolean(1, false); // 所有star的edits都false(不能进行操作)
        allowHalf = a.getBoolean(0, false); // 半颗星的edit为false
        if (allowHalf) {
            // The division is done on ints before the cast, so a 48 px wide star gives 24.
            halfStarWidth = (float) (fullStar.getIntrinsicWidth() / 2);
        }
        starWidth = (float) fullStar.getIntrinsicWidth();
        // Spacing defaults to a third of the star width, for example 16 for a 48 px star.
        starSpacing = a.getDimension(2, starWidth / 3.0F);
        paddingStart = getPaddingLeft();
        getPaddingRight();
        getPaddingTop();
        getPaddingBottom();
        starViews = new ArrayList();
        for (int i = 0; i < 5; i++) {
            ImageView starView = new ImageView(context);
            starView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Each star takes an equal share of the row (weight 1 with zero width) plus half the
            // spacing as margin on each side.
            LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
            // Example without half stars, with starWidth 48 and spacing 16: the bounds are i*48 +
            // i*8, giving 0, 56, 112, 168 and 224. With half stars, star 0 gets 0 and 24, and each
            // star i from 1 on gets i*64 and i*64 + 12, so star 1 gets 64 and 76. Star 4 gets 256
            // and 268 and adds the closing value 268 + 12 = 280.
            if ((i != 0) && (i != 4)) {
                if (allowHalf) {
                    halfStarBounds[(i * 2)] = (i * starWidth + i * starSpacing);
                    halfStarBounds[(i * 2 + 1)] = (halfStarBounds[(i * 2)] + halfStarWidth / 2.0F);
                } else {
                    fullStarBounds[i] = (i * starWidth + i * (starSpacing / 2.0F));
                }
            }
            if (i == 0) {
                if (allowHalf) {
                    halfStarBounds[0] = 0.0F;
                    halfStarBounds[1] = (0.0F + halfStarWidth);
                } else {
                    fullStarBounds[0] = 0.0F;
                }
            }
            if (i == 4) {
                if (allowHalf) {
                    halfStarBounds[(i * 2)] = (i * starWidth + i * starSpacing);
                    halfStarBounds[(i * 2 + 1)] = (halfStarBounds[(i * 2)] + halfStarWidth / 2.0F);
                    halfStarBounds[10] = (halfStarBounds[9] + halfStarWidth / 2.0F);
                } else {
                    fullStarBounds[i] = (i * starWidth + i * (starSpacing / 2.0F));
                }
            }
            int margin = (int) starSpacing / 2;
            params.setMargins(margin, 0, margin, 0);
            starView.setLayoutParams(params);
            starView.setImageDrawable(emptyStar);
            starViews.add(starView);
            addView((View) starViews.get(i));
        }
        setOrientation(HORIZONTAL);
        a.recycle();
    }

    /**
     * Half the width of the fifth star, which is 0 before layout.
     */
    public int getChildAtEnd() {
        return getChildAt(4).getWidth() / 2;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnRateChangeListener(OnRateChangeListener2 listener) {
        this.listener = listener;
    }

    /**
     * Starts the appear animation at child 0 and runs it over the five stars, with or without
     * half stars.
     */
    public void setStartAnimation(boolean b) {
        // Passing false makes both animate methods return at once, doing nothing until it is set
        // true again.
        animating = b;
        animateStarIn(0, 5);
    }

    /**
     * In a right-to-left layout (ViewUtils.isLayoutRtl()), the rate is remapped first: 0 and 1
     * become 5, 2↔4, and 3 is unchanged. The children are then removed and re-added in order.
     */
    public void setRate(int rate) {
        if (ViewUtils.isLayoutRtl()) {
            switch (rate) {
                case 0:
                case 1:
                    rate = 5;
                    break;
                case 2:
                    rate = 4;
                    break;
                case 4:
                    rate = 2;
                    break;
                case 5:
                    rate = 1;
                    break;
            }
        }
        // The same five ImageViews are removed and added back in index order, so child i keeps
        // matching starViews entry i.
        removeAllViews();

        // With half stars the rate counts halves. Rate 7 gives 3 full stars, and because 7 is odd,
        // star 3 shows halfStar and star 4 stays empty. Without half stars, full equals rate and
        // the half flag is ignored.
        int full = allowHalf ? rate / 2 : rate;
        boolean half = rate % 2 == 0;
        for (int i = 0; i < starViews.size(); i++) {
            ((ImageView) starViews.get(i)).setImageDrawable(i < full ? fullStar : emptyStar);
            if ((allowHalf) && (!half) && (i == full)) {
                ((ImageView) starViews.get(i)).setImageDrawable(halfStar);
            }
            addView((View) starViews.get(i));
        }
        // The cast fails for any listener that is not a RateListener.
        if ((editable) && (listener != null)) {
            RateListener rateListener = (RateListener) this.listener;
            ScoreDialog dialog = rateListener.scoreDialog;
            // The score is stored before the rate is checked, so values outside 1 to 5 are also
            // kept.
            dialog.score = rate;

            boolean star5 = rate == 5;
            int title;
            // Rate 5 gets its own title string; every other rate shares one.
            if (star5) {
                title = R.string.eh;
            } else {
                title = R.string.eg;
            }

            rateListener.titleView.setText(title);

            Activity activity = dialog.activity;
            TextView textView = rateListener.messageView;
            ImageView imageView = rateListener.iconView;
            int msg = 0;
            // Rates 3, 2 and 1 keep this default button text; rates 5 and 4 replace it.
            int button = R.string.ge;
            RequestManager requestManager;

            switch (rate) {
                case 5:
                    requestManager = Glide.with(activity);
                    requestManager
                            .load(R.mipmap.a9).into(imageView);
                    msg = R.string.fh;
                    button = R.string.gq;
                    break;
                case 4:
                    requestManager = Glide.with(activity);
                    requestManager
                            .load(R.mipmap.a8).into(imageView);
                    msg = R.string.fj;
                    button = R.string.gf;
                    break;
                case 3:
                    requestManager = Glide.with(activity);
                    requestManager
                            .load(R.mipmap.a7).into(imageView);
                    msg = R.string.m7;
                    break;
                case 2:
                    requestManager = Glide.with(activity);
                    requestManager
                            .load(R.mipmap.a6).into(imageView);
                    msg = R.string.d1;
                    break;
                case 1:
                    requestManager = Glide.with(activity);
                    requestManager
                            .load(R.mipmap.a5).into(imageView);
                    msg = R.string.d1;
                    break;
                // Any rate outside 1 to 5, such as 0 or the 6 to 10 range of half-star mode,
                // returns here after the title is set. The message, button and icon keep their
                // previous content.
                default:
                    return;
            }
            textView.setText(msg);
            rateListener.buttonView.setText(button);
        }
    }

    /**
     * Turns star originalRate full and scales it to 1.1 over 100 ms; StarInAnimatorListener
     * receives this view, originalRate and finalRate. originalRate must be a star index from 0 to
     * 4, because it indexes both the children and starViews.
     */
    public final void animateStarIn(int originalRate, int finalRate) {
        if (!animating) {
            return;
        }
        View child = getChildAt(originalRate);
        ((ImageView) starViews.get(originalRate)).setImageDrawable(fullStar);

        ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(child);
        animatorCompat.setDuration(100L);
        // The compat animator holds the view weakly in a private field, so the same kind of
        // reference is made here.
        Reference reference = new WeakReference<>(child);
        View view = (View) reference.get();
        if (view != null) {
            view.animate().scaleX(1.1F);
        }

        View view2 = (View) reference.get();
        if (view2 != null) {
            view2.animate().scaleY(1.1F);
        }

        StarInAnimatorListener listener = new StarInAnimatorListener(this, originalRate, finalRate);
        View view3 = (View) reference.get();
        if (view3 != null) {
            view3.animate().setListener(listener);
        }
        animatorCompat.start();
    }

    /**
     * The reverse of animateStarIn: the star turns empty and scales back to 1.0 over 100 ms, and
     * StarOutAnimatorListener receives the same two indexes.
     */
    public final void animateStarOut(int originalRate, int finalRate) {
        if (!animating) {
            return;
        }
        View child = getChildAt(originalRate);
        ((ImageView) starViews.get(originalRate)).setImageDrawable(emptyStar);
        ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(child);
        animatorCompat.setDuration(100L);
        // The compat animator holds the view weakly in a private field, so the same kind of
        // reference is made here.
        Reference reference = new WeakReference<>(child);
        View view = (View) reference.get();
        if (view != null) {
            view.animate().scaleX(1.0F);
        }
        View view2 = (View) reference.get();
        if (view2 != null) {
            view2.animate().scaleY(1.0F);
        }

        StarOutAnimatorListener listener = new StarOutAnimatorListener(this, originalRate, finalRate);
        View view3 = (View) reference.get();
        if (view3 != null) {
            view3.animate().setListener(listener);
        }
        animatorCompat.start();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Non-editable views keep the default touch handling.
        if (!editable)
            return super.onTouchEvent(event);

        // The touch x is made relative to the left padding saved in the constructor, so it lines
        // up with boundaries that start at 0.
        float xValue = event.getX() - paddingStart;
        int i = 0;
        // i counts the boundaries at or left of x. Example without half stars, with bounds 0, 56,
        // 112, 168 and 224: x = 100 passes 0 and 56 and stops at 112, so i is 2. Any x left of 0
        // gives 0.
        if (allowHalf) {
            for (int j = 0; j < halfStarBounds.length; j++) {
                if (halfStarBounds[j] > xValue) {
                    break;
                }
                i++;
            }
            // 超出所有边界时按满分处理
            if (i == halfStarBounds.length) {
                i = 10;
            }
        } else {
            for (int j = 0; j < fullStarBounds.length; j++) {
                if (fullStarBounds[j] > xValue) {
                    break;
                }
                i++;
            }
        }

        setRate(i);

        // Consuming every event while editable keeps the following move and up events coming here,
        // so the rating follows the finger.
        return true;
    }
}
