package app.diamond;

import app.anim.OverlayListener;

/**
 * Declares no methods of its own and only carries the owning fragment for the guide page.
 */
public final class GuideOverlayListener implements OverlayListener {
    public final DiamondFragment owner;

    public GuideOverlayListener(DiamondFragment fragment) {
        this.owner = fragment;
    }
}
