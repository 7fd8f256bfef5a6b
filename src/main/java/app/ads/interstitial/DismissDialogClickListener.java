/*
 * A view click handler that dismisses the dialog it was built with. InterstitialClickListener
 * attaches it to the ad dialog's close button.
 */
package app.ads.interstitial;

import android.app.Dialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
