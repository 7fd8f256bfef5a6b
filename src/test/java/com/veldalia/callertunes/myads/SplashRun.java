package com.veldalia.callertunes.myads;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;

import app.ads.AdManager;

import com.pesonal.adsdk.ADS_SplashActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ConfigServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's start: the config stand-in server, the splash pointed at it, and where it leads. */
public final class SplashRun {
    /**
     * Static helpers only.
     */
    private SplashRun() {
    }

    /** A config server serving the given config. */
    public static ConfigServer serve(JSONObject config) throws Exception {
        Path file = Files.createTempFile("get_app", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, config.toString().getBytes("UTF-8"));
        return new ConfigServer(file);
    }

    /** Launches the launcher activity against the config server at baseUrl, from a fresh process state. */
    public static bade_SplashActivity launch(String baseUrl) {
        // Statics outlive a single test in Robolectric's sandbox, so the ad config list and
        // manager are reset to make each launch start as a fresh process would.
        ADS_SplashActivity.adConfigList.clear();
        AdManager.instance = null;
        AdManager.pendingAdId = "";
        Context context = RuntimeEnvironment.getApplication();
        // An installed app is signed; the request sends its certificate's hash.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[]{new Signature("30820122300d06092a864886f70d01010105000382010f00")};
        // Committed synchronously, so the value is on disk before the splash's onCreate reads it.
        context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit().putString("config_base_url", baseUrl).commit();
        return Robolectric.buildActivity(bade_SplashActivity.class).setup().get();
    }

    /**
     * Idles the main looper while background work runs (the splash's request, image loads), letting
     * the clock run on with it, until the condition holds (for up to 10 s).
     */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms give the 10 s limit; the sleep gives background threads real time,
        // while idleFor only moves the looper's clock.
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** The next activity the app starts, waiting for the splash's request; null when none starts. */
    public static Intent nextActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps the one it
        // finds in the array.
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
