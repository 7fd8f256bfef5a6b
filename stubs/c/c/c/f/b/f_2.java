package c.c.c.f.b;

/** Stand-in for TopOn's SDK constants. */
public class f_2 {
    public static final String a = "anythink";
}
