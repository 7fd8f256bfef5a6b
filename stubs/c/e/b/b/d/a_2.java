package c.e.b.b.d;

/** Stand-in for Google Play services' Preconditions. */
public class a_2 {
    public static <T> T l(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
