/*
 * A dialog button handler that only dismisses the dialog, whatever button index was clicked.
 */
package app.ads.interstitial;

import android.content.DialogInterface;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
