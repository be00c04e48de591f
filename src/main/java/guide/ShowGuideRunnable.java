/*
 * Starts a guide from its first page and records the given index. It rejects a guide that has no
 * pages, resets case__3 to 0, draws through if__4(), and then stores index + 1 through this__3's
 * editor under the key for__4.
 */
package guide;

public final class ShowGuideRunnable implements Runnable {
    public final int index;
    public final com.app.hubert.guide.core.do__2 guide;

    @Override
    public final void run() {
        com.app.hubert.guide.core.do__2 controller = this.guide;
        if (controller.try__4 == null || controller.try__4.size() == 0) {
            throw new IllegalStateException("there is no guide to show!! Please add at least one Page.");
        }
        controller.case__3 = 0;
        controller.if__4();
        controller.this__3.edit().putInt(controller.for__4, index + 1).apply();
    }

    public ShowGuideRunnable(com.app.hubert.guide.core.do__2 guide, int index) {
        this.guide = guide;
        this.index = index;
    }
}
