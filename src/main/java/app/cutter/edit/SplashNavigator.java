/*
 * Leaves the splash screen: it stops the logo animation, opens MyCollectionActivity and finishes
 * the splash activity, so Back does not return to it.
 */
package app.cutter.edit;

import android.content.Intent;

import com.veldalia.Mp3Cutter.activities.MyCollectionActivity;
import com.veldalia.Mp3Cutter.activities.SplashActivity;

public class SplashNavigator implements Runnable {
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        this.activity.logoView.clearAnimation();
        this.activity.startActivity(new Intent(this.activity, MyCollectionActivity.class));
        this.activity.finish();
    }
}
