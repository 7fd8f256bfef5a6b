/*
 * Home screen that links to the info and list screens and shows optional interstitial, native and
 * banner ads. The ads are switched by the home flags in the first ad-config entry and by the
 * stored placement preferences. On creation it opens the system write-settings screen if this app
 * cannot write system settings. It also asks for the whole PERMISSIONS array at once whenever any
 * one of those permissions is missing. The two option layouts start the info and list activities.
 */
package com.veldalia.callertunes.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ads.AdManager;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.setacallertunetace.cutterDemo.R;

public class SetIdea_HomeActivity extends AppCompatActivity {

    /**
     * The same eleven permissions, in the same order, that onCreate checks one by one before
     * making a single request for all of them.
     */
    public String[] PERMISSIONS = {
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.WRITE_CONTACTS
    };

    /**
     * Back is handed to AdManager.handleBackPress rather than simply closing the home screen.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).handleBackPress(this, "True");
    }

    public LinearLayout firstOptionLayout;
    public LinearLayout secondOptionLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bade_setidea_activity_home);

        // The interstitial is preloaded and then shown right away, before the layout's views are
        // looked up below.
        if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
            if (ADS_SplashActivity.adConfigList.get(0).homeInterstitial.equalsIgnoreCase("on")) {
                AdManager.getInstance(this).preloadAds(this);
                AdManager.getInstance(this).showInterstitial(this);
            }

            String toLoadNativeAdAt = AdManager.prefs.getString("NativeAdLoadPlace", "");
            if (toLoadNativeAdAt.equalsIgnoreCase("onCreate")) {

                if (ADS_SplashActivity.adConfigList.get(0).homeNative.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup nativeContainer = (ViewGroup) findViewById(R.id.native_container);
                    adManager.showNative(nativeContainer);
                }
            }

            // Banner loading is switched by both the home banner flag and a placement value of
            // "onCreate". With "onResume", onResume loads it on every return instead.
            String toLoadBannerAdAt = AdManager.prefs.getString("BannerAdLoadPlace", "");
            if (toLoadBannerAdAt.equalsIgnoreCase("onCreate")) {
                if (ADS_SplashActivity.adConfigList.get(0).homeBanner.equalsIgnoreCase("on")) {

                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);
                    adManager.showBanner(bannerContainer);
                }

            }
        }

        // startActivity does not block, so this screen keeps setting up while the system settings
        // page is open. canWrite is checked again only the next time onCreate runs.
        if (!Settings.System.canWrite(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }


        // Any single missing permission is enough to trigger the request, and the request then
        // covers all entries at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_BOOT_COMPLETED)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.PROCESS_OUTGOING_CALLS)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // The request goes out under code 100, which identifies it in the permission-result
            // callback.
            requestPermissions(PERMISSIONS, 100);
        }


        // btn1 opens the info screen and btn2 opens the list screen.
        firstOptionLayout = findViewById(R.id.btn1);
        firstOptionLayout.setOnClickListener(new InfoClickListener());

        secondOptionLayout = findViewById(R.id.btn2);
        secondOptionLayout.setOnClickListener(new ListClickListener());

    }


    /**
     * This runs on every return to the home screen, so the ads for the "onResume" placements are
     * shown again each time.
     */
    @Override
    public void onResume() {
        super.onResume();


        String toLoadNativeAdAt = AdManager.prefs.getString("NativeAdLoadPlace", "");
        if (toLoadNativeAdAt.equalsIgnoreCase("onResume")) {

            if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {

                if (ADS_SplashActivity.adConfigList.get(0).homeNative.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup nativeContainer = (ViewGroup) findViewById(R.id.native_container);
                    adManager.showNative(nativeContainer);
                }
            }
        }

        String toLoadBannerAdAt = AdManager.prefs.getString("BannerAdLoadPlace", "");
        if (toLoadBannerAdAt.equalsIgnoreCase("onResume")) {

            if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {

                if (ADS_SplashActivity.adConfigList.get(0).homeBanner.equalsIgnoreCase("on")) {
                    AdManager adManager = AdManager.getInstance(this);
                    ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.banner_container);
                    adManager.showBanner(bannerContainer);
                }

            }
        }
    }

    /**
     * Starts SetIdea_ListActivity on top of the home screen without finishing it.
     */
    public class ListClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            startActivity(new Intent(SetIdea_HomeActivity.this, SetIdea_ListActivity.class));

        }
    }

    /**
     * Starts SetIdea_InfoActivity on top of the home screen without finishing it.
     */
    public class InfoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            startActivity(new Intent(SetIdea_HomeActivity.this, SetIdea_InfoActivity.class));

        }
    }


}
