/*
 * Forwards a click to AdUtils.openAdLink with the StartActivity6 stored at construction; that
 * final reference is the listener's only state.
 */
package c.i.c.listeners;

import android.view.View;

import app.ads.AdUtils;
import com.veldalia.callertunes.myads.StartActivity6;

public class Activity6Gif1ClickListener implements View.OnClickListener {
    private final StartActivity6 activity;

    public Activity6Gif1ClickListener(StartActivity6 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdUtils.openAdLink(activity);
    }
}
