package app.ads;

import android.view.ViewGroup;

/**
 * Advanced medium native: the ad shows in the medium template view, as the template type does.
 */
public class AdmobMediumNativeListener extends AdmobTemplateMediumNativeListener
{
    /**
     * Layout, views and load handling all come from the parent.
     */
    public AdmobMediumNativeListener(AdManager adManager, ViewGroup container)
    {
        super(adManager, container);
    }
}
