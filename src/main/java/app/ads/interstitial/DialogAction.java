/*
 * A one-method action, implemented here to finish an activity or dismiss a loading dialog.
 */
package app.ads.interstitial;

public interface DialogAction {
    void execute();
}
