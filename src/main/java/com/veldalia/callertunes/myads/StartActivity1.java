/*
 * Builds a start screen from the first entry of ADS_SplashActivity.adConfigList. onCreate may show
 * an interstitial, a native ad and a banner, applies configured texts and colors, and loads GIFs
 * with Glide. Clicks are handled by listener objects from c.i.c.listeners, each given this
 * activity. Every onResume recomputes whether the qureka1 tile and the GIF row are visible. The
 * back press either runs this screen's own exit flow or defers to AdManager, based on
 * AdManager.pendingAdId.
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
import c.i.c.listeners.Activity1Gif1ClickListener;
import c.i.c.listeners.Activity1Gif2ClickListener;
import c.i.c.listeners.Activity1Gif3ClickListener;
import c.i.c.listeners.Activity1QurekaClickListener;
import c.i.c.listeners.Activity1RateClickListener;
import c.i.c.listeners.Activity1OpenActivity2Listener;

import com.bumptech.glide.Glide;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

import pl.droidsonroids.gif.GifImageView;

public class StartActivity1 extends AppCompatActivity {


    /**
     * Written only inside the interstitial branch of onCreate, so it stays false whenever
     * start1Interstitial is not "on".
     */
    public boolean hasBooleanExtra;
    public LinearLayout startLayout;
    public RelativeLayout qureka1Layout;
    public LinearLayout gifQurekaRow;
    public RelativeLayout gifQureka1Layout, gifQureka2Layout, gifQureka3Layout;
    public TextView appNameText,appDetailText, startText, qureka1Text;
    /**
     * These fields are public and set once in onCreate. The listener classes are handed the whole
     * activity.
     */
    public GifImageView gifImage1, gifImage2, gifImage3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start1);

        startLayout = findViewById(R.id.ll_start);

        qureka1Layout = findViewById(R.id.ll_qureka1);

        gifQurekaRow = findViewById(R.id.ll_GIF_Qureka_Row);
        gifQureka1Layout = findViewById(R.id.rl_GIF_Qureka1);
        gifQureka2Layout = findViewById(R.id.rl_GIF_Qureka2);
        gifQureka3Layout = findViewById(R.id.rl_GIF_Qureka3);

        appNameText = findViewById(R.id.txt_appname);
        appDetailText = findViewById(R.id.txt_appdetail);
        startText = findViewById(R.id.txt_start);
        qureka1Text = findViewById(R.id.txt_qureka1);

        gifImage1 = findViewById(R.id.iv_GIF_1);
        gifImage2 = findViewById(R.id.iv_GIF_2);
        gifImage3 = findViewById(R.id.iv_GIF_3);

        if(ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {

            // The preload happens whenever this flag is "on", but the interstitial itself is shown
            // only when the launching Intent asks for it.
            if(ADS_SplashActivity.adConfigList.get(0).start1Interstitial.equalsIgnoreCase("on")){

                AdManager.getInstance(this).preloadAds(StartActivity1.this);

                // For example, an Intent with "my_boolean_key" set to true shows the ad. If the
                // extra is absent or false, the flag stays false and only the preload runs.
                hasBooleanExtra = false;
                if (getIntent().hasExtra("my_boolean_key")) {
                    hasBooleanExtra = getIntent().getBooleanExtra("my_boolean_key", false);
                }
                if(hasBooleanExtra==true){
                    AdManager.getInstance(this).showInterstitial(StartActivity1.this);
                }

            }

            // Native ads follow the same placement rule as banners. "onCreate" loads here, and
            // "onResume" loads in onResume.
            if(AdManager.prefs.getString("NativeAdLoadPlace","").equalsIgnoreCase("onCreate") && ADS_SplashActivity.adConfigList.get(0).start1Native.equalsIgnoreCase("on")){
                AdManager adManager = AdManager.getInstance(StartActivity1.this);
                ViewGroup nativeContainer = findViewById(R.id.native_container);
                adManager.showNative(nativeContainer);
            }

            if(AdManager.prefs.getString("BannerAdLoadPlace","").equalsIgnoreCase("onCreate")  && ADS_SplashActivity.adConfigList.get(0).start1Banner.equalsIgnoreCase("on")){
                AdManager adManager = AdManager.getInstance(StartActivity1.this);
                ViewGroup bannerContainer = findViewById(R.id.banner_container);
                adManager.showBanner(bannerContainer);
            }

            // Each override below applies only when its config string is non-empty; otherwise the
            // layout's own text or color stays.
            if (!ADS_SplashActivity.adConfigList.get(0).appName.isEmpty()) {
                appNameText.setText(ADS_SplashActivity.adConfigList.get(0).appName);
            }

            if (!ADS_SplashActivity.adConfigList.get(0).appDetail.isEmpty()) {
                appDetailText.setText(ADS_SplashActivity.adConfigList.get(0).appDetail);
            }

            if (!ADS_SplashActivity.adConfigList.get(0).start1ButtonText.isEmpty()) {
                startText.setText(ADS_SplashActivity.adConfigList.get(0).start1ButtonText);
            }
            // Colour strings must be in a format Color.parseColor accepts, such as "#RRGGBB" or
            // "#AARRGGBB".
            if (!ADS_SplashActivity.adConfigList.get(0).startTextColor.isEmpty()) {
                startText.setTextColor(Color.parseColor(ADS_SplashActivity.adConfigList.get(0).startTextColor));
            }
            if (!ADS_SplashActivity.adConfigList.get(0).startBackgroundColor.isEmpty()) {
                startLayout.setBackgroundColor(Color.parseColor(ADS_SplashActivity.adConfigList.get(0).startBackgroundColor));
            }

            // The qurekaText field only gates this step. The text actually shown comes from
            // AdUtils.getQurekaTitle().
            if (!ADS_SplashActivity.adConfigList.get(0).qurekaText.isEmpty()) {
                qureka1Text.setText(AdUtils.getQurekaTitle());
            }
            if (!ADS_SplashActivity.adConfigList.get(0).qurekaBackgroundColor.isEmpty()) {
                qureka1Layout.setBackgroundColor(Color.parseColor(ADS_SplashActivity.adConfigList.get(0).qurekaBackgroundColor));
            }
            if (!ADS_SplashActivity.adConfigList.get(0).qurekaTextColor.isEmpty()) {
                qureka1Text.setTextColor(Color.parseColor(ADS_SplashActivity.adConfigList.get(0).qurekaTextColor));
            }

            // qurekaGif only gates the loads. Each image view gets its own Glide request for the
            // URL returned by AdUtils.getQurekaGifUrl(), which is called separately for each.
            if (!ADS_SplashActivity.adConfigList.get(0).qurekaGif.isEmpty()) {
                Glide.with(this).load(Uri.parse(AdUtils.getQurekaGifUrl())).into(gifImage1);
                Glide.with(this).load(Uri.parse(AdUtils.getQurekaGifUrl())).into(gifImage2);
                Glide.with(this).load(Uri.parse(AdUtils.getQurekaGifUrl())).into(gifImage3);
            }
        }

        // Listeners are attached outside the config guard, so the views stay clickable even when
        // no config list is loaded.
        startLayout.setOnClickListener(new Activity1OpenActivity2Listener(this));

        ImageView rateImage = findViewById(R.id.ll_rate);
        rateImage.setOnClickListener(new Activity1RateClickListener(this));

        qureka1Layout.setOnClickListener(new Activity1QurekaClickListener(this));

        gifQureka1Layout.setOnClickListener(new Activity1Gif1ClickListener(this));
        gifQureka2Layout.setOnClickListener(new Activity1Gif2ClickListener(this));
        gifQureka3Layout.setOnClickListener(new Activity1Gif3ClickListener(this));

    }

    /**
     * Arms the double-back exit. It is set on the first press and cleared by a Runnable posted
     * 2000 ms later.
     */
    public boolean backPressedOnce = false;
    @Override
    public void onBackPressed() {

        // The value "8" runs this screen's own exit flow, and "1" to "7" go to handleBackPress.
        // Any other value does nothing, so the press is swallowed because super.onBackPressed is
        // never called.
        if (AdManager.pendingAdId.equalsIgnoreCase("8")) {

            if (AdManager.prefs.getString("DoubleBackToExit", "").equalsIgnoreCase("on")) {
                // Example: the first press sets the flag and shows the toast. A second press
                // within 2000 ms calls finishAffinity, which closes this task's activities. After
                // 2000 ms the flag is cleared, so the next press counts as a first press again.
                if (backPressedOnce) {
                    finishAffinity();
                    return;
                }

                backPressedOnce = true;

                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                // The reset Runnable runs on the main looper, so it touches backPressedOnce on the
                // same thread as onBackPressed.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            } else {
                // "AutoDismiss" opens x1_AutoDiamissActivity. Any other value, including a missing
                // preference, opens x1_ThankyouActivity. In both cases this activity is not
                // finished.
                if (AdManager.prefs.getString("ExitType", "").equalsIgnoreCase("AutoDismiss")) {
                    startActivity(new Intent(this, x1_AutoDiamissActivity.class));
                } else {
                    startActivity(new Intent(this, x1_ThankyouActivity.class));
                }
            }
        }

        else if (AdManager.pendingAdId.equalsIgnoreCase("2") || AdManager.pendingAdId.equalsIgnoreCase("3") || AdManager.pendingAdId.equalsIgnoreCase("4") ||
                AdManager.pendingAdId.equalsIgnoreCase("5") || AdManager.pendingAdId.equalsIgnoreCase("6") || AdManager.pendingAdId.equalsIgnoreCase("7") ||
                AdManager.pendingAdId.equalsIgnoreCase("1")) {
            AdManager.getInstance(StartActivity1.this).handleBackPress(StartActivity1.this, "true");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The native ad is reloaded on each resume when the placement preference says "onResume".
        if(AdManager.prefs.getString("NativeAdLoadPlace","").equalsIgnoreCase("onResume")){

            if(ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
                if (ADS_SplashActivity.adConfigList.get(0).start1Native.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(StartActivity1.this);
                    ViewGroup nativeContainer = findViewById(R.id.native_container);
                    adManager.showNative(nativeContainer);
                }
            }
        }

        if(AdManager.prefs.getString("BannerAdLoadPlace","").equalsIgnoreCase("onResume")){

            if(ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
                if (ADS_SplashActivity.adConfigList.get(0).start1Banner.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(StartActivity1.this);
                    ViewGroup bannerContainer = findViewById(R.id.banner_container);
                    adManager.showBanner(bannerContainer);
                }
            }
        }

        // Visibility is recomputed on every resume, so a change to qurekaEnabled or to the config
        // shows up when the user returns. If the config list is null or empty, both views keep
        // whatever visibility they already had.
        if(ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0){
            // Both conditions are required: the global qurekaEnabled switch and this screen's
            // start1Qureka flag equal to "on". Otherwise the tile is GONE and takes no space.
            if(ADS_SplashActivity.qurekaEnabled == true && ADS_SplashActivity.adConfigList.get(0).start1Qureka.equalsIgnoreCase("on")){
                qureka1Layout.setVisibility(View.VISIBLE);
            }
            else {
                qureka1Layout.setVisibility(View.GONE);
            }


            // The GIF row is controlled independently of the single tile, through start1QurekaGif.
            if(ADS_SplashActivity.qurekaEnabled == true && ADS_SplashActivity.adConfigList.get(0).start1QurekaGif.equalsIgnoreCase("on")){
                gifQurekaRow.setVisibility(View.VISIBLE);
            }
            else {
                gifQurekaRow.setVisibility(View.GONE);
            }
        }

    }
}
