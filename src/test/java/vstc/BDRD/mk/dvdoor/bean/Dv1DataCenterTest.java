package vstc.BDRD.mk.dvdoor.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The indoor units linked to each face id of a DV1 doorbell. */
@RunWith(RobolectricTestRunner.class)
public class Dv1DataCenterTest {

    @Test
    public void linkedUnitsAreKeptPerFaceIdAndUpdatedByBellId() {
        Dv1DataCenter center = Dv1DataCenter.l();
        List<Dv1IndoorBean> bells = new ArrayList<Dv1IndoorBean>(Arrays.asList(
                new Dv1IndoorBean("F1", "B1", "addr1", "1", "3", "1"),
                new Dv1IndoorBean("F1", "B2", "addr2", "1", "0", "0")));
        center.add("F1", bells);

        assertTrue(center.isEnable("F1", "B1"));
        assertFalse(center.isEnable("F1", "B2"));
        assertFalse(center.isEnable("F2", "B1"));
        assertEquals(Arrays.asList("B1"), center.getAccessIdListTemp("F1"));

        assertTrue(center.upDateBellInfo(new Dv1IndoorBean("F1", "B2", "addr9", "2", "5", "1")));
        assertEquals("addr9", center.getBellInfo("F1", "B2").getBelladdr());
        assertEquals(Arrays.asList("B1", "B2"), center.getAccessIdListTemp("F1"));
        assertFalse(center.upDateBellInfo(new Dv1IndoorBean("F9", "B2", "a", "1", "1", "1")));

        assertTrue(center.upDateSingleIndoorDevice("F1", new Dv1IndoorBean("F1", "B3", "addr3", "1", "1", "1")));
        assertTrue(center.isEnable("F1", "B3"));
        center.add("F1", null);
        assertNull(center.getBellInfo("F1", "B1"));
        assertTrue(center.getAccessIdListTemp("F1").isEmpty());
    }
}
