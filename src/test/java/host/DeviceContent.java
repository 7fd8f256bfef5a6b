package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The host's MediaStore and Contacts, which Robolectric does not have: rows in SQLite, one table
 * per kind (audio, images, video, contacts), a row's file opened from its _data path and its type
 * taken from mime_type. Columns are added as the app uses them, with numeric affinity as the
 * MediaStore's ids and sizes have.
 */
public class DeviceContent extends ContentProvider {
    private SQLiteDatabase db;
    /**
     * Keys are "table.name", so each name is added once per table.
     */
    private final Set<String> columns = new HashSet<>();
    /**
     * Every cursor is kept, so allCursorsClosed can check the app's cursors as well as this
     * class's own.
     */
    private final List<Cursor> handedOut = new ArrayList<>();

    /**
     * Registers it for the media and contacts authorities. Each test has storage of its own, so
     * the file roots FileProvider keeps for the process are dropped too.
     */
    public static DeviceContent install() throws ReflectiveOperationException {
        // FileProvider caches its roots in a static map for the process; clearing it lets each
        // test's storage paths apply.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        DeviceContent content = Robolectric.setupContentProvider(DeviceContent.class, "media");
        // The same instance also serves Contacts, whose rows all go to the contacts table.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", content);
        return content;
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so the rows last only as long as this provider.
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"audio", "images", "video", "contacts"}) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
            addColumns(table, java.util.Arrays.asList("_data", "mime_type", "title", "display_name"));
        }
        return true;
    }

    private static String table(Uri uri) {
        return uri.getAuthority().equals("media") ? uri.getPathSegments().get(1) : "contacts";
    }

    private static boolean hasId(Uri uri) {
        String last = uri.getLastPathSegment();
        // Only an all-digit last segment counts as an id, so .../audio/media is the whole table.
        return last != null && last.matches("\\d+");
    }

    private String where(Uri uri, String selection) {
        if (!hasId(uri)) return selection;
        String byId = "_id = " + ContentUris.parseId(uri);
        // For example, selection "title=?" on .../audio/media/5 becomes "(title=?) AND _id = 5".
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    private void addColumns(String table, Iterable<String> names) {
        for (String name : names) {
            // Skips _id, expressions such as count(*), names with spaces and names already added,
            // since none of these can be added as plain columns.
            if (name.equals("_id") || name.contains("(") || name.contains(" ") || !columns.add(table + "." + name)) continue;
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + name + " NUMERIC");
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projected columns are added first, so asking for a column never written returns null
        // instead of failing.
        if (projection != null) addColumns(table(uri), java.util.Arrays.asList(projection));
        Cursor cursor = db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        handedOut.add(cursor);
        return cursor;
    }

    /** Whether every cursor handed out has been closed again. */
    public boolean allCursorsClosed() {
        for (Cursor cursor : handedOut) if (!cursor.isClosed()) return false;
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        addColumns(table(uri), values.keySet());
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        addColumns(table(uri), values.keySet());
        return db.update(table(uri), values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), where(uri, selection), selectionArgs);
    }

    /** The named column of the row the uri points at, or null. */
    public String column(Uri uri, String column) {
        addColumns(table(uri), java.util.Collections.singleton(column));
        // Closes its own cursor, so column() never leaves allCursorsClosed false.
        try (Cursor c = query(uri, new String[]{column}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public String getType(Uri uri) {
        // Only a uri for a single row has a type; a table uri gives null.
        return hasId(uri) ? column(uri, "mime_type") : null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = column(uri, "_data");
        // Thrown both when no row matches and when the row has no _data.
        if (path == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }
}
