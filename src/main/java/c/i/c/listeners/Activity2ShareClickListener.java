/*
 * Calls AdUtils.shareApp with the stored StartActivity2 each time the attached view is clicked;
 * nothing is cached between clicks.
 */
package c.i.c.listeners;

import android.view.View;

import app.ads.AdUtils;
import com.veldalia.callertunes.myads.StartActivity2;

public class Activity2ShareClickListener implements View.OnClickListener {
    private final StartActivity2 activity;

    public Activity2ShareClickListener(StartActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdUtils.shareApp(activity);
    }
}
