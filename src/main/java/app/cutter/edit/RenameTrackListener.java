/*
 * Renames a track to the text typed in a dialog when its button is pressed, through
 * AppUtils.renameTrack with the old title, the new name and the numeric id. It reports the result
 * in a toast, then dismisses the dialog and reloads the activity's list.
 */
package app.cutter.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.veldalia.Mp3Cutter.activities.MyCollectionActivity;

import app.cutter.core.utils.AppUtils;
import app.cutter.core.model.MediaItem;

public class RenameTrackListener implements DialogInterface.OnClickListener {
    public final MyCollectionActivity activity;
    public final Context context;
    public final MediaItem track;
    public final AppCompatEditText nameInput;

    public RenameTrackListener(MyCollectionActivity myCollectionActivity, AppCompatEditText appCompatEditText, Context context, MediaItem mediaItem) {
        this.activity = myCollectionActivity;
        this.nameInput = appCompatEditText;
        this.context = context;
        this.track = mediaItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // Null input text skips everything, with no toast and no refresh.
            if (this.nameInput.getText() != null) {
                String obj = this.nameInput.getText().toString();
                // Empty input returns before any rename, dismiss or refresh.
                if (obj.isEmpty()) {
                    Toast.makeText(this.context, "Enter file name.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The id is stored as a string, so a non-numeric id throws, is caught below, and
                // nothing is renamed or reported.
                boolean renameTrack = AppUtils.renameTrack(this.context, this.track.title, obj, Long.parseLong(this.track.id));
                if (renameTrack) {
                    this.activity.adapter.notifyDataSetChanged();
                    Toast.makeText(this.context, "File renamed Successfully...", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.context, "Something went wrong. Please try again!", Toast.LENGTH_SHORT).show();
                }
                dialogInterface.dismiss();
                this.activity.refreshList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
