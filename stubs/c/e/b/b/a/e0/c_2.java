package c.e.b.b.a.e0;

/** Stand-in for Google Mobile Ads' OnInitializationCompleteListener. */
public interface c_2 {
    void a(b_2 status);
}
