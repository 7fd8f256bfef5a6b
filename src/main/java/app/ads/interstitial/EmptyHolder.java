/*
 * An empty class with no fields or methods.
 */
package app.ads.interstitial;

public class EmptyHolder {
}
