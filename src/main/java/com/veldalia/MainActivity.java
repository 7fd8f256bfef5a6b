/*
 * Wires the hub's three buttons to the caller tunes, mp3 cutter and player screens. It also shows
 * a native ad either in onCreate or in onResume, as chosen by the stored NativeAdLoadPlace value,
 * and lets AdManager handle the back key.
 */
package com.veldalia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;
import com.veldalia.Mp3Cutter.activities.SplashActivity;
import com.veldalia.MusicPlayer.thirteen_StartScreen;
import com.veldalia.callertunes.activity.SetIdea_HomeActivity;

/**
 * The hub the splash, the start screens and the privacy screen lead to: it opens the app's parts
 * and shows its native ad when MainActivity_ON_OFF_NativeAds is on.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each button opens its screen on top of this one, leaving the hub on the back stack.
        opens(R.id.btn_caller_tunes, SetIdea_HomeActivity.class);
        opens(R.id.btn_mp3_cutter, SplashActivity.class);
        opens(R.id.btn_player, thirteen_StartScreen.class);
        // NativeAdLoadPlace picks when the ad loads: "onCreate" loads it once here; "onResume"
        // loads it in onResume instead, each time the screen returns.
        if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onCreate")) showNative();
    }

    /** A tap on the button opens the screen. */
    private void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen class is captured by the listener, so each button keeps its own
                // target.
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onResume")) showNative();
    }

    private void showNative() {
        // The ad shows only once the splash has filled adConfigList and the first config's
        // mainNativeAds is "on" in any case; an empty list shows nothing.
        if (!ADS_SplashActivity.adConfigList.isEmpty() && ADS_SplashActivity.adConfigList.get(0).mainNativeAds.equalsIgnoreCase("on")) {
            AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container));
        }
    }

    @Override
    public void onBackPressed() {
        // Back is passed to AdManager with "true" instead of calling super, so whether and how the
        // hub closes is up to AdManager.
        AdManager.getInstance(this).handleBackPress(this, "true");
    }
}
