package c.e.b.b.a;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbdk;
import com.google.android.gms.internal.ads.zzbfg;

/** Stand-in for Google Mobile Ads' AdLoader, holding the built native loader. */
public class f_2 {
    public final zzbdk a;
    public final Context b;
    public final zzbfg c_4;

    public f_2(Context context, zzbfg loader, zzbdk requestFactory) {
        a = requestFactory;
        b = context;
        c_4 = loader;
    }
}
