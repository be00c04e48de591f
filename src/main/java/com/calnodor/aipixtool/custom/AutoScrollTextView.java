package com.calnodor.aipixtool.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class AutoScrollTextView extends TextView implements View.OnClickListener {
    
    public final String text = "";
    public boolean isScrolling = false;
    public float scrollOffset = 0;
    
    /**
     * Override onDraw() method to perform custom drawing.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Calculate the position of the text to draw.
        float x = 0 - scrollOffset;
        
        // Draw the text.
        canvas.drawText(getText().toString(), x, getBaseline(), getPaint());
        
        // When not scrolling, no further invalidate is requested, so the draw loop stops.
        if (!isScrolling) return;
        
        // Increment the scroll offset.
        scrollOffset += 0.5;
        if (scrollOffset > getPaint().measureText(getText().toString())) scrollOffset = -getWidth();
        
        // Invalidate the view to trigger another draw.
        invalidate();
    }
    
    /**
     * Override onRestoreInstanceState() method to restore the scroll state of the text view.
     **/
    @Override
    public final void onRestoreInstanceState(Parcelable savedState) {
        // A state this view did not save goes to TextView unchanged.
        if (!(savedState instanceof SavedState)) {
            super.onRestoreInstanceState(savedState);
        } else {
            SavedState autoScrollTextViewSavedState = (SavedState) savedState;
            // The wrapped super state is restored first, so TextView gets back its own state
            // before the scroll fields are set.
            super.onRestoreInstanceState(autoScrollTextViewSavedState.getSuperState());
            scrollOffset = autoScrollTextViewSavedState.savedOffset;
            isScrolling = autoScrollTextViewSavedState.savedScrolling;
        }
    }
    
    // Method to save the state of the view before it is destroyed
    @Override
    public final Parcelable onSaveInstanceState() {
        // The super state is wrapped rather than replaced, so TextView's own state is kept
        // alongside the scroll fields.
        Parcelable existingState = super.onSaveInstanceState();
        SavedState newState = new SavedState(existingState);
        newState.savedOffset = scrollOffset;
        newState.savedScrolling = isScrolling;
        return newState;
    }
    
    public AutoScrollTextView(Context context) {
        super(context);
        // Every constructor registers the view as its own click listener. Calling
        // setOnClickListener from outside would replace it and stop click toggling.
        setOnClickListener(this);
    }
    
    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }
    
    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }
    
    /**
     * Changes the scrolling state of the AutoScrollTextView.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        // If the AutoScrollTextView is currently scrolling, stop it.
        if (isScrolling) {
            isScrolling = false;
            invalidate();
        } else {
            // Otherwise, start scrolling.
            isScrolling = true;
            // This invalidate restarts the onDraw loop.
            invalidate();
        }
    }
    
    /**
     * A class to hold the state of an {@link AutoScrollTextView}.
     */
    public static class SavedState extends BaseSavedState {
        public float savedOffset = 0.0f;
        public boolean savedScrolling = false;
        
        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }
        
        public SavedState(Parcel parcel) {
            // The read order must match writeToParcel: the boolean array first, then the float.
            super(parcel);
            boolean[] scrolling = new boolean[1];
            parcel.readBooleanArray(scrolling);
            savedScrolling = scrolling[0];
            savedOffset = parcel.readFloat();
        }
        
        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            // This is written as a one-element array so it matches the readBooleanArray of length
            // 1 when the state is read back.
            parcel.writeBooleanArray(new boolean[]{savedScrolling});
            parcel.writeFloat(savedOffset);
        }
        
        /**
         * Android needs CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }
            
            @Override
            public SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        };
    }
}
