/*
 * Builds one grid row per image folder from ImageDataSource, titled with the folder's name,
 * subtitled with its image count and pictured by its first image; a tap hands the folder's index
 * to the image list screen.
 */
package app.media.player.ui.fragments;

import android.content.Context;
import android.content.Intent;

import app.media.player.ui.data.ImageDataSource;
import app.media.player.ui.model.ImageFolder;

import com.veldalia.MusicPlayer.VideoPlayer.Activities.acTIvity_IMAGE_List;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery tab: the device's image folders in a grid; a tap shows a folder's images.
 */
public class GalleryFragment extends MediaListFragment {

    @Override
    protected int columns() {
        // Two columns, against the single column MediaListFragment gives by default.
        return 2;
    }

    @Override
    protected List<Row> load(Context context) {
        List<Row> rows = new ArrayList<>();
        for (ImageFolder folder : new ImageDataSource(context).getFolders(context)) {
            int count = folder.getImages().size();
            // The subtitle takes the singular only for exactly one image: 1 gives "1 image", 3
            // gives "3 images".
            rows.add(new Row(folder.name, count + (count == 1 ? " image" : " images"), folder.getImages().get(0).path));
        }
        return rows;
    }

    @Override
    protected void open(int position) {
        // The position is the folder's index in the order getFolders returned, which is also the
        // row order.
        startActivity(new Intent(getActivity(), acTIvity_IMAGE_List.class).putExtra("pos", position));
    }
}
