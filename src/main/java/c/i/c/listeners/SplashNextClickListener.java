/*
 * Chooses the screen that follows StartActivity8 when its view is clicked. It reads the static
 * ADS_SplashActivity.adConfigList: when the first entry's status is "on" in any letter case, or
 * the list is null or empty, it consults the "privacyPolicy" flag in the "privacy_pref"
 * SharedPreferences and opens x1_PrivacyPolicyActivity if true, MainActivity if false. Any other
 * status goes straight to MainActivity. Every launched intent carries "my_boolean_key" set to
 * true.
 */
package c.i.c.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.veldalia.MainActivity;
import com.veldalia.callertunes.myads.StartActivity8;
import com.veldalia.callertunes.myads.x1_PrivacyPolicyActivity;

public class SplashNextClickListener implements View.OnClickListener {
    private final StartActivity8 activity;

    public SplashNextClickListener(StartActivity8 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent putExtra;
        // A null or empty adConfigList falls through to the privacy check below, the same as
        // status "on".
        if (ADS_SplashActivity.adConfigList != null && ADS_SplashActivity.adConfigList.size() > 0) {
            // Only element 0 is read; equalsIgnoreCase lets "ON" or "On" match as well as "on".
            if (ADS_SplashActivity.adConfigList.get(0).status.equalsIgnoreCase("on")) {
                SharedPreferences sp = activity.getSharedPreferences("privacy_pref", Context.MODE_PRIVATE);
                // A missing key reads as true, so the privacy screen is chosen until false has
                // been stored under "privacyPolicy".
                boolean isShowNativeOnce = sp.getBoolean("privacyPolicy", true);
                if (isShowNativeOnce) {
                    // This launch omits FLAG_ACTIVITY_NO_ANIMATION, unlike the MainActivity
                    // launches, so the default transition plays.
                    putExtra = new Intent(activity, x1_PrivacyPolicyActivity.class).putExtra("my_boolean_key", true);
                    activity.startActivity(putExtra);
                } else {
                    putExtra = new Intent(activity, MainActivity.class).putExtra("my_boolean_key", true);
                    putExtra.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(putExtra);
                }

            } else {
                // Reached for any status other than "on", e.g. "off", bypassing the privacy
                // preference entirely.
                putExtra = new Intent(activity, MainActivity.class).putExtra("my_boolean_key", true);
                putExtra.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(putExtra);
            }
        } else {
            SharedPreferences sp = activity.getSharedPreferences("privacy_pref", Context.MODE_PRIVATE);
            boolean isShowNativeOnce = sp.getBoolean("privacyPolicy", true);
            if (isShowNativeOnce) {
                putExtra = new Intent(activity, x1_PrivacyPolicyActivity.class).putExtra("my_boolean_key", true);
                activity.startActivity(putExtra);
            } else {
                putExtra = new Intent(activity, MainActivity.class).putExtra("my_boolean_key", true);
                putExtra.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(putExtra);
            }

        }
    }
}
