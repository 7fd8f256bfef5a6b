/*
 * A dialog button handler that opens the Play Store details page for appId through an ACTION_VIEW
 * intent, whatever button index was clicked.
 */
package app.ads.interstitial;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class OpenStoreClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String appId;

    public OpenStoreClickListener(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Nothing is caught here, so a device with no app to view the link throws
        // ActivityNotFoundException.
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));

    }
}
