package app.ads.interstitial.manager;

import android.content.Context;

import app.ads.core.common.AdRequestParams;
import app.ads.interstitial.ExtendedAdListener;

/** Stand-in for the TopOn SDK's interstitial request parameters. */
public class InterstitialLoadParams extends AdRequestParams {
    public Context context;
    public ExtendedAdListener listener;
    public boolean isReload;
}
