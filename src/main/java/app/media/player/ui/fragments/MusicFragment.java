/*
 * Lists the device's music from the MediaStore audio table, sorted by title without regard to
 * case, and keeps a SongItem beside each row. A tap sends the whole song list and the tapped index
 * to the music player screen.
 */
package app.media.player.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import app.media.player.ui.model.SongItem;

import com.veldalia.MusicPlayer.VideoPlayer.Activities.acTIvity_PLAY_Music;

import java.util.ArrayList;
import java.util.List;

/**
 * The music tab: the device's songs by title; a tap plays the list from that song.
 */
public class MusicFragment extends MediaListFragment {
    /**
     * Indexed in step with the rows load returns, so a row's position is also its song's index
     * here.
     */
    public final ArrayList<SongItem> songs = new ArrayList<>();

    @Override
    protected List<Row> load(Context context) {
        List<Row> rows = new ArrayList<>();
        String[] columns = {MediaStore.MediaColumns.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.MediaColumns.DATA};
        // Only entries the MediaStore marks as music are read; try-with-resources closes the
        // cursor, and a null cursor simply yields no rows.
        try (Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.MediaColumns.TITLE + " COLLATE NOCASE ASC")) {
            while (c != null && c.moveToNext()) {
                SongItem song = new SongItem();
                song.title = c.getString(0);
                song.artist = c.getString(1);
                song.path = c.getString(2);
                songs.add(song);
                // The artist is the row's second line, and no picture is given, so the default
                // icon is shown.
                rows.add(new Row(song.title, song.artist, null));
            }
        }
        return rows;
    }

    @Override
    protected void open(int position) {
        // The songs list goes as a Serializable extra "list" with the index as "pos"; SongItem is
        // Serializable for this.
        startActivity(new Intent(getActivity(), acTIvity_PLAY_Music.class).putExtra("list", songs).putExtra("pos", position));
    }
}
