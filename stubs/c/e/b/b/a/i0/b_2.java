package c.e.b.b.a.i0;

/** Stand-in for Google Mobile Ads' NativeAd: it carries only the ad unit it was loaded for. */
public class b_2 {
    public final String adUnitId;

    public b_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Stand-in for NativeAd.OnNativeAdLoadedListener. */
    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
