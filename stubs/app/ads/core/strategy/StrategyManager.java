package app.ads.core.strategy;

import android.content.Context;

/** Stand-in for the TopOn SDK core's strategy server: the stand-in has none, so no placement has a strategy. */
public class StrategyManager {
    private static StrategyManager instance;

    public static synchronized StrategyManager getInstance(Context context) {
        if (instance == null) instance = new StrategyManager();
        return instance;
    }

    public PlacementStrategy getStrategy(String placementId) {
        return null;
    }
}
