package app.callbacks;

import android.media.MediaPlayer;

import com.calnodor.aipixtool.view.home.activity.ResultShowActivity;

public final class ResultVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int hello = ResultShowActivity.Hello;
        // Plays the result video in a loop as soon as it is ready.
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }
}
