package vstc.BDRD.push.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Incoming pushes are kept once per time; notices and pushStatus 2 are the exceptions. */
@RunWith(RobolectricTestRunner.class)
public class ShowPushUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aPushIsStoredOncePerTimeUnlessItComesWithStatus2() {
        ShowPushUtils push = new ShowPushUtils();
        String alarm = "{\"event\":\"alarm\",\"time\":\"20240101120000\",\"did\":\"CAM-1\"}";

        assertTrue(push.showPushMsg(context, 4, 1, alarm, "p"));
        assertFalse(push.showPushMsg(context, 4, 1, alarm, "p"));
        assertFalse(push.showPushMsg(context, 4, 2, alarm, "p"));
        assertTrue(push.showPushMsg(context, 1, 2, alarm, "p"));
        assertFalse(push.showPushMsg(context, 1, 1, alarm, "p"));
        assertFalse(push.showPushMsg(context, 5, 1, "{\"time\":\"1\"}", "p"));

        String expire = "{\"event\":\"expire\",\"time\":\"20240101120000\"}";
        assertTrue(push.showPushMsg(context, 4, 1, expire, "p"));
        assertTrue(push.showPushMsg(context, 4, 1, expire, "p"));

        Cursor rows = new PushDbHelper(context).getReadableDatabase().rawQuery(
                "select event, msg_type from " + PushDbHelper.TABLE + " order by _id", null);
        assertEquals(4, rows.getCount());
        rows.moveToLast();
        assertEquals("expire", rows.getString(0));
        assertEquals(4, rows.getInt(1));
        rows.close();
    }

    /** The push provider's rows: one for any time asked; the cursor it last handed out. */
    public static class PushRows extends ContentProvider {
        static MatrixCursor last;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            last = new MatrixCursor(new String[]{"time"});
            last.addRow(new Object[]{args[0]});
            return last;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void checkFindsAStoredTimeAndClosesItsCursor() {
        Robolectric.setupContentProvider(PushRows.class, "vstc.BDRD.push.PushContenProvider");

        assertTrue(ShowPushUtils.check(context, "20240101120000"));
        assertTrue(PushRows.last.isClosed());
    }
}
