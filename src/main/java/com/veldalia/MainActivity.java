package com.veldalia;

import android.content.Intent;
import android.os.Bundle;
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
        findViewById(R.id.btn_caller_tunes).setOnClickListener(v -> startActivity(new Intent(this, SetIdea_HomeActivity.class)));
        findViewById(R.id.btn_mp3_cutter).setOnClickListener(v -> startActivity(new Intent(this, SplashActivity.class)));
        findViewById(R.id.btn_player).setOnClickListener(v -> startActivity(new Intent(this, thirteen_StartScreen.class)));
        if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onCreate")) showNative();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onResume")) showNative();
    }

    private void showNative() {
        if (!ADS_SplashActivity.adConfigList.isEmpty() && ADS_SplashActivity.adConfigList.get(0).mainNativeAds.equalsIgnoreCase("on")) {
            AdManager.getInstance(this).showNative((ViewGroup) findViewById(R.id.native_container));
        }
    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).handleBackPress(this, "true");
    }
}
