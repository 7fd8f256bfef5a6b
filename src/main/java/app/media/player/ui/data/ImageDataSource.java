package app.media.player.ui.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.media.player.ui.model.ImageFolder;
import app.media.player.ui.model.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's images from the MediaStore, grouped by folder. Folders come in the order of their
 * newest image, the same on every call, so a folder can be named by its index.
 */
public class ImageDataSource {
    /**
     * Keeps nothing; getFolders takes its own context.
     */
    public ImageDataSource(Context context) {
    }

    public List<ImageFolder> getFolders(Context context) {
        Map<String, ImageFolder> folders = new LinkedHashMap<>();
        // The column order fixes the indexes 0, 1 and 2 read below.
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor gives an empty list.
            while (c != null && c.moveToNext()) {
                // Folders are grouped by bucket id, not by name, so two folders with the same name
                // stay apart.
                ImageFolder folder = folders.get(c.getString(1));
                if (folder == null) {
                    folder = new ImageFolder();
                    folder.name = c.getString(2);
                    folders.put(c.getString(1), folder);
                }
                ImageItem image = new ImageItem();
                image.path = c.getString(0);
                folder.images.add(image);
            }
        }
        return new ArrayList<>(folders.values());
    }
}
