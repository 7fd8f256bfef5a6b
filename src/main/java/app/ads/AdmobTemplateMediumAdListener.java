/*
 * Passes the container on to the manager's next native source when a medium template ad fails to
 * load.
 */
package app.ads;

import android.view.ViewGroup;

public class AdmobTemplateMediumAdListener extends c.e.b.b.a.d_2
{
    public final AdManager adManager;
    public final ViewGroup container;

    public AdmobTemplateMediumAdListener(AdManager adManager, ViewGroup container)
    {
        this.adManager = adManager;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(c.e.b.b.a.n adError)
    {
        // Other ad events keep the base class behaviour; only failure triggers the fallback.
        adManager.showNextNative(container);
    }
}
