/*
 * A DialogAction that finishes the held activity when its flag reads true.
 */
package app.ads.interstitial;

import android.app.Activity;

public class InterstitialCallbackB implements DialogAction {

    public final String flag;

    public final Activity activity;

    public InterstitialCallbackB(String flag, Activity activity) {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Only "true", "True" and "TRUE" match. Any other casing keeps the activity open, and a
        // null flag throws.
        if (flag.equals("true") || flag.equals("True") || flag.equals("TRUE")) {
            activity.finish();
        }
    }
}
