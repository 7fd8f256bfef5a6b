package app.ads;

import android.view.ViewGroup;

/**
 * When the load fails, the manager tries its next native source in the same container, as for
 * the other native types.
 */
public class AdmobMediumAdListener extends AdmobTemplateMediumAdListener
{
    /**
     * Adds nothing to the parent; failures are handled identically.
     */
    public AdmobMediumAdListener(AdManager adManager, ViewGroup container)
    {
        super(adManager, container);
    }
}
