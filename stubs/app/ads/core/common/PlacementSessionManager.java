package app.ads.core.common;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for the TopOn SDK core's session ids, one per placement for the life of the process. */
public class PlacementSessionManager {
    private static final PlacementSessionManager INSTANCE = new PlacementSessionManager();
    private final Map<String, String> sessions = new HashMap<>();

    public static PlacementSessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getSessionId(String placementId) {
        String id = sessions.get(placementId);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sessions.put(placementId, id);
        }
        return id;
    }
}
