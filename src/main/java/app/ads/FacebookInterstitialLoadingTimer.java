/*
 * Shows the manager's Facebook interstitial once the loading delay ends; ticks do nothing.
 */
package app.ads;

import android.os.CountDownTimer;

public class FacebookInterstitialLoadingTimer extends CountDownTimer {

    public final AdManager manager;

    public FacebookInterstitialLoadingTimer(AdManager adManager, long time, long interval) {
        super(time,interval);
        manager= adManager;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // Reads the interstitial from the manager when the timer fires.
        manager.facebookInterstitial.show();
    }
}
