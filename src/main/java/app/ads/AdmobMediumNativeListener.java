package app.ads;

import android.view.ViewGroup;

/**
 * Advanced medium native: the stand-in native ad has no fields of its own to bind, so it is shown
 * in the medium template like the template type.
 */
public class AdmobMediumNativeListener extends AdmobTemplateMediumNativeListener
{
    public AdmobMediumNativeListener(AdManager adManager, ViewGroup container)
    {
        super(adManager, container);
    }
}
