package b.q.g0;

import android.content.Context;

import c.e.b.b.a.e0.b_2;
import c.e.b.b.a.e0.c_2;

/** Stand-in for Google Mobile Ads' MobileAds.initialize: completes at once. */
public class a_2 {
    /**
     * Calls the listener at once, unlike MobileAds.initialize, which calls it only after
     * initialisation finishes.
     */
    public static void S0(Context context, c_2 listener) {
        if (listener != null) listener.a(new b_2());
    }
}
