/*
 * Starts a save when it receives a Message whose obj is the new title and whose arg1 is the file
 * kind, stored in activity.newFileKind for SaveThread. It converts the selected waveform range
 * from pixels to seconds and then to frame positions. It also shows a non-cancelable spinner in
 * activity.progressDialog. Finally it launches SaveThread, kept on activity.saveThread.
 */
package app.cutter.edit;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.veldalia.Mp3Cutter.activities.MediaEditActivity;
import com.setacallertunetace.cutterDemo.R;

public class SaveHandler extends Handler {
    public final MediaEditActivity activity;
    public SaveHandler(MediaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        CharSequence title = (CharSequence) message.obj;
        activity.newFileKind = message.arg1;

        String logMessage = "handleMessage::::New title:::: " + title;

        // startPos and endPos are waveform pixel positions. They go through seconds before
        // becoming the positions SaveThread writes.
        double startTime = activity.waveformView.pixelsToSeconds(activity.startPos);
        double endTime = activity.waveformView.pixelsToSeconds(activity.endPos);

        final int startFrame = activity.waveformView.secondsToFrames(startTime);
        final int endFrame = activity.waveformView.secondsToFrames(endTime);
        // Length rounded to the nearest whole second; for example, 3.6 s gives 4 and 3.4 s gives
        // 3. It is only used for the stored duration.
        final int duration = (int) (endTime - startTime + 0.5);

        // Create an indeterminate progress dialog
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.setTitle(R.string.progress_dialog_saving);
        activity.progressDialog.setIndeterminate(true);
        // Cannot be dismissed by the user; SaveThread dismisses it on every path.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();

        activity.saveThread = new SaveThread(activity, title, startFrame, endFrame, duration);
        activity.saveThread.start();
    }
}
