/*
 * Shows a start screen whose texts, colours, ads and promo blocks come from the first entry of
 * ADS_SplashActivity.adsConfigList and from string settings in AdManager.prefs. onCreate binds the
 * views and may preload and show an interstitial. It places native and banner ads when their load
 * place is "onCreate", applies the configured texts and colours, loads three GIFs and wires the
 * click listeners. onResume places the ads for the "onResume" setting and recomputes whether the
 * Qureka banner and GIF row are visible. onBackPressed chooses a double-press exit, an exit
 * screen, or AdManager's own back handling, depending on AdManager.pendingAdId.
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
import c.i.c.listeners.Activity7Gif1ClickListener;
import c.i.c.listeners.Activity7Gif2ClickListener;
import c.i.c.listeners.Activity7Gif3ClickListener;
import c.i.c.listeners.Activity7QurekaClickListener;
import c.i.c.listeners.Activity7RateClickListener;
import c.i.c.listeners.Activity7OpenActivity8Listener;

import com.bumptech.glide.Glide;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

import pl.droidsonroids.gif.GifImageView;

public class StartActivity7 extends AppCompatActivity {


    public LinearLayout startLayout;
    public RelativeLayout qurekaLayout1;
    public LinearLayout gifQrekaRowLayout;
    public RelativeLayout gifQlayout1, gifQlayout2, gifQlayout3;
    public TextView txtAppName, txtAppDetail, txtStart, txtQureka1;
    public GifImageView imgGIF1, imgGIF2, imgGIF3;

    /**
     * Back-press latch: set on the first press and cleared by a delayed runnable 2000 ms later, so
     * a second press while it is still true leaves the app.
     */
    public boolean someCondition = false;
    /**
     * Copy of the launching Intent's "my_boolean_key" extra; it decides whether the interstitial
     * is shown immediately.
     */
    public boolean isBooleanGet = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start7);

        startLayout = findViewById(R.id.ll_start);
        qurekaLayout1 = findViewById(R.id.ll_qureka1);
        gifQrekaRowLayout = findViewById(R.id.ll_GIF_Qureka_Row);
        gifQlayout1 = findViewById(R.id.rl_GIF_Qureka1);
        gifQlayout2 = findViewById(R.id.rl_GIF_Qureka2);
        gifQlayout3 = findViewById(R.id.rl_GIF_Qureka3);
        txtAppName = findViewById(R.id.txt_appname);
        txtAppDetail = findViewById(R.id.txt_appdetail);
        txtStart = findViewById(R.id.txt_start);
        txtQureka1 = findViewById(R.id.txt_qureka1);
        imgGIF1 = findViewById(R.id.iv_GIF_1);
        imgGIF2 = findViewById(R.id.iv_GIF_2);
        imgGIF3 = findViewById(R.id.iv_GIF_3);

        // Ads are preloaded whenever start7Interstitial is "on", whatever the extra says. Only the
        // first config entry is consulted.
        if (ADS_SplashActivity.adsConfigList != null && ADS_SplashActivity.adsConfigList.size() > 0) {
            if (ADS_SplashActivity.adsConfigList.get(0).start7Interstitial.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).preloadAds(this);

                // A missing extra yields false, so the interstitial appears only when the caller
                // explicitly passed true.
                if (getIntent().hasExtra("my_boolean_key")) {
                    isBooleanGet = getIntent().getBooleanExtra("my_boolean_key", false);
                } else {
                    isBooleanGet = false;
                }

                if (isBooleanGet) {
                    AdManager.getInstance(this).showInterstitial(this);
                }


            }
        }

        // The native ad goes here only when the stored load place is "onCreate". The default ""
        // matches neither this branch nor the onResume one, so no native ad is shown until that
        // setting is written.
        if (ADS_SplashActivity.adsConfigList != null && ADS_SplashActivity.adsConfigList.size() > 0) {
            if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onCreate")) {
                if (ADS_SplashActivity.adsConfigList.get(0).start7Native.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup nativeContainer = findViewById(R.id.native_container);
                    adManager.showNative(nativeContainer);
                }
            }
        }

        // The banner follows the same rule as the native ad, keyed on BannerAdLoadPlace and
        // start7Banner.
        if (ADS_SplashActivity.adsConfigList != null && ADS_SplashActivity.adsConfigList.size() > 0) {
            if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onCreate")) {
                if (ADS_SplashActivity.adsConfigList.get(0).start7Banner.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup bannerContainer = findViewById(R.id.banner_container);
                    adManager.showBanner(bannerContainer);
                }
            }
        }


        // Each empty config string keeps the value from the layout, so only non-empty fields
        // override the defaults.
        if (ADS_SplashActivity.adsConfigList != null && ADS_SplashActivity.adsConfigList.size() > 0) {
            if (!ADS_SplashActivity.adsConfigList.get(0).appName.isEmpty())
                txtAppName.setText(ADS_SplashActivity.adsConfigList.get(0).appName);
            if (!ADS_SplashActivity.adsConfigList.get(0).appDetail.isEmpty())
                txtAppDetail.setText(ADS_SplashActivity.adsConfigList.get(0).appDetail);
            if (!ADS_SplashActivity.adsConfigList.get(0).start7ButtonText.isEmpty()) txtStart.setText(ADS_SplashActivity.adsConfigList.get(0).start7ButtonText);
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException otherwise, so a malformed colour in the config makes
            // onCreate fail.
            if (!ADS_SplashActivity.adsConfigList.get(0).startTextColor.isEmpty())
                txtStart.setTextColor(Color.parseColor(ADS_SplashActivity.adsConfigList.get(0).startTextColor));
            if (!ADS_SplashActivity.adsConfigList.get(0).startBackgroundColor.isEmpty())
                startLayout.setBackgroundColor(Color.parseColor(ADS_SplashActivity.adsConfigList.get(0).startBackgroundColor));

            // qurekaText only gates this step. The text actually shown comes from
            // AdUtils.getQurekaText().
            if (!ADS_SplashActivity.adsConfigList.get(0).qurekaText.isEmpty()) txtQureka1.setText(AdUtils.getQurekaText());

            if (!ADS_SplashActivity.adsConfigList.get(0).qurekaBackgroundColor.isEmpty())
                qurekaLayout1.setBackgroundColor(Color.parseColor(ADS_SplashActivity.adsConfigList.get(0).qurekaBackgroundColor));
            if (!ADS_SplashActivity.adsConfigList.get(0).qurekaTextColor.isEmpty())
                txtQureka1.setTextColor(Color.parseColor(ADS_SplashActivity.adsConfigList.get(0).qurekaTextColor));

            // A non-empty qurekaGif triggers three separate Glide loads, each asking
            // AdUtils.getGifUrl() for its own URL.
            if (!ADS_SplashActivity.adsConfigList.get(0).qurekaGif.isEmpty()) // GIF
            {
                Glide.with(this).load(Uri.parse(AdUtils.getGifUrl())).into(imgGIF1);
                Glide.with(this).load(Uri.parse(AdUtils.getGifUrl())).into(imgGIF2);
                Glide.with(this).load(Uri.parse(AdUtils.getGifUrl())).into(imgGIF3);
            }

        }

        // Every listener receives this activity, so taps on the start button, the rate icon, the
        // Qureka banner and each GIF tile are handled outside this class.
        startLayout.setOnClickListener(new Activity7OpenActivity8Listener(this));
        ((ImageView) findViewById(R.id.ll_rate)).setOnClickListener(new Activity7RateClickListener(this));
        qurekaLayout1.setOnClickListener(new Activity7QurekaClickListener(this));
        gifQlayout1.setOnClickListener(new Activity7Gif1ClickListener(this));
        gifQlayout2.setOnClickListener(new Activity7Gif2ClickListener(this));
        gifQlayout3.setOnClickListener(new Activity7Gif3ClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();

        // Here the preference is read before adsConfigList is checked, so AdManager.prefs must
        // already be set even when the config list is empty.
        if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onResume")) {
            if (ADS_SplashActivity.adsConfigList != null && ADS_SplashActivity.adsConfigList.size() > 0) {
                if (ADS_SplashActivity.adsConfigList.get(0).start7Native.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup nativeContainer = findViewById(R.id.native_container);
                    adManager.showNative(nativeContainer);
                }
            }
        }

        if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onResume")) {
            if (ADS_SplashActivity.adsConfigList != null && ADS_SplashActivity.adsConfigList.size() > 0) {
                if (ADS_SplashActivity.adsConfigList.get(0).start7Banner.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup bannerContainer = findViewById(R.id.banner_container);
                    adManager.showBanner(bannerContainer);
                }
            }
        }

        // Visibility is recomputed on each resume from qurekaEnabled and the start7 flags; both
        // blocks are hidden unless qurekaEnabled is true and their own flag is "on". A null or
        // empty config list leaves the layout's visibility unchanged.
        if (ADS_SplashActivity.adsConfigList != null && ADS_SplashActivity.adsConfigList.size() > 0) {
            if (ADS_SplashActivity.qurekaEnabled) {
                if (ADS_SplashActivity.adsConfigList.get(0).start7Qureka.equalsIgnoreCase("on")) {
                    qurekaLayout1.setVisibility(View.VISIBLE);
                } else {
                    qurekaLayout1.setVisibility(View.GONE);
                }
            } else {
                qurekaLayout1.setVisibility(View.GONE);
            }

            if (ADS_SplashActivity.qurekaEnabled) {
                if (ADS_SplashActivity.adsConfigList.get(0).start7GifRow.equalsIgnoreCase("on")) {
                    gifQrekaRowLayout.setVisibility(View.VISIBLE);
                } else {
                    gifQrekaRowLayout.setVisibility(View.GONE);
                }
            } else {
                gifQrekaRowLayout.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onBackPressed() {

        // "2" is the value that leads to exit handling on this screen. super.onBackPressed is
        // never called, so back never simply closes this activity.
        if (AdManager.pendingAdId.equalsIgnoreCase("2")) {

            if (AdManager.prefs.getString("DoubleBackToExit", "").equalsIgnoreCase("on")) {
                // Example: a press at 0 s sets the latch and shows the toast, and a second press
                // at 1.5 s calls finishAffinity. A second press at 2.5 s finds the latch already
                // reset and shows the toast again.
                if (someCondition) {
                    // If the condition is met, exit the activity
                    super.finishAffinity();
                } else {
                    // If the condition is not met, display a message to the user
                    someCondition = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    // The runnable is posted on the main looper, so it clears the flag on the same
                    // thread that reads it in this method.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            someCondition = false;
                        }
                    }, 2000); // Reset the condition after 2 seconds
                }
            } else {
                // The return prevents the thank-you screen from also being started after the
                // auto-dismiss screen.
                if (AdManager.prefs.getString("ExitType", "").equalsIgnoreCase("AutoDismiss")) {
                    startActivity(new Intent(this, x1_AutoDiamissActivity.class));
                    return;
                }
                startActivity(new Intent(this, x1_ThankyouActivity.class));
            }

        } else if (AdManager.pendingAdId.equalsIgnoreCase("1")
                || AdManager.pendingAdId.equalsIgnoreCase("3")
                || AdManager.pendingAdId.equalsIgnoreCase("4")
                || AdManager.pendingAdId.equalsIgnoreCase("5")
                || AdManager.pendingAdId.equalsIgnoreCase("6")
                || AdManager.pendingAdId.equalsIgnoreCase("7")
                || AdManager.pendingAdId.equalsIgnoreCase("8")
        ) {
            // Values "1" and "3" through "8" hand the press to AdManager. Any other pendingAdId
            // makes the back press do nothing.
            AdManager.getInstance(this).handleBackPress(this, "true");
        }

    }
}
