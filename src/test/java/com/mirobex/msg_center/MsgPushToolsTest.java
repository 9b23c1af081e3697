package com.mirobex.msg_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.mirobex.msg_center.utils.MsgPushTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MsgPushToolsTest {

    @Test
    public void doorbellPushOpensThePictureScreenWithItsExtras() {
        Application app = RuntimeEnvironment.getApplication();
        MsgPushTools.startD1(app, "1700000000", "7", "http://127.0.0.1/p.jpg", "D1", "80", true);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("vstc.BDRD.push.TakePicDoorBellPushActivity", intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("dz"));
        assertEquals("D1", intent.getStringExtra("typeDevice"));
        assertTrue(intent.getBooleanExtra("type", false));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
