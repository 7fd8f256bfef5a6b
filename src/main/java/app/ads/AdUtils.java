package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import app.ads.sdk.model.AdConfig;

import com.pesonal.adsdk.ADS_SplashActivity;

import java.util.Random;

/**
 * Helpers the ad layer and the start screens share.
 */
public class AdUtils {

    /** Ads that need the network, such as the back-press interstitial, are only tried while it is up. */
    public static boolean canShowAds(Activity activity) {
        // Ads are attempted only while a network is connected.
        return isConnected(activity);
    }

    /** Whether the device is on a network now. */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * May return null when no network is active; callers check for that before reading it.
     */
    static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /**
     * "true" while the device is on mobile data ("net") rather than Wi-Fi: the config's net_
     * settings are then used in place of the plain ones.
     */
    public static String getNetMode(Activity activity) {
        NetworkInfo info = activeNetwork(activity);
        // Gives "false" with no network, a network that is down, or any type other than mobile
        // data, so Wi-Fi counts as plain.
        return String.valueOf(info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    /** Opens the store page of a package, in the store app when there is one, else on the web. */
    public static void openApp(Context context, String packageName) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException leads here; if nothing handles the web link either,
            // this call throws.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The net mode picks the start mode too. */
    public static String getStartModeFlag(Activity activity) {
        return getNetMode(activity);
    }

    /** Opens this app's store page, in the store app when there is one, else on the web. */
    public static void rateApp(Activity activity) {
        openApp(activity, activity.getPackageName());
    }

    public static void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }

    // The Qureka promo: the config lists its links, captions and GIFs as comma lists, of which
    // Qureka_count are used; one promo is picked per run, so its caption, GIF and link agree.
    private static int promo = -1;

    private static String promoItem(String commaList) {
        String[] items = commaList.split(",");
        // The pick is drawn once and kept in the static field, so caption, GIF and link all use
        // the same index until the process ends.
        if (promo < 0) {
            int count;
            try {
                // A count that is blank or not a number is taken as 1, which always picks the
                // first item.
                count = Integer.parseInt(config().qurekaCount.trim());
            } catch (NumberFormatException e) {
                count = 1;
            }
            // nextInt needs a bound of at least 1, so a count of 0 or below becomes 1; a count of
            // 3 gives 0, 1 or 2.
            promo = new Random().nextInt(Math.max(1, count));
        }
        // A list shorter than the pick falls back to its last item: pick 2 on "a,b" gives "b". An
        // empty list gives "".
        return items[Math.min(promo, items.length - 1)].trim();
    }

    private static AdConfig config() {
        // Uses a fresh AdConfig while no config has been loaded.
        return ADS_SplashActivity.adConfigList.isEmpty() ? new AdConfig() : ADS_SplashActivity.adConfigList.get(0);
    }

    public static void openAdLink(Activity activity) {
        String url = promoItem(config().qurekaUrls);
        // An empty link opens nothing.
        if (!url.isEmpty()) AdManager.openInChrome(activity, url);
    }

    public static String getGifUrl() {
        return promoItem(config().gifUrl);
    }

    public static String getQurekaGifUrl() {
        return getGifUrl();
    }

    public static String getQurekaText() {
        return promoItem(config().qurekaText);
    }

    public static String getQurekaTitle() {
        return getQurekaText();
    }

    public static String getQureka1Text() {
        return getQurekaText();
    }
}
