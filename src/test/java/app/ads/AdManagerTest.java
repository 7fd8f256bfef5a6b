/*
 * Robolectric tests of AdManager's shared behaviour. Each test edits the JSON config, then
 * AdTestConfig.start stores it and builds a new manager. The tests cover banner fallback across
 * networks, how often interstitials appear against the main click limit, and back presses against
 * the inner click limit. Idling the main looper lets queued loads and timed dialogs finish before
 * the assertions.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.interstitial.AdmobInterstitialHelper;

import com.setacallertunetace.cutterDemo.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static app.ads.AdTestConfig.config;
import static app.ads.AdTestConfig.idle;
import static app.ads.AdTestConfig.idleFor;
import static app.ads.AdTestConfig.network;
import static app.ads.AdTestConfig.settings;
import static app.ads.AdTestConfig.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private Activity activity;
    private JSONObject config;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        config = config();
    }

    /**
     * The container becomes the activity's content, so the ad view lands in an attached view tree.
     * Each call replaces the previous one.
     */
    private FrameLayout container() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    /**
     * The first run checks the view from the default network. After Admob's Banner1 is blanked,
     * showBanner skips that network and puts exactly one Facebook AdView in the container.
     */
    @Test
    public void bannerFallsToTheNextNetworkWhenTheFirstHasNoId() throws Exception {
        FrameLayout container = container();
        start(activity, config).showBanner(container);
        idle();
        assertTrue(container.getChildAt(0) instanceof c.e.b.b.a.j);

        network(config, "Admob").put("Banner1", "");
        container = container();
        start(activity, config).showBanner(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    /**
     * With the limit at 3, seven requests show on 1, 4 and 7: the first request shows, then two
     * are skipped before the next one. Each request waits 2000 ms so any loading dialog has run
     * before the next count.
     */
    @Test
    public void interstitialShowsOnEveryMainClickLimitthRequest() throws Exception {
        settings(config).put("app_mainClickCntSwAd", 3).put("net_mainClickCntSwAd", "3");
        AdManager manager = start(activity, config);
        manager.loadInterstitialAd(activity);
        idle();
        StringBuilder shown = new StringBuilder();
        for (int request = 1; request <= 7; request++) {
            int dialogs = ShadowDialog.getShownDialogs().size();
            manager.showInterstitial(activity);
            idleFor(2000);
            if (ShadowDialog.getShownDialogs().size() > dialogs) shown.append(request).append(' ');
        }
        assertEquals("1 4 7 ", shown.toString());
    }

    /**
     * With the inner limit at 2, the first back press just finishes the activity. The second shows
     * the interstitial and keeps the activity open. About 2 s later the ad is closed and only then
     * is the activity finishing.
     */
    @Test
    public void backPressFinishesAndShowsTheInterstitialOnTheInnerClickLimitthPress() throws Exception {
        settings(config).put("app_innerClickCntSwAd", 2).put("net_innerClickCntSwAd", "2");
        AdManager manager = start(activity, config);
        manager.loadInterstitialAd(activity);
        idle();

        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        manager.handleBackPress(first, "true");
        assertTrue(first.isFinishing());
        assertFalse(AdmobInterstitialHelper.isShowing);

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        manager.handleBackPress(second, "true");
        assertTrue(AdmobInterstitialHelper.isShowing);
        assertFalse(second.isFinishing());
        idleFor(2000);
        assertFalse(AdmobInterstitialHelper.isShowing);
        assertTrue(second.isFinishing());
    }
}
