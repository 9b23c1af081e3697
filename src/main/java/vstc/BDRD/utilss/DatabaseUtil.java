package vstc.BDRD.utilss;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.db.LoginTokenDB;

/**
 * The camera database: the user's cameras (name, id, user, stored password, link type, status,
 * zoom type, permission, security password, push settings), cameras reached through an NVS,
 * sensors and their pictures, the infrared and Zigbee sub-devices of RZI cameras and the learned
 * connection mode of each camera per network.
 * <p>
 * Each signed-in account has its own file: "camera_database_" + the name
 * {@link LoginTokenDB#getDBNameByLoginUser} gives for it. Without {@link #setDbName} the account
 * in the "accountname" setting is used, or the shared "camera_database" when there is none.
 * Each open() needs a matching close(); cursors are closed by the caller.
 */
public class DatabaseUtil {

    public static final String DATABASE_NAME = "camera_database";
    private static final int DATABASE_VERSION = 1;

    public static final String CAMERA_TABLE = "cameras";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_DID = "did";
    public static final String KEY_USER = "user";
    public static final String KEY_PWD = "pwd";
    public static final String KEY_LINK_TYPE = "linktype";
    public static final String KEY_STATUS = "status";
    public static final String KEY_TYPE_ZOOM = "typezoom";
    public static final String KEY_PERMISSION = "permission";
    public static final String KEY_SECURITY_PWD = "securitypwd";
    public static final String KEY_WAKE_UP = "wakeup";
    public static final String KEY_PUSH1 = "push1";
    public static final String KEY_PUSH2 = "push2";
    public static final String KEY_DOOR_PUSH = "doorpush";
    public static final String KEY_MAC = "mac";
    public static final String KEY_DEFENSE = "defense";

    public static final String NVS_TABLE = "nvs_cameras";
    public static final String KEY_NVS_ID = "nvsid";
    public static final String KEY_GROUP = "groupname";

    public static final String SENSOR_TABLE = "sensors";
    public static final String KEY_SENSOR_ID = "sensorid";
    public static final String KEY_TYPE = "type";
    public static final String KEY_SENSOR_ID1 = "sensorid1";
    public static final String KEY_SENSOR_ID2 = "sensorid2";
    public static final String KEY_SENSOR_ID3 = "sensorid3";

    public static final String SENSOR_PIC_TABLE = "sensor_pictures";
    public static final String KEY_PATH = "path";
    public static final String KEY_DATE = "date";

    public static final String RZI_TABLE = "rzi_devices";
    public static final String RZI_ZIGBEE_TABLE = "rzi_zigbee_devices";
    public static final String KEY_MARK = "mark";
    public static final String KEY_CMD = "cmd";

    public static final String NET_MARK_TABLE = "net_marks";
    public static final String KEY_NET_MARK = "netmark";
    public static final String KEY_SUM = "sum";

    /**
     * Readers index the camera cursor by position: 0 id, 1 name, 2 did, 3 user, 4 password,
     * 5 link type, 6 status, 7 zoom type, 8 permission, 9 security password, 10 wake-up.
     */
    private static final String CREATE_CAMERA_TABLE = "create table " + CAMERA_TABLE + " ("
            + KEY_ID + " integer primary key autoincrement, " + KEY_NAME + " text, " + KEY_DID
            + " text not null, " + KEY_USER + " text, " + KEY_PWD + " text, " + KEY_LINK_TYPE
            + " text default '0', " + KEY_STATUS + " text, " + KEY_TYPE_ZOOM + " integer default 0, "
            + KEY_PERMISSION + " text, " + KEY_SECURITY_PWD + " text, " + KEY_WAKE_UP
            + " integer default 0, " + KEY_PUSH1 + " text, " + KEY_PUSH2 + " text, " + KEY_DOOR_PUSH
            + " text, " + KEY_MAC + " text, " + KEY_DEFENSE + " integer default 0);";
    /** Cursor order: 0 NVS id, 1 camera id, 2 name, 3 user, 4 password, 5 group, 6 status. */
    private static final String CREATE_NVS_TABLE = "create table " + NVS_TABLE + " (" + KEY_NVS_ID
            + " text not null, " + KEY_DID + " text not null, " + KEY_NAME + " text, " + KEY_USER
            + " text, " + KEY_PWD + " text, " + KEY_GROUP + " text, " + KEY_STATUS + " text);";
    private static final String CREATE_SENSOR_TABLE = "create table " + SENSOR_TABLE + " ("
            + KEY_DID + " text not null, " + KEY_SENSOR_ID + " integer, " + KEY_NAME + " text, "
            + KEY_TYPE + " integer, " + KEY_SENSOR_ID1 + " integer, " + KEY_SENSOR_ID2 + " integer, "
            + KEY_SENSOR_ID3 + " integer);";
    private static final String CREATE_SENSOR_PIC_TABLE = "create table " + SENSOR_PIC_TABLE + " ("
            + KEY_ID + " integer primary key autoincrement, " + KEY_DID + " text not null, " + KEY_PATH
            + " text, " + KEY_TYPE + " text, " + KEY_DATE + " text);";
    private static final String CREATE_RZI_TABLE = "create table " + RZI_TABLE + " (" + KEY_DID
            + " text not null, " + KEY_NAME + " text, " + KEY_TYPE + " text, " + KEY_MAC + " text, "
            + KEY_MARK + " text);";
    private static final String CREATE_RZI_ZIGBEE_TABLE = "create table " + RZI_ZIGBEE_TABLE + " ("
            + KEY_DID + " text not null, " + KEY_CMD + " text, " + KEY_MARK + " text, " + KEY_MAC
            + " text, " + KEY_NAME + " text, " + KEY_USER + " text);";
    /** Cursor order: 0 camera id, 1 connection type, 2 use counter. */
    private static final String CREATE_NET_MARK_TABLE = "create table " + NET_MARK_TABLE + " ("
            + KEY_DID + " text not null, " + KEY_NET_MARK + " text not null, " + KEY_TYPE
            + " integer, " + KEY_SUM + " integer, primary key(" + KEY_DID + ", " + KEY_NET_MARK
            + ") on conflict replace);";

    private static final String[] CAMERA_COLUMNS = {KEY_ID, KEY_NAME, KEY_DID, KEY_USER, KEY_PWD,
            KEY_LINK_TYPE, KEY_STATUS, KEY_TYPE_ZOOM, KEY_PERMISSION, KEY_SECURITY_PWD, KEY_WAKE_UP};

    private final Context mCtx;
    private String databaseName;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    private int openCount = 0;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context, String name) {
            super(context, name, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_CAMERA_TABLE);
            db.execSQL(CREATE_NVS_TABLE);
            db.execSQL(CREATE_SENSOR_TABLE);
            db.execSQL(CREATE_SENSOR_PIC_TABLE);
            db.execSQL(CREATE_RZI_TABLE);
            db.execSQL(CREATE_RZI_ZIGBEE_TABLE);
            db.execSQL(CREATE_NET_MARK_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public DatabaseUtil(Context ctx) {
        mCtx = ctx;
        String account = MySharedPreferenceUtil.getString(ctx, "accountname", "");
        databaseName = account == null || account.isEmpty() ? DATABASE_NAME
                : DATABASE_NAME + "_" + LoginTokenDB.dbNameFor(account);
    }

    /** Picks the database of an account by the name LoginTokenDB gave it; call before open(). */
    public void setDbName(String name) {
        databaseName = DATABASE_NAME + "_" + name;
    }

    public synchronized DatabaseUtil open() throws SQLException {
        if (openCount == 0) {
            mDbHelper = new DatabaseHelper(mCtx, databaseName);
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

    // ---- cameras

    /** Adds a camera; returns its row id, or -1 when the insert failed. */
    public long createCamera(String name, String did, String user, String pwd, String linkType,
                             String push1, String push2, String doorPush, String status) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, name);
        values.put(KEY_DID, did);
        values.put(KEY_USER, user);
        values.put(KEY_PWD, pwd);
        values.put(KEY_LINK_TYPE, linkType);
        values.put(KEY_PUSH1, push1);
        values.put(KEY_PUSH2, push2);
        values.put(KEY_DOOR_PUSH, doorPush);
        values.put(KEY_STATUS, status);
        return mDb.insert(CAMERA_TABLE, null, values);
    }

    /** Rewrites the camera stored under {@code oldDid} (its id may change too). */
    public boolean updateCamera(String oldDid, String name, String did, String user, String pwd,
                                String push1, String push2, String doorPush) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, name);
        values.put(KEY_DID, did);
        values.put(KEY_USER, user);
        values.put(KEY_PWD, pwd);
        values.put(KEY_PUSH1, push1);
        values.put(KEY_PUSH2, push2);
        values.put(KEY_DOOR_PUSH, doorPush);
        return updateCameraValues(oldDid, values);
    }

    public boolean updateCameraInfo(String did, String linkType, String mac, int defense, int typeZoom) {
        ContentValues values = new ContentValues();
        values.put(KEY_LINK_TYPE, linkType);
        values.put(KEY_MAC, mac);
        values.put(KEY_DEFENSE, defense);
        values.put(KEY_TYPE_ZOOM, typeZoom);
        return updateCameraValues(did, values);
    }

    public boolean updateCameraStatus(String did, String status) {
        return updateCameraColumn(did, KEY_STATUS, status);
    }

    public boolean updateCameraName(String did, String name) {
        return updateCameraColumn(did, KEY_NAME, name);
    }

    public boolean updateCameraPwd(String did, String pwd) {
        return updateCameraColumn(did, KEY_PWD, pwd);
    }

    public boolean updateCameraPermission(String did, String permission) {
        return updateCameraColumn(did, KEY_PERMISSION, permission);
    }

    public boolean updateCameraSecurityPwd(String did, String securityPwd) {
        return updateCameraColumn(did, KEY_SECURITY_PWD, securityPwd);
    }

    public boolean deleteCamera(String did) {
        return mDb.delete(CAMERA_TABLE, KEY_DID + "=?", new String[]{did}) > 0;
    }

    /** Every camera, in the order they were added (columns: see CREATE_CAMERA_TABLE). */
    public Cursor fetchAllCameras() {
        return mDb.query(CAMERA_TABLE, CAMERA_COLUMNS, null, null, null, null, KEY_ID);
    }

    /** Id (0) and stored password (1) of every camera. */
    public Cursor getPwdCamera() {
        return mDb.query(CAMERA_TABLE, new String[]{KEY_DID, KEY_PWD}, null, null, null, null, KEY_ID);
    }

    /** The stored name, or "" for an unknown camera. */
    public String fetchAllCameraName(String did) {
        String name = cameraColumn(did, KEY_NAME);
        return name == null ? "" : name;
    }

    /** The stored password, or "" for an unknown camera. */
    public String fetchAllCameraPwd(String did) {
        String pwd = cameraColumn(did, KEY_PWD);
        return pwd == null ? "" : pwd;
    }

    /** The stored permission, or null when there is none. */
    public String fetchAllCameraPermission(String did) {
        return cameraColumn(did, KEY_PERMISSION);
    }

    /** The stored security password, or "" when there is none. */
    public String getCameraSecurityPwd(String did) {
        String pwd = cameraColumn(did, KEY_SECURITY_PWD);
        return pwd == null ? "" : pwd;
    }

    private String cameraColumn(String did, String column) {
        Cursor c = mDb.query(CAMERA_TABLE, new String[]{column}, KEY_DID + "=?", new String[]{did},
                null, null, KEY_ID);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    private boolean updateCameraColumn(String did, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return updateCameraValues(did, values);
    }

    private boolean updateCameraValues(String did, ContentValues values) {
        return mDb.update(CAMERA_TABLE, values, KEY_DID + "=?", new String[]{did}) > 0;
    }

    // ---- cameras behind an NVS

    public long addNVSCameraToDb(String nvsId, String did, String name, String user, String pwd) {
        ContentValues values = new ContentValues();
        values.put(KEY_NVS_ID, nvsId);
        values.put(KEY_DID, did);
        values.put(KEY_NAME, name);
        values.put(KEY_USER, user);
        values.put(KEY_PWD, pwd);
        return mDb.insert(NVS_TABLE, null, values);
    }

    public boolean updateNVSDBCamera(String name, String did, String user, String pwd) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, name);
        values.put(KEY_USER, user);
        values.put(KEY_PWD, pwd);
        return mDb.update(NVS_TABLE, values, KEY_DID + "=?", new String[]{did}) > 0;
    }

    /** Deletes a camera behind an NVS; given the NVS's own id, also every camera behind it. */
    public boolean deleteNVSCamera(String id) {
        return mDb.delete(NVS_TABLE, KEY_DID + "=? or " + KEY_NVS_ID + "=?", new String[]{id, id}) > 0;
    }

    public Cursor getAllNVSCameraFromDb() {
        return mDb.query(NVS_TABLE, new String[]{KEY_NVS_ID, KEY_DID, KEY_NAME, KEY_USER, KEY_PWD,
                KEY_GROUP, KEY_STATUS}, null, null, null, null, null);
    }

    /** Ids (column 0) of the cameras behind one NVS. */
    public Cursor getCameraByNVSUID(String nvsId) {
        return mDb.query(NVS_TABLE, new String[]{KEY_DID}, KEY_NVS_ID + "=?", new String[]{nvsId},
                null, null, null);
    }

    // ---- sensors

    public long addSensorToDb(String did, int sensorId, String name, int type, int sensorId1,
                              int sensorId2, int sensorId3) {
        ContentValues values = new ContentValues();
        values.put(KEY_DID, did);
        values.put(KEY_SENSOR_ID, sensorId);
        values.put(KEY_NAME, name);
        values.put(KEY_TYPE, type);
        values.put(KEY_SENSOR_ID1, sensorId1);
        values.put(KEY_SENSOR_ID2, sensorId2);
        values.put(KEY_SENSOR_ID3, sensorId3);
        return mDb.insert(SENSOR_TABLE, null, values);
    }

    public boolean deleteSensorByUID(String did) {
        return mDb.delete(SENSOR_TABLE, KEY_DID + "=?", new String[]{did}) > 0;
    }

    public long createSensorPic(String did, String path, String type, String date) {
        ContentValues values = new ContentValues();
        values.put(KEY_DID, did);
        values.put(KEY_PATH, path);
        values.put(KEY_TYPE, type);
        values.put(KEY_DATE, date);
        return mDb.insert(SENSOR_PIC_TABLE, null, values);
    }

    // ---- RZI infrared and Zigbee sub-devices

    /** Stores an infrared sub-device: {did, name, type, mac, mark}. */
    public long insertRZIData(String[] data) {
        ContentValues values = new ContentValues();
        values.put(KEY_DID, data[0]);
        values.put(KEY_NAME, data[1]);
        values.put(KEY_TYPE, data[2]);
        values.put(KEY_MAC, data[3]);
        values.put(KEY_MARK, data[4]);
        return mDb.insert(RZI_TABLE, null, values);
    }

    /** The infrared sub-devices of a camera (columns did, name, type, mac, mark). */
    public Cursor findRZIDev(String did) {
        return mDb.query(RZI_TABLE, new String[]{KEY_DID, KEY_NAME, KEY_TYPE, KEY_MAC, KEY_MARK},
                KEY_DID + "=?", new String[]{did}, null, null, null);
    }

    public boolean deleteRZIDataForDid(String did) {
        return mDb.delete(RZI_TABLE, KEY_DID + "=?", new String[]{did}) > 0;
    }

    public long insertRZIZIGBEEData(String did, String cmd, String mark, String mac, String name, String user) {
        ContentValues values = new ContentValues();
        values.put(KEY_DID, did);
        values.put(KEY_CMD, cmd);
        values.put(KEY_MARK, mark);
        values.put(KEY_MAC, mac);
        values.put(KEY_NAME, name);
        values.put(KEY_USER, user);
        return mDb.insert(RZI_ZIGBEE_TABLE, null, values);
    }

    /** The Zigbee sub-devices of a camera (columns did, cmd, mark, mac, name, user). */
    public Cursor findRZIZIGBEEDev(String did) {
        return mDb.query(RZI_ZIGBEE_TABLE, new String[]{KEY_DID, KEY_CMD, KEY_MARK, KEY_MAC, KEY_NAME,
                KEY_USER}, KEY_DID + "=?", new String[]{did}, null, null, null);
    }

    public boolean deleteRZIZIGBEEDataForDid(String did) {
        return mDb.delete(RZI_ZIGBEE_TABLE, KEY_DID + "=?", new String[]{did}) > 0;
    }

    // ---- connection mode learned per camera and network

    public long addNetWorkMark(String did, String netMark, int type, int sum) {
        ContentValues values = new ContentValues();
        values.put(KEY_DID, did);
        values.put(KEY_NET_MARK, netMark);
        values.put(KEY_TYPE, type);
        values.put(KEY_SUM, sum);
        return mDb.insert(NET_MARK_TABLE, null, values);
    }

    /** The row of a camera on a network: 0 id, 1 connection type, 2 use counter. */
    public Cursor queryNetMarkDB(String did, String netMark) {
        return mDb.query(NET_MARK_TABLE, new String[]{KEY_DID, KEY_TYPE, KEY_SUM},
                KEY_DID + "=? and " + KEY_NET_MARK + "=?", new String[]{did, netMark}, null, null, null);
    }

    public boolean updateNetMarkSum(String did, String netMark, int sum) {
        ContentValues values = new ContentValues();
        values.put(KEY_SUM, sum);
        return mDb.update(NET_MARK_TABLE, values, KEY_DID + "=? and " + KEY_NET_MARK + "=?",
                new String[]{did, netMark}) > 0;
    }

    public boolean updateNetMarkType(String did, String netMark, int type) {
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, type);
        return mDb.update(NET_MARK_TABLE, values, KEY_DID + "=? and " + KEY_NET_MARK + "=?",
                new String[]{did, netMark}) > 0;
    }
}
