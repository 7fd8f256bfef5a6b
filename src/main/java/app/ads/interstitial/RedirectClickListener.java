/*
 * Handles a click on the ad image. It closes the dialog, then sends the user to the
 * Dialog_Redirect_URL setting from AdManager.prefs.
 */
package app.ads.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.AdManager;

public class RedirectClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public RedirectClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            // Any value containing "http" counts as a web link and goes to AdManager.openInChrome.
            // Anything else, blank included, is used as a Play Store package id.
            if (AdManager.prefs.getString("Dialog_Redirect_URL", "").contains("http")) {
                AdManager.openInChrome(context, AdManager.prefs.getString("Dialog_Redirect_URL", ""));
            } else {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + AdManager.prefs.getString("Dialog_Redirect_URL", ""))));
            }
        } catch (Exception e) {
            // A failure to open the target is printed and swallowed after the dialog is already
            // gone.
            e.printStackTrace();
        }

    }
}
