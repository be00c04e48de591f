// Stand-in for com.app.hubert.guide.model.HighlightView (NewbieGuide not served): highlights a view, grown by
// padding on every side.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighlightView implements HighLight {
    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;
    private HighlightOptions options;

    public HighlightView(View view, Shape shape, int round, int padding) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    public void setOptions(HighlightOptions options) {
        this.options = options;
    }

    @Override public Shape getShape() { return shape; }
    @Override public int getRound() { return round; }
    @Override public HighlightOptions getOptions() { return options; }

    @Override
    public RectF getRectF(View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(at);
        target.getLocationOnScreen(origin);
        float left = at[0] - origin[0], top = at[1] - origin[1];
        return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
    }

    @Override
    public float getRadius() {
        return Math.max(view.getWidth() / 2f, view.getHeight() / 2f) + padding;
    }
}
