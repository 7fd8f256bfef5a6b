package app.ads;

import android.view.ViewGroup;

/**
 * When the load fails, the manager tries its next native source in the same container, as for
 * the other native types.
 */
public class AdmobBigAdListener extends AdmobTemplateMediumAdListener
{
    /**
     * Adds nothing to the medium listener; failures are handled identically.
     */
    public AdmobBigAdListener(AdManager adManager, ViewGroup container)
    {
        super(adManager, container);
    }
}
