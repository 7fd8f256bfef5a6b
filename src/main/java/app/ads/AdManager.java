/*
 * Drives all of the app's ad placements from one shared instance. Construction reads a cached JSON
 * config from preferences into static switches, click limits and up to five ids per platform and
 * format, and initSdks then starts the enabled SDKs. Banners, natives and interstitials follow one
 * pattern: a show method builds an ordered queue of platform names, a load step tries the head of
 * the queue, and a next method drops the head and tries the following name. Ids come either
 * round-robin from persisted counters (pickAdId) or as a random first pick plus a persisted
 * remainder list (rotateAdId). appContext is replaced on each getInstance call and is cast to
 * Activity in several paths.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.core.api.AdInfo;
import app.ads.core.api.AdLogger;
import app.ads.core.common.AdLoadManager;
import app.ads.core.common.sdk.SdkManager;
import app.ads.core.common.task.pool.TaskManager;
import app.ads.interstitial.TopOnInterstitialListener;
import app.ads.interstitial.TopOnInterstitialAd;
import app.ads.interstitial.AdmobInterstitialCallback;
import app.ads.interstitial.AdmobInterstitialHelper;
import app.ads.interstitial.AdmobInterstitialNoopCallback;
import app.ads.interstitial.InterstitialCallbackB;
import app.ads.interstitial.InterstitialHelperB;
import app.ads.interstitial.InterstitialNoopCallbackB;
import app.ads.nativead.model.custom.CustomNativeAd;
import app.ads.nativead.render.NativeAdEventListener;
import app.ads.nativead.render.NativeAdLoader;
import app.ads.nativead.render.NativeAdWrapperCallback;

import c.g.l3;

import com.anythink.nativead.api.ATNativeAdView;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.internal.ads.zzbdb;
import com.google.android.gms.internal.ads.zzbdk;
import com.google.android.gms.internal.ads.zzber;
import com.google.android.gms.internal.ads.zzbfj;
import com.google.android.gms.internal.ads.zzbhi;
import com.google.android.gms.internal.ads.zzbhj;
import com.google.android.gms.internal.ads.zzbib;
import com.google.android.gms.internal.ads.zzblv;
import com.google.android.gms.internal.ads.zzbvd;
import com.google.android.gms.internal.ads.zzbza;
import com.google.android.gms.internal.ads.zzcgm;
import com.google.android.gms.internal.ads.zzcgt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.setacallertunetace.cutterDemo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All configuration and counters live in static fields, so every instance and every screen sees
 * the same state. The instance fields hold the current ids, the loaded interstitial objects, the
 * dialogs, and the three platform queues used by the banner, native and interstitial paths.
 */
public class AdManager{

    /**
     * Replaced on every getInstance call and cast to Activity by applyConfig and by the Admob
     * banner path, so it should be the Activity currently on screen.
     */
    public static Context appContext;
    public static AdManager instance;
    /**
     * Preferences file named after the package. It is set by the constructor, so it stays null
     * until the first AdManager is built, and initSdks, isVersionListed and applyConfig all depend
     * on that having happened.
     */
    public static SharedPreferences prefs;

    public static String privacyPolicyLink="";
    /**
     * Config switches copied from APP_SETTINGS by applyConfig. adShowStatus starts at 1, so ads
     * are allowed until a config sets it to 0. mainClickLimit and innerClickLimit start at 0,
     * which stops interstitials in the show paths and in the back-press path until a config
     * arrives.
     */
    public static int  updateAppDialogStatus,
            redirectOtherAppStatus,
            adShowStatus = 1,
            mainClickLimit,
            innerClickLimit;

    /**
     * Alternates between 0 and 1 to choose AdmobInterstitialHelper or InterstitialHelperB. It is
     * shared by showInterstitial, tryNextInterstitial and handleBackPress, and is set back to 0 by
     * reset and by back presses taken outside the Inter priority or with ads off.
     */
    public static int interstitialPlatformIndex;

    public static int innerClickCounter; //VARIABLE USED TO DYNAMICALLY GET INNER CLICK COUNTER TO SHOW BACK PRESS INTERSTITIAL

    /**
     * Each show call adds one before it builds its queue, so the first call works with rotation 0
     * and takes the first name of the alternate list.
     */
    public static int bannerRotation=-1, nativeRotation=-1, interstitialRotation=-1;

    /**
     * Five slots per format. applyConfig packs the non-empty configured ids into the leading slots
     * and records how many it packed in the matching count field; the random pickers and pickAdId
     * both read from these arrays.
     */
    public static String[] admobBannerIds = new String[]{"", "", "", "", ""},
            admobInterstitialIds = new String[]{"", "", "", "", ""},
            admobNativeIds = new String[]{"", "", "", "", ""};

    public static String[] facebookInterstitialIds = new String[]{"", "", "", "", ""},
            facebookBannerIds = new String[]{"", "", "", "", ""},
            facebookNativeIds = new String[]{"", "", "", "", ""};

    public static String[] topOnInterstitialIds = new String[]{"", "", "", "", ""},
            topOnBannerIds = new String[]{"", "", "", "", ""},
            topOnNativeIds = new String[]{"", "", "", "", ""};

    public static String topOnAppId="", topOnAppKey="";
    /**
     * A value of 1 turns a platform on. The load-ids type chooses interstitial ids: 2 uses
     * rotateAdId's random first pick and remainder list, and any other value uses pickAdId's round
     * robin. The banner and native paths also re-pick by round robin for types 0 and 2.
     */
    public static int admobEnabled = 0, facebookEnabled=0, customAdsEnabled =0, topOnEnabled=0;
    public static int admobLoadIdsType =0, facebookLoadIdsType=0, topOnLoadIdsType=0;

    /**
     * Custom ads parsed by getCustomAd from the ad_pref list and kept for the life of the process;
     * while the list is empty it is parsed again on each call.
     */
    public static List<AdItem> adItems = new ArrayList<>();

    /**
     * How many custom banners, natives and interstitials have been placed. getCustomAd uses each
     * count as its rotation index, so every placement moves on to the next matching item.
     */
    public static int  bannerCustomCount =0,
            nativeCustomCount =0,
            interstitialCustomCount =0;

    public static List<String> testDeviceIds = Arrays.asList(new String[]{"4F8DA3802A95CA3D29452095741ED02E"});

    public static String jsonResponse = "";

    /**
     * adRequestCounter throttles interstitials: a show is attempted only when it is a multiple of
     * mainClickLimit, and skipped calls add one. adShownFlag is set to 1 by handleBackPress and
     * back to 0 by the show paths.
     */
    public static int adShownFlag=0, adRequestCounter =0;

    // The start mode ("1".."8") the splash routed by, and "StrOpen" while the splash or a
    // full-screen ad is up ("StrClosed" after), so the app-open ad keeps away.
    public static String pendingAdId = "", cachedAdId = "";

    public static String adIdsWithPrefs = "";

    /**
     * Number of filled leading slots in each id array, set by applyConfig. The random pickers draw
     * indexes below these counts, and a count of 0 keeps them on slot 0.
     */
    public static int admobInterstitialCount=0;
    public static int admobBannerCount=0;
    public static int admobNativeCount=0;
    public static int facebookInterstitialCount=0;
    public static int facebookBannerCount=0;
    public static int facebookNativeCount=0;
    public static int topOnInterstitialCount=0;
    public static int topOnBannerCount=0;
    public static int topOnNativeCount=0;

    public c.e.b.b.a.g0.a_2 admobInterstitial;

    /**
     * The id each platform's banner or native request will use. showBanner and showNative set it
     * at random, and the load step may replace it with a pickAdId choice.
     */
    public String  admobBannerId,
            facebookBannerId,
            topOnBannerId,
            admobNativeId,
            facebookNativeId,
            topOnNativeId;

    /**
     * The latest interstitial objects. The show paths test them for null and readiness before
     * showing, and loadFacebookInterstitial destroys the previous Facebook object before replacing
     * it.
     */
    public InterstitialAd facebookInterstitial;
    public TopOnInterstitialAd topOnInterstitial;

    /**
     * adLoadingDialog is rebuilt by every Facebook or TopOn show attempt and dismissed by their
     * close callbacks, which assume it was created before the ad appeared.
     */
    public Dialog adLoadingDialog, updateDialog; //adloading dialog, update dialog

    /**
     * The TopOn native view is created on the first TopOn native load and reused afterwards;
     * topOnNativeLoader holds the most recent loader.
     */
    public ATNativeAdView topOnNativeView;
    public NativeAdLoader topOnNativeLoader;

    /**
     * Last interstitial id loaded for each platform. loadInterstitialAd starts a new load only
     * when the freshly chosen id differs, so repeated preloads with the same id do nothing.
     */
    public String admobInterstitialId="",
            facebookInterstitialId="",
            topOnInterstitialId="";

    /**
     * Ordered platform names still to try for the current banner, native or interstitial request.
     * Each show call replaces its list, and the next methods consume it from the head.
     */
    public ArrayList<String> bannerAdQueue = new ArrayList<>();
    public ArrayList<String> nativeAdQueue = new ArrayList<>();
    public ArrayList<String> interstitialAdQueue = new ArrayList<>();

    /**
     * Opens url in Chrome as a Custom Tab tinted with the accent colour. Any failure is printed
     * and nothing opens.
     */
    public static void openInChrome(Context context, String url){
        try{
            Intent chromeIntent = new Intent(Intent.ACTION_VIEW);

            // ORing with 0xFF000000 forces full alpha so the toolbar is opaque; for example,
            // 0x3300AA88 becomes 0xFF00AA88.
            Integer toolbarColour = context.getColor(R.color.colorAccent) | 0xFF000000;

            // The session extra has to be present for the browser to treat the intent as a Custom
            // Tab, and a null binder is allowed for it.
            if(!chromeIntent.hasExtra("android.support.customtabs.extra.SESSION")){

                Bundle extras = new Bundle();

                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                chromeIntent.putExtras(extras);

            }

            chromeIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

            Bundle b = new Bundle();

            if(toolbarColour != null)
                b.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColour); //set toolbar colour

            chromeIntent.putExtras(b);
            Uri uri = Uri.parse(url);
            // Pinning the package sends the URL only to Chrome. If Chrome is not installed,
            // startActivity throws and the catch below prints the error.
            chromeIntent.setPackage("com.android.chrome");
            chromeIntent.setData(uri);
            context.startActivity(chromeIntent, null);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts only the SDKs whose enabled flags applyConfig has set, so it must run after an
     * AdManager has been constructed. It also reads prefs at the end, which is null before
     * construction.
     */
    public static void initSdks() {

        if(admobEnabled == 1) {
            b.q.g0.a_2.S0(appContext, new c.e.b.b.a.e0.c_2() {
                @Override
                public void a(c.e.b.b.a.e0.b_2 initializationStatus) {
                }
            });
        }
        if(facebookEnabled == 1) {
            AudienceNetworkAds.initialize(appContext);
            AdSettings.addTestDevice("HASHED ID");
        }

        if(topOnEnabled == 1) {
            // TopOn SDK initialization
            synchronized (AdLogger.class) {
                // A TopOn start is skipped when appContext is null, and any Exception or Error
                // here is dropped without a log, leaving the app running without TopOn.
                try {
                    if (appContext != null) {
                        SdkManager.getInstance().init(appContext, topOnAppId, topOnAppKey);
                        TaskManager.getInstance().runDelayed(new c.c.c.c.k(), 0L);
                    }
                } catch (Exception | Error ignored) {
                }
            }
        }

// Enable verbose OneSignal logging to debug issues if needed.
        l3.g = l3.s.VERBOSE;
        l3.f = l3.s.NONE;

// OneSignal Initialization
        l3.B(appContext);

        // Reads the ONESIGNAL_APP_ID that applyConfig stored; when no config has been stored, this
        // is the empty default.
        l3.Q(prefs.getString("ONESIGNAL_APP_ID", ""));
    }

    /**
     * Counts back presses. When BackPress_Priority is Inter, every innerClickLimit-th press shows
     * an Admob interstitial, alternating between the two helpers. In every other case, a press
     * flagged as a back press finishes the activity directly. With a limit of 3, presses 3, 6 and
     * 9 show an ad and the others just go back.
     */
    public void handleBackPress(Activity activity, String isBackPressed){
        if(adShowStatus!=0 && AdUtils.canShowAds(activity)){
            // Set to 1 here; the interstitial show paths set it back to 0 before reading it.
            adShownFlag =1;
            if(prefs.getString("BackPress_Priority", "").equalsIgnoreCase("Inter")){
                innerClickCounter++;
                // The counter starts from 1 and only rises, so it can equal the limit only when
                // the limit is positive; a limit of 0 or less means back presses never show an ad.
                if(innerClickCounter == innerClickLimit){
                    // Reset before showing so the next ad needs another full innerClickLimit
                    // presses.
                    innerClickCounter = 0;
                    if(interstitialPlatformIndex==0) {
                        //ADMOB INTERSTITIAL
                        String admobInterstitialId= this.admobInterstitialId;
                        // If the helper reports an ad already showing, no second show is requested
                        // and the press is handled as a plain back.
                        if(!AdmobInterstitialHelper.isShowing){
                            // The flag and the activity are handed to the callback, and the
                            // activity is not finished here when an ad is requested.
                            AdmobInterstitialHelper.show(activity, admobInterstitialId, isBackPressed,new AdmobInterstitialCallback(isBackPressed,activity));
                        }
                        else{
                            // Only the spellings true, True and TRUE count as a back press; other
                            // casings such as tRUE leave the activity open.
                            if(isBackPressed.equals("true") || isBackPressed.equals("True") || isBackPressed.equals("TRUE")){
                                activity.finish();
                            }
                        }
                        // Moves on so the next shown ad uses InterstitialHelperB; this happens
                        // whether or not a show was requested.
                        interstitialPlatformIndex++;
                    }
                    else if(interstitialPlatformIndex==1) {
                        String admobInterstitialId= this.admobInterstitialId;
                        if(!InterstitialHelperB.isShowing){
                            InterstitialHelperB.show(activity, admobInterstitialId, isBackPressed,new InterstitialCallbackB(isBackPressed,activity));
                        }
                        else{
                            if(isBackPressed.equals("true") || isBackPressed.equals("True") || isBackPressed.equals("TRUE")){
                                activity.finish();
                            }
                        }
                        // Returns to 0 so the helpers keep alternating between A and B.
                        interstitialPlatformIndex=0;
                    }
                }
                else{
                    if(isBackPressed.equals("true") || isBackPressed.equals("True") || isBackPressed.equals("TRUE")){
                        activity.finish();
                    }
                }
            }else{
                // A priority other than Inter restarts the alternation at the first helper.
                interstitialPlatformIndex=0;
                if(isBackPressed.equals("true") || isBackPressed.equals("True") || isBackPressed.equals("TRUE")){
                    activity.finish();
                }
            }
        }else{
            // With ads off or not allowed, the alternation also restarts and the press is a plain
            // back.
            interstitialPlatformIndex=0;
            if(isBackPressed.equals("true") || isBackPressed.equals("True") || isBackPressed.equals("TRUE")){
                activity.finish();
            }
        }
    }

    /**
     * True only when the stored update dialog status is 1 and versionCode appears in the
     * comma-separated app_versionCode list. Values are not trimmed, so the list "10, 11" matches
     * 10 but not 11.
     */
    public static boolean isVersionListed(int versionCode){
        if (prefs.getInt("app_updateAppDialogStatus", 0) == 1) {
            String app_versionCode = prefs.getString("app_versionCode", "");
            String[] app_versions = app_versionCode.split(",");
            try {
                if (Arrays.asList(app_versions).contains("" + versionCode))
                    return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }



    /**
     * Returns the single shared instance and builds it on first use. appContext is overwritten on
     * every call, even when the instance already exists, so later casts to Activity use the
     * context of the most recent caller.
     */
    public static AdManager getInstance(Context context){
        appContext = context;
        if(instance==null)
            instance = new AdManager(context);
        return instance;
    }

    /**
     * Sets appContext and prefs before applyConfig, which reads both. Calling this constructor
     * directly also reruns applyConfig and resets the round-robin counters.
     */
    public AdManager(Context context){
        appContext = context;
        prefs=context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        applyConfig();
    }

    /**
     * Reads the cached server response from preferences, copies its settings into the static
     * fields and into typed preference keys, and fills the id arrays for each platform. It runs on
     * every construction of AdManager.
     */
    public static void applyConfig(){
        // The raw config JSON saved under the response key. When it is empty, no config has been
        // stored and only the counter reset below takes effect.
        String response = prefs.getString("response", "");

        // Each run zeroes the per-platform round-robin counters used by pickAdId, so id rotation
        // starts over in every new instance.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("count_admob_B", 0);
        editor.putInt("count_admob_I", 0);
        editor.putInt("count_admob_N", 0);
        editor.putInt("count_facebook_B", 0);
        editor.putInt("count_facebook_NB", 0);
        editor.putInt("count_facebook_I", 0);
        editor.putInt("count_facebook_N", 0);
        editor.putInt("count_topOn_B", 0);
        editor.putInt("count_topOn_I", 0);
        editor.putInt("count_topOn_N", 0);

        // commit writes synchronously, so the zeroed counters are stored before any id is picked.
        editor.commit();

        if(!response.isEmpty()){
            // Any missing key or wrong type throws to the silent catch at the end. Every setting
            // after the failing key then keeps its previous value, and no error is logged.
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject optional              = jsonObject.getJSONObject("APP_SETTINGS");
                // The value is read and discarded, but the key must still exist or parsing stops
                // here.
                optional.getString("app_accountLink");
                privacyPolicyLink                = optional.getString("app_privacyPolicyLink");
                updateAppDialogStatus            = optional.getInt("app_updateAppDialogStatus");
                redirectOtherAppStatus           = optional.getInt("app_redirectOtherAppStatus");
                // Also checked only for presence; a missing key aborts the rest of the parse.
                optional.getInt("app_dialogBeforeAdShow");
                adShowStatus                     = optional.getInt("app_adShowStatus");

                // Click limits as numbers. In net mode, the string values net_mainClickCntSwAd and
                // net_innerClickCntSwAd, saved below, replace them.
                mainClickLimit                   = optional.getInt("app_mainClickCntSwAd");
                innerClickLimit                  = optional.getInt("app_innerClickCntSwAd");

                boolean app_AppOpenAdStatus      = optional.getInt("app_AppOpenAdStatus") == 1;

                // Copies the settings into preferences under the same key names, so this class and
                // other screens can read them by key without parsing the JSON again.
                SharedPreferences.Editor webConfEditor=prefs.edit();

                webConfEditor.putString("app_name",                         optional.getString("app_name"));
                webConfEditor.putString("app_logo",                         optional.getString("app_logo"));
                webConfEditor.putString("SkipAfter",                        optional.getString("SkipAfter"));
                webConfEditor.putString("BackPress_Priority",               optional.getString("BackPress_Priority"));
                webConfEditor.putString("Splash_Priority_Inter",            optional.getString("Splash_Priority_Inter"));
                webConfEditor.putString("CTA_Buttton_Color",                optional.getString("CTA_Buttton_Color"));
                webConfEditor.putString("CTA_Buttton_TextColor",            optional.getString("CTA_Buttton_TextColor"));
                webConfEditor.putString("Dialog_Img_Link",                  optional.getString("Dialog_Img_Link"));
                webConfEditor.putString("Dialog_Redirect_URL",              optional.getString("Dialog_Redirect_URL"));
                webConfEditor.putString("AdLoadingTitle",                   optional.getString("AdLoadingTitle"));
                webConfEditor.putString("AdDialogLoadingTime",              optional.getString("AdDialogLoadingTime"));
                webConfEditor.putString("NativePlaceHolder",                optional.getString("NativePlaceHolder"));
                webConfEditor.putString("NativePlaceHolderText",            optional.getString("NativePlaceHolderText"));
                webConfEditor.putString("NativeAdMainType",                 optional.getString("NativeAdMainType"));
                webConfEditor.putString("NativeAdSubType",                  optional.getString("NativeAdSubType"));
                webConfEditor.putString("StartMode",                        optional.getString("StartMode"));
                webConfEditor.putString("NativeAdLoadPlace",                optional.getString("NativeAdLoadPlace"));
                webConfEditor.putString("BannerAdLoadPlace",                optional.getString("BannerAdLoadPlace"));
                webConfEditor.putString("SDKExpressMode",                   optional.getString("SDKExpressMode"));
                webConfEditor.putString("PlayStoreRedirectDialog",          optional.getString("PlayStoreRedirectDialog"));
                webConfEditor.putString("ApplicationLevel_Beta",            optional.getString("ApplicationLevel_Beta"));
                webConfEditor.putString("ShowInterAdLoadingDialog",         optional.getString("ShowInterAdLoadingDialog"));
                webConfEditor.putString("DoubleBackToExit",                 optional.getString("DoubleBackToExit"));
                webConfEditor.putString("ExitType",                         optional.getString("ExitType"));
                webConfEditor.putString("ONESIGNAL_APP_ID",                 optional.getString("ONESIGNAL_APP_ID"));
                webConfEditor.putString("net_mainClickCntSwAd",             optional.getString("net_mainClickCntSwAd"));
                webConfEditor.putString("net_innerClickCntSwAd",            optional.getString("net_innerClickCntSwAd"));
                webConfEditor.putString("net_StartMode",                    optional.getString("net_StartMode"));

                // Numeric settings are stored as ints and app_AppOpenAdStatus as a boolean, so
                // readers must use the matching getter; reading one of these keys with getString
                // throws ClassCastException.
                webConfEditor.putString("app_privacyPolicyLink",            privacyPolicyLink);
                webConfEditor.putInt("app_updateAppDialogStatus",           updateAppDialogStatus);
                webConfEditor.putString("app_versionCode",                  optional.getString("app_versionCode"));
                webConfEditor.putInt("app_redirectOtherAppStatus",          redirectOtherAppStatus);
                webConfEditor.putString("app_newPackageName",               optional.getString("app_newPackageName"));
                webConfEditor.putInt("app_adShowStatus",                    adShowStatus);

                webConfEditor.putInt("app_howShowAdInterstitial",           optional.getInt("app_howShowAdInterstitial"));
                webConfEditor.putString("app_adPlatformSequenceInterstitial",optional.getString("app_adPlatformSequenceInterstitial"));
                webConfEditor.putString("app_alernateAdShowInterstitial",    optional.getString("app_alernateAdShowInterstitial"));

                webConfEditor.putInt("app_howShowAdNative",                 optional.getInt("app_howShowAdNative"));
                webConfEditor.putString("app_adPlatformSequenceNative",      optional.getString("app_adPlatformSequenceNative"));
                webConfEditor.putString("app_alernateAdShowNative",          optional.getString("app_alernateAdShowNative"));

                webConfEditor.putInt("app_howShowAdBanner",                 optional.getInt("app_howShowAdBanner"));
                webConfEditor.putString("app_adPlatformSequenceBanner",      optional.getString("app_adPlatformSequenceBanner"));
                webConfEditor.putString("app_alernateAdShowBanner",          optional.getString("app_alernateAdShowBanner"));

                webConfEditor.putInt("app_mainClickCntSwAd",                mainClickLimit);
                webConfEditor.putInt("app_innerClickCntSwAd",               innerClickLimit);
                webConfEditor.putBoolean("app_AppOpenAdStatus",            app_AppOpenAdStatus);
                // Committed first so that the net_ strings just written can be read back below.
                webConfEditor.commit();


                // Casts appContext to Activity; any other Context throws, and the outer catch then
                // skips every placement id. In net mode, an empty or non-numeric net_ limit makes
                // parseInt throw, with the same effect.
                if(AdUtils.getNetMode((Activity) appContext).equalsIgnoreCase("true")){
                    mainClickLimit = Integer.parseInt(prefs.getString("net_mainClickCntSwAd", ""));
                    innerClickLimit = Integer.parseInt(prefs.getString("net_innerClickCntSwAd", ""));
                    webConfEditor.putInt("app_mainClickCntSwAd",            Integer.parseInt(prefs.getString("net_mainClickCntSwAd", "")));
                    webConfEditor.putInt("app_innerClickCntSwAd",           Integer.parseInt(prefs.getString("net_innerClickCntSwAd", "")));
                }else{
                    // Writes the same values already put above, so in both modes the stored limits
                    // match the fields.
                    webConfEditor.putInt("app_mainClickCntSwAd",            mainClickLimit);
                    webConfEditor.putInt("app_innerClickCntSwAd",           innerClickLimit);
                }
                webConfEditor.commit();


                //AD PLACEMENT
                JSONObject admob = jsonObject.getJSONObject("PLACEMENT").getJSONObject("Admob");
                // PLACEMENT.Admob supplies the enabled switch and the id type; if either key is
                // missing, the throw ends applyConfig here.
                admobEnabled                    = admob.getInt("ad_showAdStatus");
                admobLoadIdsType                = admob.getInt("ad_loadAdIdsType");
                // AppID is only required to exist.
                admob.getString("AppID");
                try {
                    // Each block packs non-empty ids into the leading slots in key order: Banner1
                    // "x", Banner2 "" and Banner3 "y" set slots 0 and 1 to x and y and a count of
                    // 2. A JSON error inside a block is printed, and that format keeps its
                    // previous count.
                    int count = 0;
                    if (admob.has("Banner1") && !admob.getString("Banner1").isEmpty()) admobBannerIds[count++] = admob.getString("Banner1");
                    if (admob.has("Banner2") && !admob.getString("Banner2").isEmpty()) admobBannerIds[count++] = admob.getString("Banner2");
                    if (admob.has("Banner3") && !admob.getString("Banner3").isEmpty()) admobBannerIds[count++] = admob.getString("Banner3");
                    if (admob.has("Banner4") && !admob.getString("Banner4").isEmpty()) admobBannerIds[count++] = admob.getString("Banner4");
                    if (admob.has("Banner5") && !admob.getString("Banner5").isEmpty()) admobBannerIds[count++] = admob.getString("Banner5");
                    admobBannerCount = count;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    int count = 0;
                    if (admob.has("Interstitial1") && !admob.getString("Interstitial1").isEmpty()) admobInterstitialIds[count++] = admob.getString("Interstitial1");
                    if (admob.has("Interstitial2") && !admob.getString("Interstitial2").isEmpty()) admobInterstitialIds[count++] = admob.getString("Interstitial2");
                    if (admob.has("Interstitial3") && !admob.getString("Interstitial3").isEmpty()) admobInterstitialIds[count++] = admob.getString("Interstitial3");
                    if (admob.has("Interstitial4") && !admob.getString("Interstitial4").isEmpty()) admobInterstitialIds[count++] = admob.getString("Interstitial4");
                    if (admob.has("Interstitial5") && !admob.getString("Interstitial5").isEmpty()) admobInterstitialIds[count++] = admob.getString("Interstitial5");
                    admobInterstitialCount = count;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    int count = 0;
                    if (admob.has("Native1") && !admob.getString("Native1").isEmpty()) admobNativeIds[count++] = admob.getString("Native1");
                    if (admob.has("Native2") && !admob.getString("Native2").isEmpty()) admobNativeIds[count++] = admob.getString("Native2");
                    if (admob.has("Native3") && !admob.getString("Native3").isEmpty()) admobNativeIds[count++] = admob.getString("Native3");
                    if (admob.has("Native4") && !admob.getString("Native4").isEmpty()) admobNativeIds[count++] = admob.getString("Native4");
                    if (admob.has("Native5") && !admob.getString("Native5").isEmpty()) admobNativeIds[count++] = admob.getString("Native5");
                    admobNativeCount = count;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                SharedPreferences.Editor editor2= prefs.edit();
                // AppOpen1 is required; without it, getString throws and the Facebook, TopOn and
                // custom settings are never read.
                editor2.putString("AppOpenID", admob.getString("AppOpen1"));
                editor2.commit();

                //FACEBOOK
                JSONObject facebook = jsonObject.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
                // Facebook ids are packed the same way as the Admob ones, and no app id is read
                // for this platform.
                facebookEnabled             = facebook.getInt("ad_showAdStatus");
                facebookLoadIdsType         = facebook.getInt("ad_loadAdIdsType");

                try {
                    int count = 0;
                    if (facebook.has("Banner1") && !facebook.getString("Banner1").isEmpty()) facebookBannerIds[count++] = facebook.getString("Banner1");
                    if (facebook.has("Banner2") && !facebook.getString("Banner2").isEmpty()) facebookBannerIds[count++] = facebook.getString("Banner2");
                    if (facebook.has("Banner3") && !facebook.getString("Banner3").isEmpty()) facebookBannerIds[count++] = facebook.getString("Banner3");
                    if (facebook.has("Banner4") && !facebook.getString("Banner4").isEmpty()) facebookBannerIds[count++] = facebook.getString("Banner4");
                    if (facebook.has("Banner5") && !facebook.getString("Banner5").isEmpty()) facebookBannerIds[count++] = facebook.getString("Banner5");
                    facebookBannerCount = count;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    int count = 0;
                    if (facebook.has("Interstitial1") && !facebook.getString("Interstitial1").isEmpty()) facebookInterstitialIds[count++] = facebook.getString("Interstitial1");
                    if (facebook.has("Interstitial2") && !facebook.getString("Interstitial2").isEmpty()) facebookInterstitialIds[count++] = facebook.getString("Interstitial2");
                    if (facebook.has("Interstitial3") && !facebook.getString("Interstitial3").isEmpty()) facebookInterstitialIds[count++] = facebook.getString("Interstitial3");
                    if (facebook.has("Interstitial4") && !facebook.getString("Interstitial4").isEmpty()) facebookInterstitialIds[count++] = facebook.getString("Interstitial4");
                    if (facebook.has("Interstitial5") && !facebook.getString("Interstitial5").isEmpty()) facebookInterstitialIds[count++] = facebook.getString("Interstitial5");
                    facebookInterstitialCount = count;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    int count = 0;
                    if (facebook.has("Native1") && !facebook.getString("Native1").isEmpty()) facebookNativeIds[count++] = facebook.getString("Native1");
                    if (facebook.has("Native2") && !facebook.getString("Native2").isEmpty()) facebookNativeIds[count++] = facebook.getString("Native2");
                    if (facebook.has("Native3") && !facebook.getString("Native3").isEmpty()) facebookNativeIds[count++] = facebook.getString("Native3");
                    if (facebook.has("Native4") && !facebook.getString("Native4").isEmpty()) facebookNativeIds[count++] = facebook.getString("Native4");
                    if (facebook.has("Native5") && !facebook.getString("Native5").isEmpty()) facebookNativeIds[count++] = facebook.getString("Native5");
                    facebookNativeCount = count;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //TOPON
                JSONObject topOnObject      = jsonObject.getJSONObject("PLACEMENT").getJSONObject("TopOn");
                topOnEnabled = topOnObject.getInt("ad_showAdStatus");
                topOnLoadIdsType = topOnObject.getInt("ad_loadAdIdsType");
                // The TopOn SDK is started with its app id and key (initSdks).
                topOnAppId = topOnObject.optString("AppID");
                // optString returns an empty string for a missing key, so, unlike the other keys,
                // a missing AppID or AppKey does not stop parsing.
                topOnAppKey = topOnObject.optString("AppKey");

                try {
                    int count = 0;
                    if (topOnObject.has("Banner1") && !topOnObject.getString("Banner1").isEmpty()) topOnBannerIds[count++] = topOnObject.getString("Banner1");
                    if (topOnObject.has("Banner2") && !topOnObject.getString("Banner2").isEmpty()) topOnBannerIds[count++] = topOnObject.getString("Banner2");
                    if (topOnObject.has("Banner3") && !topOnObject.getString("Banner3").isEmpty()) topOnBannerIds[count++] = topOnObject.getString("Banner3");
                    if (topOnObject.has("Banner4") && !topOnObject.getString("Banner4").isEmpty()) topOnBannerIds[count++] = topOnObject.getString("Banner4");
                    if (topOnObject.has("Banner5") && !topOnObject.getString("Banner5").isEmpty()) topOnBannerIds[count++] = topOnObject.getString("Banner5");
                    topOnBannerCount = count;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    int count = 0;
                    if (topOnObject.has("Interstitial1") && !topOnObject.getString("Interstitial1").isEmpty()) topOnInterstitialIds[count++] = topOnObject.getString("Interstitial1");
                    if (topOnObject.has("Interstitial2") && !topOnObject.getString("Interstitial2").isEmpty()) topOnInterstitialIds[count++] = topOnObject.getString("Interstitial2");
                    if (topOnObject.has("Interstitial3") && !topOnObject.getString("Interstitial3").isEmpty()) topOnInterstitialIds[count++] = topOnObject.getString("Interstitial3");
                    if (topOnObject.has("Interstitial4") && !topOnObject.getString("Interstitial4").isEmpty()) topOnInterstitialIds[count++] = topOnObject.getString("Interstitial4");
                    if (topOnObject.has("Interstitial5") && !topOnObject.getString("Interstitial5").isEmpty()) topOnInterstitialIds[count++] = topOnObject.getString("Interstitial5");
                    topOnInterstitialCount = count;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    int count = 0;
                    if (topOnObject.has("Native1") && !topOnObject.getString("Native1").isEmpty()) topOnNativeIds[count++] = topOnObject.getString("Native1");
                    if (topOnObject.has("Native2") && !topOnObject.getString("Native2").isEmpty()) topOnNativeIds[count++] = topOnObject.getString("Native2");
                    if (topOnObject.has("Native3") && !topOnObject.getString("Native3").isEmpty()) topOnNativeIds[count++] = topOnObject.getString("Native3");
                    if (topOnObject.has("Native4") && !topOnObject.getString("Native4").isEmpty()) topOnNativeIds[count++] = topOnObject.getString("Native4");
                    if (topOnObject.has("Native5") && !topOnObject.getString("Native5").isEmpty()) topOnNativeIds[count++] = topOnObject.getString("Native5");
                    topOnNativeCount = count;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //CUSTOM ADS
                JSONObject custAds = jsonObject.getJSONObject("PLACEMENT").getJSONObject("MyCustomAds");
                // Only the switch is read here; the custom ads themselves come from the separate
                // Advertise_List preference used by getCustomAd.
                customAdsEnabled             = custAds.getInt("ad_showAdStatus");


            } catch (Exception ignored) {
            }
        }
    }

    // region Load Banner

    public void loadBanner(String adName, ViewGroup viewGroup){

        // Tries the platform named by the queue head for this container. An unknown name, a
        // disabled platform or an empty id falls through to showNextBanner, which moves on to the
        // following name.
        if(adName.equals("Admob") && admobEnabled == 1) {

            // For id types 0 and 2, or when the configured id is the literal "random", the id
            // chosen by showBanner is replaced by the next round-robin id. An empty id is kept so
            // that it is skipped below.
            if ((admobLoadIdsType == 0 || admobLoadIdsType == 2 || admobBannerId.equals("random")) && !admobBannerId.isEmpty()){
                admobBannerId = pickAdId("Admob", "B");
            }

            // The enabled check already passed above, so only an empty id leads to this fallback.
            if(admobBannerId.isEmpty() || admobEnabled==0){
                showNextBanner(viewGroup);
                return;
            }

            // Create an ad object
            c.e.b.b.a.j adView = new c.e.b.b.a.j(appContext);

            // Casts appContext to Activity to measure the screen width in dp, which is the pixel
            // width divided by density; for example, 1080 px at density 2.75 gives 392.
            Display display = ((Activity)appContext).getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int width = (int) (displayMetrics.widthPixels / displayMetrics.density);

            Context context = appContext;
            c.e.b.b.a.h_2 defaultSize = c.e.b.b.a.h_2.i;
            c.e.b.b.a.h_2 adaptiveSize = zzcgm.zzh(context, width, 50, 0);
            adaptiveSize.d = true;
            adView.setAdSize(adaptiveSize);
            adView.setAdUnitId(admobBannerId);

            zzbhi adRequestBuilder = new zzbhi();
            adRequestBuilder.zzw("B3EEABB8EE11C2BE770B684D95219ECB");
            zzbhj request = new zzbhj(adRequestBuilder, null);

            adView.q.zzh(request);
            // The listener receives this manager, the container and the view; the view is not
            // added to the container in this method.
            adView.setAdListener(new AdmobBannerListener(this, viewGroup, adView));
        }
        else if(adName.equals("Facebookaudiencenetwork") && facebookEnabled == 1){
            if ((facebookLoadIdsType == 0 || facebookLoadIdsType == 2 || facebookBannerId.equals("random")) && !facebookBannerId.isEmpty()){
                facebookBannerId = pickAdId("Facebookaudiencenetwork", "B");
            }

            if(facebookBannerId.isEmpty() || facebookEnabled==0){
                showNextBanner(viewGroup);
                return;
            }

            // A fixed 50 dp Facebook banner; the view is handed to FacebookBannerListener and is
            // not added to the container here.
            AdView adView = new AdView(appContext, facebookBannerId, AdSize.BANNER_HEIGHT_50);

            FacebookBannerListener adListener = new FacebookBannerListener(this, viewGroup, adView);
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

        }
        else if(adName.equals("TopOn") && topOnEnabled == 1){
            if ((topOnLoadIdsType == 0 || topOnLoadIdsType == 2 || topOnBannerId.equals("random")) && !topOnBannerId.isEmpty()){
                topOnBannerId = pickAdId("TopOn", "B");
            }

            if(topOnBannerId.isEmpty() || topOnEnabled==0){
                showNextBanner(viewGroup);
                return;
            }

            c.c.a.b.c_2 mBannerView = new c.c.a.b.c_2(appContext);
            mBannerView.setPlacementId(topOnBannerId);

            AdLogger.log(mBannerView.s, "banner", "load", "start", "");
            mBannerView.b(false);

            // Unlike the Admob and Facebook banners, the TopOn view replaces the container's
            // children at once, at full width and 300 dp tall through dpToPx.
            viewGroup.removeAllViews();
            viewGroup.addView(mBannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(300)));

            mBannerView.setBannerAdListener(new TopOnBannerListener(this, viewGroup));
        }
        else if(adName.equals("MyCustomAds") && customAdsEnabled == 1){
            // The item comes from getCustomAd's rotation; if no item lists Banner, the queue moves
            // on.
            final AdItem item = getCustomAd("Banner");
            if (item != null) {
                View a = LayoutInflater.from(appContext).inflate(R.layout.cust_banner, viewGroup, false);
                ImageView aa = (ImageView) a.findViewById(R.id.icon);

                TextView tt = (TextView) a.findViewById(R.id.primary);
                TextView des = (TextView) a.findViewById(R.id.secondary);
                Button ctaBtn = (Button) a.findViewById(R.id.cta);

                // Glide loads the logo with full disk caching, and CustomBannerImageListener is
                // given the container for the outcome of the load.
                Glide.with(appContext).load(item.logo)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new CustomBannerImageListener(this, viewGroup))
                        .into(aa);

                tt.setText(item.appName);
                des.setText(item.shortDescription);
                ctaBtn.setText(item.buttonName);

                // CTA colours are stored without the leading #, so "FF5722" becomes "#FF5722". A
                // missing or bad value makes parseColor throw; the error is printed and the button
                // keeps its layout colours.
                try{
                    ctaBtn.setTextColor(ColorStateList.valueOf(Color.parseColor("#"+prefs.getString("CTA_Buttton_TextColor", ""))));
                    ctaBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#"+prefs.getString("CTA_Buttton_Color", ""))));
                }catch (Exception e){
                    e.printStackTrace();
                }

                a.findViewById(R.id.cta).setOnClickListener(new CustomBannerClickListener(this, item));

                viewGroup.removeAllViews();
                viewGroup.addView(a);
                // Counted only after the view is placed, so the next custom banner rotates to the
                // following item.
                bannerCustomCount++;
            } else {
                showNextBanner(viewGroup);
            }
        }
        else
            showNextBanner(viewGroup);
    }

    /**
     * Picks a random id for each platform, then, if the device is online and ads are on, builds
     * bannerAdQueue and loads its head. Mode 0 uses the sequence list as is. Mode 1 puts the
     * alternate entry at bannerRotation modulo the list length first, then appends the sequence
     * names that differ from it. With alternate "Admob,TopOn" and sequence
     * "Admob,Facebookaudiencenetwork,TopOn", rotation 0 gives Admob, Facebookaudiencenetwork,
     * TopOn, and rotation 1 gives TopOn, Admob, Facebookaudiencenetwork.
     */
    public void showBanner(ViewGroup viewGroup){

        // The index is drawn only from filled slots. With no ids it stays 0 and the id is "",
        // which makes the load step skip that platform.
        int admobBannerRndIndex = admobBannerCount > 0 ? new Random().nextInt(admobBannerCount) : 0;
        int facebookBannerRndIndex = facebookBannerCount > 0 ? new Random().nextInt(facebookBannerCount) : 0;
        int topOnBannerRndIndex = topOnBannerCount > 0 ? new Random().nextInt(topOnBannerCount) : 0;

        // These ids are set even when the checks below return early.
        admobBannerId = admobBannerIds[admobBannerRndIndex];
        facebookBannerId = facebookBannerIds[facebookBannerRndIndex];
        topOnBannerId = topOnBannerIds[topOnBannerRndIndex];

        ConnectivityManager connectivityManager
                = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();

        // When offline, nothing loads, the rotation does not advance and the previous queue is
        // left in place.
        if (!isConnected)
            return;

        if(adShowStatus==0)
            return;

        bannerRotation+=1;

        int howShowAdBanner = prefs.getInt("app_howShowAdBanner", 0);
        String adPlatformSequenceBanner = prefs.getString("app_adPlatformSequenceBanner", "");
        String alernateAdShowBanner = prefs.getString("app_alernateAdShowBanner", "");
        bannerAdQueue = new ArrayList<>();

        // Any other mode, or an empty list for the chosen mode, leaves the queue empty and loads
        // nothing.
        if(howShowAdBanner==0 && !adPlatformSequenceBanner.isEmpty()){
            String[] temp = adPlatformSequenceBanner.split(",");
            for(int i=0; i<temp.length; i++){
                bannerAdQueue.add(temp[i]);
            }
        }else if(howShowAdBanner==1 && !alernateAdShowBanner.isEmpty()){
            String[] temp = alernateAdShowBanner.split(",");
            // Only indexes 0 to 10 are matched, so at most one entry is taken, and only from an
            // alternate list of up to eleven names.
            for (int i = 0; i <= 10; i++) {
                if (bannerRotation % temp.length == i) {
                    bannerAdQueue.add(temp[i]);
                }
            }

            // An empty sequence splits into one empty name, which loadBanner treats as unknown and
            // skips.
            String[] temp2 = adPlatformSequenceBanner.split(",");
            for(int i=0; i<temp2.length; i++){
                // Each name is compared only with the head, so a name repeated in the sequence is
                // queued again.
                if (bannerAdQueue.size() != 0 && !bannerAdQueue.get(0).equals(temp2[i])) {
                    bannerAdQueue.add(temp2[i]);
                }
            }
        }

        if(bannerAdQueue.size()!=0)
            loadBanner(bannerAdQueue.get(0), viewGroup);
    }

    /**
     * Drops the current head and tries the next name. Once the queue is empty, nothing more loads
     * and the container keeps whatever it already shows.
     */
    public final void showNextBanner(ViewGroup viewGroup){
        if(bannerAdQueue.size()!=0){
            bannerAdQueue.remove(0);
            if(bannerAdQueue.size()!=0){
                loadBanner(bannerAdQueue.get(0), viewGroup);
            }
        }
    }

    // endregion

    // region Load Native

    public void showNative(final ViewGroup viewGroup){

        // Builds the queue the same way as showBanner but without the connectivity check: random
        // ids first, then the sequence order or the rotated alternate order from the native
        // preferences.
        int admobNativeRndIndex = admobNativeCount > 0 ? new Random().nextInt(admobNativeCount) : 0;
        int facebookNativeRndIndex = facebookNativeCount > 0 ? new Random().nextInt(facebookNativeCount) : 0;
        int topOnNativeRndIndex = topOnNativeCount > 0 ? new Random().nextInt(topOnNativeCount) : 0;

        admobNativeId = admobNativeIds[admobNativeRndIndex];
        facebookNativeId = facebookNativeIds[facebookNativeRndIndex];
        topOnNativeId = topOnNativeIds[topOnNativeRndIndex];

        // With ads off, the random ids above are still set, but no queue is built.
        if(adShowStatus == 0)
            return;

        nativeRotation+=1;

        int howShowAdNative = prefs.getInt("app_howShowAdNative", 0);
        String adPlatformSequenceNative = prefs.getString("app_adPlatformSequenceNative", "");
        String alernateAdShowNative = prefs.getString("app_alernateAdShowNative", "");
        nativeAdQueue = new ArrayList<>();

        if(howShowAdNative==0 && !adPlatformSequenceNative.isEmpty()){
            String[] temp = adPlatformSequenceNative.split(",");
            for(int i=0; i<temp.length; i++){
                nativeAdQueue.add(temp[i]);
            }
        }else if(howShowAdNative==1 && !alernateAdShowNative.isEmpty()){
            String[] temp = alernateAdShowNative.split(",");
            for (int i = 0; i <= 10; i++) {
                if (nativeRotation % temp.length == i) {
                    nativeAdQueue.add(temp[i]);
                }
            }

            String[] temp2 = adPlatformSequenceNative.split(",");
            for(int i=0; i<temp2.length; i++){
                if (nativeAdQueue.size() != 0 && !nativeAdQueue.get(0).equals(temp2[i])) {
                    nativeAdQueue.add(temp2[i]);
                }
            }
        }

        if(nativeAdQueue.size()!=0)
            loadNative(nativeAdQueue.get(0), viewGroup);

    }

    /**
     * The native counterpart of showNextBanner, used by loadNative whenever it skips a platform.
     */
    public final void showNextNative(ViewGroup viewGroup){
        if(nativeAdQueue.size()!=0){
            nativeAdQueue.remove(0);
            if(nativeAdQueue.size()!=0){
                loadNative(nativeAdQueue.get(0), viewGroup);
            }
        }
    }

    /**
     * Tries the queue head for a native ad in viewGroup. Admob picks its layout from
     * NativeAdMainType (Advanced or Template) and NativeAdSubType (Big, Medium or Small), with a
     * listener pair for each; Facebook, TopOn and custom ads have one layout each. When
     * NativePlaceHolder is on, a placeholder with NativePlaceHolderText fills the container first.
     * An unknown name, a disabled platform or an empty id moves on to the next name.
     */
    public final void loadNative(String nativeAdName, final ViewGroup viewGroup){

        if(nativeAdName.equals("Admob") && admobEnabled == 1) {

            if ((admobLoadIdsType == 0 || admobLoadIdsType == 2 || admobNativeId.equals("random")) && !admobNativeId.isEmpty()){
                admobNativeId = pickAdId("Admob", "N");
            }

            if(admobNativeId.isEmpty() || admobEnabled==0){
                showNextNative(viewGroup);
                return;
            }

            // Any other NativeAdMainType, or a sub type other than Big, Medium or Small, makes no
            // request and does not advance the queue.
            if(prefs.getString("NativeAdMainType", "").equalsIgnoreCase("Advanced")){
                if(prefs.getString("NativeAdSubType", "").equalsIgnoreCase("Big")){

                    // The placeholder replaces the container's children and makes it visible while
                    // the request runs. For a freshly inflated view with no parent, getRootView
                    // returns that same view.
                    if(prefs.getString("NativePlaceHolder", "").equalsIgnoreCase("on")){
                        viewGroup.setVisibility(View.VISIBLE);
                        View layoutView = LayoutInflater.from(appContext).inflate(R.layout.sdk_default_ads_container_big, viewGroup, false);
                        View rootView = layoutView.getRootView();
                        viewGroup.removeAllViews();

                        TextView placeholderText = (TextView) rootView.findViewById(R.id.placeholder_text);
                        placeholderText.setText(prefs.getString("NativePlaceHolderText", ""));
                        viewGroup.addView(rootView);
                    }

                    Context context = appContext;

                    c.e.b.b.d.a_2.l(context, "context cannot be null");

                    zzbfj loaderBuilder = zzber.zzb().zzl(context, admobNativeId, new zzbvd());

                    // Each layout size has its own pair of listeners, and both listeners are given
                    // this manager and the container.
                    AdmobBigNativeListener nativeListener = new AdmobBigNativeListener(this, viewGroup);
                    // Each builder step catches its own RemoteException and logs it, so a failing
                    // step does not stop the remaining steps or the load.
                    try
                    {
                        loaderBuilder.zzm(new zzbza(nativeListener));
                    }
                    catch (RemoteException e) {
                        zzcgt.zzj("Failed to add google native ad listener", e);
                    }

                    AdmobBigAdListener adListener = new AdmobBigAdListener(this, viewGroup);
                    try
                    {
                        loaderBuilder.zzf(new zzbdb(adListener));
                    }
                    catch (RemoteException e) {
                        zzcgt.zzj("Failed to set AdListener.", e);
                    }

                    c.e.b.b.a.b0.e_2.a_2 optionsBuilder = new c.e.b.b.a.b0.e_2.a_2();
                    c.e.b.b.a.b0.e_2 options = new c.e.b.b.a.b0.e_2(optionsBuilder);
                    try
                    {
                        loaderBuilder.zzj(new zzblv(options));
                    }
                    catch (RemoteException e) {
                        zzcgt.zzj("Failed to specify native ad options", e);
                    }

                    c.e.b.b.a.f_2 adLoader;
                    try
                    {
                        // If building the loader fails, a loader is built from zzbib's result
                        // instead, so the request below still has a loader to run on.
                        adLoader = new c.e.b.b.a.f_2(context, loaderBuilder.zze(), zzbdk.zza);
                    }
                    catch (RemoteException e) {
                        zzcgt.zzg("Failed to build AdLoader.", e);
                        zzbib testRequestBuilder = new zzbib();
                        adLoader = new c.e.b.b.a.f_2(context, testRequestBuilder.zzc(), zzbdk.zza);
                    }

                    zzbhi adRequestBuilder = new zzbhi();
                    adRequestBuilder.zzw("B3EEABB8EE11C2BE770B684D95219ECB");
                    zzbhj request = new zzbhj(adRequestBuilder, null);

                    try
                    {
                        adLoader.c_4.zze(adLoader.a.zza(adLoader.b, request));
                    }
                    catch (RemoteException e)
                    {
                        zzcgt.zzg("Failed to load ad.", e);
                    }
                }
                else if(prefs.getString("NativeAdSubType", "").equalsIgnoreCase("Medium")){
                    if(prefs.getString("NativePlaceHolder", "").equalsIgnoreCase("on")){
                        viewGroup.setVisibility(View.VISIBLE);
                        View layoutView = LayoutInflater.from(appContext).inflate(R.layout.sdk_default_ads_container_medium, viewGroup, false);
                        View rootView = layoutView.getRootView();
                        viewGroup.removeAllViews();

                        TextView placeholderText = (TextView) rootView.findViewById(R.id.placeholder_text);
                        placeholderText.setText(prefs.getString("NativePlaceHolderText", ""));
                        viewGroup.addView(rootView);
                    }

                    Context context = appContext;

                    c.e.b.b.d.a_2.l(context, "context cannot be null");

                    zzbfj loaderBuilder = zzber.zzb().zzl(context, admobNativeId, new zzbvd());

                    AdmobMediumNativeListener nativeListener = new AdmobMediumNativeListener(this, viewGroup);
                    try
                    {
                        loaderBuilder.zzm(new zzbza(nativeListener));
                    }
                    catch (RemoteException e) {
                        zzcgt.zzj("Failed to add google native ad listener", e);
                    }

                    AdmobMediumAdListener adListener = new AdmobMediumAdListener(this, viewGroup);
                    try
                    {
                        loaderBuilder.zzf(new zzbdb(adListener));
                    }
                    catch (RemoteException e) {
                        zzcgt.zzj("Failed to set AdListener.", e);
                    }

                    c.e.b.b.a.b0.e_2.a_2 optionsBuilder = new c.e.b.b.a.b0.e_2.a_2();
                    c.e.b.b.a.b0.e_2 options = new c.e.b.b.a.b0.e_2(optionsBuilder);
                    try
                    {
                        loaderBuilder.zzj(new zzblv(options));
                    }
                    catch (RemoteException e) {
                        zzcgt.zzj("Failed to specify native ad options", e);
                    }

                    c.e.b.b.a.f_2 adLoader;
                    try
                    {
                        adLoader = new c.e.b.b.a.f_2(context, loaderBuilder.zze(), zzbdk.zza);
                    }
                    catch (RemoteException e) {
                        zzcgt.zzg("Failed to build AdLoader.", e);
                        zzbib testRequestBuilder = new zzbib();
                        adLoader = new c.e.b.b.a.f_2(context, testRequestBuilder.zzc(), zzbdk.zza);
                    }

                    zzbhi adRequestBuilder = new zzbhi();
                    adRequestBuilder.zzw("B3EEABB8EE11C2BE770B684D95219ECB");
                    zzbhj request = new zzbhj(adRequestBuilder, null);

                    try
                    {
                        adLoader.c_4.zze(adLoader.a.zza(adLoader.b, request));
                    }
                    catch (RemoteException e)
                    {
                        zzcgt.zzg("Failed to load ad.", e);
                    }

                }
                else if(prefs.getString("NativeAdSubType", "").equalsIgnoreCase("Small")){
                    if(prefs.getString("NativePlaceHolder", "").equalsIgnoreCase("on")){
                        viewGroup.setVisibility(View.VISIBLE);
                        View layoutView = LayoutInflater.from(appContext).inflate(R.layout.sdk_default_ads_container_small, viewGroup, false);
                        View rootView = layoutView.getRootView();
                        viewGroup.removeAllViews();

                        TextView placeholderText = (TextView) rootView.findViewById(R.id.placeholder_text);
                        placeholderText.setText(prefs.getString("NativePlaceHolderText", ""));
                        viewGroup.addView(rootView);
                    }

                    Context context = appContext;

                    c.e.b.b.d.a_2.l(context, "context cannot be null");

                    zzbfj loaderBuilder = zzber.zzb().zzl(context, admobNativeId, new zzbvd());

                    AdmobSmallNativeListener nativeListener = new AdmobSmallNativeListener(this, viewGroup);
                    try
                    {
                        loaderBuilder.zzm(new zzbza(nativeListener));
                    }
                    catch (RemoteException e) {
                        zzcgt.zzj("Failed to add google native ad listener", e);
                    }

                    AdmobSmallAdListener adListener = new AdmobSmallAdListener(this, viewGroup);
                    try
                    {
                        loaderBuilder.zzf(new zzbdb(adListener));
                    }
                    catch (RemoteException e) {
                        zzcgt.zzj("Failed to set AdListener.", e);
                    }

                    c.e.b.b.a.b0.e_2.a_2 optionsBuilder = new c.e.b.b.a.b0.e_2.a_2();
                    c.e.b.b.a.b0.e_2 options = new c.e.b.b.a.b0.e_2(optionsBuilder);
                    try
                    {
                        loaderBuilder.zzj(new zzblv(options));
                    }
                    catch (RemoteException e) {
                        zzcgt.zzj("Failed to specify native ad options", e);
                    }

                    c.e.b.b.a.f_2 adLoader;
                    try
                    {
                        adLoader = new c.e.b.b.a.f_2(context, loaderBuilder.zze(), zzbdk.zza);
                    }
                    catch (RemoteException e) {
                        zzcgt.zzg("Failed to build AdLoader.", e);
                        zzbib testRequestBuilder = new zzbib();
                        adLoader = new c.e.b.b.a.f_2(context, testRequestBuilder.zzc(), zzbdk.zza);
                    }

                    zzbhi adRequestBuilder = new zzbhi();
                    adRequestBuilder.zzw("B3EEABB8EE11C2BE770B684D95219ECB");
                    zzbhj request = new zzbhj(adRequestBuilder, null);

                    try
                    {
                        adLoader.c_4.zze(adLoader.a.zza(adLoader.b, request));
                    }
                    catch (RemoteException e)
                    {
                        zzcgt.zzg("Failed to load ad.", e);
                    }

                }
            }
            else if(prefs.getString("NativeAdMainType", "").equalsIgnoreCase("Template")){
                if(prefs.getString("NativeAdSubType", "").equalsIgnoreCase("Big")){
                    if(prefs.getString("NativePlaceHolder", "").equalsIgnoreCase("on")){
                        viewGroup.setVisibility(View.VISIBLE);
                        View layoutView = LayoutInflater.from(appContext).inflate(R.layout.sdk_default_ads_container_big, viewGroup, false);
                        View rootView = layoutView.getRootView();
                        viewGroup.removeAllViews();

                        TextView placeholderText = (TextView) rootView.findViewById(R.id.placeholder_text);
                        placeholderText.setText(prefs.getString("NativePlaceHolderText", ""));
                        viewGroup.addView(rootView);
                    }
                    // Template branches wrap the whole load in a catch for any Exception, and,
                    // unlike the Advanced branches, they set no native ad options before building.
                    try{
                        Context context = appContext;

                        c.e.b.b.d.a_2.l(context, "context cannot be null");

                        zzbfj loaderBuilder = zzber.zzb().zzl(context, admobNativeId, new zzbvd());

                        AdmobTemplateBigNativeListener nativeListener = new AdmobTemplateBigNativeListener(this, viewGroup);
                        try
                        {
                            loaderBuilder.zzm(new zzbza(nativeListener));
                        }
                        catch (RemoteException e) {
                            zzcgt.zzj("Failed to add google native ad listener", e);
                        }

                        AdmobTemplateBigAdListener adListener = new AdmobTemplateBigAdListener(this, viewGroup);
                        try
                        {
                            loaderBuilder.zzf(new zzbdb(adListener));
                        }
                        catch (RemoteException e) {
                            zzcgt.zzj("Failed to set AdListener.", e);
                        }

                        c.e.b.b.a.f_2 adLoader;
                        try
                        {
                            adLoader = new c.e.b.b.a.f_2(context, loaderBuilder.zze(), zzbdk.zza);
                        }
                        catch (RemoteException e) {
                            zzcgt.zzg("Failed to build AdLoader.", e);
                            zzbib testRequestBuilder = new zzbib();
                            adLoader = new c.e.b.b.a.f_2(context, testRequestBuilder.zzc(), zzbdk.zza);
                        }


                        zzbhi adRequestBuilder = new zzbhi();
                        adRequestBuilder.zzw("B3EEABB8EE11C2BE770B684D95219ECB");
                        zzbhj request = new zzbhj(adRequestBuilder, null);

                        try
                        {
                            adLoader.c_4.zze(adLoader.a.zza(adLoader.b, request));
                        }
                        catch (RemoteException e)
                        {
                            zzcgt.zzg("Failed to load ad.", e);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else if(prefs.getString("NativeAdSubType", "").equalsIgnoreCase("Medium")){
                    if(prefs.getString("NativePlaceHolder", "").equalsIgnoreCase("on")){
                        viewGroup.setVisibility(View.VISIBLE);
                        View layoutView = LayoutInflater.from(appContext).inflate(R.layout.sdk_default_ads_container_medium, viewGroup, false);
                        View rootView = layoutView.getRootView();
                        viewGroup.removeAllViews();

                        TextView placeholderText = (TextView) rootView.findViewById(R.id.placeholder_text);
                        placeholderText.setText(prefs.getString("NativePlaceHolderText", ""));
                        viewGroup.addView(rootView);
                    }

                    try {
                        Context context = appContext;

                        c.e.b.b.d.a_2.l(context, "context cannot be null");

                        zzbfj loaderBuilder = zzber.zzb().zzl(context, admobNativeId, new zzbvd());

                        AdmobTemplateMediumNativeListener nativeListener = new AdmobTemplateMediumNativeListener(this, viewGroup);
                        try
                        {
                            loaderBuilder.zzm(new zzbza(nativeListener));
                        }
                        catch (RemoteException e) {
                            zzcgt.zzj("Failed to add google native ad listener", e);
                        }

                        AdmobTemplateMediumAdListener adListener = new AdmobTemplateMediumAdListener(this, viewGroup);
                        try
                        {
                            loaderBuilder.zzf(new zzbdb(adListener));
                        }
                        catch (RemoteException e) {
                            zzcgt.zzj("Failed to set AdListener.", e);
                        }

                        c.e.b.b.a.f_2 adLoader;
                        try
                        {
                            adLoader = new c.e.b.b.a.f_2(context, loaderBuilder.zze(), zzbdk.zza);
                        }
                        catch (RemoteException e) {
                            zzcgt.zzg("Failed to build AdLoader.", e);
                            zzbib testRequestBuilder = new zzbib();
                            adLoader = new c.e.b.b.a.f_2(context, testRequestBuilder.zzc(), zzbdk.zza);
                        }


                        zzbhi adRequestBuilder = new zzbhi();
                        adRequestBuilder.zzw("B3EEABB8EE11C2BE770B684D95219ECB");
                        zzbhj request = new zzbhj(adRequestBuilder, null);

                        try
                        {
                            adLoader.c_4.zze(adLoader.a.zza(adLoader.b, request));
                        }
                        catch (RemoteException e)
                        {
                            zzcgt.zzg("Failed to load ad.", e);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else if(prefs.getString("NativeAdSubType", "").equalsIgnoreCase("Small")){
                    if(prefs.getString("NativePlaceHolder", "").equalsIgnoreCase("on")){
                        viewGroup.setVisibility(View.VISIBLE);
                        View layoutView = LayoutInflater.from(appContext).inflate(R.layout.sdk_default_ads_container_small, viewGroup, false);
                        View rootView = layoutView.getRootView();
                        viewGroup.removeAllViews();

                        TextView placeholderText = (TextView) rootView.findViewById(R.id.placeholder_text);
                        placeholderText.setText(prefs.getString("NativePlaceHolderText", ""));
                        viewGroup.addView(rootView);
                    }
                    try{

                        Context context = appContext;

                        c.e.b.b.d.a_2.l(context, "context cannot be null");

                        zzbfj loaderBuilder = zzber.zzb().zzl(context, admobNativeId, new zzbvd());

                        AdmobTemplateSmallNativeListener nativeListener = new AdmobTemplateSmallNativeListener(this, viewGroup);
                        try
                        {
                            loaderBuilder.zzm(new zzbza(nativeListener));
                        }
                        catch (RemoteException e) {
                            zzcgt.zzj("Failed to add google native ad listener", e);
                        }

                        AdmobTemplateSmallAdListener adListener = new AdmobTemplateSmallAdListener(this, viewGroup);
                        try
                        {
                            loaderBuilder.zzf(new zzbdb(adListener));
                        }
                        catch (RemoteException e) {
                            zzcgt.zzj("Failed to set AdListener.", e);
                        }

                        c.e.b.b.a.f_2 adLoader;
                        try
                        {
                            adLoader = new c.e.b.b.a.f_2(context, loaderBuilder.zze(), zzbdk.zza);
                        }
                        catch (RemoteException e) {
                            zzcgt.zzg("Failed to build AdLoader.", e);
                            zzbib testRequestBuilder = new zzbib();
                            adLoader = new c.e.b.b.a.f_2(context, testRequestBuilder.zzc(), zzbdk.zza);
                        }


                        zzbhi adRequestBuilder = new zzbhi();
                        adRequestBuilder.zzw("B3EEABB8EE11C2BE770B684D95219ECB");
                        zzbhj request = new zzbhj(adRequestBuilder, null);

                        try
                        {
                            adLoader.c_4.zze(adLoader.a.zza(adLoader.b, request));
                        }
                        catch (RemoteException e)
                        {
                            zzcgt.zzg("Failed to load ad.", e);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        } else if(nativeAdName.equals("Facebookaudiencenetwork") && facebookEnabled == 1){
            // Follows the same re-pick and skip rules as the Admob native.
            if ((facebookLoadIdsType == 0 || facebookLoadIdsType == 2 || facebookNativeId.equals("random")) && !facebookNativeId.isEmpty()){
                facebookNativeId = pickAdId("Facebookaudiencenetwork", "N");
            }

            if(facebookNativeId.isEmpty() || facebookEnabled==0){
                showNextNative(viewGroup);
                return;
            }

            // The Facebook native always uses the medium placeholder, and FacebookNativeListener
            // is given the container and the ad.
            if(prefs.getString("NativePlaceHolder", "").equalsIgnoreCase("on")){
                viewGroup.setVisibility(View.VISIBLE);
                View layoutView = LayoutInflater.from(appContext).inflate(R.layout.sdk_default_ads_container_medium, viewGroup, false);
                View rootView = layoutView.getRootView();
                viewGroup.removeAllViews();

                TextView placeholderText = (TextView) rootView.findViewById(R.id.placeholder_text);
                placeholderText.setText(prefs.getString("NativePlaceHolderText", ""));
                viewGroup.addView(rootView);
            }

            NativeAd nativeAd = new NativeAd(appContext, facebookNativeId);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new FacebookNativeListener(this, viewGroup, nativeAd)).build());

        }
        else if(nativeAdName.equals("TopOn") && topOnEnabled == 1){
            if ((topOnLoadIdsType == 0 || topOnLoadIdsType == 2 || topOnNativeId.equals("random")) && !topOnNativeId.isEmpty()){
                topOnNativeId = pickAdId("TopOn", "N");
            }

            if(topOnNativeId.isEmpty() || topOnEnabled==0){
                showNextNative(viewGroup);
                return;
            }

            if(prefs.getString("NativePlaceHolder", "").equalsIgnoreCase("on")){
                viewGroup.setVisibility(View.VISIBLE);
                View layoutView = LayoutInflater.from(appContext).inflate(R.layout.sdk_default_ads_container_medium, viewGroup, false);
                View rootView = layoutView.getRootView();
                viewGroup.removeAllViews();

                TextView placeholderText = (TextView) rootView.findViewById(R.id.placeholder_text);
                placeholderText.setText(prefs.getString("NativePlaceHolderText", ""));
                viewGroup.addView(rootView);
            }

            // The TopOn native view is built once and reused by later loads.
            if(topOnNativeView==null){
                topOnNativeView = new ATNativeAdView(appContext);
            }

            String placementId = topOnNativeId;
            // Each request gets a new loader, and topOnNativeLoader keeps a reference to the
            // latest one.
            NativeAdLoader nativeLoader = new NativeAdLoader(appContext, placementId, new TopOnNativeListener(this, viewGroup));
            topOnNativeLoader = nativeLoader;
            AdLogger.log(placementId, "native", "load", "start", "");

            // Start the native ad request
            AdLoadManager loadManager = nativeLoader.adapter;
            // Starts the request directly on the loader's adapter, passing a NativeAdHolder that
            // carries the loader's context and listener, together with the placement id the
            // adapter holds.
            Context loaderContext = nativeLoader.context;
            NativeAdEventListener loadListener = nativeLoader.listener;
            app.ads.nativead.cache.NativeAdHolder loadParams = new app.ads.nativead.cache.NativeAdHolder();
            loadParams.context = loaderContext;
            loadParams.listener = loadListener;
            loadManager.load(loadManager.context, "0", loadManager.placementId, loadParams);

        }else if(nativeAdName.equals("MyCustomAds") && customAdsEnabled == 1){
            // Custom natives skip the id checks. The small placeholder goes up first and stays if
            // no item matches, while the queue moves on.
            if(prefs.getString("NativePlaceHolder", "").equalsIgnoreCase("on")){
                viewGroup.setVisibility(View.VISIBLE);
                View layoutView = LayoutInflater.from(appContext).inflate(R.layout.sdk_default_ads_container_small, viewGroup, false);
                View rootView = layoutView.getRootView();
                viewGroup.removeAllViews();

                TextView placeholderText = (TextView) rootView.findViewById(R.id.placeholder_text);
                placeholderText.setText(prefs.getString("NativePlaceHolderText", ""));
                viewGroup.addView(rootView);
            }

            final AdItem item = getCustomAd("Native");
            if (item != null) {
                viewGroup.setVisibility(View.VISIBLE);

                View a = LayoutInflater.from(appContext).inflate(R.layout.cust_native, viewGroup, false);
                ImageView mediaView = (ImageView) a.findViewById(R.id.media_view);
                ImageView cAdImgCi = (ImageView) a.findViewById(R.id.icon);
                TextView tt = (TextView) a.findViewById(R.id.primary);
                TextView body = (TextView) a.findViewById(R.id.body);
                TextView txt_rate = (TextView) a.findViewById(R.id.txt_rate);
                TextView txt_download = (TextView) a.findViewById(R.id.txt_download);
                Button ctaBtn = (Button) a.findViewById(R.id.cta);

                LinearLayout ll_rate_download = (LinearLayout) a.findViewById(R.id.ll_rate_download);
                // A packageName containing http hides the rating and download row; other values
                // show it.
                ll_rate_download.setVisibility(item.packageName.contains("http") ? View.GONE : View.VISIBLE);

                tt.setText(item.appName);
                body.setText(item.shortDescription);
                txt_rate.setText(item.rating);
                txt_download.setText(item.download);
                ctaBtn.setText(item.buttonName);

                try{
                    ctaBtn.setTextColor(ColorStateList.valueOf(Color.parseColor("#"+prefs.getString("CTA_Buttton_TextColor", ""))));
                    ctaBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#"+prefs.getString("CTA_Buttton_Color", ""))));
                }catch (Exception e){
                    e.printStackTrace();
                }

                a.findViewById(R.id.cta).setOnClickListener(new CustomNativeClickListener(this, item));

                // The load of the large image reports to CustomNativeImageListener; the logo load
                // has no listener.
                RequestBuilder<Drawable> bannerRequest = Glide.with(appContext).load(item.banner);
                DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
                bannerRequest.diskCacheStrategy(cacheStrategy)
                        .listener(new CustomNativeImageListener(this, viewGroup))
                        .into(mediaView);

                Glide.with(appContext).load(item.logo)
                        .diskCacheStrategy(cacheStrategy)
                        .into(cAdImgCi);

                // The icon and the CTA button get click listeners that hold the item; the media
                // image does not.
                cAdImgCi.setOnClickListener(new CustomNativeIconListener(this, item));

                // Any placeholder is replaced by the finished ad view.
                viewGroup.removeAllViews();
                viewGroup.addView(a);

                // Advances the rotation so the next custom native shows the following matching
                // item.
                nativeCustomCount++;
            } else {
                showNextNative(viewGroup);
            }
        }
        else
            showNextNative(viewGroup);
    }

    /**
     * Holds a context, a view and a list of clickable views for a custom native ad. Every callback
     * it implements has an empty body, so binding through it reacts to no event.
     */
    public class NativeAdBinder implements NativeAdWrapperCallback<CustomNativeAd> {

        public View nativeView;
        public List<View> clickableViews = new ArrayList<>();

        public Context context;

        public NativeAdBinder(Context context){
            this.context=context;
        }

        @Override
        public void a(CustomNativeAd nativeAd, app.ads.core.api.AdError adError) {

        }

        @Override
        public void b(CustomNativeAd nativeAd) {

        }

        @Override
        public void c(CustomNativeAd nativeAd) {

        }

        @Override
        public void d() {

        }

        @Override
        public void e(app.ads.core.api.AdError adError) {

        }
    }

    // endregion

    // region Load Interstitial

    public void loadInterstitialAd(Activity activity){
        // Chooses one id per platform, using rotateAdId's random first pick for id type 2 and
        // pickAdId's round robin otherwise, then starts loads for the enabled platforms whose id
        // is new. Round-robin picks advance their stored counter on every call, even when no load
        // follows.
        String admobId;
        if (admobLoadIdsType == 2)
            admobId = rotateAdId("Admob", "I", "First");
        else
            admobId = pickAdId("Admob", "I");

        String facebookId;
        if (facebookLoadIdsType == 2)
            facebookId = rotateAdId("Facebookaudiencenetwork", "I", "First");
        else
            facebookId = pickAdId("Facebookaudiencenetwork", "I");

        String topOnId;
        if (topOnLoadIdsType == 2)
            topOnId = rotateAdId("TopOn", "I", "First");
        else
            topOnId = pickAdId("TopOn", "I");

        if (adShowStatus != 0) {
            // Both Admob helpers load the same id, so either one can serve the alternation in the
            // show paths.
            if (admobEnabled == 1 && !admobId.isEmpty() && !admobInterstitialId.equals(admobId)) {
                admobInterstitialId = admobId;
                AdmobInterstitialHelper.load(activity, admobId, "Fail");
                InterstitialHelperB.load(activity, admobId, "Fail");
            }
            // loadFacebookInterstitial may still replace this id with its own round-robin pick
            // when the id type is 0.
            if (facebookEnabled == 1 && !facebookId.isEmpty() && !facebookInterstitialId.equals(facebookId)) {
                loadFacebookInterstitial(activity, facebookId);
            }
            if (topOnEnabled == 1 && !topOnId.isEmpty() && !topOnInterstitialId.equals(topOnId)) {
                loadTopOnInterstitial(activity, topOnId);
            }
        }
    }

    /** Natives load when a screen shows one (showNative), so there is nothing to fetch ahead. */
    public void loadNativeAd(Activity activity){
    }

    /** A screen's back press, ahead of handleBackPress, which counts it; nothing is kept here. */
    public static void onBack(){
    }

    /** Leaving the cutter starts the back-press count and the Admob slot alternation over. */
    public static void reset(){
        innerClickCounter = 0;
        interstitialPlatformIndex = 0;
    }

    /** The name the screens preload interstitials by. */
    public void preloadAds(Activity activity){
        loadInterstitialAd(activity);
    }

    /**
     * A start screen's promo tap when Qureka is on: the tapped view's type (its string resource,
     * "1" the promo, "2" the start) opens the promo link or the next screen.
     */
    public void showNextPage(Activity activity, Class<?> next, Intent intent, String showAd, int typeRes){
        // Compares the text of the resource, so a type resource holding anything other than 1
        // opens the next screen. showAd parses as true only for "true" in any casing.
        if(activity.getString(typeRes).equals("1"))
            AdUtils.openAdLink(activity);
        else
            openNextPage(activity, next, Boolean.parseBoolean(showAd));
    }

    /**
     * A start screen's promo tap when Qureka is off: "qureka" opens the promo link, anything else
     * the next screen, which shows its interstitial.
     */
    public void showRedirectionApps(Activity activity, Class<?> next, Intent intent, String type){
        if(type.equals("qureka"))
            AdUtils.openAdLink(activity);
        else
            openNextPage(activity, next, true);
    }

    /**
     * The target screen receives showAd under my_boolean_key and opens without a transition
     * animation.
     */
    private static void openNextPage(Activity activity, Class<?> next, boolean showAd){
        activity.startActivity(new Intent(activity, next).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .putExtra("my_boolean_key", showAd));
    }

    /**
     * Builds a new Facebook interstitial for the id and makes it current. Its listener chains
     * loads: under id type 2, a failure moves on to the next stored id until the remainder list is
     * empty, and a dismissal reloads, re-picking the first id for type 2, then calls onAdClosed.
     */
    public final void loadFacebookInterstitial(final Activity activity, String id) {

        // With id type 0, the passed id is ignored and a new round-robin id is picked.
        if (facebookLoadIdsType == 0)
            id = pickAdId("Facebookaudiencenetwork", "I");

        facebookInterstitialId = id;

        InterstitialAd interstitialAd = new InterstitialAd(activity, id);
        // The old object is destroyed before being dropped, so only the newest interstitial is
        // kept alive.
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
        facebookInterstitial = interstitialAd;
        AbstractAdListener interstitialAdListener = new AbstractAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load

                super.onError(ad,adError);

                // For example, with ids a, b and c under type 2, a First pick stores "b,c";
                // failures then load b, then c, and the next failure finds an empty list and stops
                // retrying.
                if (facebookLoadIdsType == 2) {
                    facebookInterstitialId = rotateAdId("Facebookaudiencenetwork", "I", "Next");
                    if (!facebookInterstitialId.isEmpty())
                        loadFacebookInterstitial(activity, facebookInterstitialId);
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

                super.onInterstitialDismissed(ad);
                // Assumes adLoadingDialog was built by the show path before this ad was shown.
                adLoadingDialog.dismiss();

                if (facebookLoadIdsType == 2)
                    facebookInterstitialId = rotateAdId("Facebookaudiencenetwork", "I", "First");


                // A fresh ad is loaded right away so the next show finds one ready; for types
                // other than 2 the last id is reused, or re-picked inside when the type is 0.
                loadFacebookInterstitial(activity, facebookInterstitialId);
                onAdClosed(); // INTERFACE CALLBACK AFTER AD CLOSED
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                super.onAdLoaded(ad);
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * The TopOn counterpart of loadFacebookInterstitial, with the same id rules, the same type 2
     * retry chain and the same reload and onAdClosed call on close.
     */
    public final void loadTopOnInterstitial(final Activity activity, String adUnitId) {

        if (topOnLoadIdsType == 0)
            adUnitId = pickAdId("TopOn", "I");

        topOnInterstitialId = adUnitId;

        TopOnInterstitialAd interstitial = new TopOnInterstitialAd(activity, adUnitId);
        topOnInterstitial = interstitial;

        interstitial.loadAd(interstitial.getContext(), false);
        // The listener is set on the new object after loadAd has been called on it.
        topOnInterstitial.listener = new TopOnInterstitialListener() { //Ad loading monitoring
            @Override
            public void onAdClosed(AdInfo b2) {
                //Called when the ad is closed
                adLoadingDialog.dismiss();

                if (topOnLoadIdsType == 2)
                    topOnInterstitialId = rotateAdId("TopOn", "I", "First");

                loadTopOnInterstitial(activity, topOnInterstitialId);
                // AdManager.this is needed because the listener has its own onAdClosed with a
                // parameter, which hides the outer method for an unqualified call.
                AdManager.this.onAdClosed(); // INTERFACE CALLBACK AFTER AD CLOSED
            }

            @Override
            public void onAdLoadFailed(app.ads.core.api.AdError error) {
                // Like the Facebook retry, each failure loads the next stored id until none
                // remain.
                if (topOnLoadIdsType == 2){
                    topOnInterstitialId = rotateAdId("TopOn", "I", "Next");
                    if (!topOnInterstitialId.isEmpty())
                        loadTopOnInterstitial(activity, topOnInterstitialId);
                }
            }

            @Override
            public void onAdClicked(AdInfo b2) {
            }

            @Override
            public void onAdImpression(AdInfo b2) {
            }

            @Override
            public void onAdShowFailed(app.ads.core.api.AdError error) {
            }

            @Override
            public void onAdLoaded(AdInfo b2) {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdShowed(AdInfo b2) {
            }
        };

    }


    /**
     * Drops the head and tries the next platform. Admob goes through the same counter gate and
     * helper alternation as showInterstitial. Facebook and TopOn show if ready; otherwise they
     * start a reload and fall through to the next name. A custom ad shows a dialog. When the queue
     * runs out, onAdClosed is called.
     */
    public final void tryNextInterstitial(Context context) {

        //try next interstitial
        if(interstitialAdQueue.size() != 0){

            interstitialAdQueue.remove(0);

            if(interstitialAdQueue.size()!=0){
                String nextAdName = interstitialAdQueue.get(0);

                // An Admob head always returns from here, whether or not an ad was shown, and
                // onAdClosed is not called on this path.
                if(interstitialAdQueue.get(0).equals("Admob") && admobEnabled == 1) {

                    if (adShowStatus == 0)
                        return;

                    adShownFlag = 0;

                    // A limit of 0 would make the modulo below throw ArithmeticException, so
                    // interstitials are off in that case.
                    if (mainClickLimit == 0)
                        return;

                    // Only calls where the counter is a multiple of mainClickLimit reach an Admob
                    // show; other calls add one and return.
                    if (adRequestCounter % mainClickLimit == 0) {
                        if (interstitialPlatformIndex == 0) {

                            //ADMOB INTERSTITIAL
                            if (!AdmobInterstitialHelper.isShowing)
                                AdmobInterstitialHelper.show(context, admobInterstitialId, "false",new AdmobInterstitialNoopCallback());

                            interstitialPlatformIndex++;
                            return;

                        } else if (interstitialPlatformIndex == 1) {

                            if (!InterstitialHelperB.isShowing)
                                InterstitialHelperB.show(context, admobInterstitialId, "false",new InterstitialNoopCallbackB());

                            interstitialPlatformIndex = 0;
                        }
                        return;
                    }
                    adRequestCounter++;
                    return;

                }
                if(interstitialAdQueue.get(0).equals("Facebookaudiencenetwork") && facebookEnabled == 1 && facebookInterstitial!=null){

                    // The dialog is built before readiness is known, and it is shown only when the
                    // ad is loaded and ShowInterAdLoadingDialog is on.
                    adLoadingDialog = new Dialog(context, R.style.fulldialog);
                    LayoutInflater mInflater = LayoutInflater.from(context);
                    View view = mInflater.inflate(R.layout.ad_progress_dialog, null);

                    adLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    adLoadingDialog.setContentView(view);

                    adLoadingDialog.setCancelable(false);
                    TextView tt = (TextView) adLoadingDialog.findViewById(R.id.txt_adloading);
                    tt.setText(prefs.getString("AdLoadingTitle", ""));


                    adLoadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    if (facebookInterstitial.isAdLoaded()) {
                        if (prefs.getString("ShowInterAdLoadingDialog", "").equalsIgnoreCase("on")) {
                            adLoadingDialog.show();
                            try {
                                // If AdDialogLoadingTime is empty or not a number, parseInt
                                // throws, the dialog is dismissed and the ad shows at once.
                                CountDownTimer timer = new FacebookInterstitialLoadingTimer(this, Integer.parseInt(prefs.getString("AdDialogLoadingTime", "")), 10L);
                                timer.start();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                adLoadingDialog.dismiss();
                            }
                        }
                        facebookInterstitial.show();
                        return;
                    }

                    // When no ad is loaded, a reload starts and the code falls through to try the
                    // next name while the reload runs.
                    if (facebookLoadIdsType == 2)
                        facebookInterstitialId = rotateAdId("Facebookaudiencenetwork", "I", "First");
                    loadFacebookInterstitial((Activity) context, facebookInterstitialId);

                }else if(interstitialAdQueue.get(0).equals("TopOn") && topOnEnabled==1 && topOnInterstitial!=null){
                    adLoadingDialog = new Dialog(context, R.style.fulldialog);
                    LayoutInflater mInflater = LayoutInflater.from(context);
                    View view = mInflater.inflate(R.layout.ad_progress_dialog, null);

                    adLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    adLoadingDialog.setContentView(view);

                    adLoadingDialog.setCancelable(false);
                    TextView tt = (TextView) adLoadingDialog.findViewById(R.id.txt_adloading);
                    tt.setText(prefs.getString("AdLoadingTitle", ""));
                    adLoadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    // isReady gates the show; without a ready ad, a reload starts, using the first
                    // rotated id for type 2, and the next name is tried.
                    if (topOnInterstitial.isReady()) {
                        if (prefs.getString("ShowInterAdLoadingDialog", "").equalsIgnoreCase("on")) {
                            adLoadingDialog.show();
                            try {
                                CountDownTimer timer = new TopOnLoadingTimer(this, Integer.parseInt(prefs.getString("AdDialogLoadingTime", "")), 10L, context);
                                timer.start();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                adLoadingDialog.dismiss();
                            }
                        }
                        topOnInterstitial.show((Activity) context);
                        return;
                    }

                    if (topOnLoadIdsType == 2)
                        topOnInterstitialId = rotateAdId("TopOn", "I", "First");

                    loadTopOnInterstitial((Activity) context, topOnInterstitialId);
                }else if(interstitialAdQueue.get(0).equals("MyCustomAds") && customAdsEnabled==1){
                    // getInstance is called with appContext itself, so appContext stays the same.
                    // A null item or a dialog error falls through to the next name.
                    final AdItem item = getInstance(appContext).getCustomAd("Interstitial");
                    if (item != null) {
                        try {
                            // A dialog needs an Activity context; with any other appContext, show
                            // throws, the error is printed and the next name is tried.
                            final CustomInterstitialDialog dialog = new CustomInterstitialDialog(appContext, item);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.dismissListener = new CustomInterstitialListener(this, dialog);
                            dialog.show();
                            interstitialCustomCount++;
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Each recursive call consumes one name, so the depth is bounded by the length of
                // the queue.
                tryNextInterstitial(context);
                return;
            }
        }
        // Reached when the queue was already empty or has just run out.
        onAdClosed();
    }

    /**
     * Builds interstitialAdQueue the same way as showBanner and acts on its head. Every platform
     * is gated by adRequestCounter against mainClickLimit. With a limit of 3 and a Facebook ad
     * ready, a showing call moves the counter from 0 to 1, skipped calls move it from 1 to 2 and
     * from 2 to 3, and at 3 it shows again. A platform that is off or has no loaded ad hands over
     * to tryNextInterstitial.
     */
    public void showInterstitial(Context context){
        // With ads off nothing runs, and onAdClosed is not called.
        if (adShowStatus == 0)
            return;

        interstitialRotation+=1;
        int howShowAdInterstitial = prefs.getInt("app_howShowAdInterstitial", 0);
        String adPlatformSequenceInterstitial = prefs.getString("app_adPlatformSequenceInterstitial", "");
        String alernateAdShowInterstitial = prefs.getString("app_alernateAdShowInterstitial", "");
        interstitialAdQueue = new ArrayList<>();

        if(howShowAdInterstitial==0 && !adPlatformSequenceInterstitial.isEmpty()){
            String[] temp = adPlatformSequenceInterstitial.split(",");
            for(int i=0; i<temp.length; i++){
                interstitialAdQueue.add(temp[i]);
            }
        }else if(howShowAdInterstitial==1 && !alernateAdShowInterstitial.isEmpty()){
            String[] temp = alernateAdShowInterstitial.split(",");
            for (int i = 0; i <= 10; i++) {
                if (interstitialRotation % temp.length == i) {
                    interstitialAdQueue.add(temp[i]);
                }
            }

            String[] temp2 = adPlatformSequenceInterstitial.split(",");
            for(int i=0; i<temp2.length; i++){
                if (interstitialAdQueue.size() != 0 && !interstitialAdQueue.get(0).equals(temp2[i])) {
                    interstitialAdQueue.add(temp2[i]);
                }
            }
        }

        if(interstitialAdQueue.size()!=0){
            // The Admob branch has no fallback: a call that shows nothing neither tries the next
            // name nor calls onAdClosed.
            if(interstitialAdQueue.get(0).equals("Admob") && admobEnabled == 1) {

                if (adShowStatus == 0)
                    return;

                adShownFlag = 0;

                if (mainClickLimit == 0)
                    return;

                // For Admob, the counter is advanced only on skipped calls, not on showing ones.
                if (adRequestCounter % mainClickLimit == 0) {
                    if (interstitialPlatformIndex == 0) {
                        //ADMOB INTERSTITIAL
                        if (!AdmobInterstitialHelper.isShowing)
                            AdmobInterstitialHelper.show(context, admobInterstitialId, "false",new AdmobInterstitialNoopCallback());
                        interstitialPlatformIndex++;
                    } else if (interstitialPlatformIndex == 1) {
                        if (!InterstitialHelperB.isShowing)
                            InterstitialHelperB.show(context, admobInterstitialId, "false",new InterstitialNoopCallbackB());
                        interstitialPlatformIndex = 0;
                    }
                } else {
                    adRequestCounter++;
                }

            }else {
                if(interstitialAdQueue.get(0).equals("Facebookaudiencenetwork") && facebookEnabled == 1 && facebookInterstitial!=null){

                    if (adShowStatus == 0)
                        return;

                    adShownFlag = 0;

                    if (mainClickLimit == 0)
                        return;

                    // Skipped calls return before any dialog is built, so a skip costs only the
                    // counter step.
                    if (adRequestCounter % mainClickLimit != 0) {
                        adRequestCounter++;
                        return;
                    }

                    adLoadingDialog = new Dialog(context, R.style.fulldialog);
                    LayoutInflater mInflater = LayoutInflater.from(context);
                    View view = mInflater.inflate(R.layout.ad_progress_dialog, null);

                    adLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    adLoadingDialog.setContentView(view);

                    adLoadingDialog.setCancelable(false);
                    TextView tt = (TextView) adLoadingDialog.findViewById(R.id.txt_adloading);
                    tt.setText(prefs.getString("AdLoadingTitle", ""));


                    adLoadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    // adShownFlag was set to 0 above, so a ready ad always advances the counter
                    // here.
                    if (facebookInterstitial.isAdLoaded()) {
                        if (adShownFlag == 0)
                            adRequestCounter++;

                        if (prefs.getString("ShowInterAdLoadingDialog", "").equalsIgnoreCase("on")) {
                            adLoadingDialog.show();
                            try {
                                // Waits AdDialogLoadingTime milliseconds with the dialog up, then
                                // shows the ad; the 10 ms ticks do nothing.
                                CountDownTimer timer = new CountDownTimer(Integer.parseInt(prefs.getString("AdDialogLoadingTime", "")), 10L) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        // The dialog is left up here, and the Facebook dismissal
                                        // callback in loadFacebookInterstitial closes it.
                                        facebookInterstitial.show();
                                    }
                                };
                                timer.start();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                adLoadingDialog.dismiss();
                            }
                        }
                        facebookInterstitial.show();
                        return;
                    }

                    if (facebookLoadIdsType == 2)
                        facebookInterstitialId = rotateAdId("Facebookaudiencenetwork", "I", "First");
                    loadFacebookInterstitial((Activity) context, facebookInterstitialId);
                }else if(interstitialAdQueue.get(0).equals("TopOn") && topOnEnabled==1 && topOnInterstitial!=null){

                    if (adShowStatus == 0)
                        return;

                    adShownFlag = 0;

                    if (mainClickLimit == 0)
                        return;

                    // On calls that show nothing the counter moves on, as on the other networks.
                    if (adRequestCounter % mainClickLimit != 0) {
                        adRequestCounter++;
                        return;
                    }
                    adLoadingDialog = new Dialog(context, R.style.fulldialog);
                    LayoutInflater mInflater = LayoutInflater.from(context);
                    View view = mInflater.inflate(R.layout.ad_progress_dialog, null);

                    adLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    adLoadingDialog.setContentView(view);

                    adLoadingDialog.setCancelable(false);
                    TextView tt = (TextView) adLoadingDialog.findViewById(R.id.txt_adloading);
                    tt.setText(prefs.getString("AdLoadingTitle", ""));
                    adLoadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    if (topOnInterstitial.isReady()) {
                        if (adShownFlag == 0)
                            adRequestCounter++;

                        if (prefs.getString("ShowInterAdLoadingDialog", "").equalsIgnoreCase("on")) {
                            adLoadingDialog.show();
                            try {
                                CountDownTimer timer = new CountDownTimer(Integer.parseInt(prefs.getString("AdDialogLoadingTime", "")), 10L) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        // The context must be an Activity for this cast; TopOn's
                                        // close callback in loadTopOnInterstitial dismisses the
                                        // dialog afterwards.
                                        topOnInterstitial.show((Activity) context);
                                    }
                                };
                                timer.start();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                adLoadingDialog.dismiss();
                            }
                        }
                        topOnInterstitial.show((Activity) context);
                        return;
                    }

                    if (topOnLoadIdsType == 2)
                        topOnInterstitialId = rotateAdId("TopOn", "I", "First");
                    loadTopOnInterstitial((Activity) context, topOnInterstitialId);
                }else if(interstitialAdQueue.get(0).equals("MyCustomAds") && customAdsEnabled==1){

                    // This dismissal closes the dialog and calls onAdClosed directly, whereas
                    // tryNextInterstitial uses CustomInterstitialListener for the same step.
                    final AdItem item = getInstance(appContext).getCustomAd("Interstitial");
                    if (item != null) {
                        try {
                            final CustomInterstitialDialog dialog = new CustomInterstitialDialog(appContext, item);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.dismissListener = new CustomInterstitialDialog.CustomInterstitialDismissListener() {
                                @Override
                                public void onDismiss() {
                                    dialog.dismiss();
                                    onAdClosed();
                                }
                            };
                            dialog.show();
                            interstitialCustomCount++;
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                // Reached for an unmatched or disabled head, for a platform with no loaded ad
                // after its reload has started, or for a custom ad that could not show.
                tryNextInterstitial(context);
            }
        }

    }

    //endregion

    public final String rotateAdId(String type, String adType, String sequence) {

        // The index is drawn from the filled slots only; with none filled it is 0, which holds "".
        int admobInterstitialRndIndex = admobInterstitialCount > 0 ? new Random().nextInt(admobInterstitialCount) : 0;
        int facebookInterstitialRndIndex = facebookInterstitialCount > 0 ? new Random().nextInt(facebookInterstitialCount) : 0;
        int topOnInterstitialRndIndex = topOnInterstitialCount > 0 ? new Random().nextInt(topOnInterstitialCount) : 0;

        // Under First, returns a random filled id and stores the filled ids except slot 0 as a
        // comma list under ADMOB_I, FACEBOOK_I or TopOn_I, whichever id was picked. Under Next,
        // returns the head of that stored list and stores the rest. With ids a, b and c, First
        // gives any of them and stores "b,c"; Next gives b and stores "c"; Next gives c and stores
        // ""; a further Next returns "". Only interstitials (I) are handled, and other types
        // return "".
        String adId = "";
        SharedPreferences.Editor editor;

        if(sequence.equals("First")){

            //GENERATING RANDOM ID TO SHOW ADS

            editor = prefs.edit();

            if (type.equals("Admob")) {
                if (adType.equals("I")) {
                    adId = admobInterstitialIds[admobInterstitialRndIndex];
                    editor.putString("ADMOB_I", getFromToPadStringConstant(admobInterstitialIds));
                }
            } else if (type.equals("Facebookaudiencenetwork")) {
                if (adType.equals("I")) {
                    adId = facebookInterstitialIds[facebookInterstitialRndIndex];
                    editor.putString("FACEBOOK_I", getFromToPadStringConstant(facebookInterstitialIds));
                }
            } else if (type.equals("TopOn") && adType.equals("I")) {
                adId = topOnInterstitialIds[topOnInterstitialRndIndex];
                editor.putString("TopOn_I", getFromToPadStringConstant(topOnInterstitialIds));
            }
        }
        else {
            // Any sequence other than First or Next returns "" without opening an editor.
            if (!sequence.equals("Next"))
                return adId;

            // GENERATING ADMOB,FACEBOOK,TopOn INTERSTITIAL ID FROM PREFERENCES

            editor = prefs.edit();

            if (type.equals("Admob")) {
                if (adType.equals("I")) {
                    String admobInterstitialsWithPrefs = prefs.getString("ADMOB_I", "");
                    if (!admobInterstitialsWithPrefs.isEmpty()) {
                        String[] temp = admobInterstitialsWithPrefs.split(",");
                        adId = temp[0];
                        editor.putString("ADMOB_I", getFromToPadStringConstant(temp));
                    }
                }
            } else if (type.equals("Facebookaudiencenetwork")) {
                if (adType.equals("I")) {
                    String facebookInterstitialsWithPrefs = prefs.getString("FACEBOOK_I", "");
                    if (!facebookInterstitialsWithPrefs.isEmpty()) {
                        String[] temp = facebookInterstitialsWithPrefs.split(",");
                        adId = temp[0];
                        editor.putString("FACEBOOK_I", getFromToPadStringConstant(temp));
                    }
                }
            } else if (type.equals("TopOn") && adType.equals("I")) {
                String topOnInterstitialsWithPrefs = prefs.getString("TopOn_I", "");
                if (!topOnInterstitialsWithPrefs.isEmpty()) {
                    String[] temp = topOnInterstitialsWithPrefs.split(",");
                    adId = temp[0];
                    editor.putString("TopOn_I", getFromToPadStringConstant(temp));
                }
            }
        }
        editor.commit();
        return adId;
    }

    /**
     * Round robin over the non-empty ids of one platform and format. The stored counter for that
     * pair is raised by one and committed, and the id at the counter modulo the number of ids is
     * returned. With three ids a, b and c and a counter starting at 0, successive calls return b,
     * c, a, b. An unknown type or format returns "" and changes no counter.
     */
    public final String pickAdId(String type, String adType) {
        SharedPreferences.Editor editor = prefs.edit();
        int count = 0;
        String[] adIds = new String[]{"", "", "", "", ""};

        if (type.equals("Admob")) {
            if (adType.equals("B")) {
                adIds = admobBannerIds;
                count = prefs.getInt("count_admob_B", 0) + 1;
                editor.putInt("count_admob_B", count);
            } else if (adType.equals("I")) {
                adIds = admobInterstitialIds;
                count = prefs.getInt("count_admob_I", 0) + 1;
                editor.putInt("count_admob_I", count);
            } else if (adType.equals("N")) {
                adIds = admobNativeIds;
                count = prefs.getInt("count_admob_N", 0) + 1;
                editor.putInt("count_admob_N", count);
            }
        } else if (type.equals("Facebookaudiencenetwork")) {
            if (adType.equals("B")) {
                adIds = facebookBannerIds;
                count = prefs.getInt("count_facebook_B", 0) + 1;
                editor.putInt("count_facebook_B", count);
            } else if (adType.equals("I")) {
                adIds = facebookInterstitialIds;
                count = prefs.getInt("count_facebook_I", 0) + 1;
                editor.putInt("count_facebook_I", count);
            } else if (adType.equals("N")) {
                adIds = facebookNativeIds;
                count = prefs.getInt("count_facebook_N", 0) + 1;
                editor.putInt("count_facebook_N", count);
            }
        } else if (type.equals("TopOn")) {
            if (adType.equals("B")) {
                adIds = topOnBannerIds;
                count = prefs.getInt("count_topOn_B", 0) + 1;
                editor.putInt("count_topOn_B", count);
            } else if (adType.equals("I")) {
                adIds = topOnInterstitialIds;
                count = prefs.getInt("count_topOn_I", 0) + 1;
                editor.putInt("count_topOn_I", count);
            } else if (adType.equals("N")) {
                adIds = topOnNativeIds;
                count = prefs.getInt("count_topOn_N", 0) + 1;
                editor.putInt("count_topOn_N", count);
            }
        }

        editor.commit();

        List<String> idList = new ArrayList<>();
        // Empty slots are dropped, so ids are indexed by their position among the non-empty slots,
        // of which there are at most five.
        for (int i = 0; i < adIds.length; i++) {
            if (!adIds[i].isEmpty()) {
                idList.add(adIds[i]);
            }
        }

        String returnAdId = "";
        if (idList.size() != 0) {
            // For a non-negative counter the remainder lies between 0 and 4, since there are at
            // most five ids.
            if (count % idList.size() == 0)
                returnAdId = idList.get(0);
            else if (count % idList.size() == 1)
                returnAdId = idList.get(1);
            else if (count % idList.size() == 2)
                returnAdId = idList.get(2);
            else if (count % idList.size() == 3)
                returnAdId = idList.get(3);
            else if (count % idList.size() == 4)
                returnAdId = idList.get(4);
        }
        return returnAdId;
    }

    // Joins the non-empty ids after the first one with commas
    public final String getFromToPadStringConstant(String[] arr) {
        String resString = "";
        // Starting from index 1 drops the first element: a, "", c, d gives "c,d", and a
        // one-element array gives "".
        for (int iCounter = 1; iCounter < arr.length; iCounter++) {

            if (!arr[iCounter].isEmpty()) {
                if (resString.isEmpty())
                    resString = arr[iCounter];
                else
                    resString = resString + "," + arr[iCounter];
            }

        }

        return resString;
    }

    /**
     * Empty here. It is called when a Facebook or TopOn interstitial closes, when a custom
     * interstitial from showInterstitial closes, and when tryNextInterstitial runs out of names;
     * it is neither private nor final, so a subclass can override it.
     */
    public void onAdClosed(){

    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 300 dp at density 2.625 is 787.5,
     * which becomes 788.
     */
    public int dpToPx(float dp){
        return (int) (dp * appContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns the custom ad whose app_AdFormat lists adt, rotating by the placed count for that
     * format, or null when none matches. On first use, the list is parsed from the Advertise_List
     * string in the ad_pref preferences. With three Banner items and bannerCustomCount at 4, 4 mod
     * 3 selects the second item.
     */
    public AdItem getCustomAd(String adt){

        if(adItems.size()==0){
            List<AdItem> items = new ArrayList<>();
            SharedPreferences sharedPreferences=appContext.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
            try {

                // A JSON error keeps the items parsed before it. An empty or missing string throws
                // and yields no items, so the next call parses again.
                JSONArray jsonArray = new JSONArray(sharedPreferences.getString("Advertise_List", ""));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);

                    AdItem item = new AdItem();
                    // ad_id is only checked for presence; a missing one throws and ends parsing at
                    // that item.
                    obj.getInt("ad_id");
                    item.appName = obj.getString("app_name");
                    item.packageName = obj.getString("app_packageName");
                    item.logo = obj.getString("app_logo");
                    item.banner = obj.getString("app_banner");
                    item.shortDescription = obj.getString("app_shortDecription");
                    item.rating = obj.getString("app_rating");
                    item.download = obj.getString("app_download");
                    item.adFormat = obj.getString("app_AdFormat");
                    item.buttonName = obj.getString("app_buttonName");
                    items.add(item);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            adItems = items;
        }


        List<AdItem> listing = new ArrayList<>();
        if(adItems.size()!=0){
            for(int i=0; i<adItems.size(); i++){

                if(!adItems.get(i).adFormat.isEmpty()){
                    // Formats are matched exactly after splitting on commas, so "Banner, Native"
                    // lists " Native" and does not match Native.
                    if (Arrays.asList(adItems.get(i).adFormat.split(",")).contains(adt)){
                        listing.add(adItems.get(i));
                    }
                }

            }
        }

        // NativeBanner, AppOpen and any other format always take the first matching item.
        int rotate = 0; //rotate new custom ad from list of AdItem

        if (adt.equals("Banner"))
            rotate = bannerCustomCount;
        else if (adt.equals("NativeBanner"))
            rotate = 0;
        else if (adt.equals("Native"))
            rotate = nativeCustomCount;
        else if (adt.equals("Interstitial"))
            rotate = interstitialCustomCount;
        else if (adt.equals("AppOpen"))
            rotate = 0;



        AdItem selectedItem = null;
        if(listing.size()!=0){
            for(int i=0; i<=listing.size(); i++){
                if((rotate % listing.size()) == i){
                    selectedItem = listing.get(i);
                }
            }
        }

        return selectedItem;
    }

}
