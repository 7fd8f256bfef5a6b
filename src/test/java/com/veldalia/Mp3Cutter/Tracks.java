/*
 * Sets up the simulated device shared by the cutter and player tests: mounted external storage,
 * granted media and contact permissions, and one fixed media length for every MediaPlayer. It also
 * writes real audio files into storage folders and lists them in the MediaStore. That way, screens
 * that query the MediaStore and screens that read the files both find them. Tests call device
 * first, then make files with file plus wav or mp3, then list them with add.
 */
package com.veldalia.Mp3Cutter;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.setacallertunetace.cutterDemo.R;

import host.DeviceContent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static org.robolectric.Shadows.shadowOf;

/** The device the cutter's tests run on: storage, permissions, and audio tracks the tests make. */
public final class Tracks {
    private Tracks() {
    }

    public static DeviceContent device() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Grants the four permissions the cutter screens ask for; tests that need a refusal deny
        // some of them afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Every data source reports 12000 ms and no preparation delay whatever its real length, so
        // player durations in the tests come from here, not from the files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
        return DeviceContent.install();
    }

    public static File file(String folder, String name) {
        // Returns the path without creating the file; mkdirs only makes sure the folder exists.
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        return new File(dir, name);
    }

    /** A mono 16-bit WAV of a 440 Hz tone. */
    public static File wav(File file, int sampleRate, double seconds) throws IOException {
        // Worked case: 8000 Hz for 12 s gives 96000 samples, a 192000-byte data chunk and a
        // 192044-byte file.
        int count = (int) (sampleRate * seconds);
        ByteBuffer wav = ByteBuffer.allocate(44 + count * 2).order(ByteOrder.LITTLE_ENDIAN);
        // Standard 44-byte header: RIFF size is 36 plus the data, then a 16-byte fmt chunk with
        // PCM format 1, one channel, the rate, a byte rate of rate × 2, block align 2 and 16 bits.
        wav.put("RIFF".getBytes()).putInt(36 + count * 2).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(count * 2);
        // An amplitude of 8000 keeps the sine well inside the 16-bit range.
        for (int i = 0; i < count; i++) wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / sampleRate)));
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
    }

    /** An MP3: the bundled two-second tone, copies times over. */
    public static File mp3(File file, int copies) throws IOException {
        byte[] tone;
        // Reads the whole resource once; the same bytes are then written back to back as many
        // times as copies asks.
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.ringtone_1)) {
            tone = in.readAllBytes();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < copies; i++) out.write(tone);
        }
        return file;
    }

    /** Lists the file in the MediaStore. */
    public static Uri add(File file, String title, int durationMillis, String mimeType) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.TITLE, title);
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        row.put(MediaStore.Audio.Media.ARTIST, "Tester");
        // The listed duration comes from the caller and need not match the file: Beep's 3-second
        // WAV is listed as 3000 ms.
        row.put(MediaStore.Audio.Media.DURATION, durationMillis);
        row.put(MediaStore.Audio.Media.ALBUM_ID, 1);
        row.put(MediaStore.MediaColumns.DATE_ADDED, 1700000000);
        row.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        // Returns the URI of the new row from the resolver's insert.
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
    }
}
