package vstc.BDRD.widgets.recordsliderview.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's local table store. Beans (IsSupportCS, DbGoogleConsume, …) are kept one table per
 * class, one column per plain field (String, numbers, boolean); a bean read with findSingleBean
 * can be written back with update. It also keeps, per camera uid, when the camera was added.
 */
public class MyDBUtils extends SQLiteOpenHelper {

    private static final String DB_NAME = "bdrd_app.db";
    private static final String TABLE_INSERT_TIME = "camera_insert_time";
    private static final String TABLE_UID = "camera_uid";
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static MyDBUtils instance;

    /** Row id of each bean read or saved here, so update knows its row. */
    private final Map<Object, Long> rowIds = new WeakHashMap<>();

    private MyDBUtils(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, 1);
    }

    public static synchronized MyDBUtils getDbUtils(Context context) {
        if (instance == null) {
            instance = new MyDBUtils(context);
        }
        return instance;
    }

    /** Opens (and on first use creates) the database. */
    public static void createDb(Context context) {
        getDbUtils(context).getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_INSERT_TIME + " (uid TEXT PRIMARY KEY, insert_time TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_UID + " (uid TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---------------------------------------------------------------- beans

    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class || t == short.class || t == Short.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return null;
    }

    private static String table(Class<?> cls) {
        return "\"" + cls.getSimpleName() + "\"";
    }

    private SQLiteDatabase tableFor(Class<?> cls) {
        SQLiteDatabase db = getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(cls))
                .append(" (_row INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(cls)) {
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    private static ContentValues values(Object bean) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : columns(bean.getClass())) {
                Object v = f.get(bean);
                if (v == null) {
                    cv.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    cv.put(f.getName(), ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Number) {
                    if (v instanceof Double || v instanceof Float) {
                        cv.put(f.getName(), ((Number) v).doubleValue());
                    } else {
                        cv.put(f.getName(), ((Number) v).longValue());
                    }
                } else {
                    cv.put(f.getName(), v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    private static void read(Cursor c, Object bean) throws IllegalAccessException {
        for (Field f : columns(bean.getClass())) {
            int i = c.getColumnIndex(f.getName());
            if (i < 0 || c.isNull(i)) {
                continue;
            }
            Class<?> t = f.getType();
            if (t == String.class) f.set(bean, c.getString(i));
            else if (t == int.class || t == Integer.class) f.set(bean, c.getInt(i));
            else if (t == long.class || t == Long.class) f.set(bean, c.getLong(i));
            else if (t == short.class || t == Short.class) f.set(bean, c.getShort(i));
            else if (t == boolean.class || t == Boolean.class) f.set(bean, c.getInt(i) != 0);
            else if (t == double.class || t == Double.class) f.set(bean, c.getDouble(i));
            else if (t == float.class || t == Float.class) f.set(bean, c.getFloat(i));
        }
    }

    /** The first stored bean of the class whose column equals the value, or null. */
    public synchronized <T> T findSingleBean(Class<T> cls, String column, String value) {
        SQLiteDatabase db = tableFor(cls);
        Cursor c = db.query(table(cls), null, "\"" + column + "\" = ?", new String[]{value}, null, null, "_row", "1");
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            T bean = cls.getDeclaredConstructor().newInstance();
            read(c, bean);
            rowIds.put(bean, c.getLong(c.getColumnIndexOrThrow("_row")));
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
    }

    public synchronized void save(Object bean) {
        long row = tableFor(bean.getClass()).insert(table(bean.getClass()), null, values(bean));
        rowIds.put(bean, row);
    }

    /** Writes back a bean read with findSingleBean (or saved here); any other bean is saved. */
    public synchronized void update(Object bean) {
        Long row = rowIds.get(bean);
        if (row == null) {
            save(bean);
            return;
        }
        tableFor(bean.getClass()).update(table(bean.getClass()), values(bean), "_row = ?", new String[]{String.valueOf(row)});
    }

    // ---------------------------------------------------------------- cameras

    /** Records that the camera is in the account. */
    public synchronized void addUid(Context context, String uid) {
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        getWritableDatabase().insertWithOnConflict(TABLE_UID, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Forgets a removed camera: its record and its insert time. */
    public synchronized void deleteFromUid(String uid) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_UID, "uid = ?", new String[]{uid});
        db.delete(TABLE_INSERT_TIME, "uid = ?", new String[]{uid});
    }

    /** Stores when the camera was added ("yyyy-MM-dd HH:mm:ss"). */
    public synchronized void forInsertTime(String uid, String time) {
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("insert_time", time);
        getWritableDatabase().insertWithOnConflict(TABLE_INSERT_TIME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** When the camera was added, in milliseconds; 0 when unknown. */
    public synchronized long getInsertTime(String uid) {
        Cursor c = getReadableDatabase().query(TABLE_INSERT_TIME, new String[]{"insert_time"}, "uid = ?",
                new String[]{uid}, null, null, null);
        try {
            if (!c.moveToFirst() || c.isNull(0)) {
                return 0;
            }
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(c.getString(0)).getTime();
        } catch (ParseException e) {
            return 0;
        } finally {
            c.close();
        }
    }
}
