/*
 * Closes the dialog when its button is pressed; the player activity given to the constructor is
 * neither stored nor used.
 */
package app.cutter.edit;

import android.content.DialogInterface;

import com.veldalia.Mp3Cutter.activities.PlayerActivity;

public class PlayerCancelListener implements DialogInterface.OnClickListener {
    public PlayerCancelListener(PlayerActivity playerActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
