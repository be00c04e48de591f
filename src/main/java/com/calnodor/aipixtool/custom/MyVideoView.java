/*
 * A video view that never takes focus, neither from key navigation nor from touch.
 */
package com.calnodor.aipixtool.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {

    public MyVideoView(Context context){
        super(context);
        // Each constructor repeats the same three calls; clearFocus drops any focus the view
        // already holds.
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        this.clearFocus();
    }

    public MyVideoView(Context context, AttributeSet paramAttributeSet){
        super(context, paramAttributeSet);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        this.clearFocus();
    }

    public MyVideoView(Context context, AttributeSet paramAttributeSet, int paramInt){
        super(context, paramAttributeSet, paramInt);
        this.setFocusable(false);
        this.setFocusableInTouchMode(false);
        this.clearFocus();
    }
}
