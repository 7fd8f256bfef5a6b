/*
 * Positive button of SaveThread's notification prompt. It sets activity.savedUri, the MediaStore
 * entry of the new cut, as the default notification sound through RingtoneManager. It then
 * finishes the editor.
 */
package app.cutter.edit;

import android.content.DialogInterface;
import android.media.RingtoneManager;

import com.veldalia.Mp3Cutter.activities.MediaEditActivity;

public class SetRingtoneOnClickListener implements DialogInterface.OnClickListener {
    public final MediaEditActivity activity;
    public SetRingtoneOnClickListener(MediaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION, activity.savedUri);
        activity.finish();
    }
}
