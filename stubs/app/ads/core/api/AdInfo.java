package app.ads.core.api;

/** Stand-in for the TopOn SDK core's AdInfo: which placement an event is about. */
public class AdInfo {
    public final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "AdInfo{placementId=" + placementId + "}";
    }
}
