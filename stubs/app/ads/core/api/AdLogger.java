package app.ads.core.api;

import android.util.Log;

/** Stand-in for the TopOn SDK core's logger. */
public class AdLogger {
    public static void log(String placementId, String format, String action, String result, String extra) {
        Log.i("anythink", placementId + " " + format + " " + action + " " + result + " " + extra);
    }
}
