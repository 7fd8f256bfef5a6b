package c.e.b.b.a.e0;

/** Stand-in for Google Mobile Ads' InitializationStatus. */
public class b_2 {
}
