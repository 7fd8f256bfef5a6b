/*
 * The only action dismisses InterstitialHelperB's static loadingDialog, which must already be set.
 */
package app.ads.interstitial;

public class InterstitialNoopCallbackB implements DialogAction {

    @Override
    public void execute() {
        InterstitialHelperB.loadingDialog.dismiss();
    }
}
