/*
 * Exercises the cut editor. Each test opens a track from the picker into the editor, waits for it
 * to load, then works its markers, playback or save dialog. The device holds a six-copy MP3 tone,
 * a 12-second 8000 Hz WAV, and an ogg listing that the editor is expected to refuse. Saves go
 * through the save dialog, then the test polls until savedUri is set. After that it checks the
 * written file's size or length, the MediaStore flag for the chosen kind, the default sounds and a
 * contact's ringtone.
 */
package com.veldalia.Mp3Cutter;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdTestConfig;
import app.cutter.sound.SoundFile;

import com.setacallertunetace.cutterDemo.R;
import com.veldalia.Mp3Cutter.activities.ChooseContactActivity;
import com.veldalia.Mp3Cutter.activities.MediaEditActivity;
import com.veldalia.Mp3Cutter.activities.MediaSelectActivity;
import com.veldalia.Mp3Cutter.custom.MarkerView;

import host.DeviceContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static app.ads.AdTestConfig.idle;
import static com.veldalia.callertunes.myads.SplashRun.idleUntil;
import static host.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private Application app;
    /**
     * Used to read columns such as is_music from saved rows, and a contact's ringtone.
     */
    private DeviceContent content;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        content = Tracks.device();
        AdTestConfig.start(Robolectric.buildActivity(Activity.class).setup().get(), AdTestConfig.config());
        // Six copies of the bundled two-second tone make a 12 s MP3, which matches its 12000 ms
        // listing and the 12.xx seconds in the caption check.
        Tracks.add(Tracks.mp3(Tracks.file("Music", "tones.mp3"), 6), "Tones", 12000, "audio/mpeg");
        Tracks.add(Tracks.wav(Tracks.file("Music", "voice.wav"), 8000, 12), "Voice", 12000, "audio/wav");
        // The clip gets 4096 bytes and an audio/ogg listing; the editor is expected to refuse it
        // by its type.
        File clip = Tracks.file("Music", "clip.ogg");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[4096]);
        }
        Tracks.add(clip, "Clip", 12000, "audio/ogg");
    }

    /** Opens the editor on a track from the picker and waits for it to load. */
    private MediaEditActivity edit(String title) throws Exception {
        // A fresh picker per call, filtered by title so that the wanted track is row 0.
        MediaSelectActivity picker = Robolectric.buildActivity(MediaSelectActivity.class).setup().get();
        picker.onQueryTextChange(title);
        RecyclerView list = picker.findViewById(R.id.rvMediaListActMediaSel);
        // Idles so the filtered list binds its first row before that row is clicked.
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MediaEditActivity editor = open(shadowOf(picker).getNextStartedActivityForResult().intent);
        // Loading ends either with a caption on success or with an AlertDialog for a file the
        // editor cannot open, so either outcome ends the wait.
        assertTrue(idleUntil(() -> !editor.caption.isEmpty() || ShadowDialog.getLatestDialog() instanceof AlertDialog));
        return editor;
    }

    private void select(MediaEditActivity editor, double fromSeconds, double toSeconds) {
        // Marker positions are in waveform pixels, so seconds go through the waveform view, and
        // updateDisplay then redraws with the new positions.
        editor.startPos = editor.waveformView.secondsToPixels(fromSeconds);
        editor.endPos = editor.waveformView.secondsToPixels(toSeconds);
        editor.updateDisplay();
    }

    /** Asks to save the selection under the name as the kind. */
    private static void askToSave(MediaEditActivity editor, String name, int kind) {
        editor.findViewById(R.id.editSave).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filename)).setText(name);
        ((RadioGroup) dialog.findViewById(R.id.kind)).check(kind);
        // The positive button starts the save; the caller decides whether to wait for it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Saves the selection under the name as the kind, and waits for the save to end. */
    private void save(MediaEditActivity editor, String name, int kind) throws Exception {
        askToSave(editor, name, kind);
        // savedUri is polled as the sign that the save has finished.
        assertTrue(idleUntil(() -> editor.savedUri != null));
    }

    private static File cut(String name) {
        // Saved cuts land in Ringtones/MyCuttings under the given name.
        return Tracks.file("Ringtones/MyCuttings", name);
    }

    @Test
    public void anMp3AndAWavOpenWithTheirWaveformAndCaption() throws Exception {
        MediaEditActivity mp3 = edit("Tones");
        // The MP3 caption is matched loosely: the bitrate's last digit and the hundredths of a
        // second are left open, while 16000 Hz and 12 seconds are fixed.
        assertTrue(mp3.caption, mp3.caption.matches("MP3, 16000 Hz, 2\\d kbps, 12\\.\\d\\d seconds"));
        // The end marker starts at the last frame, so a fresh edit selects the whole track.
        assertEquals(mp3.soundFile.getNumFrames(), mp3.maxPos);
        assertEquals(mp3.maxPos, mp3.endPos);

        MediaEditActivity wav = edit("Voice");
        // 128 kbps is 8000 samples times 16 bits; 12.03 s rather than 12.00 fits 96000 samples
        // rounded up to 94 frames of 1024, since 94 × 1024 / 8000 = 12.032.
        assertEquals("WAV, 8000 Hz, 128 kbps, 12.03 seconds", ((TextView) wav.findViewById(R.id.info)).getText().toString());
        assertEquals(0, wav.startPos);
    }

    @Test
    public void anUnsupportedFileShowsTheErrorAndItsOkClosesTheEditor() throws Exception {
        MediaEditActivity editor = edit("Clip");
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        // The error names the file's extension.
        assertEquals("Sorry, this file type cannot be opened: ogg", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theMarkersMoveByDragAndByKeysWithinTheTrack() throws Exception {
        MediaEditActivity editor = edit("Voice");
        // Start 10 and end 50 give a selection 40 pixels wide.
        editor.startPos = 10;
        editor.endPos = 50;
        long now = SystemClock.uptimeMillis();
        MarkerView start = editor.startMarker;
        // Dragging the start marker 20 px right, from x 100 to 120, moves both markers by 20 and
        // keeps the width at 40: start 30, end 70.
        start.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 0, 0));
        start.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 120, 0, 0));
        start.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 120, 0, 0));
        assertEquals(30, editor.startPos);
        assertEquals(70, editor.endPos);

        MarkerView end = editor.endMarker;
        // Dragging the end marker 100 px left would put it at −30; it stops at the start marker,
        // 30.
        end.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 0, 0));
        end.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 0, 0));
        assertEquals(30, editor.endPos);

        // A right key moves the end marker one step, from 30 to 31.
        end.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(31, editor.endPos);
        // A left key on the start marker moves both markers one step back: start 29, end 30.
        start.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(29, editor.startPos);
        assertEquals(30, editor.endPos);
        // At the track's start, 0, a left key leaves the start where it is.
        editor.startPos = 0;
        start.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(0, editor.startPos);
    }

    @Test
    public void playPlaysTheSelectionAndASecondTapPauses() throws Exception {
        MediaEditActivity editor = edit("Voice");
        // Selects 1 s to 3 s to play.
        select(editor, 1, 3);
        editor.findViewById(R.id.play).performClick();
        assertTrue(editor.playing);
        assertTrue(editor.player.isPlaying());
        editor.findViewById(R.id.play).performClick();
        // A second tap must clear both the editor's flag and the player's state.
        assertTrue(!editor.playing && !editor.player.isPlaying());
    }

    @Test
    public void aWavCutIsSavedAsWavWithTheSelectedSamples() throws Exception {
        MediaEditActivity editor = edit("Voice");
        select(editor, 2, 7);
        // frames counts positions in the selection; the expected file is a 44-byte WAV header plus
        // 1024 mono 16-bit samples, 2 bytes each, per position, so 2–7 s at 8000 Hz comes to about
        // 40000 samples.
        int frames = editor.endPos - editor.startPos;
        save(editor, "Voice cut", R.id.kind_music);
        assertEquals(44 + frames * 1024 * 2, cut("Voice cut.wav").length());
        // Saving as music flags the MediaStore row with is_music 1.
        assertEquals("1", content.column(editor.savedUri, "is_music"));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        // The editor finishes with a result carrying RecordUpdated true.
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("RecordUpdated", false));
    }

    @Test
    public void aNameWithNoFreeFileLeftShowsTheErrorInPlaceOfTheSpinner() throws Exception {
        MediaEditActivity editor = edit("Tones");
        // Creates Full.mp3 and then Full1.mp3 through Full99.mp3, 100 files in all, so the test
        // expects no free name to remain.
        for (int i = 0; i < 100; i++) assertTrue(cut("Full" + (i > 0 ? i : "") + ".mp3").createNewFile());
        askToSave(editor, "Full", R.id.kind_music);
        // Waits until the latest dialog is no longer the progress dialog, that is, until the error
        // appears.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != editor.progressDialog));
        assertEquals(app.getString(R.string.no_unique_filename), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The progress dialog must already be closed when the error shows.
        assertFalse(editor.progressDialog.isShowing());
    }

    @Test
    public void anMp3CutOfEachKindIsSavedAndSetWhereItsKindGoes() throws Exception {
        MediaEditActivity alarm = edit("Tones");
        select(alarm, 2, 7);
        save(alarm, "Wake", R.id.kind_alarm);
        // Decodes the saved cut again and expects the 2–7 s selection to last 5 s, within 0.2 s.
        SoundFile wake = SoundFile.create(cut("Wake.mp3").getAbsolutePath(), fraction -> true);
        assertEquals(5.0, wake.getNumSamples() / (double) wake.getSampleRate(), 0.2);
        assertEquals("1", content.column(alarm.savedUri, "is_alarm"));
        assertTrue(alarm.isFinishing());

        MediaEditActivity notification = edit("Tones");
        // No selection is made, so the whole track is saved; confirming the dialog that follows
        // must make the cut the default notification sound.
        save(notification, "Ping", R.id.kind_notification);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(notification.savedUri, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
        assertTrue(notification.isFinishing());

        MediaEditActivity ringtone = edit("Tones");
        save(ringtone, "Ring", R.id.kind_ringtone);
        // For a ringtone, the dialog's make-default button sets the default ringtone.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_make_default).performClick();
        idle();
        assertEquals(ringtone.savedUri, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertTrue(ringtone.isFinishing());

        // One contact is inserted so that it is row 0 of the chooser.
        ContentValues ravi = new ContentValues();
        ravi.put(ContactsContract.Contacts.DISPLAY_NAME, "Ravi");
        Uri contact = app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, ravi);
        MediaEditActivity forContact = edit("Tones");
        save(forContact, "Ravi tone", R.id.kind_ringtone);
        Dialog choice = ShadowDialog.getLatestDialog();
        // Choosing a contact instead starts the chooser for a result; tapping its first row must
        // give that contact the saved cut.
        choice.findViewById(R.id.button_choose_contact).performClick();
        idle();
        Intent pick = shadowOf(forContact).getNextStartedActivityForResult().intent;
        ChooseContactActivity picker = open(pick);
        RecyclerView contacts = picker.findViewById(R.id.rvContactList);
        idle();
        contacts.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(forContact.savedUri.toString(), content.column(contact, ContactsContract.Contacts.CUSTOM_RINGTONE));
    }
}
