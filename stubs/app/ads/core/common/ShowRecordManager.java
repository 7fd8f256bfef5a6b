package app.ads.core.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the TopOn SDK core's record of how often each placement was shown. */
public class ShowRecordManager {
    private static final ShowRecordManager INSTANCE = new ShowRecordManager();
    private final Map<String, Integer> shows = new HashMap<>();

    public static ShowRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void recordShow(Context context, AdLoadManager.CachedAd cachedAd) {
        String key = cachedAd.adapter.placementId;
        Integer count = shows.get(key);
        shows.put(key, count == null ? 1 : count + 1);
    }
}
