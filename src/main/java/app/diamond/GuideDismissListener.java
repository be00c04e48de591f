package app.diamond;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;

/**
 * Guide listener of DiamondFragment's diamond guide. It only carries the owning fragment; showing
 * and removing the guide change nothing here.
 */
public final class GuideDismissListener implements OnGuideChangedListener {
    public final DiamondFragment owner;

    public GuideDismissListener(DiamondFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onShowed(Controller controller) {
    }

    @Override
    public void onRemoved(Controller controller) {
    }
}
