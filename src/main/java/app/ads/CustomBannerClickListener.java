/*
 * Opens a custom banner's target when it is tapped, either as a web address or as an app package.
 */
package app.ads;

import android.view.View;

public class CustomBannerClickListener implements View.OnClickListener
{
    public final AdItem item;

    public CustomBannerClickListener(AdManager adManager, AdItem adItem)
    {
        this.item = adItem;
    }

    @Override
    public void onClick(View v)
    {
        String url = this.item.packageName;
        // Any target containing "http" goes to AdManager.openInChrome; everything else is treated
        // as a package for AdUtils.openApp.
        if (url.contains("http")) {
            AdManager.openInChrome(AdManager.appContext, url);
        } else {
            AdUtils.openApp(AdManager.appContext, url);
        }
    }
}
