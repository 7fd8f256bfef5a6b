/*
 * Launches an ACTION_VIEW intent for the url string supplied to the constructor, letting the
 * system pick an app that can display it.
 */
package c.i.c.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.veldalia.callertunes.myads.bade_SplashActivity;

public class BadeSplashLinkListenerB implements View.OnClickListener {
    private final bade_SplashActivity activity;
    private final String url;

    public BadeSplashLinkListenerB(bade_SplashActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // If no app resolves the intent, the ActivityNotFoundException is swallowed and the click
        // has no visible effect; other exceptions still propagate.
        try {
            Uri myUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {

        }
    }
}
