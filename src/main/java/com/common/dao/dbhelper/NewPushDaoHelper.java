package com.common.dao.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.common.app.BaseCApplication;
import com.common.dao.entity.NewPush;

/**
 * The NEW_PUSH table: one row of push settings per user (uid) and device (did).
 */
public class NewPushDaoHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "new_push.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "NEW_PUSH";

    private static NewPushDaoHelper instance;

    private NewPushDaoHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized NewPushDaoHelper getInstance() {
        if (instance == null) {
            instance = new NewPushDaoHelper(BaseCApplication.getApp());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " UID TEXT NOT NULL, DID TEXT NOT NULL, INFO TEXT, UNIQUE (UID, DID))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the settings, replacing what the same user and device had. */
    public synchronized void addData(NewPush newPush) {
        ContentValues values = new ContentValues();
        values.put("UID", newPush.getUid());
        values.put("DID", newPush.getDid());
        values.put("INFO", newPush.getInfo());
        long id = getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        newPush.setId(id);
    }

    /** The settings of the user's device, or null when none are stored. */
    public synchronized NewPush getDataById(String uid, String did) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id", "UID", "DID", "INFO"},
                "UID = ? AND DID = ?", new String[]{String.valueOf(uid), String.valueOf(did)},
                null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            NewPush newPush = new NewPush();
            newPush.setId(cursor.getLong(0));
            newPush.setUid(cursor.getString(1));
            newPush.setDid(cursor.getString(2));
            newPush.setInfo(cursor.getString(3));
            return newPush;
        } finally {
            cursor.close();
        }
    }
}
