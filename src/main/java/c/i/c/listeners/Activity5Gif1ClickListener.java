/*
 * Forwards each tap to AdUtils.openAdLink, passing the StartActivity5 given to the constructor;
 * the listener keeps no other state.
 */
package c.i.c.listeners;

import android.view.View;

import app.ads.AdUtils;
import com.veldalia.callertunes.myads.StartActivity5;

public class Activity5Gif1ClickListener implements View.OnClickListener {
    private final StartActivity5 activity;

    public Activity5Gif1ClickListener(StartActivity5 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdUtils.openAdLink(activity);
    }
}
