package app.ads.core.strategy;

/** Stand-in for the TopOn SDK core's per-placement strategy; autoLoad 1 reloads after each load. */
public class PlacementStrategy {
    public int autoLoad;
}
