/*
 * Finishes the editor activity whichever dialog button it is attached to is pressed. SaveThread
 * uses it for the "No, thanks." choice.
 */
package app.cutter.edit;

import android.content.DialogInterface;

import com.veldalia.Mp3Cutter.activities.MediaEditActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final MediaEditActivity activity;

    public FinishOnClickListener(MediaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.finish();
    }
}
