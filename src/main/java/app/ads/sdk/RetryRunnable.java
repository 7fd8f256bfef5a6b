package app.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * Checks the network every second while the splash waits for its config, and shows the retry
 * dialog whenever the network is gone and the app needs it.
 */
public class RetryRunnable implements Runnable {
    public final ADS_SplashActivity splash;
    public final TextView retry;
    public final Activity activity;
    public final Dialog retryDialog;

    public RetryRunnable(ADS_SplashActivity splash, TextView retry, Activity activity, Dialog retryDialog) {
        this.splash = splash;
        this.retry = retry;
        this.activity = activity;
        this.retryDialog = retryDialog;
    }

    @Override
    public void run() {
        // Rescheduling ends once the activity finishes; otherwise only removeCallbacks on the
        // handler stops this loop.
        if (activity.isFinishing()) return;
        if (!splash.isNetworkAvailable() && splash.needInternet) {
            splash.networkReady = false;
            // This never dismisses the dialog, so a returning network leaves it up until Retry.
            if (!retryDialog.isShowing()) retryDialog.show();
        }
        splash.handler.postDelayed(this, 1000);
    }
}
