/*
 * Passes every click to AdUtils.openAdLink with the StartActivity8 reference, matching the
 * behaviour of that screen's Gif listeners.
 */
package c.i.c.listeners;

import android.view.View;

import app.ads.AdUtils;
import com.veldalia.callertunes.myads.StartActivity8;

public class Activity8QurekaClickListener implements View.OnClickListener {
    private final StartActivity8 activity;

    public Activity8QurekaClickListener(StartActivity8 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdUtils.openAdLink(activity);
    }
}
