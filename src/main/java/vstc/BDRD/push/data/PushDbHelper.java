package vstc.BDRD.push.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The push messages ShowPushUtils keeps: one row a message with its time (the key it checks for
 * repeats), the raw payload, the message type, the push status and psk; notices (expire …)
 * carry their event instead of a time.
 */
public class PushDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "push_msg.db";
    private static final int DB_VERSION = 1;
    public static final String TABLE = "push_msg";

    public PushDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, event TEXT,"
                + " content TEXT, msg_type INTEGER, push_status INTEGER, psk TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores a message under its time. */
    public void inset(String time, String msg, int msgType, int pushStatus, String psk) {
        insert(time, null, msg, msgType, pushStatus, psk);
    }

    /** Stores a notice under its event; notices are never checked for repeats. */
    public void insetNotify(String event, String msg, int msgType, int pushStatus, String psk) {
        insert(null, event, msg, msgType, pushStatus, psk);
    }

    /** True when a message with this time is stored. */
    public boolean isExit(String time) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id"}, "time = ?", new String[]{time},
                null, null, null, "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private void insert(String time, String event, String msg, int msgType, int pushStatus, String psk) {
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("event", event);
        values.put("content", msg);
        values.put("msg_type", msgType);
        values.put("push_status", pushStatus);
        values.put("psk", psk);
        getWritableDatabase().insert(TABLE, null, values);
    }
}
