package c.i.c.model;

/**
 * Nothing here sets playing, so every new item starts with it false.
 */
public class RingItem {

    public String duration = null;
    public String fileName;
    public int resId;
    public boolean playing;

    public RingItem(String fileName, int resId, String duration, String background) {
        this.duration = duration;
        this.fileName = fileName;
        this.resId = resId;
    }

}
