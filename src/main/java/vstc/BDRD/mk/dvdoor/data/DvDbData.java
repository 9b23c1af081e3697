/*
 * Stores door-sensor records in one SQLite table, in a database file whose name carries a
 * caller-supplied id. setDbName must run before the first open(), because the helper reads the
 * static name when open() builds it. open() and close() are reference counted, so several users
 * can share one connection, and the insert, query, update and delete methods all use the mDb
 * handle that open() sets. Most methods pick rows by the pair of sensor id and owner uid, while
 * cleanDv picks by uid alone.
 */
package vstc.BDRD.mk.dvdoor.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class DvDbData {

	/**
	 * Static and shared by every instance, so calling setDbName on one instance changes the file
	 * that the next helper created by any instance will open.
	 */
	public static String DV_DATABASE_NAME;
	public static String DV_DATABASE_BEFOR = "dv_camera_database";

	public static final String KEY_ID = "id";
	public static final String KEY_ACCESS_UID = "accessdid";
	public static final String KEY_ACCESS_ID = "accessid";
	public static final String KEY_ACCESS_NAME = "accessname";
	public static final String KEY_ACCESS_TYPE = "accesstype";
	public static final String KEY_ACCESS_DES = "accessdescrip";
	public static final String KEY_ACCESS_PARAM1 = "accessparam1";
	public static final String KEY_ACCESS_PARAM2 = "accessparam2";
	public static final String KEY_ACCESS_PARAM3 = "accessparam3";
	public static final String KEY_ACCESS_TIMER = "accesstimer";
	public static final String KEY_ACCESS_LINKAGE = "accesslinkage";
	public static final String KEY_ACCESS_STATUS = "accessstatus";
	public static final String KEY_ACCESS_ADDRESS = "accessaddress";
	public static final String KEY_ACCESS_DEFAULT_ANGUAGE = "defaultlanguage";
	public static final String KEY_ACCESS_DEFAULT_DATA = "defaultdata";

	private static final int DV_DATABASE_VERSION = 4;

	private static final String ACCESS_TABLE = "access_table";

	/**
	 * Nothing in the schema makes a uid and id pair unique, so inserting the same pair twice gives
	 * two rows, and every later update or delete by that pair touches both of them.
	 */
	private static final String CREATE_ACCESS_TABLE = "create table " + ACCESS_TABLE + " (" + KEY_ID + " integer primary key autoincrement, " + KEY_ACCESS_UID + " text not null, " + KEY_ACCESS_ID + " text not null, " + KEY_ACCESS_NAME + " text," + KEY_ACCESS_TYPE + " integer," + KEY_ACCESS_DES + " text," + KEY_ACCESS_PARAM1 + " integer," + KEY_ACCESS_PARAM2 + " integer," + KEY_ACCESS_PARAM3
			+ " integer," + KEY_ACCESS_TIMER + " long," + KEY_ACCESS_LINKAGE + " integer default '0'," + KEY_ACCESS_STATUS + " integer default '0'," + KEY_ACCESS_ADDRESS + " text," + KEY_ACCESS_DEFAULT_ANGUAGE + " text," + KEY_ACCESS_DEFAULT_DATA + " text);";

	private final Context mCtx;

	private DvDatabaseHelper mDvDbHelper;
	private SQLiteDatabase mDb;
	/**
	 * Counts open() calls not yet matched by close(); the helper is built at the step from zero to
	 * one and closed at the step from one back to zero.
	 */
	private AtomicInteger mOpenCounter = new AtomicInteger();

	/**
	 * Creates the table on a new file and moves older files up to DV_DATABASE_VERSION by adding
	 * columns.
	 */
	private static class DvDatabaseHelper extends SQLiteOpenHelper {

		DvDatabaseHelper(Context context) {
			// DV_DATABASE_NAME is read here, at construction, so a name set later does not affect
			// a helper that already exists.
			super(context, DV_DATABASE_NAME, null, DV_DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

			db.execSQL(CREATE_ACCESS_TABLE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Each step adds the columns of the next version, so an old file goes through every later step.
			if (oldVersion == 1) {
				db.execSQL("alter table " + ACCESS_TABLE + " add column " + KEY_ACCESS_LINKAGE + " integer default '0'");
				db.execSQL("alter table " + ACCESS_TABLE + " add column " + KEY_ACCESS_STATUS + " integer default '0'");
				db.setVersion(2);
			}
			if (oldVersion <= 2) {
				db.execSQL("alter table " + ACCESS_TABLE + " add column " + KEY_ACCESS_ADDRESS + " text");
				db.setVersion(3);
			}
			if (oldVersion <= 3) {
				db.execSQL("alter table " + ACCESS_TABLE + " add column " + KEY_ACCESS_DEFAULT_ANGUAGE + " text");
				db.execSQL("alter table " + ACCESS_TABLE + " add column " + KEY_ACCESS_DEFAULT_DATA + " text");
				db.setVersion(4);
			}
		}

	}

	public DvDbData(Context ctx) {
		mCtx = ctx;
	}

	/**
	 * For example, an id of "abc" gives the name "dv_camera_database_abc".
	 */
	public void setDbName(String id) {
		DV_DATABASE_NAME = DV_DATABASE_BEFOR + "_" + id;
	}

	/**
	 * If getWritableDatabase throws, the counter is not incremented, so the next open() tries to
	 * create the helper again.
	 */
	public synchronized DvDbData open() throws SQLException {
		if (mOpenCounter.get() == 0) {
			// Opening new database
			mDvDbHelper = new DvDatabaseHelper(mCtx);
			// Only the first open() builds the helper; later calls reuse mDb, so every caller
			// works on one connection.
			mDb = mDvDbHelper.getWritableDatabase();
		}
		mOpenCounter.incrementAndGet();
		return this;
	}

	public synchronized void close() {

		// The helper is closed only when the last matching close() brings the count to zero, and
		// mDb must not be used after that.
		if (mOpenCounter.decrementAndGet() == 0) {
			// Closing database
			mDvDbHelper.close();
		}
	}

	/**
	 * Returns the new row id, or -1 if the insert fails. The des argument is stored in the address
	 * column.
	 */
	public long addSensorToDb(String uid, String id, int type, String des, String name, int param1, int param2, int param3, long timer, int linkage, int status, String dLanguage, String dData) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_ACCESS_UID, uid);
		initialValues.put(KEY_ACCESS_ID, id);
		initialValues.put(KEY_ACCESS_NAME, name);
		initialValues.put(KEY_ACCESS_TYPE, type);
		initialValues.put(KEY_ACCESS_PARAM1, param1);
		initialValues.put(KEY_ACCESS_PARAM2, param2);
		initialValues.put(KEY_ACCESS_PARAM3, param3);
		initialValues.put(KEY_ACCESS_TIMER, timer);
		initialValues.put(KEY_ACCESS_LINKAGE, linkage);
		initialValues.put(KEY_ACCESS_STATUS, status);
		initialValues.put(KEY_ACCESS_ADDRESS, des);
		initialValues.put(KEY_ACCESS_DEFAULT_ANGUAGE, dLanguage);
		initialValues.put(KEY_ACCESS_DEFAULT_DATA, dData);
		return mDb.insert(ACCESS_TABLE, null, initialValues);
	}

	/**
	 * Returns a cursor over every row in the file, and the caller has to close it.
	 */
	public Cursor getAllNVSSensorFromDb() {
		return mDb.query(ACCESS_TABLE, new String[] { KEY_ACCESS_UID, KEY_ACCESS_ID, KEY_ACCESS_NAME, KEY_ACCESS_TYPE, KEY_ACCESS_PARAM1, KEY_ACCESS_PARAM2, KEY_ACCESS_PARAM3, KEY_ACCESS_TIMER, KEY_ACCESS_LINKAGE, KEY_ACCESS_STATUS, KEY_ACCESS_ADDRESS,
				KEY_ACCESS_DEFAULT_ANGUAGE, KEY_ACCESS_DEFAULT_DATA }, null, null, null, null, null);
	}

	/**
	 * uid goes through String.valueOf, so a null uid is matched as the text "null" rather than as
	 * SQL NULL.
	 */
	public Cursor getNVSSensorFromDb(String uid) {
		return mDb.query(ACCESS_TABLE, new String[] { KEY_ACCESS_UID, KEY_ACCESS_ID, KEY_ACCESS_NAME, KEY_ACCESS_TYPE, KEY_ACCESS_PARAM1, KEY_ACCESS_PARAM2, KEY_ACCESS_PARAM3, KEY_ACCESS_TIMER, KEY_ACCESS_LINKAGE, KEY_ACCESS_STATUS, KEY_ACCESS_ADDRESS,
				KEY_ACCESS_DEFAULT_ANGUAGE, KEY_ACCESS_DEFAULT_DATA }, KEY_ACCESS_UID + " = ?", new String[] { String.valueOf(uid) }, null, null, null);
	}

	/**
	 * uid and id are written back with the same values used to find the row, so they stay
	 * unchanged. The result is true when at least one row matched.
	 */
	public boolean updateParamsToDb(String uid, String id, String des, String name) {
		ContentValues args = new ContentValues();
		args.put(KEY_ACCESS_UID, uid);
		args.put(KEY_ACCESS_ID, id);
		args.put(KEY_ACCESS_NAME, name);
		args.put(KEY_ACCESS_ADDRESS, des);

		return mDb.update(ACCESS_TABLE, args, KEY_ACCESS_ID + "=?" + " and " + KEY_ACCESS_UID + "=?", new String[] { String.valueOf(id), String.valueOf(uid) }) > 0;
	}

	public boolean updateNameToDb(String uid, String id, String name) {
		ContentValues args = new ContentValues();
		args.put(KEY_ACCESS_UID, uid);
		args.put(KEY_ACCESS_ID, id);
		args.put(KEY_ACCESS_NAME, name);
		return mDb.update(ACCESS_TABLE, args, KEY_ACCESS_ID + "=?" + " and " + KEY_ACCESS_UID + "=?", new String[] { String.valueOf(id), String.valueOf(uid) }) > 0;
	}

	public boolean updateLinkageToDb(String uid, String id, int linkage) {
		ContentValues args = new ContentValues();
		args.put(KEY_ACCESS_UID, uid);
		args.put(KEY_ACCESS_ID, id);
		args.put(KEY_ACCESS_LINKAGE, linkage);
		return mDb.update(ACCESS_TABLE, args, KEY_ACCESS_ID + "=?" + " and " + KEY_ACCESS_UID + "=?", new String[] { String.valueOf(id), String.valueOf(uid) }) > 0;
	}

	public boolean updateStatusToDb(String uid, String id, int status) {
		ContentValues args = new ContentValues();
		args.put(KEY_ACCESS_UID, uid);
		args.put(KEY_ACCESS_ID, id);
		args.put(KEY_ACCESS_STATUS, status);
		return mDb.update(ACCESS_TABLE, args, KEY_ACCESS_ID + "=?" + " and " + KEY_ACCESS_UID + "=?", new String[] { String.valueOf(id), String.valueOf(uid) }) > 0;
	}

	public boolean updateTypeToDb(String uid, String id, int type) {
		ContentValues args = new ContentValues();
		args.put(KEY_ACCESS_UID, uid);
		args.put(KEY_ACCESS_ID, id);
		args.put(KEY_ACCESS_TYPE, type);
		return mDb.update(ACCESS_TABLE, args, KEY_ACCESS_ID + "=?" + " and " + KEY_ACCESS_UID + "=?", new String[] { String.valueOf(id), String.valueOf(uid) }) > 0;
	}
	
	/**
	 * Writes cList to the language column and cVal to the data column of the matching rows.
	 */
	public boolean updateDefaultToDb(String uid, String id, String cList, String cVal) {
		ContentValues args = new ContentValues();
		args.put(KEY_ACCESS_UID, uid);
		args.put(KEY_ACCESS_ID, id);
		args.put(KEY_ACCESS_DEFAULT_ANGUAGE, cList);
		args.put(KEY_ACCESS_DEFAULT_DATA, cVal);
		return mDb.update(ACCESS_TABLE, args, KEY_ACCESS_ID + "=?" + " and " + KEY_ACCESS_UID + "=?", new String[] { String.valueOf(id), String.valueOf(uid) }) > 0;
	}

	/**
	 * Removes only the rows that match both the sensor id and the uid, and does not report how
	 * many were removed.
	 */
	public void deleteAccessToDb(String uid, String id) {
		mDb.delete(ACCESS_TABLE, KEY_ACCESS_ID + "=?" + " and " + KEY_ACCESS_UID + "=?", new String[] { String.valueOf(id), String.valueOf(uid) });
	}

	/**
	 * Removes every sensor stored under this uid, whatever its id.
	 */
	public void cleanDv(String uid) {
		mDb.delete(ACCESS_TABLE, KEY_ACCESS_UID + "=?", new String[] { String.valueOf(uid) });
	}
}
