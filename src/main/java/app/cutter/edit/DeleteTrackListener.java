/*
 * Deletes a track's file when a dialog button is pressed. It tries the plain path, then the
 * canonical path, then the app's private files directory. On success it also removes the track's
 * MediaStore entry. Either way it shows a toast, dismisses the dialog and asks the activity to
 * reload its list.
 */
package app.cutter.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.veldalia.Mp3Cutter.activities.MyCollectionActivity;

import app.cutter.core.utils.AppUtils;
import app.cutter.core.model.MediaItem;

import java.io.File;
import java.io.IOException;

public class DeleteTrackListener implements DialogInterface.OnClickListener {
    public final MyCollectionActivity activity;
    public final Context context;
    public final MediaItem track;

    public DeleteTrackListener(MyCollectionActivity myCollectionActivity, Context context, MediaItem mediaItem) {
        this.activity = myCollectionActivity;
        this.context = context;
        this.track = mediaItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String path = this.track.path;
        boolean deleted = false;
        try {
            File file = new File(path);
            // A file that is already gone returns false here and also fails the exists check
            // below, so the failure toast is shown.
            deleted = file.delete();
            // Fall back to the canonical file, then to the app's private storage
            if (file.exists()) {
                try {
                    // The canonical form resolves links and relative parts, so a file reached
                    // through a link can still be removed.
                    if (file.getCanonicalFile().delete()) {
                        deleted = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (file.exists() && context.getFilesDir().equals(file.getParentFile())) {
                    try {
                        // Only a track kept in the app's private files directory is deleted
                        // there by its name.
                        if (context.deleteFile(file.getName())) {
                            deleted = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (deleted) {
            try {
                // The MediaStore row is removed only after the file itself is gone, so a failed
                // delete leaves the listing in place.
                AppUtils.deleteFromMediaStore(this.context, this.track.id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(this.context, "File deleted Successfully...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.context, "Something went wrong. Please try again!", Toast.LENGTH_SHORT).show();
        }
        dialogInterface.dismiss();
        this.activity.refreshList();
    }
}
