package app.ads;

import android.view.ViewGroup;

import com.setacallertunetace.cutterDemo.R;

/**
 * The medium template: the loaded ad replaces what the container held.
 */
public class AdmobTemplateMediumNativeListener extends AdmobTemplateSmallNativeListener
{
    public AdmobTemplateMediumNativeListener(AdManager adManager, ViewGroup container)
    {
        // Passes the medium layout with its card and template view ids; adManager is not passed
        // on.
        super(container, R.layout.ads_am_activity_native_ads_temp_medium, R.id.cardMediumTemplate, R.id.my_template_medium);
    }
}
