package com.veldalia;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pesonal.adsdk.AppOpenManager;

/**
 * The app's process start: the app-open ad manager follows the activities from here on, and the
 * image loader the cutter's lists use is set up once.
 */
public class AdsApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // It is constructed here so its lifecycle callbacks are registered and instance is set
        // before any activity starts.
        new AppOpenManager(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
