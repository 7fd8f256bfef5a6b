package app.ads.interstitial2;

/**
 * Has no fields or methods and holds no state.
 */
public class EmptyHolder {
}
