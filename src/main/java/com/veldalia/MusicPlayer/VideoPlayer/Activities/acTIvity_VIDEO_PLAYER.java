/*
 * Plays a video in a VideoView with a MediaController, starting as soon as onCreate runs. Ads
 * depend on the first entry of ADS_SplashActivity.adConfigList: an empty list means no ads,
 * otherwise its video-player switches decide the interstitial and the banner. onCreate and
 * onResume both ask for the banner, and a stored place check lets only one of them show it.
 * Playback pauses in onPause and is released in onDestroy. Back is passed to AdManager.
 */
package com.veldalia.MusicPlayer.VideoPlayer.Activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

/**
 * Plays the video at the "path" extra with the system controls, with the interstitial and banner
 * the config switches on for this screen.
 */
public class acTIvity_VIDEO_PLAYER extends AppCompatActivity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bag_activity_video_player);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        videoView.start();
        // The isEmpty check must come first, because get(0) would throw on an empty list.
        if (!ADS_SplashActivity.adConfigList.isEmpty() && ADS_SplashActivity.adConfigList.get(0).videoPlayerInterAds.equalsIgnoreCase("on")) {
            AdManager.getInstance(this).preloadAds(this);
            AdManager.getInstance(this).showInterstitial(this);
        }
        showBanner("onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        showBanner("onResume");
    }

    /**
     * The BannerAdLoadPlace pref chooses which callback may show the banner. If it is stored as
     * "onResume", the call from onCreate is skipped and every resume shows the banner. The empty
     * default matches neither place, so then no banner appears.
     */
    private void showBanner(String place) {
        if (!ADS_SplashActivity.adConfigList.isEmpty() && ADS_SplashActivity.adConfigList.get(0).videoPlayerBannerAds.equalsIgnoreCase("on")
                && AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase(place)) {
            AdManager.getInstance(this).showBanner((ViewGroup) findViewById(R.id.banner_container));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so whether and when the screen closes is up to handleBackPress.
        // AdManagerTest shows it finishing at once, or only after the interstitial has closed.
        AdManager.getInstance(this).handleBackPress(this, "True");
    }
}
