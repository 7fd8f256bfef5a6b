/*
 * Info screen with an optional interstitial and banner ad and a back image. Both are switched by
 * the info flags in the first ad-config entry. The banner also follows the stored placement value,
 * loading in onCreate or on every onResume. Back presses, from the key or the image, go through
 * AdManager.handleBackPress.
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

public class SetIdea_InfoActivity extends AppCompatActivity {

    public ImageView backImage;

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).handleBackPress(this, "True");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bade_setidea_activity_info);

        if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
            if (ADS_SplashActivity.adConfigList.get(0).infoInterstitial.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).preloadAds(this);
                AdManager.getInstance(this).showInterstitial(this);
            }

            // The banner loads here only when the placement is "onCreate". Otherwise onResume
            // handles it when the placement is "onResume".
            String toLoadBannerAdAt = AdManager.prefs.getString("BannerAdLoadPlace", "");
            if (toLoadBannerAdAt.equalsIgnoreCase("onCreate")) {

                if (ADS_SplashActivity.adConfigList.get(0).infoBanner.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);
                    adManager.showBanner(bannerContainer);
                }
            }
        }

        backImage = findViewById(R.id.iv_back);
        backImage.setOnClickListener(new BackClickListener());

    }


    /**
     * The banner can be requested again on every resume, because this check runs each time the
     * screen comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();

        String toLoadBannerAdAt = AdManager.prefs.getString("BannerAdLoadPlace", "");
        if (toLoadBannerAdAt.equalsIgnoreCase("onResume")) {

            if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {

                if (ADS_SplashActivity.adConfigList.get(0).infoBanner.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);
                    adManager.showBanner(bannerContainer);
                }

            }
        }
    }

    /**
     * Routes the back image through onBackPressed so it takes the same AdManager exit path as the
     * back key.
     */
    public class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            onBackPressed();

        }
    }


}
