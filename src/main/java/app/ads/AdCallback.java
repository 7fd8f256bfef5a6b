package app.ads;

/**
 * Lets the caller go on once an interstitial has closed or failed.
 */
public interface AdCallback {
    /**
     * One method serves both the closed and the failed case, so an implementation cannot tell
     * which of the two happened.
     */
    void onComplete();
}
