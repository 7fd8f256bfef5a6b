/*
 * Reacts to full-screen events of the interstitial shown by an InterstitialLoadCallback: a() and
 * b() close its loading dialog and complete its callback, and c() clears the manager's stored
 * interstitial.
 */
package app.ads;

public class FullScreenCallback extends c.e.b.b.a.m {

    public final InterstitialLoadCallback host;
    public FullScreenCallback(InterstitialLoadCallback host) {
        this.host=host;
    }

    @Override
    public void a() {
        // Dismisses only if still showing, since the delay path may already have closed it.
        if(host.dialog.isShowing()) {
            host.dialog.dismiss();
        }
        host.callback.onComplete();

    }

    @Override
    public void b(c.e.b.b.a.a_2 adError) {
        if(host.dialog.isShowing()) {
            host.dialog.dismiss();
        }
        host.callback.onComplete();

    }

    @Override
    public void c() {
        // Clears the stored ad so it is not shown again.
        host.manager.admobInterstitial=null;

    }
}
