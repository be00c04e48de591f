/*
 * Pairs a PageSettings with the ViewPager2 page transformers: a scale transformer built from those
 * settings, a composite transformer, and slots for a margin and a custom transformer.
 */
package app.pager;

import androidx.appcompat.app.default__2;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public final class TransformerConfig {
    public PageSettings settings = new PageSettings();
    public PageSettings getSettings() {
        if (settings == null) {
            settings = new PageSettings();
        }
        return settings;
    }

    /**
     * Initializers run top to bottom, so settings is non-null here; a later replacement through
     * getSettings never reaches this transformer.
     */
    public final default__2 scaleTransformer = new default__2(settings, 5);
    public ViewPager2.PageTransformer pageTransformer;
    public final CompositePageTransformer compositeTransformer = new CompositePageTransformer();
    public MarginPageTransformer marginTransformer;
}
