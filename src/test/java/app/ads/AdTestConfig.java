/*
 * Helpers for the ad tests. config() reads the JSON from a file, and settings and network return
 * the APP_SETTINGS object and one PLACEMENT network object of it, which tests edit in place. start
 * clears every static that AdManager and the interstitial helpers keep between tests. It then
 * writes the config to the two preference files, builds the manager and starts the SDKs, in that
 * order. idle and idleFor drive Robolectric's main looper.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.ads.interstitial.AdmobInterstitialHelper;
import app.ads.interstitial.InterstitialHelperB;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server's config, and AdManager started from it as the splash leaves it. */
public final class AdTestConfig {
    private AdTestConfig() {
    }

    public static JSONObject config() throws Exception {
        // The path is relative to the working directory, so tests must run from the module root.
        // The bytes are decoded as UTF-8.
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/get_app.json")), "UTF-8"));
    }

    public static JSONObject settings(JSONObject config) throws Exception {
        return config.getJSONObject("APP_SETTINGS");
    }

    public static JSONObject network(JSONObject config, String name) throws Exception {
        return config.getJSONObject("PLACEMENT").getJSONObject(name);
    }

    /** Stores the config as the splash does and builds a fresh AdManager on the activity. */
    public static AdManager start(Activity activity, JSONObject config) {
        // AdManager keeps its state in statics that outlive a test within the same JVM. Every
        // counter, rotation and list is reset so that one test's clicks or picks cannot shift the
        // next test's results.
        AdManager.instance = null;
        AdManager.adRequestCounter = 0;
        AdManager.adShownFlag = 0;
        AdManager.innerClickCounter = 0;
        AdManager.interstitialPlatformIndex = 0;
        // Rotations go back to -1, the state the alternating-banner test expects before its first
        // show.
        AdManager.bannerRotation = AdManager.nativeRotation = AdManager.interstitialRotation = -1;
        AdManager.bannerCustomCount = AdManager.nativeCustomCount = AdManager.interstitialCustomCount = 0;
        AdManager.adItems.clear();
        for (String[] ids : Arrays.asList(AdManager.admobBannerIds, AdManager.admobInterstitialIds, AdManager.admobNativeIds,
                AdManager.facebookBannerIds, AdManager.facebookInterstitialIds, AdManager.facebookNativeIds,
                AdManager.topOnBannerIds, AdManager.topOnInterstitialIds, AdManager.topOnNativeIds)) {
            // The arrays are blanked in place, so ids from an earlier config cannot survive in
            // slots the new config leaves empty.
            Arrays.fill(ids, "");
        }
        AdmobInterstitialHelper.isShowing = InterstitialHelperB.isShowing = false;
        AdmobInterstitialHelper.loaded = InterstitialHelperB.loaded = false;
        // commit() writes synchronously, so both preference files are stored before AdManager is
        // built from them.
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("response", config.toString()).commit();
        activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit()
                .putString("Advertise_List", config.optJSONArray("Advertise_List").toString()).commit();
        AdManager manager = AdManager.getInstance(activity);
        AdManager.initSdks();
        return manager;
    }

    public static void idle() {
        // idle runs every task already due without moving the clock. idleFor moves the clock, so
        // delayed tasks such as countdowns run too.
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, for the ad loading dialog and countdowns. */
    public static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
