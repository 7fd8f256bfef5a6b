package app.ads.interstitial2;

public class AdmobInterstitialNoopCallback implements DialogAction {

    @Override
    public void execute() {
        // Only dismisses the shared loading dialog; the activity stays open.
        AdmobInterstitialHelper.loadingDialog.dismiss();
    }
}
