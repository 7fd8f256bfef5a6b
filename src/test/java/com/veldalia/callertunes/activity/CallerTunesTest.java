/*
 * Robolectric tests that drive the caller-tune screens from MainActivity through the home screen
 * to the tone list, then use a row's play icon or the options in its settings dialog. setUp
 * installs DeviceContent as the media and contacts provider, makes every media player report 2000
 * ms, and starts the ad config before any screen is built. The helpers depend on that order:
 * list() reaches the list first, and chooseFor then opens the first row's dialog and clicks one
 * option. Results are read back through DeviceContent (default tone paths, a contact's custom
 * ringtone), the copied file on external storage and the latest toast.
 */
package com.veldalia.callertunes.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.setacallertunetace.cutterDemo.R;
import com.veldalia.MainActivity;

import host.DeviceContent;

import static host.Screens.open;
import static host.Screens.tap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdTestConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallerTunesTest {
    private Application app;
    /**
     * Kept so that tests can read back the rows and columns the app writes through the media and
     * contacts authorities.
     */
    private DeviceContent content;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new provider is registered for each test, so rows written in one test are not seen in
        // the next.
        content = DeviceContent.install();
        // Every bundled tone lasts two seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Started with a plain, freshly set-up Activity before any test builds an app screen.
        AdTestConfig.start(Robolectric.buildActivity(Activity.class).setup().get(), AdTestConfig.config());
    }

    /** The caller-tune list, reached from MainActivity's entry through the home screen. */
    private SetIdea_ListActivity list() throws Exception {
        // tap returns the Intent that the click started, and open builds the activity it names, so
        // each step follows the app's own navigation.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SetIdea_HomeActivity home = open(tap(main, main.findViewById(R.id.btn_caller_tunes)));
        return open(tap(home, home.findViewById(R.id.btn2)));
    }

    private static View row(SetIdea_ListActivity list, int position) {
        ListView rows = list.findViewById(R.id.myring_list);
        // Asks the adapter for a new row for this position, with no view to reuse. Clicks on that
        // row's children then run the adapter's listeners, even though the row is not attached to
        // the ListView.
        return rows.getAdapter().getView(position, null, rows);
    }

    /** Taps the first tone's settings and then the given option of the dialog. */
    private static Dialog chooseFor(SetIdea_ListActivity list, int option) {
        row(list, 0).findViewById(R.id.myring_list_setting).performClick();
        // Drops anything the settings click started, so a later getNextStartedActivity sees only
        // what the chosen option starts.
        shadowOf(list).clearNextStartedActivities();
        // The dialog shown by the settings click is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        return dialog;
    }

    private File copiedTone() {
        // The copy is expected under external storage with the first row's title, "Tone C4", as
        // its file name.
        return new File(Environment.getExternalStorageDirectory(), "system/picx/Tone C4.mp3");
    }

    private String defaultTonePath(int type) {
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(app, type);
        // Null when no default is set for the type. Otherwise the uri is a DeviceContent row, and
        // its _data column gives the file path to compare with copiedTone().
        return uri == null ? null : content.column(uri, "_data");
    }

    @Test
    public void homeAsksForWriteSettingsAndPermissionsAndOpensInfoAndTheList() throws Exception {
        // With write-settings set to ignored, the home screen is expected to send the user to the
        // system's manage-write-settings screen.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent homeIntent = tap(main, main.findViewById(R.id.btn_caller_tunes));
        SetIdea_HomeActivity home = open(homeIntent);
        List<String> started = new ArrayList<>();
        // Collects the action of every intent the home screen started, because it can start more
        // than one.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) started.add(next.getAction());
        assertTrue(started.toString(), started.contains(Settings.ACTION_MANAGE_WRITE_SETTINGS));
        // The runtime permissions are asked for in one request of eleven.
        assertEquals(11, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertEquals(SetIdea_InfoActivity.class.getName(), tap(home, home.findViewById(R.id.btn1)).getComponent().getClassName());

        SetIdea_ListActivity list = open(tap(home, home.findViewById(R.id.btn2)));
        View first = row(list, 0);
        assertEquals("Tone C4", ((TextView) first.findViewById(R.id.myring_list_name)).getText().toString());
        // The 2000 ms duration from setUp shows as 0 minutes and 2 seconds, "00:02".
        assertEquals("00:02", ((TextView) first.findViewById(R.id.myring_list_time)).getText().toString());
        // Twenty-seven tones are listed.
        assertEquals(27, ((ListView) list.findViewById(R.id.myring_list)).getAdapter().getCount());
    }

    @Test
    public void thePlayIconPlaysATheToneStopsTheOtherAndASecondTapStops() throws Exception {
        SetIdea_ListActivity list = list();
        row(list, 0).findViewById(R.id.myring_list_play).performClick();
        assertTrue(list.player.isPlaying());
        assertTrue(list.ringItems.get(0).playing);
        // Tapping a second row while the first plays clears the first row's flag and marks the
        // second.
        row(list, 1).findViewById(R.id.myring_list_play).performClick();
        assertFalse(list.ringItems.get(0).playing);
        assertTrue(list.ringItems.get(1).playing);
        // A second tap on the playing row releases the player: the field becomes null and the flag
        // is cleared.
        row(list, 1).findViewById(R.id.myring_list_play).performClick();
        assertNull(list.player);
        assertFalse(list.ringItems.get(1).playing);
    }

    @Test
    public void aToneBecomesTheRingtoneNotificationAndAlarm() throws Exception {
        // Granted in advance, so each option saves at once and no permission request is made.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each pair holds a dialog option id and the RingtoneManager type it should set.
        int[][] cases = {{R.id.ring_info_phone, RingtoneManager.TYPE_RINGTONE}, {R.id.ring_info_notifill, RingtoneManager.TYPE_NOTIFICATION},
                {R.id.ring_info_alerm, RingtoneManager.TYPE_ALARM}};
        for (int[] c : cases) {
            // A new list is built for each case, because a successful set finishes the list
            // activity.
            SetIdea_ListActivity list = list();
            chooseFor(list, c[0]);
            assertTrue(copiedTone().length() > 0);
            // The default uri for the type resolves to the path of the copied file.
            assertEquals(copiedTone().getAbsolutePath(), defaultTonePath(c[1]));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Tone C4 is set as your"));
            assertTrue(list.isFinishing());
        }
    }

    @Test
    public void aToneBecomesAPickedContactsRingtone() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContentValues ravi = new ContentValues();
        ravi.put(ContactsContract.Contacts.DISPLAY_NAME, "Ravi");
        // The row goes into DeviceContent's contacts table, and the returned uri ends in its new
        // id.
        Uri contact = app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, ravi);

        SetIdea_ListActivity list = list();
        chooseFor(list, R.id.ring_info_contactr);
        // The contact option starts a pick for a result instead of setting the tone directly.
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the inserted contact as the picked one, which completes the flow.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        // The contact row's custom_ringtone column holds the path of the copied tone.
        assertEquals(copiedTone().getPath(), content.column(contact, ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertEquals("Tone C4 is set as the contact's ringtone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFifthOptionOpensTheCardsAndEachCardTheCallerTunePage() throws Exception {
        SetIdea_ListActivity list = list();
        chooseFor(list, R.id.ring_info_contactr1);
        SetIdea_SetCardActivity cards = open(shadowOf(list).getNextStartedActivity());
        // Each of these cards opens SetCallTuneActivity, and the tap starts nothing besides it.
        for (int card : new int[]{R.id.img1, R.id.img7, R.id.img8}) {
            assertEquals(SetCallTuneActivity.class.getName(), tap(cards, cards.findViewById(card)).getComponent().getClassName());
            assertNull(shadowOf(cards).getNextStartedActivity());
        }
    }

    @Test
    public void aNotificationOrAlarmToneIsSavedOnceStorageIsGranted() throws Exception {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[][] cases = {{R.id.ring_info_notifill, RingtoneManager.TYPE_NOTIFICATION}, {R.id.ring_info_alerm, RingtoneManager.TYPE_ALARM}};
        for (int[] c : cases) {
            // Denied at the start of each case, so that choosing the option first asks for
            // storage.
            shadowOf(app).denyPermissions(storage);
            SetIdea_ListActivity list = list();
            chooseFor(list, c[0]);
            // The list stays open while it waits for the permission result.
            assertFalse(list.isFinishing());
            shadowOf(app).grantPermissions(storage);
            // Delivers the grant by hand, using the request code the list recorded, after which
            // the tone is saved and set.
            list.onRequestPermissionsResult(shadowOf(list).getLastRequestedPermission().requestCode, storage, new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals(copiedTone().getAbsolutePath(), defaultTonePath(c[1]));
        }
    }

    @Test
    public void aRefusedStoragePermissionSavesNothing() throws Exception {
        SetIdea_ListActivity list = list();
        chooseFor(list, R.id.ring_info_notifill);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        // Passes request code 2 directly, together with a denied result.
        list.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Authorization failed", ShadowToast.getTextOfLatestToast());
        // On refusal no file is copied and no default notification tone is set.
        assertFalse(copiedTone().exists());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
    }
}
