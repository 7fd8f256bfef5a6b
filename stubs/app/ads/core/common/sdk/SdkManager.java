package app.ads.core.common.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the TopOn SDK core's context: the app id and key it was started with, and the main thread. */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    public Context context;
    private String appId = "";
    private String appKey = "";

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }
}
