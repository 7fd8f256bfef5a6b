/*
 * Passes the container on to the manager's next native source whenever a small template ad fails
 * to load.
 */
package app.ads;

import android.view.ViewGroup;

public class AdmobTemplateSmallAdListener extends c.e.b.b.a.d_2
{
    public final AdManager manager;
    public final ViewGroup container;

    public AdmobTemplateSmallAdListener(AdManager adManager, ViewGroup container)
    {
        manager = adManager;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(c.e.b.b.a.n adError)
    {
        // Only failure is overridden; every other event keeps the base behaviour.
        manager.showNextNative(container);
    }
}
