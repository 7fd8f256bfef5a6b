/*
 * Shows a screen of eight image tiles and a back image, and decides from the first entry of
 * ADS_SplashActivity.adConfigList whether to show an interstitial and a banner ad. All eight tiles
 * open SetCallTuneActivity, and back presses go to AdManager.handleBackPress. The banner is loaded
 * in onCreate or in onResume, depending on the "BannerAdLoadPlace" preference.
 */
package com.veldalia.callertunes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

public class SetIdea_SetCardActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Each view is looked up in onCreate and registered with this activity as its click listener,
     * so every id wired here needs a matching case in onClick.
     */
    public ImageView imgback, img1, img2, img3, img4, img5, img6, img7, img8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bade_setidea_activity_set_card);

        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);
        img1 = (ImageView) findViewById(R.id.img1);
        img1.setOnClickListener(this);
        img2 = (ImageView) findViewById(R.id.img2);
        img2.setOnClickListener(this);
        img3 = (ImageView) findViewById(R.id.img3);
        img3.setOnClickListener(this);
        img4 = (ImageView) findViewById(R.id.img4);
        img4.setOnClickListener(this);
        img5 = (ImageView) findViewById(R.id.img5);
        img5.setOnClickListener(this);
        img6 = (ImageView) findViewById(R.id.img6);
        img6.setOnClickListener(this);
        img7 = (ImageView) findViewById(R.id.img7);
        img7.setOnClickListener(this);
        img8 = (ImageView) findViewById(R.id.img8);
        img8.setOnClickListener(this);

        // A null or empty config list skips all ad work, which also keeps the get(0) calls below
        // from running on an empty list.
        if(ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
            if(ADS_SplashActivity.adConfigList.get(0).setCardInterstitial.equalsIgnoreCase("on")){
                // The preload is requested just before the interstitial is asked for, in the same
                // pass.
                AdManager.getInstance(this).preloadAds(this);
                AdManager.getInstance(this).showInterstitial(this);
            }
            // Only the exact preference value "onCreate" (any case) loads the banner here. A
            // missing preference reads as the default and matches neither this path nor the
            // onResume one.
            if(AdManager.prefs.getString("BannerAdLoadPlace","").equalsIgnoreCase("onCreate") && ADS_SplashActivity.adConfigList.get(0).setCardBanner.equalsIgnoreCase("on")){
                AdManager adManager = AdManager.getInstance(SetIdea_SetCardActivity.this);
                ViewGroup bannerContainer = findViewById(R.id.banner_container);
                adManager.showBanner(bannerContainer);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether this screen closes depends entirely on
        // what handleBackPress does with "True".
        AdManager.getInstance(this).handleBackPress(this, "True");
    }

    @Override
    public void onClick(View v) {
        // Every tile starts SetCallTuneActivity with an Intent that has no extras, so the opened
        // screen cannot tell which of the eight was tapped.
        switch (v.getId()) {
            case R.id.imgback:
                onBackPressed();
                break;
            case R.id.img1:
                startActivity(new Intent(SetIdea_SetCardActivity.this, SetCallTuneActivity.class));
                break;
            case R.id.img2:
                startActivity(new Intent(SetIdea_SetCardActivity.this, SetCallTuneActivity.class));
                break;
            case R.id.img3:
                startActivity(new Intent(SetIdea_SetCardActivity.this, SetCallTuneActivity.class));
                break;
            case R.id.img4:
                startActivity(new Intent(SetIdea_SetCardActivity.this, SetCallTuneActivity.class));
                break;
            case R.id.img5:
                startActivity(new Intent(SetIdea_SetCardActivity.this, SetCallTuneActivity.class));
                break;
            case R.id.img6:
                startActivity(new Intent(SetIdea_SetCardActivity.this, SetCallTuneActivity.class));
                break;
            case R.id.img7:
                startActivity(new Intent(SetIdea_SetCardActivity.this, SetCallTuneActivity.class));
                break;
            case R.id.img8:
                startActivity(new Intent(SetIdea_SetCardActivity.this, SetCallTuneActivity.class));
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // This path runs on every resume, including the first one right after onCreate, so
        // showBanner is called again each time the screen returns to the foreground.
        if(AdManager.prefs.getString("BannerAdLoadPlace","").equalsIgnoreCase("onResume")){

            if(ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
                if (ADS_SplashActivity.adConfigList.get(0).setCardBanner.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(SetIdea_SetCardActivity.this);
                    ViewGroup bannerContainer = findViewById(R.id.banner_container);
                    adManager.showBanner(bannerContainer);
                }

            }
        }

    }


}
