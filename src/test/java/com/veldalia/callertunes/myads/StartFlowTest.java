/*
 * Robolectric tests of the app's start-up path. A ConfigServer serves a JSON config, SplashRun
 * launches the splash against it, and the tests follow the screens it leads to. setUp gives each
 * test a fresh config, which tests edit through settings() before splashWith serves it. splashWith
 * returns the first activity started, or null if none is started, and stops the server in every
 * case. Tests then follow intents with open and tap through the start screens, the privacy screen,
 * MainActivity, and the update, retry and exit screens.
 */
package com.veldalia.callertunes.myads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.ads.AdManager;

import com.pesonal.adsdk.AppOpenManager;
import com.setacallertunetace.cutterDemo.R;
import com.veldalia.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ConfigServer;

import static app.ads.AdTestConfig.config;
import static host.Screens.open;
import static host.Screens.tap;
import static app.ads.AdTestConfig.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private JSONObject config;

    @Before
    public void setUp() throws Exception {
        config = config();
    }

    /**
     * Serves the given config, launches the splash against it and waits for the next started
     * activity. Returns null when nothing starts within SplashRun's wait.
     */
    private Intent splashWith(JSONObject config) throws Exception {
        ConfigServer server = SplashRun.serve(config);
        try {
            SplashRun.launch(server.baseUrl());
            return SplashRun.nextActivity();
        } finally {
            server.stop();
        }
    }

    private void startMode(String mode) throws Exception {
        // Sets the same value under both keys the config carries for the start mode.
        settings(config).put("StartMode", mode).put("net_StartMode", mode);
    }

    private static Intent click(Activity activity, int id) {
        return tap(activity, activity.findViewById(id));
    }

    @Test
    public void startMode8LeadsThroughTheEightStartScreensToPrivacyThenMain() throws Exception {
        // The default config's start mode opens StartActivity1 first, with my_boolean_key false.
        // Each following screen receives true.
        Intent next = splashWith(config);
        assertEquals(StartActivity1.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("my_boolean_key", true));
        for (int screen = 2; screen <= 8; screen++) {
            next = click(open(next), R.id.ll_start);
            // The screens are numbered classes, so the expected name is built from the loop index:
            // 2 through 8.
            assertEquals("com.veldalia.callertunes.myads.StartActivity" + screen, next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("my_boolean_key", false));
        }
        // StartActivity8 is kept so its button can be tapped again after the privacy screen is
        // accepted.
        Activity last = open(next);
        Intent privacy = click(last, R.id.ll_start);
        assertEquals(x1_PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());

        Intent main = click(open(privacy), R.id.btn_accept);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // getBoolean defaults to true here, so reading false shows that accepting stored the flag.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("privacy_pref", Context.MODE_PRIVATE).getBoolean("privacyPolicy", true));
        // Once privacy is accepted, the last start screen leads straight to MainActivity.
        assertEquals(MainActivity.class.getName(), click(last, R.id.ll_start).getComponent().getClassName());
    }

    @Test
    public void thePromoCaptionOnScreens3And4OpensThePromoLink() throws Exception {
        // Splash, then StartActivity1, then StartActivity2: each tap on ll_start yields the intent
        // for the next screen, which here is screen 3.
        Intent next = click(open(click(open(splashWith(config)), R.id.ll_start)), R.id.ll_start);
        for (int screen = 3; screen <= 4; screen++) {
            Activity activity = open(next);
            // The screen name is the assertion message. The intent's data is the link served in
            // the config.
            assertEquals("StartActivity" + screen, "https://example.org/quiz", click(activity, R.id.ll_qureka1).getDataString());
            next = click(activity, R.id.ll_start);
        }
    }

    @Test
    public void withoutAStartModeThePrivacyScreenComesFirstThenMain() throws Exception {
        startMode("");
        assertEquals(x1_PrivacyPolicyActivity.class.getName(), splashWith(config).getComponent().getClassName());
        // Storing false marks privacy as accepted, so the next start skips the privacy screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy_pref", Context.MODE_PRIVATE).edit().putBoolean("privacyPolicy", false).commit();
        assertEquals(MainActivity.class.getName(), splashWith(config).getComponent().getClassName());
    }

    @Test
    public void withTheSplashAppOpenAdOnTheFunnelOpensAfterTheAd() throws Exception {
        settings(config).put("Splash_Priority_Inter", "Beta");
        // The first run creates AppOpenManager.instance. Resetting its loadTime to 0 lets the
        // second run show whether a new load happened.
        splashWith(config);
        AppOpenManager.instance.loadTime = 0;
        assertEquals(StartActivity1.class.getName(), splashWith(config).getComponent().getClassName());
        assertTrue(AppOpenManager.instance.loadTime > 0);
        assertEquals("StrClosed", AdManager.cachedAdId);
    }

    @Test
    public void aListedVersionCodeShowsTheUpdateDialog() throws Exception {
        settings(config).put("app_versionCode", "5,1");
        // No activity starts; the splash shows the update dialog instead.
        assertNull(splashWith(config));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update Now", ((TextView) dialog.findViewById(R.id.update)).getText().toString());
    }

    @Test
    public void theServerDownShowsTheRetryDialogAndRetryStartsOver() throws Exception {
        ConfigServer server = SplashRun.serve(config);
        // Stopped before the launch, so the splash's request to baseUrl fails.
        server.stop();
        bade_SplashActivity splash = SplashRun.launch(server.baseUrl());
        // The failure is reported on a background request, so the test idles until the retry
        // dialog is showing.
        assertTrue(SplashRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog retry = ShadowDialog.getLatestDialog();
        retry.findViewById(R.id.retry_buttton).performClick();
        // Retry starts the splash activity again and finishes the current one.
        assertEquals(bade_SplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheFirstScreenOfTheFunnelOpensTheExitScreen() throws Exception {
        StartActivity1 first = open(splashWith(config));
        first.onBackPressed();
        assertEquals(x1_ThankyouActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Changing ExitType in the shared ad prefs switches the back press to the auto-dismiss
        // screen.
        AdManager.prefs.edit().putString("ExitType", "AutoDismiss").commit();
        first.onBackPressed();
        assertEquals(x1_AutoDiamissActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }
}
