package app.media.player.ui.model;

import java.io.Serializable;

/**
 * One song of the music list; path is its file path.
 */
public class SongItem implements Serializable {
    /**
     * Serializable, so the song list can go as an Intent extra.
     */
    public String title, artist, path;
}
