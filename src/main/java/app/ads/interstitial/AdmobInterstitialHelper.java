package app.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.ads.AdManager;

import com.google.android.gms.internal.ads.zzbhi;
import com.google.android.gms.internal.ads.zzbhj;
import com.setacallertunetace.cutterDemo.R;

/**
 * The first of the two Admob interstitial slots that showInterstitial alternates between; its ad
 * reports through ExitLoadCallback and ExitFullScreenCallback. An ad that is not loaded when asked
 * for runs the caller's action at once and is loaded again.
 */
public class AdmobInterstitialHelper {
    /**
     * isShowing is set in show and cleared when the stored callback runs. loaded is true only from
     * a successful load until the next load call.
     */
    public static boolean isShowing, loaded;
    public static c.e.b.b.a.g0.a_2 interstitialAd;
    /** The show's flag; "Fail" while no show is pending, so a dismissal runs no action. */
    public static String result = "Fail";
    public static DialogAction callback;
    public static Dialog loadingDialog;

    /**
     * loaded is cleared before the request, so show never uses the old ad while a new one loads.
     * The result argument replaces the pending flag.
     */
    public static void load(Activity activity, String adUnitId, String result) {
        AdmobInterstitialHelper.result = result;
        loaded = false;
        c.e.b.b.a.g0.a_2.load(activity, adUnitId, new zzbhj(new zzbhi(), null), new ExitLoadCallback());
    }

    /**
     * Every call builds a new loading dialog and replaces loadingDialog. context must be an
     * Activity because of the casts. With no ad loaded, the action runs at once and a reload
     * starts.
     */
    public static void show(Context context, String adUnitId, String flag, DialogAction action) {
        loadingDialog = buildLoadingDialog(context);
        if (!loaded) {
            action.execute();
            load((Activity) context, adUnitId, "Fail");
            return;
        }
        isShowing = true;
        result = flag;
        // Runs after the ad is dismissed or fails to show. Its load call resets result to "Fail",
        // so a second dismissal or failure callback runs nothing. The dialog closes before the
        // action runs.
        callback = new DialogAction() {
            @Override
            public void execute() {
                isShowing = false;
                load((Activity) context, adUnitId, "Fail");
                loadingDialog.dismiss();
                action.execute();
            }
        };
        present((Activity) context, interstitialAd, loadingDialog);
    }

    /** The full-screen "ad loading" dialog with the configured AdLoadingTitle. */
    static Dialog buildLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.fulldialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.ad_progress_dialog, null));
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.txt_adloading)).setText(AdManager.prefs.getString("AdLoadingTitle", ""));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Shows the ad, first behind the loading dialog for AdDialogLoadingTime ms when
     * ShowInterAdLoadingDialog is on. While it is up, cachedAdId keeps the app-open ad away.
     */
    static void present(Activity activity, c.e.b.b.a.g0.a_2 ad, Dialog dialog) {
        AdManager.cachedAdId = "StrOpen";
        if (AdManager.prefs.getString("ShowInterAdLoadingDialog", "").equalsIgnoreCase("on")) {
            try {
                // A blank or non-numeric AdDialogLoadingTime throws here before any timer or
                // dialog exists. The ad then shows at once below.
                new CountDownTimer(Integer.parseInt(AdManager.prefs.getString("AdDialogLoadingTime", "")), 10) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        ad.show(activity);
                    }
                }.start();
                // The dialog appears right after the timer starts. The ad opens over it when the
                // timer finishes.
                dialog.show();
                return;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        ad.show(activity);
    }
}
