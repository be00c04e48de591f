/*
 * Once a MediaPlayer is prepared, sets it to loop and starts playback so the clip repeats.
 */
package app.callbacks;

import android.media.MediaPlayer;

public final class ResultVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }
}
