/*
 * Builds the second start screen from the first entry of ADS_SplashActivity.adConfigList, using
 * the start2 config fields to decide on an interstitial, a native ad and a banner. It also fills
 * in configured texts, colors and Glide-loaded GIFs. The start tile, share image, qureka1 tile and
 * three GIF tiles get listener objects from c.i.c.listeners, each constructed with this activity.
 * onResume re-applies the placement-dependent ads and recomputes tile visibility. On back,
 * pendingAdId "7" triggers this screen's exit flow, and the other listed ids go to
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
import c.i.c.listeners.Activity2OpenActivity3Listener;
import c.i.c.listeners.Activity2ShareClickListener;
import c.i.c.listeners.Activity2QurekaClickListener;
import c.i.c.listeners.Activity2Gif1ClickListener;
import c.i.c.listeners.Activity2Gif2ClickListener;
import c.i.c.listeners.Activity2Gif3ClickListener;

import com.bumptech.glide.Glide;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

import pl.droidsonroids.gif.GifImageView;

public class StartActivity2 extends AppCompatActivity {


    /**
     * Set only when start2Interstitial is "on". It otherwise keeps its default false.
     */
    public boolean hasBooleanExtra;
    public LinearLayout startLayout;
    public RelativeLayout qureka1Layout;
    public LinearLayout gifQurekaRow;
    public RelativeLayout gifQureka1Layout, gifQureka2Layout, gifQureka3Layout;
    public TextView appNameText, appDetailText, startText, qureka1Text;
    /**
     * Public fields filled once in onCreate. The Activity2 listener classes receive the activity
     * itself.
     */
    public GifImageView gifImage1, gifImage2, gifImage3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start2);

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

            // With this flag "on", ads are always preloaded, while showing the interstitial also
            // needs the launching Intent's extra.
            if(ADS_SplashActivity.adConfigList.get(0).start2Interstitial.equalsIgnoreCase("on")){

                AdManager.getInstance(this).preloadAds(StartActivity2.this);

                // Reset first, so a recreated activity does not reuse an earlier value. For
                // example, "my_boolean_key" = true shows the interstitial, while a missing key
                // leaves false and skips it.
                hasBooleanExtra = false;
                if (getIntent().hasExtra("my_boolean_key")) {
                    hasBooleanExtra = getIntent().getBooleanExtra("my_boolean_key", false);
                }

                if(hasBooleanExtra==true) {

                    AdManager.getInstance(this).showInterstitial(StartActivity2.this);
                }
            }

            // Only the preference value "onCreate" loads the native ad here, and only when
            // start2Native is "on".
            if(AdManager.prefs.getString("NativeAdLoadPlace","").equalsIgnoreCase("onCreate") && ADS_SplashActivity.adConfigList.get(0).start2Native.equalsIgnoreCase("on")){
                AdManager adManager = AdManager.getInstance(StartActivity2.this);
                ViewGroup nativeContainer = findViewById(R.id.native_container);
                adManager.showNative(nativeContainer);
            }

            // The banner uses start2Banner, so it can be switched separately from the first start
            // screen's start1Banner.
            if(AdManager.prefs.getString("BannerAdLoadPlace","").equalsIgnoreCase("onCreate")  && ADS_SplashActivity.adConfigList.get(0).start2Banner.equalsIgnoreCase("on")){
                AdManager adManager = AdManager.getInstance(StartActivity2.this);
                ViewGroup bannerContainer = findViewById(R.id.banner_container);
                adManager.showBanner(bannerContainer);
            }

            // The appName, appDetail and color fields are shared with the first start screen. Only
            // the button text uses a start2-specific field.
            if (!ADS_SplashActivity.adConfigList.get(0).appName.isEmpty()) {
                appNameText.setText(ADS_SplashActivity.adConfigList.get(0).appName);
            }

            if (!ADS_SplashActivity.adConfigList.get(0).appDetail.isEmpty()) {
                appDetailText.setText(ADS_SplashActivity.adConfigList.get(0).appDetail);
            }

            if (!ADS_SplashActivity.adConfigList.get(0).start2ButtonText.isEmpty()) {
                startText.setText(ADS_SplashActivity.adConfigList.get(0).start2ButtonText);
            }
            // A non-empty color must be a string Color.parseColor understands, such as "#RRGGBB".
            if (!ADS_SplashActivity.adConfigList.get(0).startTextColor.isEmpty()) {
                startText.setTextColor(Color.parseColor(ADS_SplashActivity.adConfigList.get(0).startTextColor));
            }
            if (!ADS_SplashActivity.adConfigList.get(0).startBackgroundColor.isEmpty()) {
                startLayout.setBackgroundColor(Color.parseColor(ADS_SplashActivity.adConfigList.get(0).startBackgroundColor));
            }

            // The non-empty check is on qurekaText, but the displayed string is fetched from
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


            // AdUtils.getQurekaGifUrl() is called once per view, and three independent Glide
            // requests fill the three GIF views.
            if (!ADS_SplashActivity.adConfigList.get(0).qurekaGif.isEmpty()) {
                Glide.with(this).load(Uri.parse(AdUtils.getQurekaGifUrl())).into(gifImage1);
                Glide.with(this).load(Uri.parse(AdUtils.getQurekaGifUrl())).into(gifImage2);
                Glide.with(this).load(Uri.parse(AdUtils.getQurekaGifUrl())).into(gifImage3);
            }
        }

        // Click wiring sits outside the config guard and runs even with no config, so the tiles
        // always respond to taps.
        startLayout.setOnClickListener(new Activity2OpenActivity3Listener(this));

        ImageView shareImage = findViewById(R.id.ll_share);
        shareImage.setOnClickListener(new Activity2ShareClickListener(this));

        qureka1Layout.setOnClickListener(new Activity2QurekaClickListener(this));

        gifQureka1Layout.setOnClickListener(new Activity2Gif1ClickListener(this));
        gifQureka2Layout.setOnClickListener(new Activity2Gif2ClickListener(this));
        gifQureka3Layout.setOnClickListener(new Activity2Gif3ClickListener(this));

    }

    /**
     * Double-back flag. It lives for 2000 ms after the first press before the posted Runnable
     * clears it.
     */
    public boolean backPressedOnce = false;
    @Override
    public void onBackPressed() {

        // Here "7" selects the local exit flow, and "1" to "6" and "8" defer to AdManager. Any
        // other id ignores the press, since the default back handling is never invoked.
        if (AdManager.pendingAdId.equalsIgnoreCase("7")) {

            if (AdManager.prefs.getString("DoubleBackToExit", "").equalsIgnoreCase("on")) {
                // Example: press once, see the toast, and press again within 2 seconds to call
                // finishAffinity. Waiting longer re-arms the first-press path.
                if (backPressedOnce) {
                    finishAffinity();
                    return;
                }

                backPressedOnce = true;

                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            } else {
                // "AutoDismiss" opens x1_AutoDiamissActivity, and everything else opens
                // x1_ThankyouActivity. This screen remains underneath.
                if (AdManager.prefs.getString("ExitType", "").equalsIgnoreCase("AutoDismiss")) {
                    startActivity(new Intent(this, x1_AutoDiamissActivity.class));
                } else {
                    startActivity(new Intent(this, x1_ThankyouActivity.class));
                }
            }
        }

        else if (AdManager.pendingAdId.equalsIgnoreCase("2") || AdManager.pendingAdId.equalsIgnoreCase("3") || AdManager.pendingAdId.equalsIgnoreCase("4") ||
                AdManager.pendingAdId.equalsIgnoreCase("5") || AdManager.pendingAdId.equalsIgnoreCase("6") || AdManager.pendingAdId.equalsIgnoreCase("1") ||
                AdManager.pendingAdId.equalsIgnoreCase("8")) {
            AdManager.getInstance(StartActivity2.this).handleBackPress(StartActivity2.this, "true");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the native ad on every resume when its placement is "onResume".
        if(AdManager.prefs.getString("NativeAdLoadPlace","").equalsIgnoreCase("onResume")){

            if(ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
                if (ADS_SplashActivity.adConfigList.get(0).start2Native.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(StartActivity2.this);
                    ViewGroup nativeContainer = findViewById(R.id.native_container);
                    adManager.showNative(nativeContainer);
                }
            }
        }

        // The banner follows the same resume-time rule with start2Banner.
        if(AdManager.prefs.getString("BannerAdLoadPlace","").equalsIgnoreCase("onResume")){

            if(ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
                if (ADS_SplashActivity.adConfigList.get(0).start2Banner.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(StartActivity2.this);
                    ViewGroup bannerContainer = findViewById(R.id.banner_container);
                    adManager.showBanner(bannerContainer);
                }
            }
        }
        // Re-evaluated on each resume. With no config list, both views keep their current
        // visibility.
        if(ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0){
            // Visible only when qurekaEnabled is true and start2Qureka is "on". Otherwise the tile
            // is GONE.
            if(ADS_SplashActivity.qurekaEnabled == true  && ADS_SplashActivity.adConfigList.get(0).start2Qureka.equalsIgnoreCase("on")){
                qureka1Layout.setVisibility(View.VISIBLE);
            }
            else {
                qureka1Layout.setVisibility(View.GONE);
            }


            // The GIF row depends on start2QurekaGif, separately from the single tile's flag.
            if(ADS_SplashActivity.qurekaEnabled == true && ADS_SplashActivity.adConfigList.get(0).start2QurekaGif.equalsIgnoreCase("on")){
                gifQurekaRow.setVisibility(View.VISIBLE);
            }
            else {
                gifQurekaRow.setVisibility(View.GONE);
            }
        }

    }
}
