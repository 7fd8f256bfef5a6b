/*
 * Runs the launch screen. onCreate reads the app's version code and builds a SplashCallback. It
 * may then show an app-open ad, and it posts one POST request through a private Volley queue to a
 * URL built from a configured or decrypted base. The response and error listeners receive that
 * callback together with a retry dialog, and the version code goes to the response listener.
 * onAppDataReceived turns a JSON object into an AdConfig appended to the shared adConfigList, and
 * openNextScreen later picks the next activity from stored start-mode preferences and that list.
 * AdManager.prefs is assigned before the ad and the request start, and a launch-date check stored
 * in it picks one of three numbers sent with the request.
 */
package com.veldalia.callertunes.myads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads.AesDecryptor;
import app.ads.SplashInfoRequest;
import app.ads.AdUtils;
import app.ads.sdk.ErrorListener;
import app.ads.sdk.ResponseListener;
import app.ads.sdk.RetryClickListener;
import app.ads.sdk.RetryRunnable;
import app.ads.sdk.SplashCallback;
import app.ads.sdk.model.AdConfig;

import c.i.c.listeners.BadeSplashLinkListenerA;
import c.i.c.listeners.BadeSplashLinkListenerB;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.veldalia.MainActivity;
import com.setacallertunetace.cutterDemo.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses fields and helpers it never declares (needInternet, networkReady, appOpenId, handler,
 * retryRunnable, apiUrl, adConfigList, isNetworkAvailable, showAppOpenAd, configBaseUrl), so they
 * come from ADS_SplashActivity or its ancestors; all of this class's own work happens in onCreate
 * and the callback built there.
 */
public class bade_SplashActivity extends ADS_SplashActivity {
    /**
     * Sets the screen up in a fixed order: version code, callback, retry dialog, shared
     * preferences, optional app-open ad, retry timer, launch-date number, request URL, and finally
     * the network request. Later steps rely on earlier ones, for example the request needs the
     * callback, dialog and version code already in hand.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An Activity must call the parent's onCreate before anything else, or Android throws when
        // the method returns; the splash layout is set right after.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bade_activity_splash);
        // Sets the shared AdManager.cachedAdId to "StrOpen" while this screen is up;
        // openNextScreen replaces it with "StrClosed" before it routes anywhere.
        AdManager.cachedAdId = "StrOpen";
        // val keeps 0 when the package lookup throws, so in that case the response listener
        // receives version code 0 instead of the installed one.
        int val=0;
        PackageInfo pInfo = null;
        try {
            pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            val=pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A copy that is never reassigned, handed to ResponseListener when the request is built.
        int finalVal = val;
        // Of its five methods, openNextScreen, restartSplash and the two dialog methods change
        // what the user sees, while onAppDataReceived only fills adConfigList. openNextScreen
        // reads that list, so whether the privacy-policy switch applies depends on a config having
        // been added before routing.
        SplashCallback splashCallback = new SplashCallback() {
            @Override
            public void openNextScreen() {
                AdManager.cachedAdId = "StrClosed";
                String startmode;
                // Picks which stored key supplies the start mode: "net_StartMode" when the flag
                // string equals "true" in any case, else "StartMode". A key that was never stored
                // yields "", which matches no numbered branch below.
                if (AdUtils.getStartModeFlag(bade_SplashActivity.this).equalsIgnoreCase("true")) {
                    startmode = AdManager.prefs.getString("net_StartMode", "");
                } else {
                    startmode = AdManager.prefs.getString("StartMode", "");
                }
                AdManager.pendingAdId = startmode;
                // Start modes map in reverse order: "1" opens StartActivity8, "2" opens
                // StartActivity7, and so on down to "8" opening StartActivity1. Every destination
                // gets "my_boolean_key" set to false, and each branch finishes this activity so
                // Back does not return to the splash.
                if (AdManager.pendingAdId.equalsIgnoreCase("1")) {
                    bade_SplashActivity.this.startActivity(new Intent(bade_SplashActivity.this, StartActivity8.class).putExtra("my_boolean_key", false));
                    bade_SplashActivity.this.finish();
                } else if (AdManager.pendingAdId.equalsIgnoreCase("2")) {
                    bade_SplashActivity.this.startActivity(new Intent(bade_SplashActivity.this, StartActivity7.class).putExtra("my_boolean_key", false));
                    bade_SplashActivity.this.finish();
                } else if (AdManager.pendingAdId.equalsIgnoreCase("3")) {
                    bade_SplashActivity.this.startActivity(new Intent(bade_SplashActivity.this, StartActivity6.class).putExtra("my_boolean_key", false));
                    bade_SplashActivity.this.finish();
                } else if (AdManager.pendingAdId.equalsIgnoreCase("4")) {
                    bade_SplashActivity.this.startActivity(new Intent(bade_SplashActivity.this, StartActivity5.class).putExtra("my_boolean_key", false));
                    bade_SplashActivity.this.finish();
                } else if (AdManager.pendingAdId.equalsIgnoreCase("5")) {
                    bade_SplashActivity.this.startActivity(new Intent(bade_SplashActivity.this, StartActivity4.class).putExtra("my_boolean_key", false));
                    bade_SplashActivity.this.finish();
                } else if (AdManager.pendingAdId.equalsIgnoreCase("6")) {
                    bade_SplashActivity.this.startActivity(new Intent(bade_SplashActivity.this, StartActivity3.class).putExtra("my_boolean_key", false));
                    bade_SplashActivity.this.finish();
                } else if (AdManager.pendingAdId.equalsIgnoreCase("7")) {
                    bade_SplashActivity.this.startActivity(new Intent(bade_SplashActivity.this, StartActivity2.class).putExtra("my_boolean_key", false));
                    bade_SplashActivity.this.finish();
                } else if (AdManager.pendingAdId.equalsIgnoreCase("8")) {
                    bade_SplashActivity.this.startActivity(new Intent(bade_SplashActivity.this, StartActivity1.class).putExtra("my_boolean_key", false));
                    bade_SplashActivity.this.finish();
                } else if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
                    // With the switch "on" in any case, the privacy screen opens while the
                    // "privacyPolicy" flag in "privacy_pref" is still true. That flag defaults to
                    // true, so a fresh install sees it; any other switch value goes straight to
                    // MainActivity.
                    if (ADS_SplashActivity.adConfigList.get(0).privacyPolicyOnOff.equalsIgnoreCase("on")) {
                        SharedPreferences pref = bade_SplashActivity.this.getSharedPreferences("privacy_pref", MODE_PRIVATE);
                        boolean isFirstTime = pref.getBoolean("privacyPolicy", true);
                        if (isFirstTime) {
                            bade_SplashActivity.this.startActivity(new Intent(bade_SplashActivity.this, x1_PrivacyPolicyActivity.class).putExtra("my_boolean_key", false));
                            bade_SplashActivity.this.finish();
                        } else {
                            bade_SplashActivity.this.startActivity(new Intent(bade_SplashActivity.this, MainActivity.class).putExtra("my_boolean_key", false));
                            bade_SplashActivity.this.finish();
                        }
                    } else {
                        bade_SplashActivity.this.startActivity(new Intent(bade_SplashActivity.this, MainActivity.class).putExtra("my_boolean_key", false));
                        bade_SplashActivity.this.finish();
                    }
                } else {
                    // With no config at all, either a null list or an empty one (for example after
                    // onAppDataReceived hit a missing key), the privacy check runs exactly as if
                    // the switch were "on".
                    SharedPreferences pref = bade_SplashActivity.this.getSharedPreferences("privacy_pref", MODE_PRIVATE);
                    boolean isFirstTime = pref.getBoolean("privacyPolicy", true);
                    if (isFirstTime) {
                        bade_SplashActivity.this.startActivity(new Intent(bade_SplashActivity.this, x1_PrivacyPolicyActivity.class).putExtra("my_boolean_key", false));
                        bade_SplashActivity.this.finish();
                    } else {
                        bade_SplashActivity.this.startActivity(new Intent(bade_SplashActivity.this, MainActivity.class).putExtra("my_boolean_key", false));
                        bade_SplashActivity.this.finish();
                    }
                }
            }

            // Builds a non-cancelable dialog, so Back does not close it, and the button is the
            // only control wired here. Its BadeSplashLinkListenerA gets this activity and the url;
            // the description is emptied and hidden, leaving only the title and button.
            @Override
            public void showUpdateDialog(String url) {

                final Dialog dialog = new Dialog(bade_SplashActivity.this);
                dialog.setCancelable(false);

                LayoutInflater mLayoutInflaterCourseDetail = getLayoutInflater();
                View mCustomViewCourseDetail = mLayoutInflaterCourseDetail.inflate(R.layout.installnewappdialog, null);
                dialog.setContentView(mCustomViewCourseDetail);
                final TextView update = (TextView) mCustomViewCourseDetail.findViewById(R.id.update);
                final TextView txt_title = (TextView) mCustomViewCourseDetail.findViewById(R.id.txt_title);
                final TextView txt_decription = (TextView) mCustomViewCourseDetail.findViewById(R.id.txt_decription);
                update.setText("Update Now");
                txt_title.setText("Update our new app now and enjoy");
                txt_decription.setText("");
                txt_decription.setVisibility(View.GONE);
                update.setOnClickListener(new BadeSplashLinkListenerA(bade_SplashActivity.this, url));


                // Width and background are set on the dialog's window after show(). MATCH_PARENT
                // stretches the dialog across the screen, and the transparent drawable lets the
                // inflated layout's own background show at the edges.
                dialog.create();
                dialog.show();
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            }

            // Same layout and non-cancelable setup as showUpdateDialog, but the description stays
            // visible with the install text, and the button is wired to BadeSplashLinkListenerB
            // with the url.
            @Override
            public void showInstallDialog(String url) {

                final Dialog dialog = new Dialog(bade_SplashActivity.this);
                dialog.setCancelable(false);

                LayoutInflater mLayoutInflaterCourseDetail = getLayoutInflater();
                View mCustomViewCourseDetail = mLayoutInflaterCourseDetail.inflate(R.layout.installnewappdialog, null);
                dialog.setContentView(mCustomViewCourseDetail);
                final TextView update = (TextView) mCustomViewCourseDetail.findViewById(R.id.update);
                final TextView txt_title = (TextView) mCustomViewCourseDetail.findViewById(R.id.txt_title);
                final TextView txt_decription = (TextView) mCustomViewCourseDetail.findViewById(R.id.txt_decription);
                update.setText("Install Now");
                txt_title.setText("Install our new app now and enjoy");
                txt_decription.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
                update.setOnClickListener(new BadeSplashLinkListenerB(bade_SplashActivity.this, url));


                dialog.create();
                dialog.show();
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            }

            // Every value is read with getString, which throws JSONException when a key is absent.
            // Because all reads come before adConfigList.add, one absent key means no AdConfig is
            // added at all and the exception is only printed. For example, a response lacking
            // "MineActivity_ON_OFF_NativeAds" leaves the list as it was.
            @Override
            public void onAppDataReceived(JSONObject mainResponse) {
                mainResponse.toString();

                try {

                    // Key strings must match the server's JSON exactly, including the odd mixed
                    // case of the acTIvity_ keys further down; a misspelt key throws and drops the
                    // whole config.
                    String PrivacyPolicyActivity_ON_OFF = mainResponse.getString("PrivacyPolicyActivity_ON_OFF");
                    String PrivacyPolicyActivity_ON_OFF_InterAds = mainResponse.getString("PrivacyPolicyActivity_ON_OFF_InterAds");
                    String Activity_Start_btn_text_Color = mainResponse.getString("Activity_Start_btn_text_Color");
                    String Activity_Start_btn_Color = mainResponse.getString("Activity_Start_btn_Color");
                    String Qureka_count = mainResponse.getString("Qureka_count");
                    String Qureka_Urls = mainResponse.getString("Qureka_Urls");
                    String Qureka_Names = mainResponse.getString("Qureka_Names");
                    String Qureka_GIFs = mainResponse.getString("Qureka_GIFs");
                    String Qureka_btn_bg_color = mainResponse.getString("Qureka_btn_bg_color");
                    String Qureka_btn_txt_color = mainResponse.getString("Qureka_btn_txt_color");


                    String Activity1_Qureka_btn_ON_OFF = mainResponse.getString("Activity1_Qureka_btn_ON_OFF");
                    String Activity2_Qureka_btn_ON_OFF = mainResponse.getString("Activity2_Qureka_btn_ON_OFF");
                    String Activity3_Qureka_btn_ON_OFF = mainResponse.getString("Activity3_Qureka_btn_ON_OFF");
                    String Activity4_Qureka_btn_ON_OFF = mainResponse.getString("Activity4_Qureka_btn_ON_OFF");
                    String Activity5_Qureka_btn_ON_OFF = mainResponse.getString("Activity5_Qureka_btn_ON_OFF");
                    String Activity6_Qureka_btn_ON_OFF = mainResponse.getString("Activity6_Qureka_btn_ON_OFF");
                    String Activity7_Qureka_btn_ON_OFF = mainResponse.getString("Activity7_Qureka_btn_ON_OFF");
                    String Activity8_Qureka_btn_ON_OFF = mainResponse.getString("Activity8_Qureka_btn_ON_OFF");
                    String Activity1_Qureka_GIF_ON_OFF = mainResponse.getString("Activity1_Qureka_GIF_ON_OFF");
                    String Activity2_Qureka_GIF_ON_OFF = mainResponse.getString("Activity2_Qureka_GIF_ON_OFF");
                    String Activity3_Qureka_GIF_ON_OFF = mainResponse.getString("Activity3_Qureka_GIF_ON_OFF");
                    String Activity4_Qureka_GIF_ON_OFF = mainResponse.getString("Activity4_Qureka_GIF_ON_OFF");
                    String Activity5_Qureka_GIF_ON_OFF = mainResponse.getString("Activity5_Qureka_GIF_ON_OFF");
                    String Activity6_Qureka_GIF_ON_OFF = mainResponse.getString("Activity6_Qureka_GIF_ON_OFF");
                    String Activity7_Qureka_GIF_ON_OFF = mainResponse.getString("Activity7_Qureka_GIF_ON_OFF");
                    String Activity8_Qureka_GIF_ON_OFF = mainResponse.getString("Activity8_Qureka_GIF_ON_OFF");


                    String Activity1_Start_btn_text = mainResponse.getString("Activity1_Start_btn_text");
                    String Activity2_Start_btn_text = mainResponse.getString("Activity2_Start_btn_text");
                    String Activity3_Start_btn_text = mainResponse.getString("Activity3_Start_btn_text");
                    String Activity4_Start_btn_text = mainResponse.getString("Activity4_Start_btn_text");
                    String Activity5_Start_btn_text = mainResponse.getString("Activity5_Start_btn_text");
                    String Activity6_Start_btn_text = mainResponse.getString("Activity6_Start_btn_text");
                    String Activity7_Start_btn_text = mainResponse.getString("Activity7_Start_btn_text");
                    String Activity8_Start_btn_text = mainResponse.getString("Activity8_Start_btn_text");


                    String StartActivity1_ON_OFF_NativeAds = mainResponse.getString("StartActivity1_ON_OFF_NativeAds");
                    String StartActivity2_ON_OFF_NativeAds = mainResponse.getString("StartActivity2_ON_OFF_NativeAds");
                    String StartActivity3_ON_OFF_NativeAds = mainResponse.getString("StartActivity3_ON_OFF_NativeAds");
                    String StartActivity4_ON_OFF_NativeAds = mainResponse.getString("StartActivity4_ON_OFF_NativeAds");
                    String StartActivity5_ON_OFF_NativeAds = mainResponse.getString("StartActivity5_ON_OFF_NativeAds");
                    String StartActivity6_ON_OFF_NativeAds = mainResponse.getString("StartActivity6_ON_OFF_NativeAds");
                    String StartActivity7_ON_OFF_NativeAds = mainResponse.getString("StartActivity7_ON_OFF_NativeAds");
                    String StartActivity8_ON_OFF_NativeAds = mainResponse.getString("StartActivity8_ON_OFF_NativeAds");

                    String StartActivity1_ON_OFF_BannerAds = mainResponse.getString("StartActivity1_ON_OFF_BannerAds");
                    String StartActivity2_ON_OFF_BannerAds = mainResponse.getString("StartActivity2_ON_OFF_BannerAds");
                    String StartActivity3_ON_OFF_BannerAds = mainResponse.getString("StartActivity3_ON_OFF_BannerAds");
                    String StartActivity4_ON_OFF_BannerAds = mainResponse.getString("StartActivity4_ON_OFF_BannerAds");
                    String StartActivity5_ON_OFF_BannerAds = mainResponse.getString("StartActivity5_ON_OFF_BannerAds");
                    String StartActivity6_ON_OFF_BannerAds = mainResponse.getString("StartActivity6_ON_OFF_BannerAds");
                    String StartActivity7_ON_OFF_BannerAds = mainResponse.getString("StartActivity7_ON_OFF_BannerAds");
                    String StartActivity8_ON_OFF_BannerAds = mainResponse.getString("StartActivity8_ON_OFF_BannerAds");

                    String StartActivity1_ON_OFF_InterAds = mainResponse.getString("StartActivity1_ON_OFF_InterAds");
                    String StartActivity2_ON_OFF_InterAds = mainResponse.getString("StartActivity2_ON_OFF_InterAds");
                    String StartActivity3_ON_OFF_InterAds = mainResponse.getString("StartActivity3_ON_OFF_InterAds");
                    String StartActivity4_ON_OFF_InterAds = mainResponse.getString("StartActivity4_ON_OFF_InterAds");
                    String StartActivity5_ON_OFF_InterAds = mainResponse.getString("StartActivity5_ON_OFF_InterAds");
                    String StartActivity6_ON_OFF_InterAds = mainResponse.getString("StartActivity6_ON_OFF_InterAds");
                    String StartActivity7_ON_OFF_InterAds = mainResponse.getString("StartActivity7_ON_OFF_InterAds");
                    String StartActivity8_ON_OFF_InterAds = mainResponse.getString("StartActivity8_ON_OFF_InterAds");


                    String app_name_text = mainResponse.getString("App_Name_text");
                    String app_detail_text = mainResponse.getString("App_Detail_text");

                    String SetIdea_InfoActivity_ON_OFF_InterAds = mainResponse.getString("SetIdea_InfoActivity_ON_OFF_InterAds");
                    String SetIdea_InfoActivity_ON_OFF_BannerAds = mainResponse.getString("SetIdea_InfoActivity_ON_OFF_BannerAds");

                    String SetCallTuneActivity_ON_OFF_InterAds = mainResponse.getString("SetCallTuneActivity_ON_OFF_InterAds");
                    String SetCallTuneActivity_ON_OFF_NativeAds = mainResponse.getString("SetCallTuneActivity_ON_OFF_NativeAds");
                    String SetCallTuneActivity_ON_OFF_BannerAds = mainResponse.getString("SetCallTuneActivity_ON_OFF_BannerAds");

                    String SetIdea_SetCardActivity_ON_OFF_InterAds = mainResponse.getString("SetIdea_SetCardActivity_ON_OFF_InterAds");
                    String SetIdea_SetCardActivity_ON_OFF_BannerAds = mainResponse.getString("SetIdea_SetCardActivity_ON_OFF_BannerAds");


                    String SetIdea_ListActivity_ON_OFF_InterAds = mainResponse.getString("SetIdea_ListActivity_ON_OFF_InterAds");
                    String SetIdea_ListActivity_ON_OFF_BannerAds = mainResponse.getString("SetIdea_ListActivity_ON_OFF_BannerAds");
                    String SetIdea_HomeActivity_ON_OFF_InterAds = mainResponse.getString("SetIdea_HomeActivity_ON_OFF_InterAds");
                    String SetIdea_HomeActivity_ON_OFF_BannerAds = mainResponse.getString("SetIdea_HomeActivity_ON_OFF_BannerAds");
                    String MainActivity_ON_OFF_NativeAds = mainResponse.getString("MainActivity_ON_OFF_NativeAds");
                    String MineActivity_ON_OFF_InterAds = mainResponse.getString("MineActivity_ON_OFF_InterAds");
                    String MineActivity_ON_OFF_NativeAds = mainResponse.getString("MineActivity_ON_OFF_NativeAds");
                    String acTIvity_PLAYER_Main_ON_OFF_BannerAds = mainResponse.getString("acTIvity_PLAYER_Main_ON_OFF_BannerAds");
                    String acTIvity_PLAYER_Main_ON_OFF_InterAds = mainResponse.getString("acTIvity_PLAYER_Main_ON_OFF_InterAds");
                    String acTIvity_IMAGE_List_ON_OFF_BannerAds = mainResponse.getString("acTIvity_IMAGE_List_ON_OFF_BannerAds");
                    String acTIvity_IMAGE_List_ON_OFF_InterAds = mainResponse.getString("acTIvity_IMAGE_List_ON_OFF_InterAds");
                    String acTIvity_PLAY_Music_ON_OFF_NativeAds = mainResponse.getString("acTIvity_PLAY_Music_ON_OFF_NativeAds");
                    String acTIvity_PLAY_Music_ON_OFF_InterAds = mainResponse.getString("acTIvity_PLAY_Music_ON_OFF_InterAds");
                    String acTIvity_VIDEO_LIST_ON_OFF_BannerAds = mainResponse.getString("acTIvity_VIDEO_LIST_ON_OFF_BannerAds");
                    String acTIvity_VIDEO_LIST_ON_OFF_InterAds = mainResponse.getString("acTIvity_VIDEO_LIST_ON_OFF_InterAds");
                    String acTIvity_VIDEO_PLAYER_ON_OFF_InterAds = mainResponse.getString("acTIvity_VIDEO_PLAYER_ON_OFF_InterAds");
                    String acTIvity_VIDEO_PLAYER_ON_OFF_BannerAds = mainResponse.getString("acTIvity_VIDEO_PLAYER_ON_OFF_BannerAds");
                    String SetIdea_HomeActivity_ON_OFF_NativeAds = mainResponse.getString("SetIdea_HomeActivity_ON_OFF_NativeAds");


                    String MediaSelectActivity_ON_OFF_InterAds = mainResponse.getString("MediaSelectActivity_ON_OFF_InterAds");
                    String MediaSelectActivity_ON_OFF_BannerAds = mainResponse.getString("MediaSelectActivity_ON_OFF_BannerAds");


                    // A new AdConfig is made for each response. Several fields get one value
                    // through chained assignment; for example, privacyPolicyOnOff and status both
                    // hold PrivacyPolicyActivity_ON_OFF, the value openNextScreen compares with
                    // "on".
                    AdConfig adConfig = new AdConfig();
                    adConfig.privacyPolicyOnOff = adConfig.status = PrivacyPolicyActivity_ON_OFF;
                    adConfig.privacyPolicyInterAds = PrivacyPolicyActivity_ON_OFF_InterAds;
                    adConfig.appName = app_name_text;
                    adConfig.appDetail = app_detail_text;

                    adConfig.qurekaCount = Qureka_count;
                    adConfig.qurekaUrls = Qureka_Urls;
                    adConfig.qurekaText = Qureka_Names;
                    adConfig.qurekaGif = adConfig.gifUrl = Qureka_GIFs;

                    // Each of these chained assignments gives two fields the same colour string,
                    // so both stay equal until other code changes one of them.
                    adConfig.qurekaBackgroundColor = adConfig.qurekaLayoutColor = Qureka_btn_bg_color;
                    adConfig.qurekaTextColor = Qureka_btn_txt_color;
                    adConfig.startBackgroundColor = adConfig.startLayoutColor = Activity_Start_btn_Color;
                    adConfig.startTextColor = Activity_Start_btn_text_Color;

                    // Field names follow different patterns across the eight start screens: the
                    // 3rd and 4th use a Status suffix, and the 5th and 6th use a trailing number.
                    // Each line still pairs screen N's key with screen N's field, and that pairing
                    // must be kept when editing. The same holds for the GIF, text, native, banner
                    // and interstitial blocks below.
                    adConfig.start1Qureka = Activity1_Qureka_btn_ON_OFF;
                    adConfig.start2Qureka = Activity2_Qureka_btn_ON_OFF;
                    adConfig.start3QurekaStatus = Activity3_Qureka_btn_ON_OFF;
                    adConfig.start4QurekaStatus = Activity4_Qureka_btn_ON_OFF;
                    adConfig.qurekaVisible5 = Activity5_Qureka_btn_ON_OFF;
                    adConfig.qurekaVisible6 = Activity6_Qureka_btn_ON_OFF;
                    adConfig.start7Qureka = Activity7_Qureka_btn_ON_OFF;
                    adConfig.start8Qureka = Activity8_Qureka_btn_ON_OFF;

                    adConfig.start1QurekaGif = Activity1_Qureka_GIF_ON_OFF;
                    adConfig.start2QurekaGif = Activity2_Qureka_GIF_ON_OFF;
                    adConfig.start3GifStatus = Activity3_Qureka_GIF_ON_OFF;
                    adConfig.start4GifStatus = Activity4_Qureka_GIF_ON_OFF;
                    adConfig.gifRowVisible5 = Activity5_Qureka_GIF_ON_OFF;
                    adConfig.gifRowVisible6 = Activity6_Qureka_GIF_ON_OFF;
                    adConfig.start7GifRow = Activity7_Qureka_GIF_ON_OFF;
                    adConfig.start8GifRow = Activity8_Qureka_GIF_ON_OFF;

                    adConfig.start1ButtonText = Activity1_Start_btn_text;
                    adConfig.start2ButtonText = Activity2_Start_btn_text;
                    adConfig.start3ButtonText = Activity3_Start_btn_text;
                    adConfig.start4ButtonText = Activity4_Start_btn_text;
                    adConfig.startText5 = Activity5_Start_btn_text;
                    adConfig.startText6 = Activity6_Start_btn_text;
                    adConfig.start7ButtonText = Activity7_Start_btn_text;
                    adConfig.start8ButtonText = Activity8_Start_btn_text;

                    adConfig.start1Native = StartActivity1_ON_OFF_NativeAds;
                    adConfig.start2Native = StartActivity2_ON_OFF_NativeAds;
                    adConfig.start3NativeStatus = StartActivity3_ON_OFF_NativeAds;
                    adConfig.start4NativeStatus = StartActivity4_ON_OFF_NativeAds;
                    adConfig.nativeCreateEnabled5 = StartActivity5_ON_OFF_NativeAds;
                    adConfig.nativeCreateEnabled6 = StartActivity6_ON_OFF_NativeAds;
                    adConfig.start7Native = StartActivity7_ON_OFF_NativeAds;
                    adConfig.start8Native = StartActivity8_ON_OFF_NativeAds;

                    adConfig.start1Banner = StartActivity1_ON_OFF_BannerAds;
                    adConfig.start2Banner = StartActivity2_ON_OFF_BannerAds;
                    adConfig.start3BannerStatus = StartActivity3_ON_OFF_BannerAds;
                    adConfig.start4BannerStatus = StartActivity4_ON_OFF_BannerAds;
                    adConfig.bannerCreateEnabled5 = StartActivity5_ON_OFF_BannerAds;
                    adConfig.bannerCreateEnabled6 = StartActivity6_ON_OFF_BannerAds;
                    adConfig.start7Banner = StartActivity7_ON_OFF_BannerAds;
                    adConfig.start8Banner = StartActivity8_ON_OFF_BannerAds;

                    adConfig.start1Interstitial = StartActivity1_ON_OFF_InterAds;
                    adConfig.start2Interstitial = StartActivity2_ON_OFF_InterAds;
                    adConfig.start3AdStatus = StartActivity3_ON_OFF_InterAds;
                    adConfig.start4AdStatus = StartActivity4_ON_OFF_InterAds;
                    adConfig.interstitialOnCreate5 = StartActivity5_ON_OFF_InterAds;
                    adConfig.interstitialOnCreate6 = StartActivity6_ON_OFF_InterAds;
                    adConfig.start7Interstitial = StartActivity7_ON_OFF_InterAds;
                    adConfig.start8Interstitial = StartActivity8_ON_OFF_InterAds;


                    // Keys and fields do not line up by name from here on.
                    // MediaSelectActivity_ON_OFF_InterAds goes into adLoadStatus, its banner key
                    // into bannerStatus, and later the SetIdea_List interstitial key into
                    // interstitialStatus. Trace a switch by its field name, not its key.
                    adConfig.adLoadStatus = MediaSelectActivity_ON_OFF_InterAds;

                    adConfig.bannerStatus = MediaSelectActivity_ON_OFF_BannerAds;

                    adConfig.mainNativeAds = MainActivity_ON_OFF_NativeAds;

                    adConfig.homeNative = SetIdea_HomeActivity_ON_OFF_NativeAds;

                    adConfig.videoPlayerInterAds = acTIvity_VIDEO_PLAYER_ON_OFF_InterAds;
                    adConfig.videoPlayerBannerAds = acTIvity_VIDEO_PLAYER_ON_OFF_BannerAds;
                    adConfig.videoListBanner = acTIvity_VIDEO_LIST_ON_OFF_BannerAds;
                    adConfig.videoListInterstitial = acTIvity_VIDEO_LIST_ON_OFF_InterAds;

                    // play music

                    adConfig.playMusicNative = acTIvity_PLAY_Music_ON_OFF_NativeAds;
                    adConfig.playMusicInterstitial = acTIvity_PLAY_Music_ON_OFF_InterAds;

                    // image list

                    adConfig.imageListBanner = acTIvity_IMAGE_List_ON_OFF_BannerAds;
                    adConfig.imageListInterstitial = acTIvity_IMAGE_List_ON_OFF_InterAds;

                    // player

                    adConfig.playerMainBanner = acTIvity_PLAYER_Main_ON_OFF_BannerAds;
                    adConfig.playerMainInterstitial = acTIvity_PLAYER_Main_ON_OFF_InterAds;

                    // Mine activity

                    adConfig.mineInterAds = MineActivity_ON_OFF_InterAds;
                    adConfig.mineNativeAds = MineActivity_ON_OFF_NativeAds;

                    // SetIdea_Info

                    adConfig.infoInterstitial = SetIdea_InfoActivity_ON_OFF_InterAds;
                    adConfig.infoBanner = SetIdea_InfoActivity_ON_OFF_BannerAds;


                    // SetCallTune

                    adConfig.callTuneInterstitial = SetCallTuneActivity_ON_OFF_InterAds;
                    adConfig.callTuneNative = SetCallTuneActivity_ON_OFF_NativeAds;
                    adConfig.callTuneBanner = SetCallTuneActivity_ON_OFF_BannerAds;

                    // SetIdea_SetCard

                    adConfig.setCardInterstitial = SetIdea_SetCardActivity_ON_OFF_InterAds;
                    adConfig.setCardBanner = SetIdea_SetCardActivity_ON_OFF_BannerAds;


                    // SetIdea_List

                    adConfig.interstitialStatus = SetIdea_ListActivity_ON_OFF_InterAds;
                    adConfig.setIdeaListBannerAds = SetIdea_ListActivity_ON_OFF_BannerAds;


                    // SetIdea_Home

                    adConfig.homeInterstitial = SetIdea_HomeActivity_ON_OFF_InterAds;
                    adConfig.homeBanner = SetIdea_HomeActivity_ON_OFF_BannerAds;


                    // Appends instead of replacing. adConfigList is the static list that
                    // openNextScreen reads at index 0, so the first response parsed without error
                    // is the one that decides routing.
                    adConfigList.add(adConfig);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Starts a new instance of this activity and finishes the current one. The new
            // instance runs onCreate again from the top, building a new queue, request, callback
            // and dialogs.
            @Override
            public void restartSplash() {
                bade_SplashActivity.this.startActivity(new Intent(bade_SplashActivity.this, bade_SplashActivity.class));
                bade_SplashActivity.this.finish();
            }


        };
        // The retry dialog is built once and can't be dismissed by Back. It is handed, together
        // with the retry button, to RetryRunnable and to both request listeners.
        final Dialog dialog = new Dialog(bade_SplashActivity.this);
        dialog.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View mCustomViews = inflater.inflate(R.layout.retry_layout, null);
        dialog.setContentView(mCustomViews);
        final TextView retry = (TextView) mCustomViews.findViewById(R.id.retry_buttton);
        // Two preference files are involved: "ad_pref", read here and whose editor goes to
        // ResponseListener, and the package-named file that becomes AdManager.prefs. need_internet
        // falls back to the field's current value when it was never stored.
        SharedPreferences sharedPreferences = this.getSharedPreferences("ad_pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        needInternet = sharedPreferences.getBoolean("need_internet", needInternet);
        // When the device is offline and internet is required, networkReady is cleared and the
        // retry dialog is shown.
        if (!isNetworkAvailable() && needInternet) {
            networkReady = false;
            dialog.show();
        }
        // AdManager.prefs must be assigned before showAppOpenAd and the request start, since
        // openNextScreen reads the start modes through it.
        AdManager.prefs = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        appOpenId = AdManager.prefs.getString("AppOpenID", "");
        // && binds tighter than ||, so this reads as (Splash_Priority_Inter is "Beta" and an
        // AppOpenID is stored and online) or (ApplicationLevel_Beta is "on" and an AppOpenID is
        // stored and online). Both sides need a non-empty id and a connection; for example, "beta"
        // with a stored id while offline shows no ad.
        if (((AdManager.prefs.getString("Splash_Priority_Inter", "").equalsIgnoreCase("Beta") && !appOpenId.isEmpty())
                && isNetworkAvailable()) || (AdManager.prefs.getString("ApplicationLevel_Beta", "")
                .equalsIgnoreCase("on") &&
                !appOpenId.isEmpty()) && isNetworkAvailable())

        {
            showAppOpenAd(this, splashCallback);
        }
        dialog.dismiss();
        // The Handler is created in onCreate, so it posts to the main thread's looper, and the
        // retry runnable runs there 1000 ms later with the retry button and dialog it was given.
        handler = new Handler();
        retryRunnable = new RetryRunnable(this, retry, this, dialog);
        handler.postDelayed(retryRunnable, 1000);
        // A tap on retry goes to RetryClickListener holding the same callback object the request
        // listeners use, so both paths end in the same openNextScreen.
        retry.setOnClickListener(new RetryClickListener(this, splashCallback));

        int res;
        // Today's date is formatted in the fixed Asia/Calcutta zone with US month abbreviations,
        // so the day rolls over at that zone's midnight whatever the device's own zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        sdf.setTimeZone(calendar.getTimeZone());
        String today = sdf.format(calendar.getTime());

        String firsttime = AdManager.prefs.getString("firsttime", "true");
        SharedPreferences.Editor editor1 = AdManager.prefs.edit();
        // Trace: on first launch the date is stored, "firsttime" becomes "false" and res is 13421.
        // A second launch the same day gives 87332. A launch on a later day stores the new date
        // and gives 26894. res is used only as an argument of the request below.
        if (firsttime.equals("true")) {
            editor1.putString("date", today).apply();
            editor1.putString("firsttime", "false").apply();
            res = 13421;
        } else if (!today.equals(AdManager.prefs.getString("date", ""))) {
            editor1.putString("date", today).apply();
            res = 26894;
        } else {
            res = 87332;
        }
        // The base URL is the configured one when set (the hidden one is then not decrypted at
        // all), else the decrypted one. If decryption throws, apiUrl is not reassigned here and
        // keeps whatever value it already had. The path "v1/get_app.php" is appended to the base.
        try {
            String encrypt = "7C4882638462AA4C587E2C6391E36274632E526C861BAAF1F18C8F917BB48BA17CFAD9D37789829267DFB9B88FEF0DED";
            String decrypt = configBaseUrl().isEmpty() ? AesDecryptor.decrypt(encrypt) : configBaseUrl();
            apiUrl = decrypt + "v1/get_app.php";
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Instantiate the cache
        Cache cache = new DiskBasedCache(new File(this.getCacheDir(), "volley"));
        // HurlStack sends HTTP through HttpURLConnection, and BasicNetwork wraps it with Volley's
        // retry handling and response reading.
        BasicNetwork network = new BasicNetwork(new HurlStack());
        // Instantiate the RequestQueue with the cache and network.
        RequestQueue requestQueue = new RequestQueue(cache, network);
        // Start the queue; it stops once its one request has finished, so no dispatcher threads
        // are left running.
        requestQueue.start();
        // Registered before the request is added, so it is in place however quickly that request
        // finishes.
        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> request) {
                requestQueue.stop();
            }
        });
        // Sends a POST to apiUrl. ResponseListener gets the "ad_pref" editor, the dialog, the
        // retry button, the callback and the version code, while ErrorListener gets the dialog,
        // retry button and callback. res and the fixed tag string are further SplashInfoRequest
        // arguments.
        Request<String> rq = new SplashInfoRequest(this, Request.Method.POST, apiUrl, new ResponseListener(this, editor, dialog, retry, this, splashCallback, finalVal), new ErrorListener(this, dialog, retry, this, splashCallback), this, res, "TRSOFTAG82382I");
        // Turns off caching for this request, so the disk cache set up above neither serves nor
        // stores its response.
        rq.setShouldCache(false);
        requestQueue.add(rq);
    }
}
