/*
 * Calls AdUtils.openAdLink with the stored StartActivity8 whenever its attached view is tapped;
 * the reference never changes.
 */
package c.i.c.listeners;

import android.view.View;

import app.ads.AdUtils;
import com.veldalia.callertunes.myads.StartActivity8;

public class Activity8Gif3ClickListener implements View.OnClickListener {
    private final StartActivity8 activity;

    public Activity8Gif3ClickListener(StartActivity8 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdUtils.openAdLink(activity);
    }
}
