package app.ads.sdk;

import org.json.JSONObject;

/**
 * What the splash does with the outcome of the config request.
 */
public interface SplashCallback {
    void openNextScreen();

    /**
     * url is a store page ending in the package to open.
     */
    void showUpdateDialog(String url);

    void showInstallDialog(String url);

    void onAppDataReceived(JSONObject appData);

    void restartSplash();
}
