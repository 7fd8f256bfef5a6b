/*
 * Plays a list of MediaItem entries taken from the intent, one track at a time, with prev/next,
 * play/pause, a seek bar and an info dialog. onCreate reads the list and start index, then
 * loadTrack shows the track's text and art and prepares a new MediaPlayer for its path. onPrepared
 * starts playback, sizes the seek bar to the duration and starts progressUpdater, which re-posts
 * itself every second on handler. onClick moves currentIndex and retints the arrows,
 * onProgressChanged seeks on user drags and updates the elapsed label, and onDestroy releases the
 * player and removes the updater.
 */
package com.veldalia.Mp3Cutter.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import app.ads.AdManager;
import app.cutter.edit.PlayerCancelListener;
import app.cutter.core.model.MediaItem;
import app.cutter.core.utils.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.setacallertunetace.cutterDemo.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Plays the MediaItem list passed in the intent, starting at "ItemPos". Only one MediaPlayer is
 * held at a time, and prev/next are dimmed at the ends of the list.
 */
public class PlayerActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    /**
     * Stays null until the first loadTrack, so playback handlers either check for null or rely on
     * their catch blocks.
     */
    public MediaPlayer mediaPlayer = null;
    public ArrayList<MediaItem> mediaItems;
    /**
     * currentIndex indexes mediaItems; the two colours are set in onCreate and tint prev/next,
     * using inactiveColor when a list end is reached.
     */
    public int currentIndex = 0, activeColor = 0, inactiveColor = 0;
    public AppCompatImageView
            backButton,
            infoButton,
            mediaImage,
            prevButton,
            playPauseButton,
            nextButton;

    public AppCompatTextView songNameText, artistText,
            startTimeText,
            endTimeText;

    public AppCompatSeekBar seekBar;

    public Handler handler = new Handler();
    public DisplayImageOptions displayOptions;
    /**
     * Copies the position in milliseconds into the seek bar, which calls onProgressChanged with
     * fromUser false, so the elapsed label updates without seeking. It re-posts itself every 1000
     * ms until removeCallbacks in pause or onDestroy.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (mediaPlayer != null) {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    handler.postDelayed(this, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onBackPressed() {
        AdManager.onBack();
        // super.onBackPressed is not called, so this method does not finish the activity by
        // itself; leaving is left to AdManager.
        AdManager.getInstance(this).handleBackPress(this, "True");
    }

    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();

                break;

            case R.id.imgInfo:
                // The list is empty when the intent carried no list, and then the info button does
                // nothing.
                if (mediaItems.size() != 0)
                    songInfo(mediaItems.get(currentIndex));
                break;

            case R.id.imgPre:
                try {

                    // At the first item the press is ignored; the size check also covers an
                    // ItemPos from the intent that lies past the list end.
                    if (currentIndex != 0) {
                        if (currentIndex < mediaItems.size()) {

                            playPauseButton.setImageResource(R.drawable.ic_play);
                            // Pre-decrement, so the earlier item loads. Example: size 3, index 1
                            // loads item 0, next is tinted active and prev inactive.
                            loadTrack(mediaItems.get(--currentIndex));
                            nextButton.setColorFilter(activeColor);
                            prevButton.setColorFilter(
                                    currentIndex == 0 ?
                                            inactiveColor :
                                            activeColor);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.imgPlayPause:
                try {
                    // With no player yet this throws a NullPointerException, which the catch
                    // swallows, so the press has no effect.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        handler.removeCallbacks(progressUpdater);
                        playPauseButton.setImageResource(R.drawable.ic_play);

                    } else {
                        mediaPlayer.start();
                        // A delay of 0 restarts the one-second progress loop at once instead of
                        // waiting a tick.
                        handler.postDelayed(progressUpdater, 0);
                        playPauseButton.setImageResource(R.drawable.ic_pause);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.imgNext:
                try {

                    // Example: size 3, index 1 pre-increments to 2, loads item 2 and tints next
                    // inactive because 2 equals size minus 1. With an empty list, size minus 1 is
                    // -1, get(1) throws and the catch swallows it.
                    if (currentIndex != mediaItems.size() - 1) {
                        playPauseButton.setImageResource(R.drawable.ic_play);
                        loadTrack(mediaItems.get(++currentIndex));
                        prevButton.setColorFilter(activeColor);
                        nextButton.setColorFilter(
                                currentIndex == mediaItems.size() - 1 ?
                                        inactiveColor :
                                        activeColor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        activeColor = getColor(R.color.colorGrey);
        inactiveColor = getColor(R.color.colorLightGrey);
        // An empty default list keeps the size checks in onClick working when no list extra
        // arrives.
        mediaItems = new ArrayList<>();
        backButton = (AppCompatImageView) findViewById(R.id.imgBack);
        infoButton = (AppCompatImageView) findViewById(R.id.imgInfo);

        mediaImage = (AppCompatImageView) findViewById(R.id.imgMedia);

        songNameText = (AppCompatTextView) findViewById(R.id.tvSongName);
        artistText = (AppCompatTextView) findViewById(R.id.tvArtist);


        prevButton = (AppCompatImageView) findViewById(R.id.imgPre);
        playPauseButton = (AppCompatImageView) findViewById(R.id.imgPlayPause);
        nextButton = (AppCompatImageView) findViewById(R.id.imgNext);


        startTimeText = (AppCompatTextView) findViewById(R.id.tvStart);
        seekBar = (AppCompatSeekBar) findViewById(R.id.seekBarVol);
        endTimeText = (AppCompatTextView) findViewById(R.id.tvEnd);


        backButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        try {
            // The default icon shows while art loads or when it fails; resetting the view keeps
            // the previous track's art from lingering.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.showImageOnFail(R.drawable.ic_music_default);
            builder.showImageOnLoading(R.drawable.ic_music_default);
            builder.resetViewBeforeLoading(true);
            displayOptions = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        seekBar.setOnSeekBarChangeListener(this);

        try {
            Intent intent = getIntent();
            // A null list from getSerializableExtra makes the size call throw, which the catch
            // below swallows and leaves the screen unfilled.
            if (intent != null && intent.hasExtra("MediaClassArrayList")) {
                //noinspection unchecked
                mediaItems = (ArrayList<MediaItem>) intent.getSerializableExtra("MediaClassArrayList");
                currentIndex = intent.getIntExtra("ItemPos", 0);

                // Only the list ends get a tint here; with a single item both arrows are dimmed.
                if (currentIndex == 0) {
                    prevButton.setColorFilter(inactiveColor);
                }
                if (currentIndex == mediaItems.size() - 1) {
                    nextButton.setColorFilter(inactiveColor);
                }
                loadTrack(mediaItems.get(currentIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // Reset before release frees the native player even from an error state; the field
                // itself is not set back to null.
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            handler.removeCallbacks(progressUpdater);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            // Only the icon reverts; pressing play again calls start on a completed player, which
            // replays the track from the beginning.
            playPauseButton.setImageResource(R.drawable.ic_play);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call
        // onCompletion, which resets the play icon.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            playPauseButton.setImageResource(R.drawable.ic_pause);
            mediaPlayer.start();
            // The bar's range is the duration in milliseconds, so progress values map one to one
            // onto seekTo positions.
            seekBar.setMax(mediaPlayer.getDuration());
            seekBar.setProgress(0);
            handler.postDelayed(progressUpdater, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            if (mediaPlayer != null) {
                // Seeks only on user drags while playing. A drag while paused moves the bar and
                // label, but the player keeps its old position, and once play is pressed again the
                // next updater tick moves the bar back to that position.
                if (mediaPlayer.isPlaying()) {
                    if (fromUser) {
                        mediaPlayer.seekTo(progress);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Progress is in milliseconds, so 95500 becomes 95 seconds before formatting.
            startTimeText.setText(AppUtils.formatDuration(PlayerActivity.this, progress / 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Do Nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Do Nothing
    }

    public final void loadTrack(MediaItem trackItem) {
        try {
            ImageLoader.getInstance().displayImage(AppUtils.getAlbumArtUri(trackItem.albumId).toString(), mediaImage, displayOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // duration is a string of milliseconds, so "215000" shows as 215 seconds. A non-numeric
        // value throws here, past the image catch, and the caller's catch swallows it after
        // currentIndex has already moved.
        endTimeText.setText(AppUtils.formatDuration(PlayerActivity.this, Integer.parseInt(trackItem.duration) / 1000));

        songNameText.setText(trackItem.title);
        artistText.setText(trackItem.artist);

        // The play icon remains until onPrepared switches it to pause.
        playPauseButton.setImageResource(R.drawable.ic_play);

        try {
            // The previous player is reset (which also stops it, from any state, a failed one
            // included) and released before a new one is made, so two tracks never play at once.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            // Listeners are attached before prepare so the prepared, error and completion
            // callbacks reach this activity.
            mediaPlayer.setDataSource(trackItem.path);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
            // prepare blocks the UI thread until the file is ready. On failure the catch leaves
            // this player unprepared, and the next loadTrack resets and replaces it.
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set back to null right after show, so every info tap builds a fresh dialog with the current
     * track's details.
     */
    public AlertDialog infoDialog = null;

    private void songInfo(MediaItem mediaClass) {

        try {
            if (infoDialog == null) {
                // Twenty dp converted to pixels, used as the side margins of the dialog content.
                int px_20dp = (int) getResources().getDimension
                        (R.dimen.twenty_dp);

                LinearLayout dialogContent = (LinearLayout)
                        LayoutInflater.from(this).inflate(R.layout.dialog_media_info,
                                null);
                TextView tvMediaName = (AppCompatTextView) dialogContent.findViewById(R.id.tvMediaName);
                TextView tvArtist = (AppCompatTextView) dialogContent.findViewById(R.id.tvArtistName);
                TextView tvDuration = (AppCompatTextView) dialogContent.findViewById(R.id.tvDuration);
                TextView tvPath = (AppCompatTextView) dialogContent.findViewById(R.id.tvPath);
                TextView tvDate = (AppCompatTextView) dialogContent.findViewById(R.id.tvDate);

                tvMediaName.setText(mediaClass.title);
                tvArtist.setText(mediaClass.artist);
                tvDuration.setText(AppUtils
                        .formatDuration(getApplicationContext(), Integer.parseInt(mediaClass.duration) / 1000));
                tvPath.setText(mediaClass.path);
                String mediaDateInSeconds = mediaClass.dateAdded;

                // Day/month/year with 12-hour time and an AM/PM marker, in the device locale.
                final DateFormat simple = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", Locale.getDefault());

                // dateAdded holds seconds, and Date expects milliseconds, hence the multiplication
                // by 1000; a non-numeric value throws and the dialog is not built.
                String mediaDate = simple.format(new Date(Long.parseLong(mediaDateInSeconds) * 1000));

                tvDate.setText(mediaDate);

                AlertDialog.Builder b = new AlertDialog.Builder(PlayerActivity.this);

                b.setMessage("Info");
                // Back and outside touches do not close it, so the Close button handled by
                // PlayerCancelListener is the way out.
                b.setCancelable(false);


                // A wrapper layout is needed so the margin layout params on the inflated content
                // take effect inside the dialog.
                LinearLayout layout = new LinearLayout(this);


                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(px_20dp, 0, px_20dp, 0);
                dialogContent.setLayoutParams(params);

                layout.addView(dialogContent);

                b.setView(layout);


                PlayerCancelListener cancelListener = new PlayerCancelListener(PlayerActivity.this);

                b.setNegativeButton("Close", cancelListener);

                infoDialog = b.create();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If building the dialog threw, infoDialog is still null here and the resulting
            // exception is swallowed, so nothing appears.
            if (!infoDialog.isShowing()) {
                infoDialog.show();
                infoDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
