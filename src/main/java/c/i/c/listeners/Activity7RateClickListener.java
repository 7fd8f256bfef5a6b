/*
 * Sends each click to AdUtils.rateApp, passing the StartActivity7 stored when the listener was
 * constructed; nothing else is held.
 */
package c.i.c.listeners;

import android.view.View;

import app.ads.AdUtils;
import com.veldalia.callertunes.myads.StartActivity7;

public class Activity7RateClickListener implements View.OnClickListener {
    private final StartActivity7 activity;

    public Activity7RateClickListener(StartActivity7 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdUtils.rateApp(activity);
    }
}
