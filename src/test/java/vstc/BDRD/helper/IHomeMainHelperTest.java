package vstc.BDRD.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Locale;

import vstc.BDRD.utilss.DatabaseUtil;

/** The home screen's changes to the account's camera database, and the pop-up advert's window. */
@Config(application = com.common.app.BaseCApplication.class)
@RunWith(RobolectricTestRunner.class)
public class IHomeMainHelperTest {

    @Test
    public void aCameraIsAddedRenamedAndRewrittenInTheDatabase() {
        DatabaseUtil db = new DatabaseUtil(RuntimeEnvironment.getApplication());
        IHomeMainHelper.L().addCamera2db(db, "Door", "CAM-1", "admin", "888888", "0", "1", "0", "2");
        IHomeMainHelper.L().updateCamera2name(db, "CAM-1", "Front door");
        assertTrue(IHomeMainHelper.L().UpdataCamera2db(db, "CAM-1", "Front door", "CAM-2", "admin", "pw", "0", "2", "-1"));
        assertFalse(IHomeMainHelper.L().UpdataCamera2db(db, "CAM-9", "x", "CAM-9", "admin", "pw", "0", "2", "-1"));

        db.open();
        Cursor c = db.fetchAllCameras();
        try {
            assertTrue(c.moveToFirst());
            assertEquals("Front door", c.getString(1));
            assertEquals("CAM-2", c.getString(2));
            assertEquals("pw", c.getString(4));
            assertEquals(1, c.getCount());
        } finally {
            c.close();
            db.close();
        }
    }

    @Test
    public void theAdvertShowsOnlyInsideItsWindow() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String window = "2024-05-01 00:00:00 ~ 2024-05-31 23:59:59";
        assertTrue(IHomeMainHelper.inWindow(window, f.parse("2024-05-15 12:00:00")));
        assertFalse(IHomeMainHelper.inWindow(window, f.parse("2024-06-01 00:00:00")));
        assertFalse(IHomeMainHelper.inWindow(window, f.parse("2024-05-01 00:00:00")));
        assertFalse(IHomeMainHelper.inWindow("", f.parse("2024-05-15 12:00:00")));
        assertFalse(IHomeMainHelper.inWindow("soon ~ later", f.parse("2024-05-15 12:00:00")));
    }
}
