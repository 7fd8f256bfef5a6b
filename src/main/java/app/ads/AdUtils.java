package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * Helpers the ad layer and the start screens share.
 */
public class AdUtils {

    /** Ads that need the network, such as the back-press interstitial, are only tried while it is up. */
    public static boolean canShowAds(Activity activity) {
        NetworkInfo info = activeNetwork(activity);
        return info != null && info.isConnected();
    }

    static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /**
     * "true" while the device is on mobile data ("net") rather than Wi-Fi: the config's net_
     * settings are then used in place of the plain ones.
     */
    public static String getNetMode(Activity activity) {
        NetworkInfo info = activeNetwork(activity);
        return String.valueOf(info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    /** Opens the store page of a package, in the store app when there is one, else on the web. */
    public static void openApp(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
