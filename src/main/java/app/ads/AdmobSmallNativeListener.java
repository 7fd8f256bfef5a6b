package app.ads;

import android.view.ViewGroup;

/**
 * Advanced small native: the ad shows in the small template view, as the template type does.
 */
public class AdmobSmallNativeListener extends AdmobTemplateSmallNativeListener
{
    /**
     * Layout, views and load handling all come from the parent.
     */
    public AdmobSmallNativeListener(AdManager adManager, ViewGroup container)
    {
        super(adManager, container);
    }
}
