package app.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import app.ads.AdManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * The config request failed: when the app needs the network, the retry dialog stays up until the
 * user retries; otherwise the app goes on with the config stored last time.
 */
public class ErrorListener implements Response.ErrorListener {
    public final ADS_SplashActivity splash;
    public final Dialog retryDialog;
    public final TextView retry;
    public final Activity activity;
    public final SplashCallback callback;

    public ErrorListener(ADS_SplashActivity splash, Dialog retryDialog, TextView retry, Activity activity, SplashCallback callback) {
        this.splash = splash;
        this.retryDialog = retryDialog;
        this.retry = retry;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only an app that needs the network keeps the user here; the retry dialog then stays
        // until Retry restarts the splash.
        if (splash.needInternet) {
            splash.networkReady = false;
            retryDialog.show();
        } else {
            // The manager is built from the config stored last time, since this failed answer
            // brought none.
            AdManager.getInstance(activity);
            splash.goToNextScreen(callback);
        }
    }
}
