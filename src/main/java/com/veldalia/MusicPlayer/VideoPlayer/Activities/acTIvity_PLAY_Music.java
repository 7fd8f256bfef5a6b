/*
 * Plays one song from a list passed in the Intent and shows its title, artist and progress.
 * onCreate reads the "list" and "pos" extras and releases any player left in the static
 * mediaPlayer by an earlier screen. It then creates and starts a new player and wires the seek bar
 * and the previous, play/pause and next buttons to listener classes that receive this activity. A
 * Handler reruns progressUpdater every 50 ms to move the seek bar. onDestroy releases the player
 * and stops those updates.
 */
package com.veldalia.MusicPlayer.VideoPlayer.Activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.player.controls.NextClickListener;
import app.player.controls.PlayPauseClickListener;
import app.player.controls.PreviousClickListener;
import app.player.controls.SeekBarListener;
import app.media.player.ui.model.SongItem;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

import java.util.ArrayList;
import java.util.List;

public class acTIvity_PLAY_Music extends AppCompatActivity {
    public TextView titleText;
    public TextView artistText;
    public SeekBar seekBar;
    public ImageView playButton;
    public ImageView nextButton;
    public ImageView prevButton;

    public List<SongItem> songs = new ArrayList<>();

    /**
     * The field is static, so one player is shared by every instance of this screen, and a new
     * play screen replaces the one before it.
     */
    public static MediaPlayer mediaPlayer;
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Progress is in milliseconds, matching setMax(getDuration()). A later play screen
            // that has closed leaves no shared player to read.
            if (mediaPlayer != null)
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
            // The runnable reposts itself, so it keeps running until removeCallbacks in onDestroy.
            handler.postDelayed(this, 50);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bag_activity_play_music);
        titleText = findViewById(R.id.tvTitle);
        artistText = findViewById(R.id.tvArtist);
        seekBar = findViewById(R.id.seekBar);
        playButton = findViewById(R.id.ivPlay);
        nextButton = findViewById(R.id.ivNext);
        prevButton = findViewById(R.id.ivPrew);

        songs = (List<SongItem>) getIntent().getSerializableExtra("list");
        // position must be a valid index into songs. It defaults to 0 when "pos" is absent.
        position = getIntent().getIntExtra("pos", 0);
        if (songs.size() != 0) {
            // The earlier player is stopped and released so that two songs do not play at once.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }

            titleText.setText(songs.get(position).title);
            artistText.setText(songs.get(position).artist);

            Uri uri = Uri.parse(songs.get(position).path);
            // MediaPlayer.create returns null when the source cannot be prepared. In that case
            // nothing starts and the controls get no listeners.
            mediaPlayer = MediaPlayer.create(this, uri);
            if (mediaPlayer != null) {
                mediaPlayer.start();
                seekBar.setMax(mediaPlayer.getDuration());
                // The first progress update waits 500 ms, and after that the runnable repeats
                // every 50 ms.
                handler.postDelayed(progressUpdater, 500);

                seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
                prevButton.setOnClickListener(new PreviousClickListener(this));
                playButton.setOnClickListener(new PlayPauseClickListener(this));
                nextButton.setOnClickListener(new NextClickListener(this));
            }
        }
        if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
            if (ADS_SplashActivity.adConfigList.get(0).playMusicInterstitial.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).preloadAds(acTIvity_PLAY_Music.this);
                AdManager.getInstance(this).showInterstitial(acTIvity_PLAY_Music.this);
            }
            // Here the NativeAdLoadPlace preference, not the banner one, picks onCreate or
            // onResume, and the ad goes into native_container.
            if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onCreate")) {
                if (ADS_SplashActivity.adConfigList.get(0).playMusicNative.equalsIgnoreCase("on")) {
                    AdManager manager = AdManager.getInstance(this);
                    ViewGroup container = (ViewGroup) findViewById(R.id.native_container);
                    manager.showNative(container);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).handleBackPress(this, "True");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the static field to null tells a later play screen and the progress runnable
        // that no player exists.
        if (mediaPlayer!= null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Without this, the self-posting runnable would keep running after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onResume")) {
            if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
                if (ADS_SplashActivity.adConfigList.get(0).playMusicNative.equalsIgnoreCase("on")) {
                    AdManager manager = AdManager.getInstance(this);
                    ViewGroup container = (ViewGroup) findViewById(R.id.native_container);
                    manager.showNative(container);
                }
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so progressUpdater touches the seek bar there.
     */
    public Handler handler = new Handler();
    public int position = 0;
}
