package app.ads;

/**
 * The house native's call to action opens its link the way the house banner's does.
 */
public class CustomNativeClickListener extends CustomBannerClickListener
{
    /**
     * Adds nothing; the banner listener's behaviour is used unchanged.
     */
    public CustomNativeClickListener(AdManager adManager, AdItem adItem)
    {
        super(adManager, adItem);
    }
}
