/*
 * Loads and shows the second interstitial slot using static state: the ad, its loaded flag, the
 * pending flag and the wrapped callback. It reuses AdmobInterstitialHelper's loading dialog and
 * present step, so both slots behave the same.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.internal.ads.zzbhi;
import com.google.android.gms.internal.ads.zzbhj;

/**
 * The second Admob interstitial slot, alike to AdmobInterstitialHelper; its ad reports through
 * SplashLoadCallback and SplashFullScreenCallback.
 */
public class InterstitialHelperB {
    /**
     * load clears loaded; show presents the ad only while loaded is true.
     */
    public static boolean isShowing, loaded;
    public static c.e.b.b.a.g0.a_2 interstitialAd;
    /** The show's flag; "Fail" while no show is pending, so a dismissal runs no action. */
    public static String result = "Fail";
    public static DialogAction callback;
    public static Dialog loadingDialog;

    public static void load(Activity activity, String adUnitId, String result) {
        InterstitialHelperB.result = result;
        loaded = false;
        c.e.b.b.a.g0.a_2.load(activity, adUnitId, new zzbhj(new zzbhi(), null), new SplashLoadCallback());
    }

    public static void show(Context context, String adUnitId, String flag, DialogAction action) {
        // The loading dialog is built on every call, even when no ad is ready.
        loadingDialog = AdmobInterstitialHelper.buildLoadingDialog(context);
        // With no ad ready, the caller's action runs first and a fresh load is started for the
        // next time.
        if (!loaded) {
            action.execute();
            load((Activity) context, adUnitId, "Fail");
            return;
        }
        isShowing = true;
        result = flag;
        // The wrapper clears isShowing, starts loading the next ad and dismisses the dialog before
        // running the caller's action.
        callback = new DialogAction() {
            @Override
            public void execute() {
                isShowing = false;
                load((Activity) context, adUnitId, "Fail");
                loadingDialog.dismiss();
                action.execute();
            }
        };
        AdmobInterstitialHelper.present((Activity) context, interstitialAd, loadingDialog);
    }
}
