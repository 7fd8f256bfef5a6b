/*
 * Shows the interstitial stored on the host's manager on the host's activity once the delay ends;
 * ticks do nothing.
 */
package app.ads;

import android.os.CountDownTimer;

public class AdmobInterstitialLoadingTimer extends CountDownTimer {
    public final InterstitialLoadCallback host;

    public AdmobInterstitialLoadingTimer(InterstitialLoadCallback host, long time, long interval) {
        super(time,interval);
        this.host = host;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // Reads the ad from the manager when the timer fires, not when it was created.
        host.manager.admobInterstitial.show(host.activity);
    }
}
