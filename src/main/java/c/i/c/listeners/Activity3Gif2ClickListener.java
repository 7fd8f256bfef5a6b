/*
 * On each click, invokes AdUtils.openAdLink with the StartActivity3 stored in its final field; the
 * listener holds no other state.
 */
package c.i.c.listeners;

import android.view.View;

import app.ads.AdUtils;
import com.veldalia.callertunes.myads.StartActivity3;

public class Activity3Gif2ClickListener implements View.OnClickListener {
    private final StartActivity3 activity;

    public Activity3Gif2ClickListener(StartActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdUtils.openAdLink(activity);
    }
}
