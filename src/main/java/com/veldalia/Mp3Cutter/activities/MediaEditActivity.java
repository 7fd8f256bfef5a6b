/*
 * Runs the cutter's editing screen. onCreate wires the views, opens a cancelable progress dialog
 * and starts LoadThread; soundFile and player stay null until loading has finished, and play and
 * save do nothing before then. updateDisplay redraws the waveform, the selection and the markers
 * from startPos, endPos and offsetGoal, and while playing it re-posts itself every 100 ms to
 * follow the player. Saving goes through a dialog whose name and kind go to SaveHandler as a
 * Message, and onDestroy stops the loading flag, the timer, the player and the dialog.
 */
package com.veldalia.Mp3Cutter.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.cutter.core.model.MediaItem;
import app.cutter.core.utils.AppUtils;
import app.cutter.edit.BackClickListener;
import app.cutter.edit.CancelListener;
import app.cutter.edit.DismissCancelClickListener;
import app.cutter.edit.FinishOnClickListener;
import app.cutter.edit.LoadThread;
import app.cutter.edit.ProgressListener;
import app.cutter.edit.SaveHandler;
import app.cutter.edit.SaveThread;
import app.cutter.sound.SoundFile;
import app.cutter.view.WaveformPlayer;
import app.cutter.view.WaveformView;

import com.setacallertunetace.cutterDemo.R;
import com.veldalia.Mp3Cutter.custom.MarkerView;

import java.io.File;
import java.util.Locale;

/**
 * The cutter's editor: it loads the track it is given behind a progress dialog, shows its
 * waveform with a start and an end marker, plays the selection, and saves it as music, alarm,
 * notification or ringtone. Positions are in waveform pixels.
 */
public class MediaEditActivity extends AppCompatActivity implements MarkerView.MarkerListener {
    public MediaItem mediaItem;
    public File file;
    public SoundFile soundFile;
    public WaveformPlayer player;
    public ProgressDialog progressDialog;
    public Handler handler;
    public SaveThread saveThread;
    public WaveformView waveformView;
    public MarkerView startMarker, endMarker;
    public TextView infoView;
    public ImageView playButton;
    public String infoText, caption = "", albumName;
    /**
     * loadingKeepGoing is on from the start of the load until onDestroy; playing is on from onPlay
     * until handlePause.
     */
    public boolean loadingKeepGoing, finishActivity, touchDragging, keyDown, playing;
    public long loadingLastUpdateTime;
    public float density, touchStart;
    /**
     * All of these are waveform pixels; offset is the pixel at the view's left edge and offsetGoal
     * is where the next updateDisplay scrolls to.
     */
    public int maxPos, startPos, endPos, offset, offsetGoal, flingVelocity, lastDisplayedStartPos, lastDisplayedEndPos;
    public int touchInitialStartPos, touchInitialEndPos, touchInitialOffset, playEndMillis;
    /** The kind the cut is saved as: 0 music, 1 alarm, 2 notification, 3 ringtone. */
    public int newFileKind;
    /** The saved cut's MediaStore Uri. */
    public Uri savedUri;
    /**
     * Posted by updateDisplay while playing and removed by handlePause and onDestroy.
     */
    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            updateDisplay();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_edit);
        // The MediaItem extra is required; its path names the file to load and its title fills the
        // save dialog.
        mediaItem = (MediaItem) getIntent().getSerializableExtra("MediaItem");
        file = new File(mediaItem.path);
        albumName = getString(R.string.my_collection);
        // Created on the main thread, so the timer and the completion callback run on it.
        handler = new Handler();
        density = getResources().getDisplayMetrics().density;
        waveformView = findViewById(R.id.waveform);
        startMarker = findViewById(R.id.startMarker);
        endMarker = findViewById(R.id.endMarker);
        infoView = findViewById(R.id.info);
        playButton = findViewById(R.id.play);
        startMarker.setListener(this);
        endMarker.setListener(this);
        findViewById(R.id.editBack).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.editSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDialog();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlay();
            }
        });
        waveformView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return scrollWaveform(view, event);
            }
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.progress_dialog_loading);
        progressDialog.setCancelable(true);
        // Cancelling the dialog goes to CancelListener with this activity.
        progressDialog.setOnCancelListener(new CancelListener(this));
        progressDialog.show();
        // The flag is set before the load thread starts and cleared again in onDestroy.
        loadingKeepGoing = true;
        finishActivity = false;
        loadingLastUpdateTime = getCurrentTime();
        // ProgressListener is created with this activity and handed to the load thread, which runs
        // apart from the main thread.
        new LoadThread(this, new ProgressListener(this)).start();
    }

    public long getCurrentTime() {
        // nanoTime is monotonic, so time spans measured with it do not jump when the wall clock
        // changes; dividing by 1000000 gives milliseconds.
        return System.nanoTime() / 1000000;
    }

    /** A new track starts with its first fifteen seconds selected. */
    public void resetPositions() {
        startPos = waveformView.secondsToPixels(0.0);
        // The end is placed 15 s in whatever the track's length; trap is not applied here.
        endPos = waveformView.secondsToPixels(15.0);
    }

    /** A position as seconds, to two places. */
    public String formatTime(int pixels) {
        // Before the waveform is initialized there is no time scale, so the text is empty.
        return waveformView.isInitialized() ? String.format(Locale.US, "%.2f", waveformView.pixelsToSeconds(pixels)) : "";
    }

    /** Keeps a position within the track. */
    public int trap(int pos) {
        // Clamps into 0..maxPos: with maxPos 1000, -5 gives 0 and 1200 gives 1000.
        return Math.max(0, Math.min(pos, maxPos));
    }

    public void setOffsetGoalStart() {
        // Centres the marker: startPos 600 in a 400-pixel-wide view gives a goal of 400.
        setOffsetGoal(startPos - waveformView.getWidth() / 2);
    }

    public void setOffsetGoalEnd() {
        setOffsetGoal(endPos - waveformView.getWidth() / 2);
    }

    private void setOffsetGoal(int goal) {
        // The goal stays in 0..maxPos minus half the width: with maxPos 1000 and width 400, a goal
        // of 900 becomes 800.
        offsetGoal = Math.max(0, Math.min(goal, maxPos - waveformView.getWidth() / 2));
    }

    /** A focused marker brings its position into view. */
    public void markerFocus(MarkerView marker) {
        // Focus clears keyDown before the view scrolls to the marker.
        keyDown = false;
        if (marker == startMarker) setOffsetGoalStart();
        else setOffsetGoalEnd();
        updateDisplay();
    }

    /** Dragging the waveform scrolls it. */
    private boolean scrollWaveform(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The touch point and the offset at touch-down are kept, so each move is measured from
            // where the drag began.
            touchStart = event.getX();
            touchInitialOffset = offset;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging left scrolls right: starting at offset 100 and moving the finger from x 300
            // to 250 gives 150.
            offsetGoal = trap(touchInitialOffset + (int) (touchStart - event.getX()));
            updateDisplay();
        }
        // Returning true claims the gesture so the view keeps receiving its MOVE events.
        return true;
    }

    /** Draws the selection, the markers and the playback position; while playing it runs again shortly. */
    public void updateDisplay() {
        if (playing) {
            int now = player.getCurrentPosition();
            // Reaching the selection's end pauses, and this run is not re-posted.
            if (now >= playEndMillis) {
                handlePause();
            } else {
                int frame = waveformView.millisecsToPixels(now);
                waveformView.setPlayback(frame);
                // The view follows playback by centring the play position, except while the user
                // is dragging.
                if (!touchDragging) setOffsetGoal(frame - waveformView.getWidth() / 2);
                // Re-posts itself every 100 ms; handlePause removes the pending run.
                handler.postDelayed(timer, 100);
            }
        }
        // The offset jumps straight to its goal; there is no animated scroll.
        offset = offsetGoal;
        waveformView.setParameters(startPos, endPos, offset);
        // Each marker is centred on its position: startPos 300, offset 100 and a 40-pixel marker
        // give an x of 180.
        startMarker.setX(startPos - offset - startMarker.getWidth() / 2f);
        endMarker.setX(endPos - offset - endMarker.getWidth() / 2f);
        startMarker.setContentDescription(getString(R.string.start_marker) + " " + formatTime(startPos));
        endMarker.setContentDescription(getString(R.string.end_marker) + " " + formatTime(endPos));
        // Records which positions were last drawn.
        lastDisplayedStartPos = startPos;
        lastDisplayedEndPos = endPos;
    }

    /** Plays the selection, or pauses what plays. */
    public void onPlay() {
        // player is null until the track has loaded, so taps before then do nothing.
        if (player == null) return;
        if (playing) {
            handlePause();
            return;
        }
        // Playback stops at the end marker, converted to milliseconds for updateDisplay's
        // comparison.
        playEndMillis = waveformView.pixelsToMillisecs(endPos);
        player.seekTo(waveformView.pixelsToMillisecs(startPos));
        // The completion callback is posted to the handler so that handlePause runs on the main
        // thread.
        player.setOnCompletionListener(new WaveformPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handlePause();
                    }
                });
            }
        });
        player.start();
        playing = true;
        playButton.setImageResource(R.drawable.ic_pause);
        // This first call starts the 100 ms cycle of updateDisplay.
        updateDisplay();
    }

    private void handlePause() {
        // Pauses only while actually playing, and handles a null player too.
        if (player != null && player.isPlaying()) player.pause();
        playing = false;
        // Removing the pending timer ends the updateDisplay cycle.
        handler.removeCallbacks(timer);
        // -1 clears the playback line from the waveform.
        waveformView.setPlayback(-1);
        playButton.setImageResource(R.drawable.ic_play);
    }

    /** Asks for the cut's name and kind, then hands them to SaveHandler. */
    private void showSaveDialog() {
        // Nothing can be saved before the sound has loaded.
        if (soundFile == null) return;
        if (playing) handlePause();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_save, null);
        EditText name = view.findViewById(R.id.filename);
        RadioGroup kind = view.findViewById(R.id.kind);
        name.setText(mediaItem.title);
        new AlertDialog.Builder(this)
                .setTitle(R.string.save_as)
                .setView(view)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int checked = kind.getCheckedRadioButtonId();
                        // The handler is built with this activity; sendToTarget delivers the
                        // message to it.
                        Message message = Message.obtain(new SaveHandler(MediaEditActivity.this));
                        // obj is the Editable from the name field, not a String.
                        message.obj = name.getText();
                        // Maps the radio choice to the kind codes of newFileKind; with no choice
                        // or any other choice, it is 0 (music).
                        message.arg1 = checked == R.id.kind_ringtone ? 3 : checked == R.id.kind_notification ? 2 : checked == R.id.kind_alarm ? 1 : 0;
                        message.sendToTarget();
                    }
                })
                .setNegativeButton(R.string.cancel, new DismissCancelClickListener(this))
                .show();
    }

    /** Shows the error; its OK closes the editor. */
    public void showError(Exception e, CharSequence message) {
        // A null exception is allowed; only the message is shown then.
        if (e != null) e.printStackTrace();
        new AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new FinishOnClickListener(this))
                .setCancelable(false)
                .show();
    }

    /** Back from the contact picker, which ActionHandler opened for the saved ringtone. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the contact picker's; any other request does nothing further here.
        if (requestCode == 1) AppUtils.finishWithUpdate(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the flag set before the load thread was started.
        loadingKeepGoing = false;
        handler.removeCallbacks(timer);
        // Releases the player's resources; it stays null if loading never finished.
        if (player != null) player.release();
        // The dialog is dismissed before the activity goes so its window is not left attached to a
        // destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        super.onDestroy();
    }
}
