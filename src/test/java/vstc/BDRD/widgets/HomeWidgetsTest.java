package vstc.BDRD.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vstc.BDRD.able.BindCameraScanCallBack;
import vstc.BDRD.activity.wirelessConfiguration.BindCameraScanDialog;
import vstc.BDRD.client.R;
import vstc.BDRD.utilss.HomeWatcher;

/** The home screen's tabs, the scan screen's bind dialog and the alarm screen's Home-key watch. */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {

    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @Test
    public void aTappedTabIsSelectedAndReported() {
        IndexBottomView tabs = new IndexBottomView(screen, null);
        tabs.setmOnSelectListenner(new IndexBottomView.OnSelectListenner() {
            @Override
            public void onMessageClick() {
                events.add("message");
            }

            @Override
            public void onHomeClick() {
                events.add("home");
            }

            @Override
            public void onMineClick() {
                events.add("mine");
            }
        });
        assertTrue(tabs.findViewById(R.id.ibv_home_tv).isSelected());
        tabs.findViewById(R.id.ibv_mine_tv).performClick();
        assertTrue(tabs.findViewById(R.id.ibv_mine_tv).isSelected());
        assertFalse(tabs.findViewById(R.id.ibv_home_tv).isSelected());
        tabs.setMessageChecked();
        assertTrue(tabs.findViewById(R.id.ibv_message_tv).isSelected());
        assertEquals(Collections.singletonList("mine"), events);

        tabs.shwoMessageRedPoint(true);
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.ibv_message_red_point).getVisibility());
        tabs.shwoMineRedPoint(false);
        assertEquals(View.GONE, tabs.findViewById(R.id.ibv_mine_red_point).getVisibility());
    }

    @Test
    public void theBindDialogBindsOrRetriesWithTheTypedPassword() {
        BindCameraScanDialog dialog = new BindCameraScanDialog(screen, 0);
        dialog.setBindCameraCallback(new BindCameraScanCallBack() {
            @Override
            public void bindCamera(int pos, String name, String did, String type, int deviceType, String pwd,
                                   boolean checked, int clickState) {
                events.add(clickState + " " + did + " " + name + " " + pwd + " " + deviceType);
            }
        });
        Map<String, Object> camera = new HashMap<>();
        camera.put("cameraid", "VSTC123456ABCDE");
        camera.put("camera_pwd", "888888");
        List<Map<String, Object>> cameras = Collections.singletonList(camera);

        dialog.showDialog(cameras, false, true, 31);
        ((EditText) dialog.findViewById(R.id.bcs_name)).setText("Garden");
        dialog.findViewById(R.id.bcs_bind).performClick();
        assertFalse(dialog.findViewById(R.id.bcs_bind).isEnabled());
        dialog.bindOver(BindCameraScanDialog.BIND_STATUS.INIT);
        assertTrue(dialog.findViewById(R.id.bcs_bind).isEnabled());

        dialog.showDialog(cameras, true, true, 31);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bcs_pwd).getVisibility());
        ((EditText) dialog.findViewById(R.id.bcs_pwd)).setText("typed");
        dialog.findViewById(R.id.bcs_bind).performClick();
        dialog.bindOver(BindCameraScanDialog.BIND_STATUS.BINDED);
        assertFalse(dialog.isShowing());
        assertEquals("1 VSTC123456ABCDE Garden 888888 31", events.get(0));
        assertEquals("2 VSTC123456ABCDE Garden typed 31", events.get(1));
    }

    @Test
    public void theHomeKeyAndTheRecentAppsKeyAreTold() {
        HomeWatcher watcher = new HomeWatcher(screen);
        watcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                events.add("home");
            }

            @Override
            public void onHomeLongPressed() {
                events.add("long");
            }
        });
        watcher.startWatch();
        screen.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        screen.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        watcher.stopWatch();
        screen.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("home", "long"), events);
    }
}
