package vstc.BDRD.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTokenDBTest {

    @Test
    public void anAccountKeepsOneTokenPerLoginType() {
        LoginTokenDB db = new LoginTokenDB(RuntimeEnvironment.getApplication()).open();
        assertEquals("0", db.getLastLoginToken("dralenex", "me"));
        assertFalse(db.updateLastLoginToken("dralenex", "me", "t0"));

        db.saveFristLoginToken("dralenex", "me", "t1");
        db.saveFristLoginToken("dralenex", "me", "t2");
        assertTrue(db.updateLastLoginToken("dralenex", "me", "t3"));
        db.saveFristLoginToken("qq", "me", "q1");
        assertEquals("t3", db.getLastLoginToken("dralenex", "me"));
        assertEquals("q1", db.getLastLoginToken("qq", "me"));
        assertEquals("0", db.getLastLoginToken("sina", "me"));
        db.close();

        SQLiteDatabase raw = RuntimeEnvironment.getApplication()
                .openOrCreateDatabase(LoginTokenDB.DATABASE_NAME, 0, null);
        Cursor rows = raw.rawQuery("select * from login_token where account = ?", new String[]{"me"});
        assertEquals(2, rows.getCount());
        rows.close();
        raw.close();
    }

    @Test
    public void aDeviceLeftUncheckedCanBeCheckedAgain() {
        LoginTokenDB db = new LoginTokenDB(RuntimeEnvironment.getApplication()).open();
        db.insertNoInspectDid("VSTC000001AAAAA", 0);
        db.insertNoInspectDid("VSTC000001AAAAA", 0);
        assertTrue(db.deleteCheck("VSTC000001AAAAA"));
        assertFalse(db.deleteCheck("VSTC000001AAAAA"));
        db.close();
    }
}
