/*
 * Both methods only log at info level under the anythink tag.
 */
package app.ads.core.common.track;

import android.content.Context;
import android.util.Log;

import app.ads.core.common.AdLoadManager;

/** Stand-in for the TopOn SDK core's event tracker: events are logged, not sent. */
public class AdTracker {
    private static AdTracker instance;

    public static synchronized AdTracker getInstance(Context context) {
        if (instance == null) instance = new AdTracker();
        return instance;
    }

    public void trackEvent(int event, AdLoadManager.AdTrackingInfo info, Object unitGroupInfo, long time) {
        Log.i("anythink", "event " + event + " " + unitGroupInfo + " at " + time);
    }

    public void trackImpression(AdLoadManager.AdTrackingInfo info, Object unitGroupInfo) {
        Log.i("anythink", "impression " + unitGroupInfo);
    }
}
