/*
 * Runs the popup-menu actions for one entry of the collection list: assign to a contact, delete,
 * rename, set as default ringtone, open in the editor, or share. Every action looks up
 * collectionActivity.mediaList at the stored position only when clicked, so that position must
 * still index the list. Delete and rename only build dialogs. The work behind them belongs to
 * DeleteTrackListener and RenameTrackListener, which run when their positive buttons are pressed.
 * The stored context is the one used to build those dialogs.
 */
package app.cutter.edit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import app.cutter.core.model.MediaItem;
import app.cutter.core.utils.AppUtils;

import com.veldalia.Mp3Cutter.activities.ChooseContactActivity;
import com.veldalia.Mp3Cutter.activities.MediaEditActivity;
import com.veldalia.Mp3Cutter.activities.MyCollectionActivity;
import com.setacallertunetace.cutterDemo.R;

import java.io.File;

public class CollectionMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MyCollectionActivity collectionActivity;
    public final int position;
    public final Context context;

    public CollectionMenuListener(MyCollectionActivity activity, int position, Context context) {
        this.collectionActivity = activity;
        this.position = position;
        this.context = context;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Menu ids not listed fall into the empty default and do nothing.
        switch (item.getItemId()) {
            case R.id.my_col_assign_to_contact:
                AppUtils.assignToContact(collectionActivity, ChooseContactActivity.class, collectionActivity.mediaList.get(position));
                break;

            case R.id.my_col_delete:
                deleteAudio(collectionActivity.mediaList.get(position));
                break;

            case R.id.my_col_rename:
                renameAudio(collectionActivity.mediaList.get(position));
                break;

            case R.id.my_col_set_default_ringtone:
                AppUtils.setAsDefaultRingtone(collectionActivity, collectionActivity.mediaList.get(position));
                break;

            case R.id.my_col_edit:
                AppUtils.openEditor(collectionActivity, MediaEditActivity.class, collectionActivity.mediaList.get(position));
                break;

            case R.id.my_col_share:
                // The item's file path becomes a file Uri and is passed through
                // AppUtils.getShareUri. The string that comes back is parsed into the Uri sent as
                // EXTRA_STREAM.
                String path = collectionActivity.mediaList.get(position).path;
                try {
                    String tempUrl = AppUtils.getShareUri(collectionActivity, Uri.fromFile(new File(path)));
                    Uri imageUri = Uri.parse(tempUrl);
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.setType("audio/*");
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    collectionActivity.startActivity(share);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
        }
        // Returns false for every item, handled or not.
        return false;
    }

    /**
     * Picks the dialog title from item.type, compared without regard to case. A type matching none
     * of the four known values gets the generic delete_audio title. A null type throws before any
     * dialog appears.
     */
    private void deleteAudio(MediaItem item) {
        CharSequence title;
        CharSequence message;
        message = collectionActivity.getResources().getText(R.string.hint_confirm_delete);
        if (item.type.equalsIgnoreCase("IS_RINGTONE")) {
            title = collectionActivity.getResources().getText(R.string.delete_ringtone);
        } else if (item.type.equalsIgnoreCase("IS_ALARM")) {
            title = collectionActivity.getResources().getText(R.string.delete_alarm);
        } else if (item.type.equalsIgnoreCase("IS_NOTIFICATION")) {
            title = collectionActivity.getResources().getText(R.string.delete_notification);
        } else if (item.type.equalsIgnoreCase("IS_MUSIC")) {
            title = collectionActivity.getResources().getText(R.string.delete_music);
        } else
            title = collectionActivity.getResources().getText(R.string.delete_audio);

        //display dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // The Delete button hands the item to DeleteTrackListener. Cancel only dismisses the
        // dialog, and setCancelable lets Back close it as well.
        builder.setPositiveButton("Delete", new DeleteTrackListener(collectionActivity, context, item));
        builder.setNegativeButton("Cancel", new DismissClickListener(collectionActivity));
        builder.setCancelable(true);
        builder.show();
    }

    private void renameAudio(MediaItem item) {
        CharSequence title;
        CharSequence message = "Rename file?";
        title = "Message";

        // The twenty_dp dimension, converted to pixels and truncated to int, becomes the left and
        // right margin of the text field.
        int pad = (int) collectionActivity.getResources().getDimension(R.dimen.twenty_dp);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // The EditText is wrapped in a LinearLayout so its margin layout params take effect inside
        // the dialog.
        final LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(pad, 0, pad, 0);
        AppCompatEditText editText = new AppCompatEditText(context);
        editText.setText(item.title);
        editText.setLayoutParams(layoutParams);
        ll.addView(editText);
        //display dialog
        builder.setView(ll);
        // RenameTrackListener receives the EditText itself rather than its text at this moment.
        // The item it gets is the one captured when the menu was clicked.
        builder.setPositiveButton("Rename", new RenameTrackListener(collectionActivity, editText, context, item));
        builder.setNegativeButton("Cancel", new CollectionCancelListener(collectionActivity));
        builder.show();
    }
}
