/*
 * Steps back one song through NextClickListener.play, wrapping from the first song to the last.
 */
package app.player.controls;

import android.view.View;

import com.veldalia.MusicPlayer.VideoPlayer.Activities.acTIvity_PLAY_Music;

/**
 * Plays the previous song, the last one before the first.
 */
public class PreviousClickListener implements View.OnClickListener {
    public final acTIvity_PLAY_Music activity;

    public PreviousClickListener(acTIvity_PLAY_Music activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int count = activity.songs.size();
        // Adding count keeps the operand non-negative: with 5 songs at position 0, (0 - 1 + 5) % 5
        // gives 4, the last song.
        NextClickListener.play(activity, (activity.position - 1 + count) % count);
    }
}
