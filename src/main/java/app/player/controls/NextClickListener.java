/*
 * Switches the music screen to another song and starts it. play releases the shared static
 * MediaPlayer, stops the progress updater, shows the new song's title and artist, and creates and
 * starts a player for its path. It then resets the seek bar to the new duration and re-posts the
 * updater. PreviousClickListener reuses play, and this listener's click moves one forward with
 * wrap-around.
 */
package app.player.controls;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import app.media.player.ui.model.SongItem;

import com.setacallertunetace.cutterDemo.R;
import com.veldalia.MusicPlayer.VideoPlayer.Activities.acTIvity_PLAY_Music;

/**
 * Plays the next song, the first one after the last.
 */
public class NextClickListener implements View.OnClickListener {
    public final acTIvity_PLAY_Music activity;

    public NextClickListener(acTIvity_PLAY_Music activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Wraps past the end: with 5 songs at position 4, (4 + 1) % 5 gives 0, the first song.
        play(activity, (activity.position + 1) % activity.songs.size());
    }

    /** Releases the playing song and plays the one at position from its start. */
    static void play(acTIvity_PLAY_Music activity, int position) {
        // The updater is removed before the old player is released so it never reads a released
        // player.
        activity.handler.removeCallbacks(activity.progressUpdater);
        // mediaPlayer is static on the activity, so the song playing is shared across instances of
        // the screen.
        if (acTIvity_PLAY_Music.mediaPlayer != null) acTIvity_PLAY_Music.mediaPlayer.release();
        activity.position = position;
        SongItem song = activity.songs.get(position);
        activity.titleText.setText(song.title);
        activity.artistText.setText(song.artist);
        // MediaPlayer.create returns null when the file cannot be prepared.
        MediaPlayer player = MediaPlayer.create(activity, Uri.parse(song.path));
        acTIvity_PLAY_Music.mediaPlayer = player;
        // A failed song leaves mediaPlayer null and the play icon shown, and the updater is not
        // posted again; the title and artist still show the new song.
        if (player == null) {
            activity.playButton.setImageResource(R.drawable.ic_play);
            return;
        }
        player.start();
        // The seek bar's range is the song's duration in milliseconds, so its progress is a time
        // in milliseconds.
        activity.seekBar.setMax(player.getDuration());
        activity.seekBar.setProgress(0);
        activity.playButton.setImageResource(R.drawable.ic_pause);
        // The progress updater is started half a second after playback starts.
        activity.handler.postDelayed(activity.progressUpdater, 500);
    }
}
