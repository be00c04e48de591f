// Stand-in for com.app.hubert.guide.model.HighLight (NewbieGuide not served): one highlighted area of a page.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public interface HighLight {
    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    Shape getShape();

    /** The area in the coordinates of the given overlay view. */
    RectF getRectF(View target);

    float getRadius();

    int getRound();

    HighlightOptions getOptions();
}
