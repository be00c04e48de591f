/*
 * Text view that always reports itself focused, so its marquee scrolling runs without real focus.
 */
package com.belralin.aipixtool.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends androidx.appcompat.widget.AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /*强制实现TextView的自动跑马灯动画*/
    @Override
    public final boolean isFocused() {
        // Any caller asking whether this view is focused gets true, whatever its actual focus
        // state.
        return true;
    }
}
