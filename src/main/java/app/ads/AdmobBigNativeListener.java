package app.ads;

import android.view.ViewGroup;

/**
 * Advanced big native: the ad shows in the big template view, as the template type does.
 */
public class AdmobBigNativeListener extends AdmobTemplateBigNativeListener
{
    /**
     * Layout, views and load handling all come from the parent.
     */
    public AdmobBigNativeListener(AdManager adManager, ViewGroup container)
    {
        super(adManager, container);
    }
}
