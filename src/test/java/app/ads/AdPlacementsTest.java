/*
 * Robolectric tests of single placements per network: banners, natives, interstitials, house ads,
 * the app-open ad and the exit ad dialog. setUp keeps one activity and its controller. Each test
 * edits the config JSON, and start rebuilds AdManager from it, so edits made after a start need
 * another start. sequence() limits which networks a format tries. Idling the main looper, or
 * waiting with SplashRun.idleUntil, lets image loads and countdowns finish before the checks.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.pesonal.adsdk.AppOpenManager;
import com.pesonal.adsdk.myActivities.TemplateView;
import com.setacallertunetace.cutterDemo.R;
import com.squareup.picasso.PicassoProvider;
import com.veldalia.callertunes.myads.SplashRun;
import com.veldalia.callertunes.myads.x1_ThankyouActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.PlaceholderAdView;

import static app.ads.AdTestConfig.config;
import static app.ads.AdTestConfig.idle;
import static app.ads.AdTestConfig.idleFor;
import static app.ads.AdTestConfig.network;
import static app.ads.AdTestConfig.settings;
import static app.ads.AdTestConfig.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdPlacementsTest {
    /**
     * The controller is kept so the app-open test can pause, stop and restart the same activity.
     */
    private ActivityController<Activity> controller;
    private Activity activity;
    private JSONObject config;

    @Before
    public void setUp() throws Exception {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        config = config();
    }

    private FrameLayout container() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    /**
     * For example, sequence("Banner", "MyCustomAds") sets app_adPlatformSequenceBanner to
     * "MyCustomAds", so banners come only from the house list.
     */
    private void sequence(String format, String networks) throws Exception {
        settings(config).put("app_adPlatformSequence" + format, networks);
    }

    /**
     * Mode 1 alternates along app_alernateAdShowBanner on one manager. The first show uses Admob
     * and the second uses Facebook, so the position is kept between calls.
     */
    @Test
    public void alternatingBannersTakeTheNextNetworkOnEachShow() throws Exception {
        settings(config).put("app_howShowAdBanner", 1).put("app_alernateAdShowBanner", "Admob,Facebookaudiencenetwork");
        AdManager manager = start(activity, config);
        FrameLayout first = container();
        manager.showBanner(first);
        FrameLayout second = container();
        manager.showBanner(second);
        idle();
        assertTrue(first.getChildAt(0) instanceof c.e.b.b.a.j);
        assertTrue(second.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    /**
     * The test waits for the icon image, then checks the name of the first Advertise_List entry. A
     * tap on the call-to-action starts a store intent for its package. Once app_packageName holds
     * a web address, the same tap opens that address with an explicit browser package on the
     * intent.
     */
    @Test
    public void theHouseBannerShowsItsAppAndATapOpensTheStoreOrTheWebLink() throws Exception {
        sequence("Banner", "MyCustomAds");
        FrameLayout container = container();
        start(activity, config).showBanner(container);
        assertTrue(SplashRun.idleUntil(() -> ((ImageView) container.findViewById(R.id.icon)).getDrawable() != null));
        assertEquals("Ringtone Maker", ((TextView) container.findViewById(R.id.primary)).getText().toString());
        container.findViewById(R.id.cta).performClick();
        assertEquals("market://details?id=com.setacallertunetace.cutterDemo", shadowOf(activity).getNextStartedActivity().getDataString());

        // This edits the same JSON that start writes to prefs, so the second start below picks up
        // the change.
        config.getJSONArray("Advertise_List").getJSONObject(0).put("app_packageName", "https://example.org/app");
        FrameLayout web = container();
        start(activity, config).showBanner(web);
        web.findViewById(R.id.cta).performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.org/app", tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());
    }

    /**
     * Admob banner ids a, b, c come back from pickAdId in the order b c a b: the first pick is the
     * second slot, and it wraps after the third. rotateAdId with "First" returns one of the filled
     * ids x or y. "Next" then gives y, then an empty string. TopOn with a blank Interstitial1
     * gives an empty string even for "First".
     */
    @Test
    public void idsAreTakenRoundRobinOrRandomFirstThenTheRest() throws Exception {
        network(config, "Admob").put("Banner1", "a").put("Banner2", "b").put("Banner3", "c");
        network(config, "Facebookaudiencenetwork").put("Interstitial1", "x").put("Interstitial2", "y");
        network(config, "TopOn").put("Interstitial1", "");
        AdManager manager = start(activity, config);
        assertEquals("b c a b", manager.pickAdId("Admob", "B") + " " + manager.pickAdId("Admob", "B") + " "
                + manager.pickAdId("Admob", "B") + " " + manager.pickAdId("Admob", "B"));

        String first = manager.rotateAdId("Facebookaudiencenetwork", "I", "First");
        assertTrue(first.equals("x") || first.equals("y"));
        assertEquals("y", manager.rotateAdId("Facebookaudiencenetwork", "I", "Next"));
        assertEquals("", manager.rotateAdId("Facebookaudiencenetwork", "I", "Next"));
        assertEquals("", manager.rotateAdId("TopOn", "I", "First"));
    }

    /**
     * With all five banner slots filled, none of the 20 rounds may leave the banner or native
     * container without its ad view. Over the same rounds, "First" for Admob interstitials keeps
     * returning admob-interstitial-1.
     */
    @Test
    public void randomIdsAreDrawnFromTheFilledSlotsOnly() throws Exception {
        for (int i = 1; i <= 5; i++) network(config, "Admob").put("Banner" + i, "banner-" + i);
        AdManager manager = start(activity, config);
        for (int show = 0; show < 20; show++) {
            FrameLayout banner = container();
            manager.showBanner(banner);
            FrameLayout nativeAd = container();
            manager.showNative(nativeAd);
            idle();
            assertTrue(banner.getChildAt(0) instanceof c.e.b.b.a.j);
            assertTrue(((ViewGroup) nativeAd.getChildAt(0)).getChildAt(0) instanceof TemplateView);
            assertEquals("admob-interstitial-1", manager.rotateAdId("Admob", "I", "First"));
        }
    }

    /**
     * Each case sets the native sequence, then NativeAdMainType and NativeAdSubType. Admob wraps
     * its TemplateView in an extra layout, so its inner child is checked. The house ad is checked
     * by its name text. The assertion message names the case so a failure shows which one broke.
     */
    @Test
    public void eachNetworksNativeFillsTheContainer() throws Exception {
        String[][] cases = {{"Admob", "Advanced", "Big"}, {"Admob", "Advanced", "Small"}, {"Admob", "Template", "Big"},
                {"Facebookaudiencenetwork", "", ""}, {"TopOn", "", ""}, {"MyCustomAds", "", ""}};
        for (String[] c : cases) {
            sequence("Native", c[0]);
            settings(config).put("NativeAdMainType", c[1]).put("NativeAdSubType", c[2]);
            FrameLayout container = container();
            start(activity, config).showNative(container);
            idle();
            View ad = container.getChildAt(0);
            if (c[0].equals("Admob")) ad = ((ViewGroup) ad).getChildAt(0);
            Class<?> expected = c[0].equals("Admob") ? TemplateView.class : c[0].equals("TopOn") ? ATNativeAdView.class : PlaceholderAdView.class;
            if (c[0].equals("MyCustomAds")) {
                assertEquals("Ringtone Maker", ((TextView) container.findViewById(R.id.primary)).getText().toString());
            } else {
                assertTrue(c[0] + " " + c[1] + " " + c[2] + ": " + ad, expected.isInstance(ad));
            }
        }
    }

    /**
     * For each network the interstitial first appears behind a loading dialog. After 2000 ms that
     * dialog is closed and exactly one ad request has been counted. start resets the counter, so
     * the loop's second pass also expects 1.
     */
    @Test
    public void facebookAndTopOnInterstitialsShowBehindTheLoadingDialog() throws Exception {
        for (String network : new String[]{"Facebookaudiencenetwork", "TopOn"}) {
            sequence("Interstitial", network);
            AdManager manager = start(activity, config);
            manager.preloadAds(activity);
            idle();
            manager.showInterstitial(activity);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(network, loading.isShowing());
            idleFor(2000);
            assertFalse(network, loading.isShowing());
            assertEquals(network, 1, AdManager.adRequestCounter);
        }
    }

    /**
     * With Facebook's id blank, the show fails over to the house dialog. Its close view stays GONE
     * until the countdown ends within 5100 ms, and a tap on it dismisses the dialog. With a blank
     * SkipAfter, the next house dialog shows its close view at once.
     */
    @Test
    public void aNetworkWithNoAdFailsOverToTheHouseInterstitialWithItsCountdown() throws Exception {
        sequence("Interstitial", "Facebookaudiencenetwork,MyCustomAds");
        network(config, "Facebookaudiencenetwork").put("Interstitial1", "");
        AdManager manager = start(activity, config);
        manager.preloadAds(activity);
        manager.showInterstitial(activity);
        CustomInterstitialDialog house = (CustomInterstitialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ringtone Maker", ((TextView) house.findViewById(R.id.primary)).getText().toString());
        assertEquals(View.GONE, house.closeView.getVisibility());
        idleFor(5100);
        assertEquals(View.VISIBLE, house.closeView.getVisibility());
        house.closeView.performClick();
        assertFalse(house.isShowing());

        settings(config).put("SkipAfter", " ").put("Dialog_Img_Link", ""); // no image load left running into the next test
        start(activity, config).showInterstitial(activity);
        house = (CustomInterstitialDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, house.closeView.getVisibility());
    }

    /**
     * A second Advertise_List entry is a copy of the first with another app_name. Three shows go
     * first, second, first, so the house list wraps. Dismissing each dialog frees the way for the
     * next.
     */
    @Test
    public void successiveHouseInterstitialsGoThroughTheList() throws Exception {
        sequence("Interstitial", "MyCustomAds");
        JSONObject first = config.getJSONArray("Advertise_List").getJSONObject(0);
        config.getJSONArray("Advertise_List").put(new JSONObject(first.toString()).put("app_name", "Tone Studio"));
        AdManager manager = start(activity, config);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            manager.showInterstitial(activity);
            CustomInterstitialDialog house = (CustomInterstitialDialog) ShadowDialog.getLatestDialog();
            shown.append(((TextView) house.findViewById(R.id.primary)).getText()).append(';');
            house.dismiss();
        }
        assertEquals("Ringtone Maker;Tone Studio;Ringtone Maker;", shown.toString());
    }

    /**
     * start sets up AppOpenManager, and pause/stop sends the activity to the background. A restart
     * with cachedAdId "StrOpen" leaves no app-open ad loaded. A restart with "StrClosed" loads
     * one.
     */
    @Test
    public void theAppOpenAdShowsWhenTheAppComesToTheForegroundButNotOverTheSplash() throws Exception {
        start(activity, config);
        AppOpenManager manager = AppOpenManager.instance;
        controller.pause().stop();
        // Clearing the field means the final non-null check can only pass through a load started
        // by the second restart.
        manager.instantAppOpenAd = null;

        AdManager.cachedAdId = "StrOpen";
        controller.restart();
        idle();
        assertNull(manager.instantAppOpenAd);

        controller.stop();
        AdManager.cachedAdId = "StrClosed";
        controller.restart();
        idle();
        assertNotNull(manager.instantAppOpenAd);
    }

    /**
     * The gift on the thank-you screen opens the exit dialog. The image must load, and ImgClose
     * stays GONE until the countdown ends within 5200 ms. A tap on the image dismisses the dialog
     * and starts the redirect intent from the thank-you activity.
     */
    @Test
    public void theExitAdDialogShowsTheImageCountsDownAndATapOpensTheRedirect() throws Exception {
        start(activity, config);
        // Registering PicassoProvider gives Picasso its context under Robolectric, so the dialog's
        // image can load.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.setacallertunetace.cutterDemo.com.squareup.picasso");
        x1_ThankyouActivity thanks = Robolectric.buildActivity(x1_ThankyouActivity.class).setup().get();
        idleFor(1000); // the gift ignores taps within a second of the clock's start
        thanks.findViewById(R.id.iv_gift).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.NativeAdsInterstitalLayout);
        assertTrue(SplashRun.idleUntil(() -> image.getDrawable() != null));
        assertEquals(View.GONE, dialog.findViewById(R.id.ImgClose).getVisibility());
        idleFor(5200);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ImgClose).getVisibility());
        image.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("http://play.google.com/store/apps/details?id=com.setacallertunetace.cutterDemo",
                shadowOf(thanks).getNextStartedActivity().getDataString());
    }

    /**
     * A blank SkipAfter makes ImgClose visible as soon as the dialog opens, and one tap on it
     * closes the dialog.
     */
    @Test
    public void theExitAdDialogWithABlankSkipAfterShowsItsCloseButtonAtOnce() throws Exception {
        settings(config).put("SkipAfter", " ").put("Dialog_Img_Link", ""); // no image load left running into the next test
        start(activity, config);
        Robolectric.setupContentProvider(PicassoProvider.class, "com.setacallertunetace.cutterDemo.com.squareup.picasso");
        x1_ThankyouActivity thanks = Robolectric.buildActivity(x1_ThankyouActivity.class).setup().get();
        idleFor(1000);
        thanks.findViewById(R.id.iv_gift).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ImgClose).getVisibility());
        dialog.findViewById(R.id.ImgClose).performClick();
        assertFalse(dialog.isShowing());
    }
}
