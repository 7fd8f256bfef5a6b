/*
 * Seeks the shared player whenever the user drags the seek bar, whose range is the song's duration
 * in milliseconds.
 */
package app.player.controls;

import android.widget.SeekBar;

import com.veldalia.MusicPlayer.VideoPlayer.Activities.acTIvity_PLAY_Music;

/**
 * Moving the seek bar moves the song to that point.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final acTIvity_PLAY_Music activity;

    public SeekBarListener(acTIvity_PLAY_Music activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user moves seek; progress set from code (the updater) is ignored, and nothing
        // happens while no song is prepared.
        if (fromUser && acTIvity_PLAY_Music.mediaPlayer != null) acTIvity_PLAY_Music.mediaPlayer.seekTo(progress);
    }

    /**
     * Seeking follows each change during the drag, so the touch start and stop need no handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
