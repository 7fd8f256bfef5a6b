/*
 * The only action dismisses AdmobInterstitialHelper's static loadingDialog, which must already be
 * set.
 */
package app.ads.interstitial;

public class AdmobInterstitialNoopCallback implements DialogAction {

    @Override
    public void execute() {
        AdmobInterstitialHelper.loadingDialog.dismiss();
    }
}
