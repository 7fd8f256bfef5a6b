/*
 * Base for showable ads: internalShow stores the impression listener before calling the subclass's
 * show, and clearImpressionListener drops it again.
 */
package app.ads.interstitial.base;

import android.app.Activity;

import app.ads.core.api.BaseAd;

public abstract class ShowableAd extends BaseAd {
    public ImpressionListener impressionListener;

    public abstract void show(Activity activity);

    public final void internalShow(Activity activity, ImpressionListener impressionListener2) {
        this.impressionListener = impressionListener2;
        show(activity);
    }

    public void clearImpressionListener() {
        this.impressionListener = null;
    }
}
