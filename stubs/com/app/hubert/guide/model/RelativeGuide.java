// Stand-in for com.app.hubert.guide.model.RelativeGuide (NewbieGuide not served): a layout shown next to a
// highlight, on the side given by gravity (Gravity.LEFT/TOP/RIGHT/BOTTOM), padding away from it.
package com.app.hubert.guide.model;

public class RelativeGuide {
    public HighLight highLight;
    public int layout;
    public int padding;
    public int gravity;

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
