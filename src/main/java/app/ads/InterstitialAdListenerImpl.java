/*
 * Handles a Facebook interstitial's lifecycle: once it loads, the ad is shown either immediately
 * or after a loading dialog and a delay read from AdManager.prefs. Dismissal or an error closes
 * the dialog if it is showing and completes the callback, so the caller always resumes. The
 * dialog, callback and ad are passed in by the caller; the manager argument is not stored.
 */
package app.ads;

import android.app.Dialog;
import android.os.CountDownTimer;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdListenerImpl implements InterstitialAdListener {

    public final Dialog dialog;
    public final AdCallback callback;
    public final InterstitialAd interstitialAd;

    public InterstitialAdListenerImpl(AdManager adManager, Dialog dialog, AdCallback callback, InterstitialAd interstitialAd) {
        this.dialog = dialog;
        this.callback = callback;
        this.interstitialAd = interstitialAd;

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Only a showing dialog is dismissed, because this path may never have opened one.
        if(dialog.isShowing()) {
            dialog.dismiss();
        }
        callback.onComplete();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        String error = adError.getErrorMessage();
        if(dialog.isShowing()) {
            dialog.dismiss();
        }
        callback.onComplete();
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The dialog path runs only when the pref equals "on" in any case; a missing pref reads as
        // "" and the ad shows at once.
        if(AdManager.prefs.getString("ShowInterAdLoadingDialog","").equalsIgnoreCase("on")) {
            if(!dialog.isShowing()) {
                dialog.show();
            }

            try {
                // The delay is AdDialogLoadingTime in milliseconds, so "3000" shows the ad three
                // seconds after load; ticks every 10 ms do nothing. A missing or non-numeric value
                // throws NumberFormatException and takes the catch below.
                CountDownTimer timer=new CountDownTimer(Integer.parseInt(AdManager.prefs.getString("AdDialogLoadingTime","")), 10) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish()
                    {
                        interstitialAd.show();

                    }
                };
                timer.start();
            } catch (Exception e) {
                e.printStackTrace();
                // On a bad delay value the dialog opened above is closed and the ad is shown
                // without waiting.
                dialog.dismiss();
                interstitialAd.show();
            }

        }
        else
        {
            interstitialAd.show();

        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
