/*
 * Gathers the settings for a NewbieGuide field by field and turns them into a shown guide in one
 * call. show() validates the label, copies the settings and pages into a library Builder in
 * insertion order, and returns the Controller that builder.show() produces.
 */
package guide;

import android.app.Activity;
import android.text.TextUtils;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;

/**
 * Collects the label, the pages (GuidePage) and the listener of a NewbieGuide and shows it. The
 * guide shows once per label unless forceShow is set.
 */
public final class GuideBuilder {
    public final Activity activity;
    public final ArrayList pages = new ArrayList();
    public boolean forceShow;
    public String label;
    public OnGuideChangedListener listener;

    /**
     * Fails fast on a null or empty label before touching the library. Pages are added in list
     * order, and an element that is not a GuidePage throws ClassCastException.
     */
    public final Controller show() {
        if (TextUtils.isEmpty(this.label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        Builder builder = NewbieGuide.with(activity).setLabel(label).alwaysShow(forceShow)
                .setOnGuideChangedListener(listener);
        for (Object page : pages) {
            builder.addGuidePage((GuidePage) page);
        }
        return builder.show();
    }

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }
}
