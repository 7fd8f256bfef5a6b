package app.ads;

import android.view.ViewGroup;

/**
 * Advanced small native: the stand-in native ad has no fields of its own to bind, so it is shown
 * in the small template like the template type.
 */
public class AdmobSmallNativeListener extends AdmobTemplateSmallNativeListener
{
    public AdmobSmallNativeListener(AdManager adManager, ViewGroup container)
    {
        super(adManager, container);
    }
}
