package app.ads;

import android.view.ViewGroup;

import com.setacallertunetace.cutterDemo.R;

/**
 * The big template: the loaded ad replaces what the container held.
 */
public class AdmobTemplateBigNativeListener extends AdmobTemplateSmallNativeListener
{
    public AdmobTemplateBigNativeListener(AdManager adManager, ViewGroup container)
    {
        // Passes the big layout with its card and template view ids; adManager is not passed on.
        super(container, R.layout.ads_am_activity_native_ads_temp_big, R.id.cardBigTemplate, R.id.my_template_big);
    }
}
