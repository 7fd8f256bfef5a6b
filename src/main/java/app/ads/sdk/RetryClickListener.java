package app.ads.sdk;

import android.view.View;

import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * Retry on the splash's retry dialog: once the network is back, the splash starts over.
 */
public class RetryClickListener implements View.OnClickListener {
    public final ADS_SplashActivity splash;
    public final SplashCallback callback;

    public RetryClickListener(ADS_SplashActivity splash, SplashCallback callback) {
        this.splash = splash;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Without a network the tap does nothing and the dialog stays up until a later tap.
        if (splash.isNetworkAvailable()) callback.restartSplash();
    }
}
