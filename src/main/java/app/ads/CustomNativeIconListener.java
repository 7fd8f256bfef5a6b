package app.ads;

/**
 * A tap on the house native's icon opens its link the way the call to action does.
 */
public class CustomNativeIconListener extends CustomBannerClickListener
{
    /**
     * Adds nothing; the banner listener's behaviour is used unchanged.
     */
    public CustomNativeIconListener(AdManager adManager, AdItem adItem)
    {
        super(adManager, adItem);
    }
}
