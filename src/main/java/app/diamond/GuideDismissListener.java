package app.diamond;

import app.anim.DismissListener;

/**
 * Declares no methods of its own and only carries the owning fragment for the guide.
 */
public final class GuideDismissListener implements DismissListener {
    public final DiamondFragment owner;

    public GuideDismissListener(DiamondFragment fragment) {
        this.owner = fragment;
    }
}
