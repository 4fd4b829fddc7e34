/*
 * Acts on the uri's id alone in every call but insert, ignoring selection, projection and sort
 * order, unlike the device's provider.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the device's MediaStore provider (authority "media"), which Robolectric lacks: the
 * start and the tests register it. An inserted entry becomes a file named DISPLAY_NAME in its
 * RELATIVE_PATH folder of external storage; the entry's uri opens that file, the DATA column
 * gives its path, and deleting the entry deletes the file.
 */
public class MediaStoreProvider extends ContentProvider {
    private final Map<Long, File> files = new HashMap<>();
    private final Map<Long, ContentValues> entries = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        dir.mkdirs();
        long id = nextId++;
        // Same name and folder share one file here; the device's provider would rename the second.
        files.put(id, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        entries.put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = files.get(ContentUris.parseId(uri));
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues entry = entries.get(ContentUris.parseId(uri));
        if (entry == null) {
            return 0;
        }
        // Values are only stored; a new name or folder moves no file.
        entry.putAll(values);
        return 1;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        File file = files.get(ContentUris.parseId(uri));
        if (file != null) {
            cursor.addRow(new Object[]{file.getAbsolutePath()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        File file = files.remove(id);
        if (file == null) {
            return 0;
        }
        entries.remove(id);
        file.delete();
        return 1;
    }
}
