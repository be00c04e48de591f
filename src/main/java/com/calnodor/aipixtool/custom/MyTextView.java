/*
 * A single-line text view whose marquee runs forever, whether or not it really has focus.
 */
package com.calnodor.aipixtool.custom;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯文本
 */
public class MyTextView extends AppCompatTextView {
    public MyTextView(Context context) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 repeats without end; the marquee needs single-line text to run.
        setMarqueeRepeatLimit(-1);
        setSingleLine();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSingleLine();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSingleLine();
    }

    /**
     * The marquee only runs on a focused view, so always reporting focus keeps it moving.
     */
    @Override
    public final boolean isFocused() {
        return true;
    }

    /**
     * Losses of focus are not passed on, so the marquee is not stopped when focus moves elsewhere.
     */
    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if(focused) super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public final void onWindowFocusChanged(boolean focused) {
        if(focused) super.onWindowFocusChanged(focused);
    }
}
