/*
 * Handles the choice made in the dialog shown after a ringtone cut is saved. Each Message carries
 * a button id in arg1. The choose-contact id opens ChooseContactActivity for the saved file. Every
 * other id ends with AppUtils.finishWithUpdate closing the editor. Before that, the make-default
 * id first sets the saved file as the phone's default ringtone.
 */
package app.cutter.edit;

import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.cutter.core.utils.AppUtils;

import com.veldalia.Mp3Cutter.activities.ChooseContactActivity;
import com.veldalia.Mp3Cutter.activities.MediaEditActivity;
import com.setacallertunetace.cutterDemo.R;

public class ActionHandler extends Handler {
    public final MediaEditActivity activity;
    public ActionHandler(MediaEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message response) {
        int id = response.arg1;
        if (id == R.id.button_choose_contact) {
            try {
                Intent intent = new Intent(activity, ChooseContactActivity.class);
                intent.putExtra("FILE_NAME", String.valueOf(activity.savedUri));
                // Request code 1 marks the contact-chooser result, and this branch leaves the
                // editor open. String.valueOf turns a null savedUri into the text "null".
                activity.startActivityForResult(intent, 1);
            } catch (Exception e) {
            }
        } else {
            if (id == R.id.button_make_default) {
                // New request to write to system settings (if needed)
                if (!AppUtils.canWriteSettings(activity)) {
                    AppUtils.requestWriteSettings(activity);
                    // Returning here skips finishWithUpdate, so the user stays in the editor while
                    // the settings permission is requested.
                    return;
                }
                RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, activity.savedUri);
                Toast.makeText(activity, R.string.default_ringtone_success_message,
                        Toast.LENGTH_SHORT).show();
            }

            AppUtils.finishWithUpdate(activity);
        }
    }
}
