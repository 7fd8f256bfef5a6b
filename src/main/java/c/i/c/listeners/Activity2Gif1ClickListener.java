/*
 * Forwards every click to AdUtils.openAdLink with the StartActivity2 captured in the constructor
 * as the only argument, holding nothing else.
 */
package c.i.c.listeners;

import android.view.View;

import app.ads.AdUtils;
import com.veldalia.callertunes.myads.StartActivity2;

public class Activity2Gif1ClickListener implements View.OnClickListener {
    private final StartActivity2 activity;

    public Activity2Gif1ClickListener(StartActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdUtils.openAdLink(activity);
    }
}
