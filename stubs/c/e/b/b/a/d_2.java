package c.e.b.b.a;

/** Stand-in for Google Mobile Ads' AdListener: every callback does nothing unless overridden. */
public abstract class d_2 {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(n error) {}

    public void onAdImpression() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
