/*
 * Decodes activity.file into a SoundFile on a worker thread, reporting progress through the given
 * callback. On success it builds a WaveformPlayer and posts a runnable that binds the sound to the
 * waveform view and resets selection and scroll state. On failure it posts an error instead. The
 * progress dialog is dismissed on each path before anything else is posted. All UI work goes
 * through activity.handler.post or runOnUiThread, because this thread is not the UI thread. The
 * thread reads and writes many activity fields, including soundFile, player, infoText and the
 * loading flags.
 */
package app.cutter.edit;

import app.cutter.sound.SoundFile;
import app.cutter.view.WaveformPlayer;

import com.veldalia.Mp3Cutter.activities.MediaEditActivity;
import com.setacallertunetace.cutterDemo.R;

public class LoadThread extends Thread {
    public final MediaEditActivity activity;
    public final SoundFile.ProgressCallback listener;
    public LoadThread(MediaEditActivity activity, SoundFile.ProgressCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // A null result is treated as an unsupported file and reported by its extension.
            activity.soundFile = SoundFile.create(
                    activity.file.getAbsolutePath(),
                    listener);

            if (activity.soundFile == null) {
                activity.progressDialog.dismiss();
                // Example: "Song.MP3" lowercases and splits into ["song", "mp3"], giving
                // bad_extension_error plus " mp3". "song" gives one component, giving
                // no_extension_error. "a.b.flac" reports "flac", its last component.
                String[] components = activity.file.getName().toLowerCase().split("\\.");
                final CharSequence message;
                if (components.length < 2) {
                    message = activity.getResources().getString(R.string.no_extension_error);
                } else {
                    message = activity.getResources().getString(R.string.bad_extension_error) + " " +
                            components[components.length - 1];
                }
                Runnable runnable = new Runnable() {
                    public void run() {
                        activity.showError(new Exception(), message);
                    }
                };
                // showError is posted to activity.handler because this code runs off the UI
                // thread.
                activity.handler.post(runnable);
                return;
            }
            activity.player = new WaveformPlayer(activity.soundFile);
        } catch (final Exception e) {
            activity.progressDialog.dismiss();
            e.printStackTrace();

            // infoText is stored first so the UI-thread runnable can read the exception text from
            // the activity.
            activity.infoText = e.toString();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.infoView.setText(activity.infoText);
                }
            });
            Runnable runnable = new Runnable() {
                public void run() {
                    activity.showError(e, activity.getResources().getText(R.string.read_error));
                }
            };
            activity.handler.post(runnable);
            return;
        }
        activity.progressDialog.dismiss();
        // Only a load that was not cancelled updates the view. A cancelled load finishes the
        // activity when finishActivity is set, and otherwise just ends.
        if (activity.loadingKeepGoing) {
            Runnable runnable = new Runnable() {
                public void run() {
                    activity.waveformView.setSoundFile(activity.soundFile);
                    activity.waveformView.recomputeHeights(activity.density);
                    activity.maxPos = activity.waveformView.maxPos();
                    activity.lastDisplayedStartPos = -1;
                    activity.lastDisplayedEndPos = -1;
                    // Clears drag, scroll offset and fling state left from before this file was
                    // shown.
                    activity.touchDragging = false;
                    activity.offset = 0;
                    activity.offsetGoal = 0;
                    activity.flingVelocity = 0;
                    activity.resetPositions();

                    // Keeps the selection end within the new waveform's maxPos after
                    // resetPositions.
                    if (activity.endPos > activity.maxPos)
                        activity.endPos = activity.maxPos;

                    String timeSeconds = activity.getResources().getString(R.string.time_seconds);

                    // Example caption shape: "<fileType>, 44100 Hz, 128 kbps, <formatTime(maxPos)>
                    // <time_seconds text>".
                    activity.caption = activity.soundFile.fileType + ", "
                            + activity.soundFile.sampleRate + " Hz, "
                            + activity.soundFile.avgBitrateKbps + " kbps, "
                            + activity.formatTime(activity.maxPos) + " " + timeSeconds;
                    activity.infoView.setText(activity.caption);
                    activity.updateDisplay();
                }
            };
            activity.handler.post(runnable);
        } else if (activity.finishActivity) {
            activity.finish();
        }
    }
}
