/*
 * Load parameters for NativeAdCache, which casts every request to this type and reads both fields.
 */
package app.ads.nativead.cache;

import android.content.Context;

import app.ads.core.common.AdRequestParams;
import app.ads.nativead.render.NativeAdEventListener;

public final class NativeAdHolder extends AdRequestParams {
    public Context context;
    public NativeAdEventListener listener;
}
