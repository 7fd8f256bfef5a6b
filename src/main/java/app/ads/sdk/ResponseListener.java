package app.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.ads.AdManager;

import com.android.volley.Response;
import com.pesonal.adsdk.ADS_SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the config server's answer: stores it where the app reads it, applies it to AdManager,
 * starts the ad SDKs, hands the app data to the splash, then shows the update dialog when this
 * version is listed, the install dialog when the app moved to a new package, or else goes on.
 */
public class ResponseListener implements Response.Listener<String> {
    static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    public final ADS_SplashActivity splash;
    public final SharedPreferences.Editor adPrefEditor;
    public final Dialog retryDialog;
    public final TextView retry;
    public final Activity activity;
    public final SplashCallback callback;
    public final int versionCode;

    public ResponseListener(ADS_SplashActivity splash, SharedPreferences.Editor adPrefEditor, Dialog retryDialog, TextView retry,
                            Activity activity, SplashCallback callback, int versionCode) {
        this.splash = splash;
        this.adPrefEditor = adPrefEditor;
        this.retryDialog = retryDialog;
        this.retry = retry;
        this.activity = activity;
        this.callback = callback;
        this.versionCode = versionCode;
    }

    @Override
    public void onResponse(String response) {
        // The answer has come, so the network poll stops and can no longer reopen the retry
        // dialog.
        splash.handler.removeCallbacks(splash.retryRunnable);
        retryDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // commit writes synchronously, so the stored answer is in place before the manager is
            // rebuilt below.
            AdManager.prefs.edit().putString("response", response).commit();
            // A missing key throws JSONException, which skips the rest of this block but not the
            // dialog choice after it.
            adPrefEditor.putString("Advertise_List", json.getJSONArray("Advertise_List").toString());
            adPrefEditor.putBoolean("need_internet", json.getBoolean("need_internet")).commit();

            // applyConfig runs when the manager is built, so a fresh one takes the new config.
            AdManager.instance = null;
            AdManager.getInstance(activity);
            AdManager.adItems.clear();
            AdManager.initSdks();

            JSONObject appData = json.getJSONObject("APP_DATA");
            // optString gives an empty string for a missing key, so an answer without Qureka_Urls
            // disables it.
            ADS_SplashActivity.qurekaEnabled = !appData.optString("Qureka_Urls").isEmpty();
            callback.onAppDataReceived(appData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The update dialog takes precedence over the install dialog. This choice runs even when
        // the answer could not be parsed.
        if (AdManager.isVersionListed(versionCode)) {
            callback.showUpdateDialog(STORE_URL + activity.getPackageName());
        } else if (AdManager.redirectOtherAppStatus == 1) {
            callback.showInstallDialog(STORE_URL + AdManager.prefs.getString("app_newPackageName", ""));
        } else {
            splash.goToNextScreen(callback);
        }
    }
}
