/*
 * Native ad callbacks; the success paths in NativeAdCache and NativeAdObject call onAdClicked.
 */
package app.ads.nativead.render;

import app.ads.core.api.AdError;

public interface NativeAdEventListener {
    void onAdFailed(AdError error);

    void onAdClicked();
}
