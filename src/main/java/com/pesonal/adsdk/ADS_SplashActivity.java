package com.pesonal.adsdk;

import android.app.Activity;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdUtils;
import app.ads.sdk.SplashCallback;
import app.ads.sdk.model.AdConfig;

import java.util.ArrayList;

/**
 * Base of the app's splash: it holds the configs the splash receives and the state of the config
 * request, and shows the splash app-open ad. The next screen opens once the config is handled and
 * the app-open ad, when there is one, has closed.
 */
public class ADS_SplashActivity extends AppCompatActivity {
    public static final ArrayList<AdConfig> adConfigList = new ArrayList<>();
    /** The name two start screens read the same list by. */
    public static final ArrayList<AdConfig> adsConfigList = adConfigList;
    /** On while the config carries Qureka promo links. */
    public static boolean qurekaEnabled;

    public boolean needInternet = true;
    public boolean networkReady = true;
    public Handler handler;
    public Runnable retryRunnable;
    public String apiUrl;
    public String appOpenId = "";
    /**
     * Together these let whichever of goToNextScreen and appOpenClosed runs last open the next
     * screen. If the ad is not showing, goToNextScreen opens it at once.
     */
    private boolean appOpenShowing, nextScreenDue;

    /** The config server's base URL when one is set ("config_base_url" in ad_pref), else "". */
    public String configBaseUrl() {
        return getSharedPreferences("ad_pref", MODE_PRIVATE).getString("config_base_url", "");
    }

    public boolean isNetworkAvailable() {
        return AdUtils.isConnected(this);
    }

    /** Loads the app-open ad for appOpenId and shows it; the next screen waits until it closes. */
    public void showAppOpenAd(Activity activity, SplashCallback callback) {
        // This is set before the fetch, so a goToNextScreen that arrives during the load waits for
        // the ad to close.
        appOpenShowing = true;
        // The instance is set in the AppOpenManager constructor, which AdsApplication runs when
        // the process starts.
        AppOpenManager manager = AppOpenManager.instance;
        manager.fetchAd(activity, new AppOpenManager.OnAdLoadListener() {
            @Override
            public void onAdFailedToLoad(String msg) {
                // A failed load counts as a close, so the splash does not wait on an ad that never
                // arrived.
                appOpenClosed(callback);
            }

            @Override
            public void onAdLoaded() {
                manager.showLoadedAd(new Runnable() {
                    @Override
                    public void run() {
                        appOpenClosed(callback);
                    }
                });
            }
        });
    }

    private void appOpenClosed(SplashCallback callback) {
        appOpenShowing = false;
        // If goToNextScreen has not been called yet, nothing opens here. That later call opens the
        // screen instead.
        if (nextScreenDue) callback.openNextScreen();
    }

    /** Opens the next screen now, or once the app-open ad has closed. */
    public void goToNextScreen(SplashCallback callback) {
        nextScreenDue = true;
        if (!appOpenShowing) callback.openNextScreen();
    }
}
