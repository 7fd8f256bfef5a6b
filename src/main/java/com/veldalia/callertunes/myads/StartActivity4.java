/*
 * Drives the fourth start screen from entry 0 of ADS_SplashActivity.adConfigList and the AdManager
 * preferences, and hands each forward tap to AdManager. onCreate sets the layout and stores views,
 * then may preload ads and show an interstitial. It places ads whose load place is "onCreate",
 * applies texts, colours and GIFs, and wires the listeners, including a share button where screen
 * three has a rating button. onResume repeats ad placement for the "onResume" load place and sets
 * the visibility of the qureka1 and GIF rows. onBackPressed branches on the static
 * AdManager.pendingAdId, with "5" selecting this screen's own exit handling.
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
import c.i.c.listeners.Activity4QurekaClickListener;

import com.bumptech.glide.Glide;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Start screen four: it uses the same setup as screen three but reads the start4 config fields,
 * and every tap goes on to StartActivity5.
 */
public class StartActivity4 extends AppCompatActivity {

    /**
     * Set from "my_boolean_key" only when start4AdStatus is "on"; it stays false otherwise and
     * decides whether onCreate shows an interstitial.
     */
    public boolean boolExtra;

    /**
     * Start button container whose background can come from startBackgroundColor; its listener
     * targets StartActivity5.
     */
    public LinearLayout startLayout;
    /**
     * Clicks go to Activity4QurekaClickListener; its visibility is decided only in onResume.
     */
    public RelativeLayout qureka1Layout;
    /**
     * Parent of the three GIF tiles; onResume hides or shows the whole row at once.
     */
    public LinearLayout gifRowLayout;
    /**
     * The tiles route with str_2, str_3 and str_4 respectively.
     */
    public RelativeLayout gifLayout1,gifLayout2,gifLayout3;

    /**
     * startText takes both start4ButtonText and startTextColor; the others keep layout values when
     * the config strings are empty.
     */
    public TextView appNameText,appDetailText,startText,qureka1Text;
    /**
     * The same AdUtils.getGifUrl() result is loaded into each of the three views.
     */
    public GifImageView gifImage1,gifImage2,gifImage3;


    /**
     * True only in the 2000 ms after a first back press in double-back mode; a delayed Runnable
     * resets it.
     */
    public boolean exitPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity_start4 layout must be set before the lookups below, which would otherwise
        // return null.
        setContentView(R.layout.activity_start4);

        startLayout=this.findViewById(R.id.ll_start);
        qureka1Layout=this.findViewById(R.id.ll_qureka1);
        gifRowLayout=this.findViewById(R.id.ll_GIF_Qureka_Row);
        gifLayout1 = this.findViewById(R.id.rl_GIF_Qureka1);
        gifLayout2 = this.findViewById(R.id.rl_GIF_Qureka2);
        gifLayout3 = this.findViewById(R.id.rl_GIF_Qureka3);

        appNameText=this.findViewById(R.id.txt_appname);
        appDetailText=this.findViewById(R.id.txt_appdetail);
        startText=this.findViewById(R.id.txt_start);
        qureka1Text=this.findViewById(R.id.txt_qureka1);
        gifImage1= this.findViewById(R.id.iv_GIF_1);
        gifImage2= this.findViewById(R.id.iv_GIF_2);
        gifImage3= this.findViewById(R.id.iv_GIF_3);

        // Null and size checks guard every config read; only get(0) is used, and with no config
        // all defaults from the layout remain.
        if(ADS_SplashActivity.adConfigList != null) {
            if(ADS_SplashActivity.adConfigList.size() > 0) {
                // With start4AdStatus "on", ads are always preloaded; the interstitial also needs
                // my_boolean_key true in the starting intent.
                if(ADS_SplashActivity.adConfigList.get(0).start4AdStatus.equalsIgnoreCase("on")){
                    //set pre-load ad
                    AdManager.getInstance(this).preloadAds(this);
                    // Example: an intent carrying my_boolean_key=false, or none at all, leaves
                    // boolExtra false, so only the preload runs.
                    if (getIntent().hasExtra("my_boolean_key")) {
                        boolExtra = getIntent().getBooleanExtra("my_boolean_key", false);
                    }else{
                        boolExtra = false;
                    }
                    if (boolExtra) {
                        AdManager.getInstance(this).showInterstitial(this);

                    }
                }
            }
        }

        // Show Native Ads in layout

        if(ADS_SplashActivity.adConfigList != null) {
            if(ADS_SplashActivity.adConfigList.size() > 0) {
                // An absent NativeAdLoadPlace reads as "" and matches neither "onCreate" nor
                // "onResume", so no native ad is shown in either place.
                if(AdManager.prefs.getString("NativeAdLoadPlace","").equalsIgnoreCase("onCreate")) {
                    if(ADS_SplashActivity.adConfigList.get(0).start4NativeStatus.equalsIgnoreCase("on")) {
                        AdManager adManager = AdManager.getInstance(this);
                        ViewGroup nativeContainer = findViewById(R.id.native_container);
                        // ad unit ids are read but not passed on
                        adManager.showNative(nativeContainer);
                    }
                }
            }
        }

        // Show Banner Ads in layout

        if(ADS_SplashActivity.adConfigList != null) {
            if(ADS_SplashActivity.adConfigList.size() > 0) {
                // Mirrors the native check, with BannerAdLoadPlace and start4BannerStatus gating
                // the banner container.
                if(AdManager.prefs.getString("BannerAdLoadPlace","").equalsIgnoreCase("onCreate")) {
                    if(ADS_SplashActivity.adConfigList.get(0).start4BannerStatus.equalsIgnoreCase("on")) {
                        AdManager adManager = AdManager.getInstance(this);
                        ViewGroup bannerContainer = findViewById(R.id.banner_container);
                        // ad unit ids are read but not passed on
                        adManager.showBanner(bannerContainer);
                    }
                }
            }
        }

        // show data from ad config
        if(ADS_SplashActivity.adConfigList != null) {
            // Non-empty config strings overwrite layout text and colours; an empty one skips only
            // that single step.
            if(ADS_SplashActivity.adConfigList.size() > 0) {
                if (!(ADS_SplashActivity.adConfigList.get(0).appName.isEmpty())) {
                    appNameText.setText(ADS_SplashActivity.adConfigList.get(0).appName);
                }
                if (!(ADS_SplashActivity.adConfigList.get(0).appDetail.isEmpty())) {
                    appDetailText.setText(ADS_SplashActivity.adConfigList.get(0).appDetail);
                }
                if (!(ADS_SplashActivity.adConfigList.get(0).start4ButtonText.isEmpty())) {
                    startText.setText(ADS_SplashActivity.adConfigList.get(0).start4ButtonText);
                }
                if (!(ADS_SplashActivity.adConfigList.get(0).startTextColor.isEmpty())) {
                    // An unparsable colour string makes Color.parseColor throw
                    // IllegalArgumentException, which ends onCreate before the listeners are set.
                    startText.setTextColor(Color.parseColor(ADS_SplashActivity.adConfigList.get(0).startTextColor));
                }
                if (!(ADS_SplashActivity.adConfigList.get(0).startBackgroundColor.isEmpty())) {
                    startLayout.setBackgroundColor(Color.parseColor(ADS_SplashActivity.adConfigList.get(0).startBackgroundColor));
                }
                if (!(ADS_SplashActivity.adConfigList.get(0).qurekaText.isEmpty())) {
                    // The shown text is AdUtils.getQureka1Text(); the qurekaText field only
                    // decides whether it is applied.
                    qureka1Text.setText(AdUtils.getQureka1Text());
                }
                if (!(ADS_SplashActivity.adConfigList.get(0).qurekaBackgroundColor.isEmpty())) {
                    qureka1Layout.setBackgroundColor(Color.parseColor(ADS_SplashActivity.adConfigList.get(0).qurekaBackgroundColor));
                }
                if (!(ADS_SplashActivity.adConfigList.get(0).qurekaTextColor.isEmpty())) {
                    qureka1Text.setTextColor(Color.parseColor(ADS_SplashActivity.adConfigList.get(0).qurekaTextColor));
                }
                if (!(ADS_SplashActivity.adConfigList.get(0).qurekaGif.isEmpty())) {
                    // Glide loads each GIF asynchronously, so the views may stay empty until the
                    // load completes; getGifUrl() is called once per view.
                    Glide.with(this).load(Uri.parse(AdUtils.getGifUrl())).into(gifImage1);
                    Glide.with(this).load(Uri.parse(AdUtils.getGifUrl())).into(gifImage2);
                    Glide.with(this).load(Uri.parse(AdUtils.getGifUrl())).into(gifImage3);
                }
            }
        }

        // Like the tile listeners below, this one targets StartActivity5, and it reads
        // qurekaEnabled when tapped rather than at creation.
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the qureka flag on, showNextPage gets StartActivity5, this intent, a flag
                // string and a string resource id. The start button passes "true" and str_1.
                if(ADS_SplashActivity.qurekaEnabled){
                    AdManager.getInstance(StartActivity4.this).showNextPage(StartActivity4.this,StartActivity5.class,getIntent(),"true",R.string.str_1);
                }else{
                    // Resource text "1" or "2", case ignored, maps to "qureka" or "start"; any
                    // other text leaves the empty type, which showRedirectionApps still receives.
                    String type = "";
                    if(getString(R.string.str_1).equalsIgnoreCase("1")){  // Qureka
                        type = "qureka";
                    }else if(getString(R.string.str_1).equalsIgnoreCase("2")){   // Start
                        type = "start";
                    }
                    AdManager.getInstance(StartActivity4.this).showRedirectionApps(StartActivity4.this,StartActivity5.class,getIntent(),type);
                }
            }
        });

        // share app

        ImageView rate2 = this.findViewById(R.id.ll_share);
        // rate2 here holds the ll_share view; tapping it sends a plain-text store link for this
        // package through a system chooser.
        rate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception while building or starting the chooser is caught and dropped, so a
                // failed share leaves the screen unchanged and shows no message.
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    String shareBody = "";
                    sharingIntent.setType("text/plain");

                    // The shared text is the store listing URL joined with getPackageName(), so it
                    // names the installed package's own listing.
                    shareBody = "https://play.google.com/store/apps/details?id=" + StartActivity4.this.getPackageName();
                    // The subject extra is an empty string, so receivers that read EXTRA_SUBJECT
                    // get nothing useful there.
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                            "");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // createChooser makes the system list the apps that accept text/plain
                    // ACTION_SEND under the title "Share via", instead of using a default app.
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));

                } catch (Exception e) {

                }
            }
        });

        // open Qureka
        qureka1Layout.setOnClickListener(new Activity4QurekaClickListener(this));

        //open Gif 1
        gifLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ADS_SplashActivity.qurekaEnabled){
                    // Tiles 1 to 3 pass str_2, str_3 and str_4 in both branches, so each tile is
                    // routed by its own resource.
                    AdManager.getInstance(StartActivity4.this).showNextPage(StartActivity4.this,StartActivity5.class,getIntent(),"true",R.string.str_2);
                }else{
                    String type = "";
                    if(getString(R.string.str_2).equalsIgnoreCase("1")){  // Qureka
                        type = "qureka";
                    }else if(getString(R.string.str_2).equalsIgnoreCase("2")){   // Start
                        type = "start";
                    }
                    AdManager.getInstance(StartActivity4.this).showRedirectionApps(StartActivity4.this,StartActivity5.class,getIntent(),type);
                }
            }
        });
        //open Gif 2
        gifLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ADS_SplashActivity.qurekaEnabled){
                    AdManager.getInstance(StartActivity4.this).showNextPage(StartActivity4.this,StartActivity5.class,getIntent(),"true",R.string.str_3);
                }else{
                    String type = "";
                    if(getString(R.string.str_3).equalsIgnoreCase("1")){  // Qureka
                        type = "qureka";
                    }else if(getString(R.string.str_3).equalsIgnoreCase("2")){   // Start
                        type = "start";
                    }
                    AdManager.getInstance(StartActivity4.this).showRedirectionApps(StartActivity4.this,StartActivity5.class,getIntent(),type);
                }
            }
        });
        //open Gif3
        gifLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ADS_SplashActivity.qurekaEnabled){
                    AdManager.getInstance(StartActivity4.this).showNextPage(StartActivity4.this,StartActivity5.class,getIntent(),"true",R.string.str_4);
                }else{
                    String type = "";
                    if(getString(R.string.str_4).equalsIgnoreCase("1")){  // Qureka
                        type = "qureka";
                    }else if(getString(R.string.str_4).equalsIgnoreCase("2")){   // Start
                        type = "start";
                    }
                    AdManager.getInstance(StartActivity4.this).showRedirectionApps(StartActivity4.this,StartActivity5.class,getIntent(),type);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Here pendingAdId "5" selects local exit handling, while "1" to "4" and "6" to "8" go to
        // AdManager.handleBackPress; other values leave the press ignored, because
        // super.onBackPressed() is not called.
        if(AdManager.pendingAdId.equalsIgnoreCase("5")){
            if(AdManager.prefs.getString ( "DoubleBackToExit","" ).equalsIgnoreCase("on")){
                // Example: presses at t=0 and t=1500 ms close every activity of the task; presses
                // at t=0 and t=2100 ms only show the toast twice.
                if (exitPending) {
                    // close every activity of this task
                    finishAffinity();
                } else {
                    // The flag is set before the toast and the reset are posted, so a quick second
                    // press already sees it.
                    exitPending = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                    // Posted to the main looper, the same thread that runs onBackPressed, so reads
                    // and writes of exitPending never overlap.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 2000);
                }
            }else{
                // ExitType "AutoDismiss", case ignored, opens x1_AutoDiamissActivity; any other
                // value, absent included, opens x1_ThankyouActivity on top of this screen.
                if(AdManager.prefs.getString("ExitType","").equalsIgnoreCase("AutoDismiss")){
                    startActivity(new Intent(StartActivity4.this,x1_AutoDiamissActivity.class));
                }else{
                    startActivity(new Intent(StartActivity4.this, x1_ThankyouActivity.class));
                }
            }
        }else if(AdManager.pendingAdId.equalsIgnoreCase("2")  || AdManager.pendingAdId.equalsIgnoreCase("3") ||
                AdManager.pendingAdId.equalsIgnoreCase("4") || AdManager.pendingAdId.equalsIgnoreCase("1")
                || AdManager.pendingAdId.equalsIgnoreCase("6") || AdManager.pendingAdId.equalsIgnoreCase("7")
                || AdManager.pendingAdId.equalsIgnoreCase("8")
        ){
            // The "true" string is passed as is; what AdManager does with it, and whether this
            // screen closes, is decided there.
            AdManager.getInstance(StartActivity4.this).handleBackPress(StartActivity4.this,"true");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Show Native Ads in layout

        if(AdManager.prefs.getString("NativeAdLoadPlace","").equalsIgnoreCase("onResume")) {
            // Each resume, including the first after onCreate, places the native ad again when the
            // load place is "onResume"; "onCreate" and absent values skip this block.
            if(ADS_SplashActivity.adConfigList != null) {
                if(ADS_SplashActivity.adConfigList.size() > 0) {
                    if(ADS_SplashActivity.adConfigList.get(0).start4NativeStatus.equalsIgnoreCase("on")) {
                        AdManager adManager = AdManager.getInstance(this);
                        ViewGroup nativeContainer = findViewById(R.id.native_container);
                        // ad unit ids are read but not passed on
                        adManager.showNative(nativeContainer);
                    }
                }
            }
        }

        // Show Banner Ads in layout

        if(AdManager.prefs.getString("BannerAdLoadPlace","").equalsIgnoreCase("onResume")) {
            // Banner placement uses its own pref, so native and banner ads can load at different
            // lifecycle points, for example native on "onCreate" and banner on "onResume".
            if(ADS_SplashActivity.adConfigList != null) {
                if(ADS_SplashActivity.adConfigList.size() > 0) {
                    if(ADS_SplashActivity.adConfigList.get(0).start4BannerStatus.equalsIgnoreCase("on")) {
                        AdManager adManager = AdManager.getInstance(this);
                        ViewGroup bannerContainer = findViewById(R.id.banner_container);
                        // ad unit ids are read but not passed on
                        adManager.showBanner(bannerContainer);
                    }
                }
            }
        }


        // show data from ad config
        if(ADS_SplashActivity.adConfigList != null){
            if(ADS_SplashActivity.adConfigList.size() > 0) {
                // Both qurekaEnabled and start4QurekaStatus "on" are required; for example, config
                // "on" with qurekaEnabled false hides the row. This runs on every resume, so the
                // row follows the flag's current value.
                if (ADS_SplashActivity.qurekaEnabled && ADS_SplashActivity.adConfigList.get(0).start4QurekaStatus.equalsIgnoreCase("on")) {
                    qureka1Layout.setVisibility(View.VISIBLE);
                }else {
                    qureka1Layout.setVisibility(View.GONE);
                }
                // The GIF row uses the same rule with start4GifStatus; with no config entry
                // neither visibility is touched.
                if (ADS_SplashActivity.qurekaEnabled && ADS_SplashActivity.adConfigList.get(0).start4GifStatus.equalsIgnoreCase("on")) {
                    gifRowLayout.setVisibility(View.VISIBLE);
                }else {
                    gifRowLayout.setVisibility(View.GONE);
                }
            }
        }

    }
}
