package app.ads;

import android.view.ViewGroup;

/**
 * When the load fails, the manager tries its next native source in the same container, as for
 * the other native types.
 */
public class AdmobSmallAdListener extends AdmobTemplateMediumAdListener
{
    /**
     * Extends the medium listener unchanged, so failures are handled identically.
     */
    public AdmobSmallAdListener(AdManager adManager, ViewGroup container)
    {
        super(adManager, container);
    }
}
