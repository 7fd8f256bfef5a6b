package app.media.player.ui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of images, newest first.
 */
public class ImageFolder {
    public String name;
    /**
     * Filled in the order images are read, newest first. getImages returns this same list.
     */
    public final List<ImageItem> images = new ArrayList<>();

    public List<ImageItem> getImages() {
        return images;
    }
}
