/*
 * Starts a prepared MediaPlayer in looping mode.
 */
package app.callbacks;

import android.media.MediaPlayer;

public final class LoopingPlayerListener implements MediaPlayer.OnPreparedListener {
    private final int variant;

    public LoopingPlayerListener(int variant) {
        this.variant = variant;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Every variant value, including any other than 0 and 1, sets looping and starts playback,
        // so variant does not change behavior.
        switch (variant) {
            case 0:
                mp.setLooping(true);
                mp.start();
                break;
            case 1:
                mp.setLooping(true);
                mp.start();
                break;
            default:
                mp.setLooping(true);
                mp.start();
                break;
        }
    }
}
