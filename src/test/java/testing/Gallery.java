/*
 * Stands in for the system media store so that code saving or reading pictures through MediaStore
 * can run under Robolectric. Rows live in a static list shared by every instance and emptied only
 * by install(), which also registers the provider under the media authority. insert assigns each
 * row an id and a file path, and the other operations find a row by the id at the end of the uri.
 */
package testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store (authority "media") as far as the app uses it, which Robolectric lacks: an insert
 * makes a row and a file under the app's cache dir, the row's uri opens that file, a query lists the rows
 * (all, one by uri, or those whose _data equals the argument), a delete drops a row. install() in a test
 * or the tour; rows() reads back what the gallery holds.
 */
public class Gallery extends ContentProvider {
    /**
     * The projection used when a query passes none. query reads each column from the row by name,
     * so a column a row lacks comes back null.
     */
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH};
    /**
     * Static so the rows outlive any provider instance and rows() can return them to tests.
     */
    private static final List<ContentValues> ROWS = new ArrayList<>();

    public static void install() {
        ROWS.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** The rows saved so far, oldest first; DATA is the file that holds the bytes. */
    public static List<ContentValues> rows() {
        return ROWS;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // The id is the row count plus one, e.g. the third insert into an empty gallery gets id 3.
        long id = ROWS.size() + 1;
        // Gives cacheDir/gallery/<relative path>/<id>-<display name>. A missing RELATIVE_PATH
        // becomes the folder name "null" through string concatenation, and only the directory is
        // created here, not the file.
        File dir = new File(getContext().getCacheDir(), "gallery/" + values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        dir.mkdirs();
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, new File(dir, id + "-" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
        ROWS.add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    private ContentValues find(Uri uri) {
        long id = ContentUris.parseId(uri);
        // The boxed _ID is unboxed for the comparison; an unknown id gives null.
        for (ContentValues row : ROWS) if (row.getAsLong(MediaStore.MediaColumns._ID) == id) return row;
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = find(uri);
        // An unknown id fails as FileNotFoundException, the exception ContentProvider.openFile
        // declares.
        if (row == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        for (ContentValues row : ROWS) {
            // A uri ending in digits selects that one row. Otherwise, with selection args, only
            // rows whose DATA equals the first arg match, and with no args every row is listed;
            // the selection text itself is never read.
            boolean byUri = uri.getLastPathSegment().matches("\\d+");
            if (byUri ? row != find(uri) : args != null && !args[0].equals(row.getAsString(MediaStore.MediaColumns.DATA))) continue;
            Object[] values = new Object[cursor.getColumnCount()];
            for (int i = 0; i < values.length; i++) values[i] = row.get(cursor.getColumnName(i));
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // For an unknown id find gives null, the list holds no null, so remove returns false and 0
        // rows are reported.
        return ROWS.remove(find(uri)) ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = find(uri);
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Updates change nothing and report no row changed.
        return 0;
    }
}
