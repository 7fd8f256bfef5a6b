package c.i.c.model;

/**
 * Nothing here sets enabled, so every new item starts with it false.
 */
public class RingItem {

    public String title = null;
    public String value;
    public int position;
    public boolean enabled;

    public RingItem(String name, int position, String title, String value) {
        this.title = title;
        this.value = name;
        this.position = position;
    }

}
