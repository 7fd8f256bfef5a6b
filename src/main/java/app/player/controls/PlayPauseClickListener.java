package app.player.controls;

import android.view.View;

import com.setacallertunetace.cutterDemo.R;
import com.veldalia.MusicPlayer.VideoPlayer.Activities.acTIvity_PLAY_Music;

/**
 * Pauses the playing song, or plays it on from where it was; a song that could not be prepared
 * stays as it is.
 */
public class PlayPauseClickListener implements View.OnClickListener {
    public final acTIvity_PLAY_Music activity;

    public PlayPauseClickListener(acTIvity_PLAY_Music activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null when the last song could not be prepared.
        if (acTIvity_PLAY_Music.mediaPlayer == null) return;
        if (acTIvity_PLAY_Music.mediaPlayer.isPlaying()) {
            acTIvity_PLAY_Music.mediaPlayer.pause();
            activity.playButton.setImageResource(R.drawable.ic_play);
        } else {
            // After a pause, start carries on from where it stopped.
            acTIvity_PLAY_Music.mediaPlayer.start();
            activity.playButton.setImageResource(R.drawable.ic_pause);
        }
    }
}
