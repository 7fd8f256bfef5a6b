package app.ads.core.api;

/** Stand-in for the TopOn SDK core's BaseAd: one ad the stand-in network handed over. */
public abstract class BaseAd {
    public String placementId = "";

    /** What the trackers report the ad under: its placement. */
    public Object getUnitGroupInfo() {
        return placementId;
    }
}
