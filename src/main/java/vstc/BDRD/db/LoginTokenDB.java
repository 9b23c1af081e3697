package vstc.BDRD.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The sign-in tokens the app keeps per login type ("dralenex", "qq", "sina" …) and account, the
 * name of each account's camera database, and the devices the user chose not to have checked
 * again ("no inspect"). Each open() needs a matching close().
 */
public class LoginTokenDB {

    public static final String DATABASE_NAME = "login_token_database";
    private static final int DATABASE_VERSION = 1;

    private static final String TOKEN_TABLE = "login_token";
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_DB_NAME = "dbname";

    private static final String NO_INSPECT_TABLE = "no_inspect";
    public static final String KEY_DID = "did";
    public static final String KEY_VALUE = "value";

    /** What {@link #getLastLoginToken} answers when the account has no token. */
    public static final String NO_TOKEN = "0";

    private static final String CREATE_TOKEN_TABLE = "create table " + TOKEN_TABLE + " (" + KEY_ID
            + " integer primary key autoincrement, " + KEY_TYPE + " text not null, " + KEY_ACCOUNT
            + " text not null, " + KEY_TOKEN + " text, " + KEY_DB_NAME + " text, unique(" + KEY_TYPE
            + ", " + KEY_ACCOUNT + ") on conflict replace);";
    private static final String CREATE_NO_INSPECT_TABLE = "create table " + NO_INSPECT_TABLE + " ("
            + KEY_DID + " text primary key on conflict replace, " + KEY_VALUE + " integer);";

    private final Context mCtx;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    private int openCount = 0;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TOKEN_TABLE);
            db.execSQL(CREATE_NO_INSPECT_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public LoginTokenDB(Context ctx) {
        mCtx = ctx;
    }

    public synchronized LoginTokenDB open() throws SQLException {
        if (openCount == 0) {
            mDbHelper = new DatabaseHelper(mCtx);
            mDb = mDbHelper.getWritableDatabase();
        }
        openCount++;
        return this;
    }

    public synchronized void close() {
        if (openCount > 0 && --openCount == 0) {
            mDbHelper.close();
            mDbHelper = null;
            mDb = null;
        }
    }

    /**
     * The name of the camera database of an account (see {@code DatabaseUtil}): the same account
     * always gets the same name, made only of hex digits.
     */
    public static String dbNameFor(String account) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(account.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                sb.append(String.format("%02x", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the account's token; an older token of the same type and account is replaced. */
    public long saveFristLoginToken(String type, String account, String token) {
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, type);
        values.put(KEY_ACCOUNT, account);
        values.put(KEY_TOKEN, token);
        values.put(KEY_DB_NAME, dbNameFor(account));
        return mDb.insert(TOKEN_TABLE, null, values);
    }

    /** Replaces the token of a stored account; returns false when the account has none yet. */
    public boolean updateLastLoginToken(String type, String account, String token) {
        ContentValues values = new ContentValues();
        values.put(KEY_TOKEN, token);
        return mDb.update(TOKEN_TABLE, values, KEY_TYPE + "=? and " + KEY_ACCOUNT + "=?",
                new String[]{type, account}) > 0;
    }

    /** The stored token, or {@link #NO_TOKEN} ("0") when the account has none. */
    public String getLastLoginToken(String type, String account) {
        Cursor c = mDb.query(TOKEN_TABLE, new String[]{KEY_TOKEN},
                KEY_TYPE + "=? and " + KEY_ACCOUNT + "=?", new String[]{type, account == null ? "" : account},
                null, null, null);
        try {
            if (c.moveToFirst() && c.getString(0) != null) {
                return c.getString(0);
            }
            return NO_TOKEN;
        } finally {
            c.close();
        }
    }

    /** The camera database name of an account that has signed in here, else null. */
    public String getDBNameByLoginUser(String account) {
        Cursor c = mDb.query(TOKEN_TABLE, new String[]{KEY_DB_NAME}, KEY_ACCOUNT + "=?",
                new String[]{account == null ? "" : account}, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** Marks a device as not to be checked again, with a value kept for it. */
    public long insertNoInspectDid(String did, int value) {
        ContentValues values = new ContentValues();
        values.put(KEY_DID, did);
        values.put(KEY_VALUE, value);
        return mDb.insert(NO_INSPECT_TABLE, null, values);
    }

    /** Forgets the "no inspect" mark of a device. */
    public boolean deleteCheck(String did) {
        return mDb.delete(NO_INSPECT_TABLE, KEY_DID + "=?", new String[]{did}) > 0;
    }
}
