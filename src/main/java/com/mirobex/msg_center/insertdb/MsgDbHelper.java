package com.mirobex.msg_center.insertdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirobex.msg_center.bean.MsgInfo;

/**
 * The messages kept on the phone, one row a message (camera, time, kind, code).
 */
public class MsgDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "msg_center.db";
    private static final String TABLE = "msg";

    public MsgDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, date TEXT,"
                + " type TEXT, dz TEXT, fileid TEXT, cover TEXT, tfcard TEXT, cnum TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Removes the message of this camera at this time. */
    public void msg_deleteSingle(MsgInfo msgInfo) {
        getWritableDatabase().delete(TABLE, "uid = ? AND date = ?", new String[]{msgInfo.getUid(), msgInfo.getDate()});
    }
}
