package app.media.video.core.model;

import java.io.Serializable;

/**
 * One video of a folder, its date, duration and size already formatted for the list.
 */
public class VideoItem implements Serializable {
    /**
     * Every field is a String ready to show; Serializable lets it go in an Intent.
     */
    public String id, title, displayName, path, date, duration, resolution, size;
}
