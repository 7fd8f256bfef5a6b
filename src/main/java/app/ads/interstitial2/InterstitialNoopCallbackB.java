package app.ads.interstitial2;

public class InterstitialNoopCallbackB implements DialogAction {

    @Override
    public void execute() {
        // Only dismisses the shared loading dialog; the activity stays open.
        InterstitialHelperB.loadingDialog.dismiss();
    }
}
