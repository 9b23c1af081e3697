package vstc.BDRD.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Cameras whose push user must be sent again once they come online (after the server turned
 * on its "updated_switch"): one row a camera, deleted once done. Used between open() and
 * close().
 */
public class ACTOneByOneDB {
    private static final String DB_NAME = "act_one_by_one.db";
    private static final String TABLE = "change_client_check";

    private final Helper helper;
    private SQLiteDatabase db;
    private int openCount = 0;

    public ACTOneByOneDB(Context context) {
        helper = new Helper(context);
    }

    /**
     * Several threads use it at once (the home screen's loader and each camera coming online), so
     * only the last close() closes the database.
     */
    public synchronized void open() {
        if (openCount == 0) {
            db = helper.getWritableDatabase();
        }
        openCount++;
    }

    public synchronized void close() {
        if (openCount > 0 && --openCount == 0) {
            helper.close();
            db = null;
        }
    }

    /** Marks a camera; a camera already marked keeps one row with the new check value. */
    public void saveChangeClientCheck(String did, int check) {
        ContentValues values = new ContentValues();
        values.put("did", did);
        values.put("checked", check);
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The camera's row, if marked (did, checked). */
    public Cursor getChangeCheck(String did) {
        return db.query(TABLE, new String[]{"did", "checked"}, "did = ?", new String[]{did}, null, null, null);
    }

    public void deleteChangeClientCheck(String did) {
        db.delete(TABLE, "did = ?", new String[]{did});
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (did TEXT PRIMARY KEY, checked INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
