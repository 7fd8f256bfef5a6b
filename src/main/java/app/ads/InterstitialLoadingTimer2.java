package app.ads;

import android.os.CountDownTimer;

public class InterstitialLoadingTimer2 extends CountDownTimer {
    public final InterstitialLoadCallback host;

    public InterstitialLoadingTimer2(InterstitialLoadCallback host, long time, long interval) {
        super(time,interval);
        this.host = host;
    }

    @Override
    public void onTick(long l) {

    }

    /**
     * The ad is shown only when the full delay has run out; ticks do nothing.
     */
    @Override
    public void onFinish() {
        host.manager.mobileAdsInitializer.show(host.activity);
    }
}
