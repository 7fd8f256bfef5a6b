package c.e.b.b.a;

/** Stand-in for Google Mobile Ads' AdSize (width and height in dp). */
public class h_2 {
    public static final h_2 i = new h_2(320, 50);
    public final int width, height;
    /** Set by the app for an anchored adaptive banner. */
    public boolean d;

    public h_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
