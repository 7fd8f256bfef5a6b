/*
 * Shows the second start screen, which works like the other start screen: the first
 * ADS_SplashActivity.adsConfigList entry and AdManager.prefs settings drive its ad slots, texts,
 * colours and Qureka blocks. onCreate binds views, handles the start8 interstitial, places native
 * and banner ads for the "onCreate" load place, applies app name, detail and Qureka styling, and
 * wires start, share, rate and promo listeners. onResume handles the "onResume" load place and
 * Qureka visibility. onBackPressed leads to exit handling when AdManager.pendingAdId is "1" and
 * delegates other listed ids to AdManager.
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
import c.i.c.listeners.Activity8Gif1ClickListener;
import c.i.c.listeners.Activity8Gif2ClickListener;
import c.i.c.listeners.Activity8Gif3ClickListener;
import c.i.c.listeners.Activity8QurekaClickListener;
import c.i.c.listeners.Activity8RateClickListener;
import c.i.c.listeners.ShareButtonClickListener;
import c.i.c.listeners.ShareLayoutClickListener;
import c.i.c.listeners.SplashNextClickListener;

import com.bumptech.glide.Glide;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

import pl.droidsonroids.gif.GifImageView;

public class StartActivity8 extends AppCompatActivity {


    public LinearLayout startLayout;
    public LinearLayout fb_rate_layout;
    public LinearLayout fb_share_layout;
    public RelativeLayout qurekaLayout1;
    public LinearLayout gifQrekaRowLayout;
    public RelativeLayout gifQlayout1, gifQlayout2, gifQlayout3;
    public TextView txtAppName, txtAppDetail, txtQureka1;
    public GifImageView imgGIF1, imgGIF2, imgGIF3;

    /**
     * Set by the first back press and cleared 2000 ms later by a posted runnable; while it is
     * true, another back press exits.
     */
    public boolean someCondition = false;
    /**
     * Holds the "my_boolean_key" extra, which requests that the interstitial be shown right after
     * preloading.
     */
    public boolean isBooleanGet = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start8);

        startLayout = findViewById(R.id.ll_start);
        // The view types cast here must match activity_start8. On this screen ll_rate is a
        // LinearLayout and ll_share an ImageView, and a mismatch throws ClassCastException.
        fb_rate_layout = findViewById(R.id.ll_rate);
        fb_share_layout = findViewById(R.id.ll_share1);
        qurekaLayout1 = findViewById(R.id.ll_qureka1);
        gifQrekaRowLayout = findViewById(R.id.ll_GIF_Qureka_Row);
        gifQlayout1 = findViewById(R.id.rl_GIF_Qureka1);
        gifQlayout2 = findViewById(R.id.rl_GIF_Qureka2);
        gifQlayout3 = findViewById(R.id.rl_GIF_Qureka3);
        txtAppName = findViewById(R.id.txt_appname);
        txtAppDetail = findViewById(R.id.txt_appdetail);
        TextView txtStart = findViewById(R.id.txt_start);
        txtQureka1 = findViewById(R.id.txt_qureka1);
        imgGIF1 = findViewById(R.id.iv_GIF_1);
        imgGIF2 = findViewById(R.id.iv_GIF_2);
        imgGIF3 = findViewById(R.id.iv_GIF_3);

        // Preloading depends only on start8Interstitial. Showing the interstitial additionally
        // requires the Intent extra.
        if (ADS_SplashActivity.adsConfigList != null && ADS_SplashActivity.adsConfigList.size() > 0) {
            if (ADS_SplashActivity.adsConfigList.get(0).start8Interstitial.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).preloadAds(this);

                // An absent extra counts as false, so launches without it never show the
                // interstitial here.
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

        // The native ad is placed now only when NativeAdLoadPlace is "onCreate" and start8Native
        // is "on". With the default "" it is placed in neither callback.
        if (ADS_SplashActivity.adsConfigList != null && ADS_SplashActivity.adsConfigList.size() > 0) {
            if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onCreate")) {
                if (ADS_SplashActivity.adsConfigList.get(0).start8Native.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup nativeContainer = findViewById(R.id.native_container);
                    adManager.showNative(nativeContainer);
                }
            }
        }

        // The banner uses the same two-part test with BannerAdLoadPlace and start8Banner.
        if (ADS_SplashActivity.adsConfigList != null && ADS_SplashActivity.adsConfigList.size() > 0) {
            if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onCreate")) {
                if (ADS_SplashActivity.adsConfigList.get(0).start8Banner.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup bannerContainer = findViewById(R.id.banner_container);
                    adManager.showBanner(bannerContainer);
                }
            }
        }

        // Empty app name or detail strings leave the layout text in place.
        if (ADS_SplashActivity.adsConfigList != null && ADS_SplashActivity.adsConfigList.size() > 0) {
            if (!ADS_SplashActivity.adsConfigList.get(0).appName.isEmpty())
                txtAppName.setText(ADS_SplashActivity.adsConfigList.get(0).appName);
            if (!ADS_SplashActivity.adsConfigList.get(0).appDetail.isEmpty())
                txtAppDetail.setText(ADS_SplashActivity.adsConfigList.get(0).appDetail);

            // start button text and colours are checked but not applied on this screen
            ADS_SplashActivity.adsConfigList.get(0).start8ButtonText.isEmpty();
            ADS_SplashActivity.adsConfigList.get(0).startTextColor.isEmpty();
            ADS_SplashActivity.adsConfigList.get(0).startBackgroundColor.isEmpty();

            // The shown text comes from AdUtils.getQurekaText(); the config field only decides
            // whether it is set.
            if (!ADS_SplashActivity.adsConfigList.get(0).qurekaText.isEmpty()) txtQureka1.setText(AdUtils.getQurekaText());

            // Colours pass through Color.parseColor, which throws IllegalArgumentException on an
            // unparsable value such as "red1", so onCreate fails on a bad config colour.
            if (!ADS_SplashActivity.adsConfigList.get(0).qurekaBackgroundColor.isEmpty())
                qurekaLayout1.setBackgroundColor(Color.parseColor(ADS_SplashActivity.adsConfigList.get(0).qurekaBackgroundColor));
            if (!ADS_SplashActivity.adsConfigList.get(0).qurekaTextColor.isEmpty())
                txtQureka1.setTextColor(Color.parseColor(ADS_SplashActivity.adsConfigList.get(0).qurekaTextColor));

            // Each of the three GIF views gets its own Glide request with a URL from a separate
            // AdUtils.getGifUrl() call.
            if (!ADS_SplashActivity.adsConfigList.get(0).qurekaGif.isEmpty()) // GIF
            {
                Glide.with(this).load(Uri.parse(AdUtils.getGifUrl())).into(imgGIF1);
                Glide.with(this).load(Uri.parse(AdUtils.getGifUrl())).into(imgGIF2);
                Glide.with(this).load(Uri.parse(AdUtils.getGifUrl())).into(imgGIF3);
            }

        }

        // All listeners receive this activity; start, share layout, rate layout and share icon
        // each get their own handler class.
        startLayout.setOnClickListener(new SplashNextClickListener(this));
        fb_share_layout.setOnClickListener(new ShareLayoutClickListener(this));
        fb_rate_layout.setOnClickListener(new Activity8RateClickListener(this));
        ((ImageView) findViewById(R.id.ll_share)).setOnClickListener(new ShareButtonClickListener(this));

        // The Qureka banner and the three GIF tiles have listeners regardless of whether onResume
        // later hides them.
        qurekaLayout1.setOnClickListener(new Activity8QurekaClickListener(this));
        gifQlayout1.setOnClickListener(new Activity8Gif1ClickListener(this));
        gifQlayout2.setOnClickListener(new Activity8Gif2ClickListener(this));
        gifQlayout3.setOnClickListener(new Activity8Gif3ClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();

        // AdManager.prefs is read before the config list is checked, so it must be initialised
        // before this screen resumes.
        if (AdManager.prefs.getString("NativeAdLoadPlace", "").equalsIgnoreCase("onResume")) {
            if (ADS_SplashActivity.adsConfigList != null && ADS_SplashActivity.adsConfigList.size() > 0) {
                if (ADS_SplashActivity.adsConfigList.get(0).start8Native.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup nativeContainer = findViewById(R.id.native_container);
                    adManager.showNative(nativeContainer);
                }
            }
        }

        if (AdManager.prefs.getString("BannerAdLoadPlace", "").equalsIgnoreCase("onResume")) {
            if (ADS_SplashActivity.adsConfigList != null && ADS_SplashActivity.adsConfigList.size() > 0) {
                if (ADS_SplashActivity.adsConfigList.get(0).start8Banner.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup bannerContainer = findViewById(R.id.banner_container);
                    adManager.showBanner(bannerContainer);
                }
            }
        }


        // Both promo blocks become visible only when qurekaEnabled is true and their start8 flag
        // is "on"; otherwise they are GONE. This runs on every resume, so it reflects the values
        // current at that moment.
        if (ADS_SplashActivity.adsConfigList != null && ADS_SplashActivity.adsConfigList.size() > 0) {
            if (ADS_SplashActivity.qurekaEnabled) {
                if (ADS_SplashActivity.adsConfigList.get(0).start8Qureka.equalsIgnoreCase("on")) {
                    qurekaLayout1.setVisibility(View.VISIBLE);
                } else {
                    qurekaLayout1.setVisibility(View.GONE);
                }
            } else {
                qurekaLayout1.setVisibility(View.GONE);
            }

            if (ADS_SplashActivity.qurekaEnabled) {
                if (ADS_SplashActivity.adsConfigList.get(0).start8GifRow.equalsIgnoreCase("on")) {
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
        // Unlike the other start screen, "1" is the exit id here. The back press never reaches
        // super.onBackPressed, so the activity is not simply popped.
        if (AdManager.pendingAdId.equalsIgnoreCase("1")) {

            if (AdManager.prefs.getString("DoubleBackToExit", "").equalsIgnoreCase("on")) {
                // With the latch false, a first press shows the toast. A second press within 2
                // seconds, for example at 1 s, calls finishAffinity.
                if (someCondition) {
                    // If the condition is met, exit the activity
                    super.finishAffinity();
                } else {
                    // If the condition is not met, display a message to the user
                    someCondition = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    // Clearing the latch on the main looper keeps the reset on the UI thread that
                    // handles back presses.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            someCondition = false;
                        }
                    }, 2000); // Reset the condition after 2 seconds
                }
            } else {
                // Returning after the auto-dismiss screen starts ensures the thank-you screen is
                // not started as well.
                if (AdManager.prefs.getString("ExitType", "").equalsIgnoreCase("AutoDismiss")) {
                    startActivity(new Intent(this, x1_AutoDiamissActivity.class));
                    return;
                }
                startActivity(new Intent(this, x1_ThankyouActivity.class));
            }

        } else if (AdManager.pendingAdId.equalsIgnoreCase("2")
                || AdManager.pendingAdId.equalsIgnoreCase("3")
                || AdManager.pendingAdId.equalsIgnoreCase("4")
                || AdManager.pendingAdId.equalsIgnoreCase("5")
                || AdManager.pendingAdId.equalsIgnoreCase("6")
                || AdManager.pendingAdId.equalsIgnoreCase("7")
                || AdManager.pendingAdId.equalsIgnoreCase("8")
        ) {
            // For "2" through "8" AdManager takes over the back press. Any other pendingAdId
            // leaves the press without effect.
            AdManager.getInstance(this).handleBackPress(this, "true");
        }
    }

}
