/*
 * Receives an interstitial load result. On success it stores the ad on the manager and shows it,
 * either directly or through an AdmobInterstitialLoadingTimer behind a loading dialog, as
 * AdManager.prefs decide. On failure it clears the stored ad and completes the callback. The timer
 * and FullScreenCallback both reach the manager, dialog, activity and callback through this
 * object.
 */
package app.ads;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

public class InterstitialLoadCallback extends c.e.b.b.a.g0.b_2 {

    public final AdManager manager;
    public final Dialog dialog;
    public final Activity activity;
    public final AdCallback callback;

    public InterstitialLoadCallback(AdManager manager, Dialog dialog, Activity activity, AdCallback callback) {
        this.manager = manager;
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void a(c.e.b.b.a.n loadAdError) {
        Log.i(TAG, loadAdError.b);
        // The stored ad is cleared and the callback completed, so the caller never waits on a
        // failed load.
        manager.admobInterstitial=null;
        callback.onComplete();

    }

    @Override
    public void b(Object ad) {
        c.e.b.b.a.g0.a_2 interstitialAd = (c.e.b.b.a.g0.a_2) ad;
        // Stored first because the timer and the show calls below read the ad from the manager.
        manager.admobInterstitial=interstitialAd;
        if(AdManager.prefs.getString("ShowInterAdLoadingDialog","").equalsIgnoreCase("on")) {
            if(!dialog.isShowing()) {
                dialog.show();
            }

            try {
                // The delay comes from AdDialogLoadingTime in milliseconds, for example "2000" for
                // two seconds; a missing or non-numeric value throws, so the catch closes the
                // dialog and shows the ad at once.
                AdmobInterstitialLoadingTimer timer= new AdmobInterstitialLoadingTimer(this, Integer.parseInt(AdManager.prefs.getString("AdDialogLoadingTime","")), 10);
                timer.start();
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();
                manager.admobInterstitial.show(activity);
            }

        }
        else
        {
            manager.admobInterstitial.show(activity);
        }
        Log.i(TAG, "onAdLoaded");
        // Attached after either path so the ad's end or error closes the dialog and completes the
        // callback.
        manager.admobInterstitial.setFullScreenContentCallback(new FullScreenCallback(this));

    }
}
