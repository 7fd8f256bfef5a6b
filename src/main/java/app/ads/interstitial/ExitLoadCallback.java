/*
 * Receives the interstitial load result for AdmobInterstitialHelper. A failure clears its loaded
 * flag. A success stores the ad, sets loaded, and registers ExitFullScreenCallback to handle
 * showing and closing.
 */
package app.ads.interstitial;

public class ExitLoadCallback extends c.e.b.b.a.g0.b_2 {

    @Override
    public void a(c.e.b.b.a.n adError) {
        // Handle the error
        int errorCode = adError.a;
        String errorMessage = adError.toString();
        try {
            AdmobInterstitialHelper.loaded = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(Object ad) {
        // Handle the successful load of ad
        AdmobInterstitialHelper.interstitialAd = (c.e.b.b.a.g0.a_2) ad;
        AdmobInterstitialHelper.loaded = true;
        AdmobInterstitialHelper.interstitialAd.setFullScreenContentCallback(new ExitFullScreenCallback());

    }


}
