package com.mirobex.msg_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.data.LocalCameraData;
import com.mirobex.msg_center.adpter.RecentlyLogAdapter;
import com.mirobex.msg_center.bean.MsgInfo;
import com.mirobex.msg_center.bean.MsgRecentlyBean;
import com.mirobex.msg_center.common.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The message list by day, and where tapping a message takes the user. */
@RunWith(RobolectricTestRunner.class)
public class RecentlyLogAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static MsgInfo msg(String uid, String date, String type, String dz, String tfcard) {
        return new MsgInfo(uid, date, type, dz, "0", null, tfcard, "0", null);
    }

    @After
    public void clearCameras() {
        LocalCameraData.listItems.clear();
    }

    @Test
    public void messagesShowByDayAndATapOpensTheirScreen() {
        LocalCameraData.AddCamera("Porch", "VSTA000001ABCDE", "admin", "pw", "", "0");
        List<MsgRecentlyBean> days = new ArrayList<>();
        days.add(new MsgRecentlyBean("2024-05-02", new ArrayList<>(Arrays.asList(
                msg("VSTA000001ABCDE", "2024-05-02 09:30:00", "IPCAM", "7", "0"),
                msg("VSTA000001ABCDE", "2024-05-02 08:00:00", "IPCAM", "25", "0")))));
        days.add(new MsgRecentlyBean("2024-05-01", new ArrayList<>(Arrays.asList(
                msg("VSTA000009ZZZZZ", "2024-05-01 11:00:00", "D1", "1", Constant.Db1Pic + "http://127.0.0.1/p.jpg")))));
        // the list lives on a screen
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecentlyLogAdapter adapter = new RecentlyLogAdapter(screen, days);
        FrameLayout parent = new FrameLayout(screen);

        assertEquals(2, adapter.getGroupCount());
        assertEquals(2, adapter.getChildrenCount(0));
        View day = adapter.getGroupView(0, true, null, parent);
        assertEquals(app.getString(R.string.msg_data_num, "2"), ((TextView) day.findViewById(R.id.tv_msg_size)).getText().toString());

        // an SOS message names its camera, says what happened and opens live play of that camera
        View sos = adapter.getChildView(0, 0, false, null, parent);
        assertEquals("Porch", ((TextView) sos.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(app.getString(R.string.sensor_sos), ((TextView) sos.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("09:30:00", ((TextView) sos.findViewById(R.id.tv_recently_data)).getText().toString());
        sos.findViewById(R.id.ll_recently_all).performClick();
        Intent play = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("vstc.BDRD.mk.cameraplay.CameraPlayActivity", play.getComponent().getClassName());
        assertEquals("VSTA000001ABCDE", play.getStringExtra("cameraid"));

        // a privacy-mode notice opens nothing
        adapter.getChildView(0, 1, false, null, parent).findViewById(R.id.ll_recently_all).performClick();
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());

        // a doorbell picture shows its picture and opens the picture screen
        View bell = adapter.getChildView(1, 0, true, null, parent);
        assertEquals(View.VISIBLE, bell.findViewById(R.id.ll_d1_content).getVisibility());
        assertEquals(View.GONE, bell.findViewById(R.id.tv_default_icon).getVisibility());
        bell.findViewById(R.id.iv_d1_image).performClick();
        Intent picture = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("vstc.BDRD.push.TakePicDoorBellPushActivity", picture.getComponent().getClassName());
        assertEquals("http://127.0.0.1/p.jpg", picture.getStringExtra("imgurl"));
    }
}
