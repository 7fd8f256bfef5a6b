package c.i.c.model;

/**
 * Nothing here sets playing, so every new item starts with it false.
 */
public class RingItem {

    public String duration = null;
    public String fileName;
    public int resId;
    public boolean playing;

    public RingItem(String name, int position, String title, String value) {
        this.duration = title;
        this.fileName = name;
        this.resId = position;
    }

}
