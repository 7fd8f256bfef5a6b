package app.ads;

/**
 * One house ad from the stored Advertise_List. packageName is a store package, or a web link when
 * it contains "http"; adFormat is a comma list of the formats it may fill.
 */
public class AdItem {
    /**
     * Every field is a string copied as-is from the stored JSON, rating and download included.
     */
    public String appName, packageName, logo, banner, shortDescription, rating, download, adFormat, buttonName;
}
