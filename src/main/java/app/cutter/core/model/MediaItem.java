package app.cutter.core.model;

import java.io.Serializable;

/**
 * One audio track as the MediaStore lists it. duration is in milliseconds and dateAdded in
 * epoch seconds, both as digits; type is the kind flag it carries (IS_RINGTONE, IS_ALARM,
 * IS_NOTIFICATION or IS_MUSIC); uri is its content Uri.
 */
public class MediaItem implements Serializable {
    /**
     * Serializable so openEditor can pass it as an Intent extra. All fields are text.
     */
    public String id, title, artist, duration, path, fileName, type, albumId, dateAdded, uri;
}
