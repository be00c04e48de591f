/*
 * Runs a background loop that drives DiamondShortageDialog's countdown. Each pass sleeps one
 * second, sends a message with what = 1 to the dialog's countdownHandler, and then reads
 * countdownFinished, which DialogButtonClickListener sets to true on close.
 */
package app.ui.listeners;

import android.os.Message;

import com.calnodor.aipixtool.view.dialog.DiamondShortageDialog;

public final class DiamondShortagePoller implements Runnable {

    public final DiamondShortageDialog dialog;

    public DiamondShortagePoller(DiamondShortageDialog dialog) {
        super();
        this.dialog = dialog;
    }

    // Sends a tick to the dialog every second until its countdown is finished.
    @Override
    public final void run() {
        while (true) {
            boolean finished;
            try {
                Thread.sleep(1000L);
                Message msg = Message.obtain();
                msg.what = 1;
                dialog.countdownHandler.sendMessage(msg);
                finished = dialog.countdownFinished;
            } catch (Exception ignored) {
                continue;
            }
            if (finished) {
                return;
            }
        }
    }
}
