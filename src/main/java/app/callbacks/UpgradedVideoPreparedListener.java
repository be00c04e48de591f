/*
 * Configures a prepared MediaPlayer to loop and then starts it. Looping is set before start so
 * that playback repeats from the very first pass.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.calnodor.aipixtool.view.home.activity.AfterUpgradedActivity;

public final class UpgradedVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int i = AfterUpgradedActivity.DEFAULT_MARGIN;
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }
}
