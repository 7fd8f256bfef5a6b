package c.e.b.b.a;

/** Stand-in for Google Mobile Ads' LoadAdError. */
public class n extends a_2 {
    public n(int code, String message) {
        super(code, message);
    }
}
