package c.e.b.b.a.g0;

import c.e.b.b.a.n;

/** Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: a() failed, b() loaded. */
public abstract class b_2 {
    public void a(n error) {}

    public void b(Object ad) {}
}
