package c.e.b.b.a.b0;

/** Stand-in for Google Mobile Ads' NativeAdOptions and its Builder (no options are used). */
public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
