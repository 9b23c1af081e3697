package com.mirobex.msg_center;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.mirobex.msg_center.bean.MsgInfo;
import com.mirobex.msg_center.compare.RquestInfo;
import com.mirobex.msg_center.sort.ResultSort;
import com.mirobex.msg_center.utils.MsgDzUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

/** The message list as the server's records become it, and the text each message shows. */
@RunWith(RobolectricTestRunner.class)
public class MsgListTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void serverRecordsAreReadFilteredByTheCameraAddTimeAndCompleted() {
        // the shared camera was added at 10:00; older messages of it are not the user's
        MyDBUtils.getDbUtils(context).forInsertTime("VSTA000002FGHIJ", "2024-05-01 10:00:00");
        String data = "["
                + "{\"uid\":\"VSTA000001ABCDE\",\"date\":\"20240501093000\",\"type\":\"IPCAM\",\"action\":\"18\"},"
                + "{\"uid\":\"VSTA000002FGHIJ\",\"date\":\"20240501093000\",\"type\":\"IPCAM\",\"dz\":\"1\"},"
                + "{\"uid\":\"VSTA000002FGHIJ\",\"date\":\"20240501103000\",\"type\":\"IPCAM\",\"dz\":\"7\",\"cover\":\"a.jpg\"},"
                + "{\"type\":\"doorbell\",\"payload\":\"{\\\"uid\\\":\\\"VSTA000003KLMNO\\\",\\\"date\\\":\\\"20240501110000\\\",\\\"dz\\\":\\\"1\\\"}\",\"d009_id\":\"77\"}"
                + "]";
        ResultSort sort = ResultSort.getInstance();
        sort.clearList();
        sort.formList(context, new RquestInfo("", "2024-05-01"), data);
        final List<MsgInfo> got = new ArrayList<>();
        sort.countOver(got::addAll);
        sort.clearList();

        assertEquals(3, got.size());
        MsgInfo motion = got.get(0);
        assertEquals("2024-05-01 09:30:00", motion.getDate());
        assertEquals("18", motion.getDz());
        assertEquals("0", motion.getCnum());
        assertEquals("0", motion.getFileid());
        assertEquals("0", motion.getTfcard());

        MsgInfo sos = got.get(1);
        assertEquals("7", sos.getDz());
        assertEquals(ResultSort.Db1Pic + "a.jpg", sos.getTfcard());

        MsgInfo bell = got.get(2);
        assertEquals("VSTA000003KLMNO", bell.getUid());
        assertEquals("2024-05-01 11:00:00", bell.getDate());
        assertEquals("d009***77", bell.getFileid());
    }

    @Test
    public void eachDeviceKindReadsItsCodesFromItsOwnTable() {
        assertEquals(context.getString(R.string.visit), MsgDzUtils.getDZ(context, "1", "DoorBell"));
        assertEquals(context.getString(R.string.smoke_alarm), MsgDzUtils.getDZ(context, "4", "SmokeAlarm"));
        assertEquals(context.getString(R.string.alarm_message_center_caller), MsgDzUtils.getDZ(context, "1", "doorbell"));
        assertEquals(context.getString(R.string.sensor_Alarm), MsgDzUtils.getDZ(context, "1", "IPCAM"));
        assertEquals(context.getString(R.string.ai_face_recogniton_text), MsgDzUtils.getDZ(context, "43", "IPCAM"));
    }
}
