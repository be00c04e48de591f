// Stand-in for com.app.hubert.guide.model.GuidePage (NewbieGuide not served): one page of a guide: its
// highlights, an optional full-screen layout, the ids in it that go on, and the inflated-layout listener.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();
    /**
     * Always true in this stub, which has no setEverywhereCancelable as NewbieGuide's GuidePage
     * does.
     */
    private boolean everywhereCancelable = true;
    /**
     * This stub has no setBackgroundColor, unlike NewbieGuide's GuidePage, so every page uses this
     * dim color.
     */
    private int backgroundColor = 0xb2000000;
    private int layoutResId;
    private int[] clickToDismissIds;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round) {
        return addHighLight(view, shape, round, 0, null);
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        return addHighLightWithOptions(view, shape, round, padding,
                new HighlightOptions.Builder().setRelativeGuide(relativeGuide).build());
    }

    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
        HighlightView highlight = new HighlightView(view, shape, round, padding);
        if (options != null) {
            if (options.relativeGuide != null) options.relativeGuide.highLight = highlight;
            highlight.setOptions(options);
        }
        highLights.add(highlight);
        return this;
    }

    public GuidePage setLayoutRes(int resId, int... clickToDismissIds) {
        this.layoutResId = resId;
        this.clickToDismissIds = clickToDismissIds;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    public boolean isEverywhereCancelable() { return everywhereCancelable; }
    public int getBackgroundColor() { return backgroundColor; }
    public int getLayoutResId() { return layoutResId; }
    public int[] getClickToDismissIds() { return clickToDismissIds; }
    public OnLayoutInflatedListener getOnLayoutInflatedListener() { return onLayoutInflatedListener; }
    public List<HighLight> getHighLights() { return highLights; }
}
