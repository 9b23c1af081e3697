package elle.home.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The phone's store of smart devices, as the home screen syncs it with the server. */
@RunWith(RobolectricTestRunner.class)
public class DevStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static OneDev plug(long mac, String name) {
        OneDev dev = new OneDev();
        dev.mac = mac;
        dev.type = (byte) 0xA0;
        dev.devname = name;
        return dev;
    }

    @Test
    public void devicesAreKeptByIdReplacedAndRemoved() {
        OneDev bell = new OneDev();
        bell.ismac32 = true;
        bell.mac32 = "0123456789ABCDEF0123456789ABCDEF";
        bell.type = 67;
        bell.devname = "Bell";
        bell.setCameraPassWord("secret");
        bell.addToDatabase(context);
        plug(0xA1B2L, "Plug").addToDatabase(context);
        plug(0xA1B2L, "Kitchen plug").addToDatabase(context);

        List<OneDev> devs = DevLocationInfo.getAllDev(context);
        assertEquals(2, devs.size());
        assertEquals("Bell", devs.get(0).devname);
        assertTrue(devs.get(0).ismac32);
        assertEquals(67, devs.get(0).type);
        assertEquals("Kitchen plug", devs.get(1).devname);
        assertEquals(0xA1B2L, devs.get(1).mac);

        // the server's id and name must both match
        new HelperBenond(context).delDev(String.valueOf(0xA1B2L), "Plug");
        assertEquals(2, DevLocationInfo.getAllDev(context).size());
        new HelperBenond(context).delDev(String.valueOf(0xA1B2L), "Kitchen plug");
        assertEquals(1, DevLocationInfo.getAllDev(context).size());

        bell.delFromDatabase(context);
        assertTrue(DevLocationInfo.getAllDev(context).isEmpty());

        plug(1, "A").addToDatabase(context);
        plug(2, "B").addToDatabase(context);
        new OneDev().delFromDatabaseAll(context);
        assertTrue(DevLocationInfo.getAllDev(context).isEmpty());
    }
}
