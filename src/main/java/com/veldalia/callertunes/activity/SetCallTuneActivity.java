/*
 * Shows the set-caller-tune screen, with optional interstitial, native and banner ads. Each ad is
 * switched by its callTune flag in the first ad-config entry. The native and banner ads also
 * depend on stored placement preferences that pick either onCreate or onResume as the load point.
 * Both the system back action and the back image go through AdManager.handleBackPress.
 */
package com.veldalia.callertunes.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

public class SetCallTuneActivity extends AppCompatActivity {
    public ImageView backImage;

    /**
     * AdManager decides how leaving the screen goes, so back no longer just finishes the activity
     * here.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).handleBackPress(this, "True");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bade_setidea_activity_set_call_tune);

        backImage = findViewById(R.id.imgback);
        // The back image goes through onBackPressed, so it follows the same ad-aware exit path as
        // the system back key.
        backImage.setOnClickListener(new BackClickListener());

        if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
            if (ADS_SplashActivity.adConfigList.get(0).callTuneInterstitial.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).preloadAds(this);
                AdManager.getInstance(this).showInterstitial(this);
            }

            // When the native placement is "onCreate", the native ad loads once when the screen is
            // built. When it is "onResume", onResume loads it on every return to the screen
            // instead.
            String toLoadNativeAdAt = AdManager.prefs.getString("NativeAdLoadPlace", "");
            if (toLoadNativeAdAt.equalsIgnoreCase("onCreate")) {

                if (ADS_SplashActivity.adConfigList.get(0).callTuneNative.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup nativeContainer = (ViewGroup) findViewById(R.id.native_container);
                    adManager.showNative(nativeContainer);
                }
            }

            String toLoadBannerAdAt = AdManager.prefs.getString("BannerAdLoadPlace", "");
            if (toLoadBannerAdAt.equalsIgnoreCase("onCreate")) {

                if (ADS_SplashActivity.adConfigList.get(0).callTuneBanner.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);
                    adManager.showBanner(bannerContainer);
                }

            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Here the placement preference is read before the ad-config null check, so
        // AdManager.prefs has to be ready by the time the screen resumes.
        String toLoadNativeAdAt = AdManager.prefs.getString("NativeAdLoadPlace", "");
        if (toLoadNativeAdAt.equalsIgnoreCase("onResume")) {

            if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {

                if (ADS_SplashActivity.adConfigList.get(0).callTuneNative.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup nativeContainer = (ViewGroup) findViewById(R.id.native_container);
                    adManager.showNative(nativeContainer);
                }
            }
        }

        String toLoadBannerAdAt = AdManager.prefs.getString("BannerAdLoadPlace", "");
        if (toLoadBannerAdAt.equalsIgnoreCase("onResume")) {

            if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {

                if (ADS_SplashActivity.adConfigList.get(0).callTuneBanner.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);
                    adManager.showBanner(bannerContainer);
                }

            }
        }
    }

    /**
     * Delegates to the activity's onBackPressed, not finish, so a tap behaves the same as the back
     * key.
     */
    public class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            onBackPressed();

        }
    }
}
