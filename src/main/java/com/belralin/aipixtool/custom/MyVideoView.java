/*
 * Video view that every constructor makes unfocusable by key and by touch and clears any focus it
 * holds, so it never takes focus from other views.
 */
package com.belralin.aipixtool.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/*
* 屏蔽VideoView获得焦点
* */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);

        // Both kinds of focusability are turned off before clearing, so the view cannot regain
        // focus afterwards.
        setFocusable(false);
        setFocusableInTouchMode(false);
        clearFocus();
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFocusable(false);
        setFocusableInTouchMode(false);
        clearFocus();
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setFocusable(false);
        setFocusableInTouchMode(false);
        clearFocus();
    }
}
