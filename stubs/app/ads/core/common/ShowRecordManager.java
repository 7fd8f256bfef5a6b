package app.ads.core.common;

import android.content.Context;

/** Stand-in for the TopOn SDK core's record of how often each placement was shown; it keeps none. */
public class ShowRecordManager {
    private static final ShowRecordManager INSTANCE = new ShowRecordManager();

    public static ShowRecordManager getInstance() {
        return INSTANCE;
    }

    public void recordShow(Context context, AdLoadManager.CachedAd cachedAd) {
    }
}
