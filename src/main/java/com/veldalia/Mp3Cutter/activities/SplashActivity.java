package com.veldalia.Mp3Cutter.activities;

import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.cutter.edit.SplashNavigator;
import com.veldalia.Mp3Cutter.listener.OnCallbackListener;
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
    public void onCallback() {

        proceedToMain();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        logoView = (AppCompatImageView) findViewById(R.id.imgSplashActSplash);

        RequestManager requestManager = Glide.with(this);
        requestManager.applyDefaultRequestOptions(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop());
        requestManager.load(R.drawable.splash).into(logoView);
        // Also called again from onCallback, so each call queues another fallback.
        proceedToMain();
    }

    /** The answer to AppUtils.requestRequirements: once all is granted, the listener hears of it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (AppUtils.isReady(this)) onCallback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(navigateRunnable);
    }

    /** Back on screen: the fallback that onStop dropped is queued again. */
    @Override
    public void onRestart() {
        super.onRestart();
        handler.postDelayed(navigateRunnable, 10000);
    }

    public void proceedToMain() {
        if (AppUtils.isReady(this)) {
            // First pass: mark the splash as shown and navigate after a short delay
            if (AppUtils.getIntPref(this, "splash_screen_count", 1).intValue() == 1) {
                // apply() writes in the background, but the stored value reads as 2 at once, so a
                // second call in the same run takes the else branch.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("splash_screen_count", 2).apply();
                // Posted on handler, so leaving the splash before it runs cancels it in onDestroy.
                handler.postDelayed(new SplashNavigator(this), 1000);
            }

        } else {
            // When not ready, requirements are requested; the fallback below is still queued.
            AppUtils.requestRequirements(SplashActivity.this, this,
                    true);
        }

        // onStop and onDestroy drop every pending copy of this runnable.
        handler.postDelayed(navigateRunnable, 10000);
    }
}
