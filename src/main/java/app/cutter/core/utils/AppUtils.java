package app.cutter.core.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.ads.AdUtils;
import app.ads.interstitial.CancelDialogClickListener;
import app.cutter.core.model.MediaItem;

import com.setacallertunetace.cutterDemo.R;
import com.veldalia.Mp3Cutter.listener.OnCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The cutter's shared helpers: the MediaStore audio list, permissions and settings, the default
 * ringtone, contacts, sharing, renaming and deleting tracks, and where cuts are saved.
 */
public class AppUtils {
    /** The request code of the storage permission request; its four results are read together. */
    public static final int STORAGE_PERMISSIONS_REQUEST = 111;
    /** The extensions SoundFile opens. */
    public static String[] supportedFormats = {"mp3", "wav"};
    /** Where the cuts are saved, under the shared storage, as the saved rows' RELATIVE_PATH says. */
    public static final String CUTS_FOLDER = Environment.DIRECTORY_RINGTONES + "/MyCuttings";

    /**
     * Only the first entry depends on the SDK: READ_MEDIA_AUDIO from 33 on. The other three are
     * always asked for.
     */
    public static String[] storagePermissions() {
        return new String[]{
                Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS};
    }

    public static boolean hasStoragePermissions(Activity activity) {
        // All four are needed, so a denied contacts permission alone keeps isReady false.
        for (String permission : storagePermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestStoragePermissions(Activity activity) {
        activity.requestPermissions(storagePermissions(), STORAGE_PERMISSIONS_REQUEST);
    }

    /** The cutter can start once it may read and write the tracks. */
    public static boolean isReady(Activity activity) {
        return hasStoragePermissions(activity);
    }

    /**
     * Asks for what isReady lacks; the listener hears at once when nothing is missing, and the
     * asking activity's onRequestPermissionsResult tells it of the grant.
     */
    public static void requestRequirements(Activity activity, OnCallbackListener listener, boolean askNow) {
        // When nothing is missing, the listener runs at once. When something is missing and askNow
        // is false, nothing happens and the listener is never called.
        if (isReady(activity)) {
            listener.onCallback();
        } else if (askNow) {
            requestStoragePermissions(activity);
        }
    }

    public static Integer getIntPref(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void setPreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /** The cutter's screens share the status bar colour of the app's bars. */
    public static void setupScreen(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getColor(R.color.colorPrimaryDark));
    }

    public static boolean hasConnection(Context context) {
        return AdUtils.isConnected(context);
    }

    /** Tells the user there is no connection; Retry calls the listener back. */
    public static void showConnectionDialog(Activity activity, OnCallbackListener listener, boolean cancelable) {
        // An AlertDialog button closes the dialog before the listener runs. The listener must
        // check the connection again itself.
        new AlertDialog.Builder(activity)
                .setTitle("No Internet")
                .setMessage("Please check your internet connection.")
                .setCancelable(cancelable)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCallback();
                    }
                })
                .show();
    }

    /**
     * A message with an optional positive and negative button; with finishOnOk the positive
     * button also closes the activity.
     */
    public static void showAlertDialog(Activity activity, boolean finishOnOk, String title, String message,
                                       boolean showPositive, String positiveText, boolean showNegative, String negativeText) {
        // Not cancelable: with neither button shown, the user cannot close this dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false);
        if (showPositive) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The dialog is dismissed before the activity finishes, so it does not outlive
                    // its window.
                    if (finishOnOk) activity.finish();
                }
            });
        }
        if (showNegative) builder.setNegativeButton(negativeText, new CancelDialogClickListener());
        builder.show();
    }

    /**
     * The device's audio tracks from the MediaStore, by title; filter keeps the titles that
     * contain it, and collectionOnly keeps only the cuts this app saved.
     */
    public static ArrayList<MediaItem> getMediaList(Context context, boolean collectionOnly, String filter) {
        ArrayList<MediaItem> items = new ArrayList<>();
        Uri audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        // DATA is the file path, so this matches any path holding the folder, such as
        // /storage/emulated/0/Ringtones/MyCuttings/a.mp3, or a subfolder of it.
        if (collectionOnly) {
            where.add(MediaStore.MediaColumns.DATA + " LIKE ?");
            args.add("%/" + CUTS_FOLDER + "/%");
        }
        // The filter goes in unescaped, so a % or _ in it acts as a LIKE wildcard.
        if (filter != null && !filter.isEmpty()) {
            where.add(MediaStore.MediaColumns.TITLE + " LIKE ?");
            args.add("%" + filter + "%");
        }
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.Audio.Media.ALBUM_ID, MediaStore.MediaColumns.DATE_ADDED, MediaStore.Audio.Media.IS_RINGTONE,
                MediaStore.Audio.Media.IS_ALARM, MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_MUSIC};
        // With no condition the selection is null and every audio row is returned. Titles sort
        // ignoring case.
        try (Cursor c = context.getContentResolver().query(audio, columns, where.isEmpty() ? null : String.join(" AND ", where),
                args.toArray(new String[0]), MediaStore.MediaColumns.TITLE + " COLLATE NOCASE ASC")) {
            // A null cursor yields an empty list.
            while (c != null && c.moveToNext()) {
                MediaItem item = new MediaItem();
                // The indices follow the columns array; change both together.
                item.id = String.valueOf(c.getLong(0));
                item.title = c.getString(1);
                item.artist = c.getString(2);
                item.duration = String.valueOf(c.getLong(3));
                item.path = c.getString(4);
                // When DISPLAY_NAME is null, the name is taken from the path.
                item.fileName = c.getString(5) != null ? c.getString(5) : new File(item.path).getName();
                item.albumId = c.getString(6);
                item.dateAdded = String.valueOf(c.getLong(7));
                // The first flag set wins, in the order ringtone, alarm, notification, music. With
                // none set, type is empty.
                item.type = c.getInt(8) != 0 ? "IS_RINGTONE" : c.getInt(9) != 0 ? "IS_ALARM"
                        : c.getInt(10) != 0 ? "IS_NOTIFICATION" : c.getInt(11) != 0 ? "IS_MUSIC" : "";
                item.uri = ContentUris.withAppendedId(audio, c.getLong(0)).toString();
                items.add(item);
            }
        }
        return items;
    }

    /** Closes the activity, telling its caller that the list changed. */
    public static void finishWithUpdate(Activity activity) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("RecordUpdated", true));
        activity.finish();
    }

    /** Opens the editor on the track; a save comes back as RecordUpdated. */
    public static void openEditor(Activity activity, Class<?> editor, MediaItem item) {
        // The result comes back with request code 222.
        activity.startActivityForResult(new Intent(activity, editor).putExtra("MediaItem", item), 222);
    }

    /** Opens the contact picker, which gives the track to the contact tapped. */
    public static void assignToContact(Activity activity, Class<?> picker, MediaItem item) {
        // The FILE_NAME extra carries the track's content Uri, not a file name.
        activity.startActivity(new Intent(activity, picker).putExtra("FILE_NAME", item.uri));
    }

    public static boolean canWriteSettings(Context context) {
        return Settings.System.canWrite(context);
    }

    public static void requestWriteSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
    }

    public static void setAsDefaultRingtone(Activity activity, MediaItem item) {
        // Without the write-settings grant, this opens the system settings screen and sets
        // nothing. The user has to ask again after granting.
        if (!canWriteSettings(activity)) {
            requestWriteSettings(activity);
            return;
        }
        RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, Uri.parse(item.uri));
        Toast.makeText(activity, R.string.default_ringtone_success_message, Toast.LENGTH_SHORT).show();
    }

    /** A content Uri other apps can read the file through. */
    public static String getShareUri(Activity activity, Uri fileUri) {
        // Only the path of fileUri is used, so it must be a file Uri. The authority must match a
        // FileProvider declared as package + ".provider", whose paths cover the file; otherwise
        // getUriForFile throws.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(fileUri.getPath())).toString();
    }

    public static void deleteFromMediaStore(Context context, String id) {
        context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns._ID + "=?", new String[]{id});
    }

    /** Renames the track's file (keeping its extension) and its MediaStore row. */
    public static boolean renameTrack(Context context, String oldTitle, String newName, long id) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        String path = null;
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) path = c.getString(0);
        }
        // A missing row, or one without a path, renames nothing.
        if (path == null) return false;
        File file = new File(path);
        String name = file.getName();
        // The old extension is kept: "song.mp3" renamed "ring" becomes "ring.mp3", and "a.b.mp3"
        // keeps ".mp3". A name without a dot gets no extension.
        File renamed = new File(file.getParentFile(), newName + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ""));
        // An existing target is never overwritten. Keeping the same name skips the file rename but
        // still updates the row, so the title can change alone.
        if (!renamed.equals(file) && (renamed.exists() || !file.renameTo(renamed))) return false;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, renamed.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, newName);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, renamed.getName());
        // The file is already renamed even when no row is updated and this returns false.
        return context.getContentResolver().update(uri, values, null, null) > 0;
    }

    /** "m:ss" for a number of seconds. */
    public static String formatDuration(Context context, int seconds) {
        // 125 gives "2:05". Minutes are not wrapped into hours: 3725 gives "62:05".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static Uri getAlbumArtUri(String albumId) {
        // albumId must be decimal digits; Long.parseLong throws NumberFormatException on null or
        // other text.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), Long.parseLong(albumId));
    }

    public static Uri getUri(String uri) {
        return Uri.parse(uri);
    }

    /**
     * A free path for a cut named after the title (characters a file name cannot hold are left
     * out) in the cuts folder, or null when none is free.
     */
    public static String makeFilename(CharSequence title, String extension) {
        File folder = new File(Environment.getExternalStorageDirectory(), CUTS_FOLDER);
        // Null when the folder neither exists nor can be created.
        if (!folder.isDirectory() && !folder.mkdirs()) return null;
        // Only letters, digits, space, dot, underscore and hyphen are kept: "My Song?!" becomes
        // "My Song".
        String name = title.toString().replaceAll("[^\\p{L}\\p{N} ._-]", "").trim();
        if (name.isEmpty()) name = "cut";
        for (int i = 0; i < 100; i++) {
            // extension is appended as given, dot included. Tried in turn: "cut.mp3", "cut1.mp3" …
            // "cut99.mp3"; when all 100 exist, null is returned.
            File file = new File(folder, name + (i > 0 ? String.valueOf(i) : "") + extension);
            if (!file.exists()) return file.getAbsolutePath();
        }
        return null;
    }
}
