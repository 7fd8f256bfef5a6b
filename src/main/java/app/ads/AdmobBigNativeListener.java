package app.ads;

import android.view.ViewGroup;

/**
 * Advanced big native: the stand-in native ad has no fields of its own to bind, so it is shown
 * in the big template like the template type.
 */
public class AdmobBigNativeListener extends AdmobTemplateBigNativeListener
{
    public AdmobBigNativeListener(AdManager adManager, ViewGroup container)
    {
        super(adManager, container);
    }
}
