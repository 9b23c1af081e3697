package vstc.BDRD.mk.dvdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vstc.BDRD.mk.dvdoor.data.DvDbData;
import vstc.BDRD.mk.dvdoor.data.DvLocalLinkData;

/** The doorbell's accessory table and its in-memory link list. */
@RunWith(RobolectricTestRunner.class)
public class DvDoorbellDataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void accessoriesAreStoredUpdatedAndDeletedPerDoorbell() {
        DvDbData db = new DvDbData(context);
        db.setDbName("user1");
        db.open();
        assertTrue(db.addSensorToDb("DB1", "A1", 2, "addr", "Door", 1, 2, 3, 99L, 0, 0, "0", "1") > 0);
        db.addSensorToDb("DB2", "A2", 2, null, "Other", 0, 0, 0, 0L, 0, 0, null, null);

        assertTrue(db.updateNameToDb("DB1", "A1", "Front door"));
        assertTrue(db.updateLinkageToDb("DB1", "A1", 1));
        assertFalse(db.updateNameToDb("DB2", "A1", "wrong pair"));

        Cursor c = db.getNVSSensorFromDb("DB1");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("A1", c.getString(1));
        assertEquals("Front door", c.getString(2));
        assertEquals(1, c.getInt(8));
        assertEquals("addr", c.getString(10));
        c.close();

        db.cleanDv("DB1");
        Cursor all = db.getAllNVSSensorFromDb();
        assertEquals(1, all.getCount());
        all.close();
        db.close();
    }

    @Test
    public void versionOneDatabaseIsUpgradedStepByStep() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("dv_camera_database_old"), null);
        old.execSQL("create table access_table (id integer primary key autoincrement, accessdid text not null,"
                + " accessid text not null, accessname text, accesstype integer, accessdescrip text,"
                + " accessparam1 integer, accessparam2 integer, accessparam3 integer, accesstimer long)");
        old.setVersion(1);
        old.close();

        DvDbData db = new DvDbData(context);
        db.setDbName("old");
        db.open();
        assertTrue(db.addSensorToDb("DB1", "A1", 1, "addr", "n", 0, 0, 0, 0L, 1, 1, "0", "1") > 0);
        Cursor c = db.getNVSSensorFromDb("DB1");
        c.moveToFirst();
        assertEquals("addr", c.getString(10));
        assertEquals("1", c.getString(12));
        c.close();
        db.close();
    }

    @Test
    public void linksNeedDoorbellUserAndAccessory() {
        assertFalse(DvLocalLinkData.addDvLink("", "u", "A1", "addr", null, null));
        assertFalse(DvLocalLinkData.addDvLink("DB1", null, "A1", "addr", null, null));
        assertFalse(DvLocalLinkData.addDvLink("DB1", "u", "", "addr", null, null));
        assertTrue(DvLocalLinkData.addDvLink("DB1", "u", "A1", null, null, null));
        assertTrue(DvLocalLinkData.addDvLink("DB1", "u", "A1", "addr", "1", "2"));
        assertTrue(DvLocalLinkData.addDvLink("DB1", "u2", "A1", "addr", "1", "2"));
    }
}
