/*
 * Shows the manager's TopOn interstitial once the loading delay ends; ticks do nothing.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

public class TopOnLoadingTimer extends CountDownTimer {
    public final AdManager manager;
    public final Context context;

    public TopOnLoadingTimer(AdManager adManager, long time, long interval, Context context) {
        super(time,interval);
        manager= adManager;
        this.context=context;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // The stored context is cast to Activity here, so passing any other context throws
        // ClassCastException only when the timer finishes.
        manager.topOnInterstitial.show((Activity) context);
    }
}
