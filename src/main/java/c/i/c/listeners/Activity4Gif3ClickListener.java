/*
 * Calls AdUtils.openAdLink with the stored StartActivity4 whenever the view it is attached to is
 * tapped; the reference never changes.
 */
package c.i.c.listeners;

import android.view.View;

import app.ads.AdUtils;
import com.veldalia.callertunes.myads.StartActivity4;

public class Activity4Gif3ClickListener implements View.OnClickListener {
    private final StartActivity4 activity;

    public Activity4Gif3ClickListener(StartActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdUtils.openAdLink(activity);
    }
}
