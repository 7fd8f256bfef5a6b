package app.ads.interstitial;

import app.ads.AdManager;

public class SplashFullScreenCallback extends c.e.b.b.a.m {


    // Called when fullscreen content is dismissed.
    @Override
    public void a() {

        // Dismissal and show failure act the same: run the stored callback unless result is
        // "Fail", then set the cached id to "StrClosed".
        if (!InterstitialHelperB.result.equals("Fail")) {
            InterstitialHelperB.callback.execute();
        }
        AdManager.cachedAdId = "StrClosed";
    }

    // Called when fullscreen content failed to show.
    @Override
    public void b(c.e.b.b.a.a_2 adError) {
        if (!InterstitialHelperB.result.equals("Fail")) {
            InterstitialHelperB.callback.execute();
        }
        AdManager.cachedAdId = "StrClosed";
    }

    // Called when fullscreen content is shown.
    @Override
    public void c() {


        // Counts a shown ad only while adShownFlag is 0.
        if (AdManager.adShownFlag == 0) {
            AdManager.adRequestCounter++;
        }

    }

}
