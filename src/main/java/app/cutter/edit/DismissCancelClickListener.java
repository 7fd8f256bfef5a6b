/*
 * Closes the dialog it is attached to by calling dismiss and then cancel. The activity passed to
 * the constructor is not kept.
 */
package app.cutter.edit;

import android.content.DialogInterface;

import com.veldalia.Mp3Cutter.activities.MediaEditActivity;

public class DismissCancelClickListener implements DialogInterface.OnClickListener {

    public DismissCancelClickListener(MediaEditActivity activity){
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialog.cancel();
    }
}
