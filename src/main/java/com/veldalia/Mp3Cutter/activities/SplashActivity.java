package com.veldalia.Mp3Cutter.activities;

import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import c.d.a.i_2;
import c.d.a.m.u.k;
import c.d.a.q.f_2;

import app.cutter.edit.SplashNavigator;
import app.cutter.core.callbacks.OnCallbackListener;
import app.cutter.core.utils.AppUtils;

import com.setacallertunetace.cutterDemo.R;

/**
 * Shows the splash image and then opens the next screen through SplashNavigator. There is a 10 s
 * fallback post.
 */
public class SplashActivity extends AppCompatActivity implements OnCallbackListener {
    public AppCompatImageView logoView;
    public Handler handler = new Handler();
    public Boolean isNavigated = false;
    public Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            // The fallback only navigates once AppUtils.isReady holds. It uses a new Handler, so
            // removeCallbacks on handler cannot cancel that post.
            if (AppUtils.isReady(
                    SplashActivity.this) && !isNavigated) {

                new Handler().postDelayed(new SplashNavigator(SplashActivity.this), 0);
            }
        }
    };

    @Override
    public void onSplashDone() {

        proceedToMain();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        logoView = (AppCompatImageView) findViewById(R.id.imgSplashActSplash);

        i_2 requestManager = c.d.a.b_2.e(this);
        requestManager.i(new f_2()
                .e(k.d)
                .b());
        requestManager.m(R.drawable.splash).y(logoView);
        // Also called again from onSplashDone, so each call queues another fallback.
        proceedToMain();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(navigateRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(navigateRunnable);
    }

    public void proceedToMain() {
        if (AppUtils.isReady(this)) {
            // First pass: mark the splash as shown and navigate after a short delay
            if (AppUtils.getIntPref(this, "splash_screen_count", 1).intValue() == 1) {
                new StringBuilder("successCall::::IFFFFF ").append(AppUtils.getIntPref(this, "splash_screen_count", 1)).
                        toString();
                // apply() writes in the background, but the stored value reads as 2 at once, so a
                // second call in the same run takes the else branch.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("splash_screen_count", 2).apply();
                // This post uses its own Handler, so onStop and onDestroy do not cancel it.
                new Handler().postDelayed(new SplashNavigator(this), 1000);

            } else {
                new StringBuilder("successCall::::ELSEEE ").append(AppUtils.getIntPref(this, "splash_screen_count", 1)).
                        toString();

            }

        } else {
            // When not ready, requirements are requested; the fallback below is still queued.
            AppUtils.requestRequirements(SplashActivity.this, this,
                    true);
        }

        // removeCallbacks in onStop/onDestroy drops every pending copy of this runnable.
        handler.postDelayed(navigateRunnable, 10000);
    }
}
