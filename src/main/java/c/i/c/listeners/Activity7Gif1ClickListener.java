/*
 * Forwards every tap to AdUtils.openAdLink, passing the StartActivity7 captured at construction as
 * its only argument.
 */
package c.i.c.listeners;

import android.view.View;

import app.ads.AdUtils;
import com.veldalia.callertunes.myads.StartActivity7;

public class Activity7Gif1ClickListener implements View.OnClickListener {
    private final StartActivity7 activity;

    public Activity7Gif1ClickListener(StartActivity7 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdUtils.openAdLink(activity);
    }
}
