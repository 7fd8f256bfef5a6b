package app.ads;

/**
 * Runs when a custom interstitial dialog reports dismissal: it closes the dialog and then tells
 * the manager the ad is over.
 */
public class CustomInterstitialListener implements CustomInterstitialDialog.CustomInterstitialDismissListener {
    public final AdManager manager;
    public final CustomInterstitialDialog dialog;

    public CustomInterstitialListener(AdManager adManager, CustomInterstitialDialog customInterstitialDialog) {
        this.manager = adManager;
        this.dialog = customInterstitialDialog;
    }

    @Override
    public void onDismiss()
    {
        // The dialog is gone before the manager's onAdClosed runs.
        dialog.dismiss();
        manager.onAdClosed();
    }
}
