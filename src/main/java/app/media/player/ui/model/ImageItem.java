package app.media.player.ui.model;

import java.io.Serializable;

/**
 * One image; path is its file path.
 */
public class ImageItem implements Serializable {
    /**
     * Serializable, so lists of images can go as Intent extras.
     */
    public String path;
}
