/*
 * Acts as a BeforeAfterSlider.SliderListener holding the BeforeAfter it was given, and declares no
 * callbacks itself.
 */
package com.talvinia.views.beforeafter;

public final class BeforeAfterSliderListener implements BeforeAfterSlider.SliderListener {

    public final BeforeAfter beforeAfter;

    public BeforeAfterSliderListener(BeforeAfter beforeAfter) {
        super();
        this.beforeAfter = beforeAfter;
    }

}
