/*
 * Runs the popup-menu actions for one entry of the media selection list: assign to a contact, set
 * as default ringtone, or open in the editor. The media item is looked up in activity.mediaList at
 * the stored position when the menu item is clicked. Other menu ids do nothing.
 */
package app.cutter.edit;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.cutter.core.utils.AppUtils;

import com.veldalia.Mp3Cutter.activities.ChooseContactActivity;
import com.veldalia.Mp3Cutter.activities.MediaEditActivity;
import com.veldalia.Mp3Cutter.activities.MediaSelectActivity;
import com.setacallertunetace.cutterDemo.R;

public class MediaMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MediaSelectActivity activity;
    public final int position;

    public MediaMenuListener(MediaSelectActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.popup_song_assign_to_contact:
                AppUtils.assignToContact(activity, ChooseContactActivity.class, activity.mediaList.get(position));
                break;

            case R.id.popup_song_set_default_ringtone:
                AppUtils.setAsDefaultRingtone(activity, activity.mediaList.get(position));
                break;

            case R.id.popup_song_edit:
                AppUtils.openEditor(activity, MediaEditActivity.class, activity.mediaList.get(position));
                break;

            default:
        }
        // Returns false for every item, including the three it handles.
        return false;
    }
}
