package c.g;

import android.content.Context;

/** Stand-in for OneSignal, under the obfuscated name the app uses: init and the app id do nothing here. */
public class l3 {
    public enum s { NONE, VERBOSE }

    /** Logcat and visual log levels. */
    public static s g;
    public static s f;

    public static void B(Context context) {
    }

    public static void Q(String id) {
    }
}
