/*
 * Passes every click to AdUtils.openAdLink using the StartActivity2 reference, giving that screen
 * another view with the same behaviour as its Gif listeners.
 */
package c.i.c.listeners;

import android.view.View;

import app.ads.AdUtils;
import com.veldalia.callertunes.myads.StartActivity2;

public class Activity2QurekaClickListener implements View.OnClickListener {
    private final StartActivity2 activity;

    public Activity2QurekaClickListener(StartActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdUtils.openAdLink(activity);
    }
}
