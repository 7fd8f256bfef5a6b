package c.g;

import android.content.Context;

/** Stand-in for OneSignal, under the obfuscated name the app uses: it keeps what it is given. */
public class l3 {
    public enum s { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    /** Logcat and visual log levels. */
    public static s g = s.WARN, f = s.NONE;
    public static Context appContext;
    public static String appId = "";

    public static void B(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void Q(String id) {
        appId = id;
    }
}
