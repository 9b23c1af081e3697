package vstc.BDRD.utilss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.common.util.MySharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vstc.BDRD.db.LoginTokenDB;

@RunWith(RobolectricTestRunner.class)
public class CameraDatabaseTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MySharedPreferenceUtil.setAppContext(context);
    }

    @Test
    public void camerasComeBackInTheColumnOrderTheReadersUse() {
        DatabaseUtil db = new DatabaseUtil(context).open();
        db.createCamera("Door", "VSTC000001AAAAA", "admin", "enc-pwd", "0", "p1", "p2", "d", "-1");
        db.updateCameraPermission("VSTC000001AAAAA", "camera_major");
        db.updateCameraSecurityPwd("VSTC000001AAAAA", "sec");
        db.updateCameraStatus("VSTC000001AAAAA", "2");
        db.updateCameraInfo("VSTC000001AAAAA", "1", "AA:BB", 1, 3);

        Cursor c = db.fetchAllCameras();
        assertTrue(c.moveToNext());
        assertEquals("Door", c.getString(1));
        assertEquals("VSTC000001AAAAA", c.getString(2));
        assertEquals("VSTC000001AAAAA", c.getString(c.getColumnIndex("did")));
        assertEquals("admin", c.getString(3));
        assertEquals("enc-pwd", c.getString(4));
        assertEquals("1", c.getString(5));
        assertEquals("2", c.getString(6));
        assertEquals(3, c.getInt(7));
        assertEquals("camera_major", c.getString(8));
        assertEquals("sec", c.getString(9));
        assertEquals(0, c.getInt(10));
        assertFalse(c.moveToNext());
        c.close();

        db.updateCamera("VSTC000001AAAAA", "Gate", "VSTC000001AAAAA", "admin", "new-pwd", "p1", "p2", "d");
        assertEquals("Gate", db.fetchAllCameraName("VSTC000001AAAAA"));
        assertEquals("new-pwd", db.fetchAllCameraPwd("VSTC000001AAAAA"));
        Cursor pwds = db.getPwdCamera();
        assertTrue(pwds.moveToNext());
        assertEquals("VSTC000001AAAAA", pwds.getString(0));
        assertEquals("new-pwd", pwds.getString(1));
        pwds.close();

        assertTrue(db.deleteCamera("VSTC000001AAAAA"));
        assertEquals("", db.fetchAllCameraPwd("VSTC000001AAAAA"));
        assertEquals("", db.fetchAllCameraName("VSTC000001AAAAA"));
        assertNull(db.fetchAllCameraPermission("VSTC000001AAAAA"));
        assertEquals("", db.getCameraSecurityPwd("VSTC000001AAAAA"));
        db.close();
    }

    @Test
    public void theDatabaseTheLoginNamesIsTheOneTheSignedInAccountWrites() {
        MySharedPreferenceUtil.putString(context, "accountname", "a@b.example");
        LoginTokenDB tokens = new LoginTokenDB(context).open();
        tokens.saveFristLoginToken("dralenex", "a@b.example", "token-1");
        String dbName = tokens.getDBNameByLoginUser("a@b.example");
        assertNull(tokens.getDBNameByLoginUser("nobody"));
        tokens.close();

        DatabaseUtil home = new DatabaseUtil(context).open();
        home.createCamera("Door", "VSTC000002BBBBB", "admin", "pwd", "0", "", "", "", "-1");
        home.close();

        DatabaseUtil push = new DatabaseUtil(context);
        push.setDbName(dbName);
        push.open();
        assertEquals("Door", push.fetchAllCameraName("VSTC000002BBBBB"));
        push.close();

        DatabaseUtil other = new DatabaseUtil(context);
        other.setDbName(LoginTokenDB.dbNameFor("c@d.example"));
        other.open();
        assertEquals("", other.fetchAllCameraName("VSTC000002BBBBB"));
        other.close();
    }

    @Test
    public void nvsCamerasGoWithTheirNvsAndNetworkMarksCount() {
        DatabaseUtil db = new DatabaseUtil(context).open();
        db.addNVSCameraToDb("NVS1", "CAM1", "One", "admin", "p");
        db.addNVSCameraToDb("NVS1", "CAM2", "Two", "admin", "p");
        db.updateNVSDBCamera("Uno", "CAM1", "admin", "q");
        Cursor all = db.getAllNVSCameraFromDb();
        assertTrue(all.moveToNext());
        assertEquals("NVS1", all.getString(0));
        assertEquals("CAM1", all.getString(1));
        assertEquals("Uno", all.getString(2));
        assertEquals("q", all.getString(4));
        all.close();
        Cursor ofNvs = db.getCameraByNVSUID("NVS1");
        assertEquals(2, ofNvs.getCount());
        ofNvs.close();
        db.deleteNVSCamera("NVS1");
        Cursor gone = db.getAllNVSCameraFromDb();
        assertEquals(0, gone.getCount());
        gone.close();

        db.addNetWorkMark("CAM1", "home-wifi", 30, 1);
        db.updateNetMarkSum("CAM1", "home-wifi", 2);
        db.updateNetMarkType("CAM1", "home-wifi", 1);
        Cursor mark = db.queryNetMarkDB("CAM1", "home-wifi");
        assertTrue(mark.moveToNext());
        assertEquals(1, mark.getInt(1));
        assertEquals(2, mark.getInt(2));
        mark.close();
        Cursor otherNet = db.queryNetMarkDB("CAM1", "net_3");
        assertEquals(0, otherNet.getCount());
        otherNet.close();

        db.insertRZIData(new String[]{"CAM1", "TV:1", "Tv", "null", "m"});
        db.insertRZIZIGBEEData("CAM1", "2", "8001020304050607", "0A 0B", "Bulb", "admin");
        Cursor rzi = db.findRZIDev("CAM1");
        assertTrue(rzi.moveToNext());
        assertEquals("Tv", rzi.getString(rzi.getColumnIndex("type")));
        rzi.close();
        Cursor zigbee = db.findRZIZIGBEEDev("CAM1");
        assertTrue(zigbee.moveToNext());
        assertEquals("8001020304050607", zigbee.getString(zigbee.getColumnIndex("mark")));
        assertEquals("0A 0B", zigbee.getString(zigbee.getColumnIndex("mac")));
        zigbee.close();
        db.close();
    }
}
