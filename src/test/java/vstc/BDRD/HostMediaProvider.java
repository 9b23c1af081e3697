package vstc.BDRD;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The phone's media store as Android runs it for an app of the first commit's era: it takes the rows the app
 * inserts, file path (_data) included, and answers queries on them, per collection (images, video, audio,
 * files). Robolectric's own media provider refuses any _data value; AndroidHost registers this one instead.
 */
public class HostMediaProvider extends ContentProvider {

    private SQLiteDatabase db;
    private final Set<String> columns = new HashSet<>();

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, collection TEXT)");
        columns.addAll(Arrays.asList("_id", "collection"));
        return true;
    }

    /** "images", "video", "audio" or "file" of content://media/&lt;volume&gt;/&lt;collection&gt;/…. */
    private static String collection(Uri uri) {
        List<String> path = uri.getPathSegments();
        return path.size() > 1 ? path.get(1) : "";
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        for (String column : values.keySet()) {
            if (columns.add(column)) {
                db.execSQL("ALTER TABLE files ADD COLUMN \"" + column.replace("\"", "") + "\"");
            }
        }
        row.put("collection", collection(uri));
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        List<String> args = new ArrayList<>();
        args.add(collection(uri));
        String where = "collection=?";
        if (uri.getPathSegments().size() > 3) { // one item: …/media/<id>
            where += " AND _id=?";
            args.add(uri.getLastPathSegment());
        }
        if (selection != null) {
            where += " AND (" + selection + ")";
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
        }
        for (String column : projection == null ? new String[0] : projection) {
            if (columns.add(column)) {
                db.execSQL("ALTER TABLE files ADD COLUMN \"" + column.replace("\"", "") + "\"");
            }
        }
        return db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
