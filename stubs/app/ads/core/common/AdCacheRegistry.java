package app.ads.core.common;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the TopOn SDK core's registry of one load manager per placement. */
public class AdCacheRegistry {
    private static final AdCacheRegistry INSTANCE = new AdCacheRegistry();
    public final Map<String, AdLoadManager> caches = new HashMap<>();

    public static AdCacheRegistry getInstance() {
        return INSTANCE;
    }
}
