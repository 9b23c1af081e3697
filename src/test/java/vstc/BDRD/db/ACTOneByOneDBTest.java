package vstc.BDRD.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cameras whose push user must be sent again, one mark each until it is done. */
@RunWith(RobolectricTestRunner.class)
public class ACTOneByOneDBTest {

    private static int marks(ACTOneByOneDB db, String did) {
        Cursor c = db.getChangeCheck(did);
        try {
            return c.getCount();
        } finally {
            c.close();
        }
    }

    @Test
    public void aCameraIsMarkedOnceUntilItsMarkIsDeleted() {
        ACTOneByOneDB db = new ACTOneByOneDB(RuntimeEnvironment.getApplication());
        db.open();
        db.saveChangeClientCheck("CAM-1", 0);
        db.saveChangeClientCheck("CAM-1", 0);
        db.saveChangeClientCheck("CAM-2", 0);
        assertEquals(1, marks(db, "CAM-1"));
        db.deleteChangeClientCheck("CAM-1");
        assertEquals(0, marks(db, "CAM-1"));
        assertEquals(1, marks(db, "CAM-2"));
        db.close();
    }
}
