package elle.home.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's store of the account's smart-home devices (OneDev), one row a device id.
 */
public class DevLocationInfo extends SQLiteOpenHelper {
    private static final String DB_NAME = "dev_location_info.db";
    static final String TABLE = "devs";

    public DevLocationInfo(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (dev_key TEXT PRIMARY KEY, mac INTEGER, mac32 TEXT,"
                + " ismac32 INTEGER, type INTEGER, ver INTEGER, devname TEXT, from_user TEXT,"
                + " user TEXT, pwd TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every stored device, in the order they were stored. */
    public static List<OneDev> getAllDev(Context context) {
        DevLocationInfo helper = new DevLocationInfo(context);
        List<OneDev> devs = new ArrayList<OneDev>();
        try {
            Cursor c = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "rowid");
            try {
                while (c.moveToNext()) {
                    OneDev dev = new OneDev();
                    dev.mac = c.getLong(c.getColumnIndexOrThrow("mac"));
                    dev.mac32 = c.getString(c.getColumnIndexOrThrow("mac32"));
                    dev.ismac32 = c.getInt(c.getColumnIndexOrThrow("ismac32")) != 0;
                    dev.type = (byte) c.getInt(c.getColumnIndexOrThrow("type"));
                    dev.ver = (byte) c.getInt(c.getColumnIndexOrThrow("ver"));
                    dev.devname = c.getString(c.getColumnIndexOrThrow("devname"));
                    dev.from = c.getString(c.getColumnIndexOrThrow("from_user"));
                    dev.setCameraUserName(c.getString(c.getColumnIndexOrThrow("user")));
                    dev.setCameraPassWord(c.getString(c.getColumnIndexOrThrow("pwd")));
                    devs.add(dev);
                }
            } finally {
                c.close();
            }
        } finally {
            helper.close();
        }
        return devs;
    }

    void insert(OneDev dev) {
        ContentValues values = new ContentValues();
        values.put("dev_key", dev.key());
        values.put("mac", dev.mac);
        values.put("mac32", dev.mac32);
        values.put("ismac32", dev.ismac32 ? 1 : 0);
        values.put("type", dev.type);
        values.put("ver", dev.ver);
        values.put("devname", dev.devname);
        values.put("from_user", dev.from);
        values.put("user", dev.getCameraUserName());
        values.put("pwd", dev.getCameraPassWord());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    void delete(String key) {
        getWritableDatabase().delete(TABLE, "dev_key = ?", new String[]{key});
    }

    void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
