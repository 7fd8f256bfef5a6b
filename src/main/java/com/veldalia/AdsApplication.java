package com.veldalia;

import android.app.Application;

import com.pesonal.adsdk.AppOpenManager;

/**
 * The app's process start: the app-open ad manager follows the activities from here on.
 */
public class AdsApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}
