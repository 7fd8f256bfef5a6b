/*
 * Delegates each click to AdUtils.openAdLink with the StartActivity1 it holds, the same call the
 * three Gif listeners for that screen make.
 */
package c.i.c.listeners;

import android.view.View;

import app.ads.AdUtils;
import com.veldalia.callertunes.myads.StartActivity1;

public class Activity1QurekaClickListener implements View.OnClickListener {
    private final StartActivity1 activity;

    public Activity1QurekaClickListener(StartActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdUtils.openAdLink(activity);
    }
}
