package guide;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;

import listener.OnGuideChangedListener;

public final class GuideBuilder {
    public final Activity activity;
    public final ArrayList pages = new ArrayList();
    public boolean forceShow;
    public String label;
    public OnGuideChangedListener listener;

    public final com.app.hubert.guide.core.do__2 show() {
        if (TextUtils.isEmpty(this.label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        com.app.hubert.guide.core.do__2 guide = new com.app.hubert.guide.core.do__2(this);
        int showCount = guide.this__3.getInt(guide.for__4, 0);
        if (guide.new__4 || showCount < 1) {
            guide.goto__3.post(new ShowGuideRunnable(guide, showCount));
        }
        return guide;
    }

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }
}
