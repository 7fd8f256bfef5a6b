/*
 * When the dialog it is attached to is cancelled, clears loadingKeepGoing, which ProgressListener
 * returns to the loader. It also sets finishActivity, so LoadThread closes the editor once loading
 * stops.
 */
package app.cutter.edit;

import android.content.DialogInterface;

import com.veldalia.Mp3Cutter.activities.MediaEditActivity;

public class CancelListener implements DialogInterface.OnCancelListener {
    public final MediaEditActivity activity;

    public CancelListener(MediaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.loadingKeepGoing = false;
        activity.finishActivity = true;
    }
}
