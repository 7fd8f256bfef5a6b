package lib.support.tracking;

import android.content.Context;
import android.util.Log;

import app.ads.core.common.AdLoadManager;

/** Stand-in for the TopOn SDK's event reporter: events are logged, not sent. */
public class EventReporter {
    public static void logEvent(AdLoadManager.AdTrackingInfo info, String event, String result, String extra) {
        Log.i("anythink", event + " " + result + " " + extra);
    }

    public static void sendShowEvent(Context context, AdLoadManager.AdTrackingInfo info) {
        Log.i("anythink", "show " + info.sessionId);
    }
}
