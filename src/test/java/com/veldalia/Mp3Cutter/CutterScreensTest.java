/*
 * Drives the cutter's screens under Robolectric on a simulated device holding four WAV tracks:
 * Anthem and Beep in Music, and Chorus and Verse in Ringtones/MyCuttings. Each test builds its
 * screen and fires clicks, menu items and permission results directly. It then lets queued work
 * run with idle or idleFor before asserting on views, started intents, toasts, dialogs, files,
 * ringtone settings and contact rows. The private helpers reach a row the same way: idle first so
 * the list is laid out, then look up the row's holder. So menu, title and renameFirst all depend
 * on that order.
 */
package com.veldalia.Mp3Cutter;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MediaAdapter;
import app.ads.AdTestConfig;
import app.cutter.core.model.MediaItem;
import app.cutter.core.utils.AppUtils;

import com.setacallertunetace.cutterDemo.R;
import com.veldalia.MainActivity;
import com.veldalia.Mp3Cutter.activities.ChooseContactActivity;
import com.veldalia.Mp3Cutter.activities.MediaEditActivity;
import com.veldalia.Mp3Cutter.activities.MediaSelectActivity;
import com.veldalia.Mp3Cutter.activities.MyCollectionActivity;
import com.veldalia.Mp3Cutter.activities.PlayerActivity;
import com.veldalia.Mp3Cutter.activities.SplashActivity;

import host.DeviceContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static app.ads.AdTestConfig.idle;
import static app.ads.AdTestConfig.idleFor;
import static host.Screens.open;
import static host.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CutterScreensTest {
    private Application app;
    /**
     * Device content from Tracks.device, queried for a contact's ringtone column after a cut is
     * assigned.
     */
    private DeviceContent content;
    /**
     * Kept so the rename test can check that this exact file moves, and can build the renamed
     * file's path in the same folder.
     */
    private File chorus;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs first so storage is mounted, the permissions are granted and every MediaPlayer
        // reports 12000 ms before any track or screen is created.
        content = Tracks.device();
        // Ad setup is handed a plain Activity that has gone through setup, before any of the app's
        // screens is built.
        AdTestConfig.start(Robolectric.buildActivity(Activity.class).setup().get(), AdTestConfig.config());
        // Each WAV is 8000 Hz mono, so 12 s is 96000 samples; Beep is listed at 3000 ms so the
        // picker test can reach the under-ten-seconds refusal.
        Tracks.add(Tracks.wav(Tracks.file("Music", "anthem.wav"), 8000, 12), "Anthem", 12000, "audio/wav");
        Tracks.add(Tracks.wav(Tracks.file("Music", "beep.wav"), 8000, 3), "Beep", 3000, "audio/wav");
        // Chorus and Verse go in Ringtones/MyCuttings, the folder whose two tracks the collection
        // screen is expected to show.
        chorus = Tracks.wav(Tracks.file("Ringtones/MyCuttings", "chorus.wav"), 8000, 12);
        Tracks.add(chorus, "Chorus", 12000, "audio/wav");
        Tracks.add(Tracks.wav(Tracks.file("Ringtones/MyCuttings", "verse.wav"), 8000, 12), "Verse", 12000, "audio/wav");
    }

    /**
     * Idles first because findViewHolderForAdapterPosition returns null until the list has bound
     * the row, and a null holder would throw on itemView.
     */
    private static View row(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.song_name)).getText().toString();
    }

    /** Picks an entry of the row's overflow menu. */
    private static void menu(RecyclerView list, int position, int item) {
        row(list, position).findViewById(R.id.overflow).performClick();
        // The popup created by the overflow click is fetched from Robolectric's record of the
        // latest popup menu.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item listener is called directly with the menu item found by id, rather than showing
        // the popup and tapping it; an id not in this popup gives a null item.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        // Idles so that any dialog, toast or list update from the chosen action exists before the
        // caller asserts.
        idle();
    }

    private static void renameFirst(RecyclerView list, String name) {
        menu(list, 0, R.id.my_col_rename);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reaches the EditText through the dialog's custom frame: its first child is a ViewGroup
        // whose first child is the field, so a change to that nesting breaks these casts.
        ViewGroup box = (ViewGroup) ((ViewGroup) rename.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText(name);
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private MyCollectionActivity collection() {
        // A fresh collection screen per call, taken through create, start and resume by setup.
        return Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
    }

    @Test
    public void theSplashOpensTheCollectionOfTheAppsOwnCuts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity splash = open(tap(main, main.findViewById(R.id.btn_mp3_cutter)));
        // Advances the clock 1.1 s, which the test expects to be enough for the splash to start
        // its next screen.
        idleFor(1100);
        MyCollectionActivity collection = open(shadowOf(splash).getNextStartedActivity());
        RecyclerView list = collection.findViewById(R.id.rvMediaList);
        // Only Chorus and Verse count; Anthem and Beep live in Music, outside
        // Ringtones/MyCuttings.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Chorus", title(list, 0));
        assertEquals("Verse", title(list, 1));
    }

    @Test
    public void onALaterLaunchTheSplashOpensTheCollectionAfterTheUserLeavesAndComesBack() throws Exception {
        // Stores a count of 2 under splash_screen_count before the splash is built, the state this
        // test treats as a later launch.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("splash_screen_count", 2).commit();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is sent to the background for 2 s, then brought back and given 10.1 s before
        // its next start is checked.
        splash.pause().stop();
        idleFor(2000);
        splash.restart().resume();
        idleFor(10100);
        assertEquals(MyCollectionActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSplashOpensTheCollectionOnceTheUserGrants() throws Exception {
        String[] permissions = AppUtils.storagePermissions();
        // With the storage permissions denied, the splash's first act is a permission request,
        // seen as the REQUEST_PERMISSIONS intent.
        shadowOf(app).denyPermissions(permissions);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity splash = open(tap(main, main.findViewById(R.id.btn_mp3_cutter)));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        int code = shadowOf(splash).getLastRequestedPermission().requestCode;
        // A result whose first entry is denied must not move on: after 1.1 s nothing has been
        // started.
        splash.onRequestPermissionsResult(code, permissions, new int[]{PackageManager.PERMISSION_DENIED, 0, 0, 0});
        idleFor(1100);
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(app).grantPermissions(permissions);
        // new int[4] is all zeros and PERMISSION_GRANTED is 0, so this is an all-granted result;
        // the app's permissions are granted first so any recheck agrees with it.
        splash.onRequestPermissionsResult(code, permissions, new int[4]);
        idleFor(1100);
        assertEquals(MyCollectionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCollectionWaitsForTheStoragePermissionsAndOpensThePickerForAResult() throws Exception {
        String[] permissions = {Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        shadowOf(app).denyPermissions(permissions);
        MyCollectionActivity collection = collection();
        // With all four permissions denied, the permission panel is visible.
        assertEquals(View.VISIBLE, collection.findViewById(R.id.llPermission).getVisibility());
        collection.findViewById(R.id.imgAdd).performClick();
        // Tapping add requests all four permissions under request code 111.
        assertEquals(111, shadowOf(collection).getLastRequestedPermission().requestCode);
        assertEquals(4, shadowOf(collection).getLastRequestedPermission().requestedPermissions.length);

        // Only WRITE_EXTERNAL_STORAGE is refused here, and that alone keeps the panel up.
        int[] refused = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        collection.onRequestPermissionsResult(111, permissions, refused);
        assertEquals(View.VISIBLE, collection.findViewById(R.id.llPermission).getVisibility());

        shadowOf(app).grantPermissions(permissions);
        collection.onRequestPermissionsResult(111, permissions, new int[4]);
        // Once all four are granted, the same code 111 result starts an activity for result with
        // code 222.
        assertEquals(222, shadowOf(collection).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void thePickerListsTheDeviceAudioSearchesAndRefusesTracksUnderTenSeconds() throws Exception {
        MediaSelectActivity picker = Robolectric.buildActivity(MediaSelectActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.rvMediaListActMediaSel);
        // All four tracks appear; position 1 is Beep, whose section letter is B.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("B", ((MediaAdapter) list.getAdapter()).getSectionName(1));

        // Of the four titles only Beep contains ee, which leaves one row, and its 3000 ms listing
        // is under ten seconds.
        picker.onQueryTextChange("ee");
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        assertEquals("Song Duration is less then 10 second ", ShadowToast.getTextOfLatestToast());

        // Clearing the query restores the full list; its first row, Anthem at 12000 ms, opens the
        // editor for a result with the MediaItem as a serializable extra.
        picker.onQueryTextChange("");
        row(list, 0).performClick();
        Intent editor = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("Anthem", ((MediaItem) editor.getSerializableExtra("MediaItem")).title);
    }

    @Test
    public void thePlayerPlaysPausesMovesSeeksAndShowsInfo() throws Exception {
        MyCollectionActivity collection = collection();
        // Row 0 of the collection is Chorus, so the player starts on it.
        PlayerActivity player = open(tap(collection, row(collection.findViewById(R.id.rvMediaList), 0)));
        idle();
        // The shadow player reports 12000 ms per Tracks.device, so the 5000 ms seek below is in
        // range.
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("Chorus", player.songNameText.getText().toString());

        player.playPauseButton.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        // Next and previous step through the collection's order, Chorus then Verse.
        player.nextButton.performClick();
        idle();
        assertEquals("Verse", player.songNameText.getText().toString());
        player.prevButton.performClick();
        idle();
        assertEquals("Chorus", player.songNameText.getText().toString());

        // fromUser is true, marking the change as the user's; the player is then expected to sit
        // at 5000 ms.
        player.onProgressChanged(player.seekBar, 5000, true);
        idle();
        assertEquals(5000, player.mediaPlayer.getCurrentPosition());

        player.infoButton.performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Chorus", ((TextView) info.findViewById(R.id.tvMediaName)).getText().toString());
    }

    @Test
    public void aCutCanBeSharedRenamedMadeTheRingtoneGivenToAContactDeletedAndEdited() throws Exception {
        MyCollectionActivity collection = collection();
        RecyclerView list = collection.findViewById(R.id.rvMediaList);

        // Sharing sends ACTION_SEND with a content URI under the app's provider authority rather
        // than a file path.
        menu(list, 0, R.id.my_col_share);
        Intent share = shadowOf(collection).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.setacallertunetace.cutterDemo.provider/"));

        // An empty name is refused with a toast and nothing is renamed, so row 0 is still Chorus
        // for the next call.
        renameFirst(list, "");
        assertEquals("Enter file name.", ShadowToast.getTextOfLatestToast());
        // After this rename row 0 shows Hook, and each later menu call on row 0 acts on this cut.
        renameFirst(list, "Hook");
        assertEquals("Hook", title(list, 0));
        // The rename keeps the folder and the .wav extension and moves the file, so chorus no
        // longer exists.
        File hook = new File(chorus.getParentFile(), "Hook.wav");
        assertTrue(hook.exists());
        assertFalse(chorus.exists());

        menu(list, 0, R.id.my_col_set_default_ringtone);
        // The expected URI is read from the activity's list after the rename, so it belongs to the
        // renamed cut.
        String hookUri = collection.mediaList.get(0).uri;
        assertEquals(hookUri, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE).toString());

        // A single contact, Ravi, is inserted so that the chooser's row 0 is that contact.
        ContentValues ravi = new ContentValues();
        ravi.put(ContactsContract.Contacts.DISPLAY_NAME, "Ravi");
        Uri contact = app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, ravi);
        menu(list, 0, R.id.my_col_assign_to_contact);
        ChooseContactActivity picker = open(shadowOf(collection).getNextStartedActivity());
        row(picker.findViewById(R.id.rvContactList), 0).performClick();
        // The contact's CUSTOM_RINGTONE column must hold the same URI that the default ringtone
        // got.
        assertEquals(hookUri, content.column(contact, ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertTrue(picker.isFinishing());

        menu(list, 0, R.id.my_col_edit);
        assertEquals(MediaEditActivity.class.getName(), shadowOf(collection).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Delete asks first; the positive button of the confirmation dialog carries it out.
        menu(list, 0, R.id.my_col_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(hook.exists());
        // Only Verse is left in the list.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("File deleted Successfully...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedTrackCanBeGivenToAContactMadeTheRingtoneAndEdited() throws Exception {
        MediaSelectActivity picker = Robolectric.buildActivity(MediaSelectActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.rvMediaListActMediaSel);
        // The first picker row is Anthem; its URI is what each menu action below must carry.
        String anthem = picker.mediaList.get(0).uri;

        menu(list, 0, R.id.popup_song_assign_to_contact);
        Intent contacts = shadowOf(picker).getNextStartedActivity();
        assertEquals(ChooseContactActivity.class.getName(), contacts.getComponent().getClassName());
        // The URI reaches the contact chooser under the FILE_NAME extra.
        assertEquals(anthem, contacts.getStringExtra("FILE_NAME"));

        menu(list, 0, R.id.popup_song_set_default_ringtone);
        assertEquals(anthem, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE).toString());

        menu(list, 0, R.id.popup_song_edit);
        assertNotNull(shadowOf(picker).getNextStartedActivityForResult());
    }
}
