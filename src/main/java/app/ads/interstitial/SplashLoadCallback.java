/*
 * Receives the interstitial load result for InterstitialHelperB. A failure clears its loaded flag.
 * A success stores the ad, sets loaded, and registers SplashFullScreenCallback to handle showing
 * and closing.
 */
package app.ads.interstitial;

public class SplashLoadCallback extends c.e.b.b.a.g0.b_2 {

    @Override
    public void a(c.e.b.b.a.n adError) {
        // Handle the error
        int errorCode = adError.a;
        String errorMessage = adError.toString();
        try {
            InterstitialHelperB.loaded = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(Object ad) {
        // Handle the successful load of ad
        InterstitialHelperB.interstitialAd = (c.e.b.b.a.g0.a_2) ad;
        InterstitialHelperB.loaded = true;
        InterstitialHelperB.interstitialAd.setFullScreenContentCallback(new SplashFullScreenCallback());

    }


}
