/*
 * Runs the next start screen in the chain, configured from the first adConfigList entry through
 * its 6-suffixed fields, with ads shown by the AdManager singleton once the place setting in
 * AdManager.prefs and this screen's switch agree. onCreate sets texts, colours and GIF images,
 * then wires a start button to Activity6OpenActivity7Listener, plus share, qureka and three GIF
 * listeners. onResume refreshes onResume-placed ads and the qureka visibility on every return.
 * onBackPressed treats pendingAdId "3" as its own exit case and hands other listed values to
 * AdManager.handleBackPress.
 */
package com.veldalia.callertunes.myads;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.ads.AdUtils;
import c.i.c.listeners.Activity6Gif1ClickListener;
import c.i.c.listeners.Activity6Gif2ClickListener;
import c.i.c.listeners.Activity6Gif3ClickListener;
import c.i.c.listeners.Activity6QurekaClickListener;
import c.i.c.listeners.Activity6ShareClickListener;
import c.i.c.listeners.Activity6OpenActivity7Listener;

import com.bumptech.glide.Glide;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Mirrors StartActivity5 field for field, but offers a share button in place of rate and reads
 * interstitialOnCreate6, startText6, nativeCreateEnabled6 and the other 6-suffixed switches.
 */
public class StartActivity6 extends AppCompatActivity {
    /**
     * Stays false unless interstitialOnCreate6 is on and the intent carries my_boolean_key=true.
     */
    public boolean adFromIntent;
    public LinearLayout startLayout,gifQurekaRow;
    public RelativeLayout qurekaLayout1,gifQurekaLayout1,gifQurekaLayout2,gifQurekaLayout3;
    public TextView appNameText,appDetailText,startText,qurekaText1;
    public GifImageView gifImage1,gifImage2,gifImage3;
    /**
     * True only during the 2000 ms window after a first back press.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start6);

        // Find the views by their IDs
        startLayout = findViewById(R.id.ll_start);
        qurekaLayout1 = findViewById(R.id.ll_qureka1);

        gifQurekaRow = findViewById(R.id.ll_GIF_Qureka_Row);
        gifQurekaLayout1 = findViewById(R.id.rl_GIF_Qureka1);
        gifQurekaLayout2 = findViewById(R.id.rl_GIF_Qureka2);
        gifQurekaLayout3 = findViewById(R.id.rl_GIF_Qureka3);

        appNameText = findViewById(R.id.txt_appname);
        appDetailText = findViewById(R.id.txt_appdetail);
        startText = findViewById(R.id.txt_start);
        qurekaText1 = findViewById(R.id.txt_qureka1);

        gifImage1 = findViewById(R.id.iv_GIF_1);
        gifImage2 = findViewById(R.id.iv_GIF_2);
        gifImage3 = findViewById(R.id.iv_GIF_3);

        // Every remote customisation below needs at least one entry in adConfigList; with it null or empty the
        // screen keeps its layout defaults but still gets its click listeners.
        if (ADS_SplashActivity.adConfigList!=null && ADS_SplashActivity.adConfigList.size()>0) {
            // A value other than "on", ignoring case, skips preloadAds, the intent check and the
            // interstitial together.
            if(ADS_SplashActivity.adConfigList.get(0).interstitialOnCreate6.equalsIgnoreCase("on")){
                AdManager.getInstance(StartActivity6.this).preloadAds(StartActivity6.this);
            // getBooleanExtra with default false means an absent or false extra both end up false.
            if (getIntent().hasExtra("my_boolean_key")) {
                adFromIntent = getIntent().getBooleanExtra("my_boolean_key",false);
            }else {
                adFromIntent=false;
            }
            if (adFromIntent){
                AdManager.getInstance(StartActivity6.this).showInterstitial(StartActivity6.this);
            }}

            // Check if native ads should be loaded onCreate
            if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onCreate") && ADS_SplashActivity.adConfigList.get(0).nativeCreateEnabled6.equalsIgnoreCase("on")) {
                AdManager adManager = AdManager.getInstance(StartActivity6.this);
                // The layout activity_start6 must give native_container a ViewGroup type for this
                // cast.
                ViewGroup nativeContainer = (ViewGroup) findViewById(R.id.native_container);
                adManager.showNative(nativeContainer);
            }

            // Check if banner ads should be loaded onCreate
            if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onCreate") && ADS_SplashActivity.adConfigList.get(0).bannerCreateEnabled6.equalsIgnoreCase("on")) {
                AdManager adManager = AdManager.getInstance(StartActivity6.this);
                // A BannerAdLoadPlace other than "onCreate" or "onResume", or none stored, means
                // no banner on this screen.
                ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);
                adManager.showBanner(bannerContainer);
            }


            //App Name
            if(!ADS_SplashActivity.adConfigList.get(0).appName.isEmpty()){
                // Empty config strings leave the text from activity_start6 in place.
                appNameText.setText(ADS_SplashActivity.adConfigList.get(0).appName);
            }

            //App Detail
            if(!ADS_SplashActivity.adConfigList.get(0).appDetail.isEmpty()){
                appDetailText.setText(ADS_SplashActivity.adConfigList.get(0).appDetail);
            }

            //Start Text
            if(!ADS_SplashActivity.adConfigList.get(0).startText6.isEmpty()){
                // Uses startText6, while the colour below comes from the shared startTextColor.
                startText.setText(ADS_SplashActivity.adConfigList.get(0).startText6);
            }

            //Start Text Color
            if(!ADS_SplashActivity.adConfigList.get(0).startTextColor.isEmpty()) {
                // A non-empty string that Color.parseColor cannot parse throws
                // IllegalArgumentException and aborts onCreate.
                startText.setTextColor(Color.parseColor(ADS_SplashActivity.adConfigList.get(0).startTextColor));
            }

            if(!ADS_SplashActivity.adConfigList.get(0).startLayoutColor.isEmpty()) {
                startLayout.setBackgroundColor(Color.parseColor(ADS_SplashActivity.adConfigList.get(0).startLayoutColor));
            }

            //Qureka Text
            if(!ADS_SplashActivity.adConfigList.get(0).qurekaText.isEmpty()){
                // The check is on adConfigList's qurekaText, but the shown text comes from
                // AdUtils.getQurekaText().
                qurekaText1.setText(AdUtils.getQurekaText());
            }

            // Qureka Layout Color
            if(!ADS_SplashActivity.adConfigList.get(0).qurekaLayoutColor.isEmpty()){
                // Background of the qureka button; its visibility is set separately in onResume.
                qurekaLayout1.setBackgroundColor(Color.parseColor(ADS_SplashActivity.adConfigList.get(0).qurekaLayoutColor));
            }

            //Qureka Text Color
            if(!ADS_SplashActivity.adConfigList.get(0).qurekaTextColor.isEmpty()) {
                qurekaText1.setTextColor(Color.parseColor(ADS_SplashActivity.adConfigList.get(0).qurekaTextColor));
            }

            if(!ADS_SplashActivity.adConfigList.get(0).gifUrl.isEmpty()){
                // Loading is gated on gifUrl, but the URI comes from AdUtils.getGifUrl(), and one
                // image fills all three cells.
                Glide.with(this).load(Uri.parse(AdUtils.getGifUrl())).into(gifImage1);
                Glide.with(this).load(Uri.parse(AdUtils.getGifUrl())).into(gifImage2);
                Glide.with(this).load(Uri.parse(AdUtils.getGifUrl())).into(gifImage3);
            }
        }

        // Set click listener for start_layout
        startLayout.setOnClickListener(new Activity6OpenActivity7Listener(StartActivity6.this));

        // Set click listener for share_layout
        ImageView shareLayout = findViewById(R.id.ll_share);
        // Listeners are attached after the config block, so they are set even when adConfigList is
        // null or empty.
        shareLayout.setOnClickListener(new Activity6ShareClickListener(StartActivity6.this));

        //Qureka Button
        qurekaLayout1.setOnClickListener(new Activity6QurekaClickListener(StartActivity6.this));

        // Each GIF cell has its own listener, each constructed with this activity.
        gifQurekaLayout1.setOnClickListener(new Activity6Gif1ClickListener(StartActivity6.this));

        gifQurekaLayout2.setOnClickListener(new Activity6Gif2ClickListener(StartActivity6.this));

        gifQurekaLayout3.setOnClickListener(new Activity6Gif3ClickListener(StartActivity6.this));

    }

    @Override
    public void onBackPressed() {
        // Here "3" triggers the exit logic, where StartActivity5 uses "4"; unmatched values, ""
        // included, leave the press unhandled.
        if (AdManager.pendingAdId.equalsIgnoreCase("3")) {
            if(AdManager.prefs.getString("DoubleBackToExit","").equalsIgnoreCase("on")){
                // A second press while the flag is still true exits: presses at 0 ms and 1800 ms
                // call finishAffinity(), presses at 0 ms and 2100 ms do not.
                if (backPressedOnce) {
                    finishAffinity(); // Finish all activities and exit the app
                    return;
                }
                backPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // The reset Runnable clears the flag 2000 ms after the first press, on the main
                // thread.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }else {
                Intent intent;
                // Only "AutoDismiss", ignoring case, selects x1_AutoDiamissActivity; every other
                // stored value or none selects x1_ThankyouActivity.
                if(AdManager.prefs.getString("ExitType","").equalsIgnoreCase("AutoDismiss")){
                    intent = new Intent(this, x1_AutoDiamissActivity.class);
                }else {
                    intent = new Intent(this, x1_ThankyouActivity.class);
                }
                startActivity(intent);
            }

        }else if (AdManager.pendingAdId.equalsIgnoreCase("2")
                || AdManager.pendingAdId.equalsIgnoreCase("1")
                || AdManager.pendingAdId.equalsIgnoreCase("4")
                || AdManager.pendingAdId.equalsIgnoreCase("5")
                || AdManager.pendingAdId.equalsIgnoreCase("6")
                || AdManager.pendingAdId.equalsIgnoreCase("7")
                || AdManager.pendingAdId.equalsIgnoreCase("8")){
            // Delegates the press to AdManager with this activity and the string "true".
            AdManager.getInstance(StartActivity6.this).handleBackPress(StartActivity6.this,"true");
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Check if native ads should be loaded onResume
        if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onResume") && ADS_SplashActivity.adConfigList !=null && ADS_SplashActivity.adConfigList.size()>0) {
            if( ADS_SplashActivity.adConfigList.get(0).nativeCreateEnabled6.equalsIgnoreCase("on")) {
                AdManager adManager = AdManager.getInstance(StartActivity6.this);
                ViewGroup nativeContainer = (ViewGroup) findViewById(R.id.native_container);
                adManager.showNative(nativeContainer);
            }
        }

        // Check if banner ads should be loaded onResume
        if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onResume") && ADS_SplashActivity.adConfigList !=null && ADS_SplashActivity.adConfigList.size()>0) {
            // Shows the banner again on every resume when the place is "onResume" and
            // bannerCreateEnabled6 is on.
            if( ADS_SplashActivity.adConfigList.get(0).bannerCreateEnabled6.equalsIgnoreCase("on")) {
                AdManager adManager = AdManager.getInstance(StartActivity6.this);
                ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);
                adManager.showBanner(bannerContainer);
            }
        }

        //Qureka Button & GIF Qureka Row Visibility
        if (ADS_SplashActivity.adConfigList!=null && ADS_SplashActivity.adConfigList.size()>0){
            //Qureka Button Visibility
            if (ADS_SplashActivity.qurekaEnabled && ADS_SplashActivity.adConfigList.get(0).qurekaVisible6.equalsIgnoreCase("on")) {
                qurekaLayout1.setVisibility(View.VISIBLE);
            } else {
                qurekaLayout1.setVisibility(View.GONE);
            }

            //Gif Qureka Button Visibility
            if (ADS_SplashActivity.qurekaEnabled && ADS_SplashActivity.adConfigList.get(0).gifRowVisible6.equalsIgnoreCase("on")) {
                // The GIF row follows the same two-switch rule through gifRowVisible6; GONE also
                // removes its space.
                gifQurekaRow.setVisibility(View.VISIBLE);
            } else {
                gifQurekaRow.setVisibility(View.GONE);
            }
        }
    }


}
