package c.i.c.listeners;

import android.view.View;

import app.ads.AdUtils;
import com.veldalia.callertunes.myads.StartActivity2;

/**
 * Click handler for StartActivity2 that only passes the activity to AdUtils.openAdLink and stays
 * here.
 */
public class Qureka1Layout2ClickListener implements View.OnClickListener {
    private final StartActivity2 activity;

    public Qureka1Layout2ClickListener(StartActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdUtils.openAdLink(activity);
    }
}
