package com.mirobex.msg_center;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Locale;

import vstc.BDRD.widgets.recordsliderview.utils.MyDBUtils;

/** The message centre counts a camera's messages from the time the home screen says it was added. */
@RunWith(RobolectricTestRunner.class)
public class MSGTest {

    @Test
    public void aCamerasMessagesCountFromWhenItWasAdded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MyDBUtils.getDbUtils(context).forInsertTime("CAM-1", "2024-05-01 10:00:00");
        long added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2024-05-01 10:00:00").getTime();
        assertEquals(added, MSG.getInstance().getInsertTime(context, "CAM-1"));
        assertEquals(0, MSG.l().getInsertTime(context, "CAM-2"));
    }
}
