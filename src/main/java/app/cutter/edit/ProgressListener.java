/*
 * Progress callback for SoundFile loading. It moves the progress dialog only when more than 100
 * has passed on activity.getCurrentTime() since the last update; for example, fraction 0.25 with
 * max 100 sets 25. Each call returns loadingKeepGoing, which CancelListener clears.
 */
package app.cutter.edit;

import app.cutter.sound.SoundFile;

import com.veldalia.Mp3Cutter.activities.MediaEditActivity;

public class ProgressListener implements SoundFile.ProgressCallback {
    public final MediaEditActivity activity;
    public ProgressListener(MediaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean reportProgress(double fractionComplete) {
        long now = activity.getCurrentTime();
        if (now - activity.loadingLastUpdateTime > 100) {
            activity.progressDialog.setProgress(
                    (int) (activity.progressDialog.getMax() * fractionComplete));
            activity.loadingLastUpdateTime = now;
        }
        return activity.loadingKeepGoing;
    }
}
