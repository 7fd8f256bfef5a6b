package com.pesonal.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import app.ads.AdManager;
import app.ads.AppOpenLoadCallback;
import app.ads.AppOpenShowCallback;

import com.google.android.gms.internal.ads.zzbhi;
import com.google.android.gms.internal.ads.zzbhj;

import java.util.Date;

/**
 * App-level app-open ad. It follows the activity on top and, each time the app comes to the
 * foreground with app_AppOpenAdStatus on, shows the preloaded ad (or loads one and shows it at
 * once). Nothing is shown while AdManager.cachedAdId is "StrOpen", that is while the splash or
 * an interstitial is up.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /** A preloaded ad older than this is not shown. */
    static final long MAX_AGE_MILLIS = 4 * 3600 * 1000L;

    public static AppOpenManager instance;

    public c.e.b.b.a.a0.a_2 appOpenAd;
    public c.e.b.b.a.a0.a_2 instantAppOpenAd;
    public long loadTime;
    public Activity currentActivity;
    /**
     * This counts activities that are started and not yet stopped. A change from 0 to 1 means the
     * app came to the foreground.
     */
    private int startedActivities;

    public interface OnAdLoadListener {
        void onAdFailedToLoad(String msg);

        void onAdLoaded();
    }

    public AppOpenManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        instance = this;
    }

    /** Loads an app-open ad for the stored AppOpenID into appOpenAd. */
    public void fetchAd(Activity activity, OnAdLoadListener listener) {
        load(activity, new AppOpenLoadCallback(this, listener));
    }

    private static void load(Activity activity, c.e.b.b.a.a0.a_2.a_3 callback) {
        // The orientation argument is 2 in landscape and 1 otherwise.
        c.e.b.b.a.a0.a_2.load(activity, AdManager.prefs.getString("AppOpenID", ""), new zzbhj(new zzbhi(), null),
                activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1, callback);
    }

    /** Shows appOpenAd on the current activity, running onClosed once it is dismissed or fails to show. */
    public void showLoadedAd(Runnable onClosed) {
        c.e.b.b.a.a0.a_2 ad = appOpenAd;
        // appOpenAd is cleared before showing, so the same ad object is not shown a second time.
        appOpenAd = null;
        // While cachedAdId stays "StrOpen", showAdIfAvailable returns early, so no second
        // full-screen ad stacks on this one.
        AdManager.cachedAdId = "StrOpen";
        ad.setFullScreenContentCallback(new c.e.b.b.a.m() {
            @Override
            public void a() {
                AdManager.cachedAdId = "StrClosed";
                onClosed.run();
            }

            @Override
            public void b(c.e.b.b.a.a_2 adError) {
                // A failed show is handled like a dismissal, so the flag resets and onClosed still
                // runs.
                a();
            }
        });
        ad.show(currentActivity);
    }

    public void showAdIfAvailable() {
        if (AdManager.prefs == null || !AdManager.prefs.getBoolean("app_AppOpenAdStatus", false)
                || "StrOpen".equals(AdManager.cachedAdId) || currentActivity == null
                || AdManager.prefs.getString("AppOpenID", "").isEmpty()) {
            return;
        }
        // An ad is shown only while it is younger than 4 * 3600 * 1000 = 14,400,000 ms. An older
        // or missing ad is loaded fresh instead.
        if (appOpenAd != null && new Date().getTime() - loadTime < MAX_AGE_MILLIS) {
            showLoadedAd(new Runnable() {
                @Override
                public void run() {
                }
            });
        } else {
            load(currentActivity, new AppOpenShowCallback(this));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Only the step from none started to one started triggers an ad, not moves between screens
        // inside the app.
        if (++startedActivities == 1) showAdIfAvailable();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The activity is dropped only if it is still the tracked one, so an activity that already
        // replaced it is kept.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
