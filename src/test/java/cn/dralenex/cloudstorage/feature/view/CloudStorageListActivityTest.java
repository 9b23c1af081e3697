package cn.dralenex.cloudstorage.feature.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.http.LoopbackServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.dralenex.cloudstorage.feature.presenter.CloudStorageListPresenter;
import vstc.BDRD.client.R;

@RunWith(RobolectricTestRunner.class)
public class CloudStorageListActivityTest {

    private static Intent intent(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudStorageListActivity.class);
        intent.putExtra("uid", "VSTC9");
        intent.putExtra("userId", userId);
        intent.putExtra("authkey", "key-3");
        return intent;
    }

    private static LinearLayout awaitGroups(CloudStorageListActivity activity) throws InterruptedException {
        LinearLayout groups = activity.findViewById(R.id.cloud_list_groups);
        for (int i = 0; i < 250 && groups.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return groups;
    }

    private static String row(LinearLayout groups, int index) {
        return ((TextView) groups.getChildAt(index)).getText().toString();
    }

    private static String time(long seconds) {
        return new SimpleDateFormat(CloudStorageListActivity.GROUP_TIME_FORMAT, Locale.US).format(new Date(seconds * 1000));
    }

    @Test
    public void recordingGroupsAreListedNewestFirst() throws Exception {
        String reply = "[{\"start\":100,\"end\":160},{\"start\":300,\"end\":360},{\"start\":200,\"end\":260}]";
        try (LoopbackServer server = LoopbackServer.start(200, reply)) {
            CloudStorageListActivity activity =
                    Robolectric.buildActivity(CloudStorageListActivity.class, intent("user-1")).setup().get();

            LinearLayout groups = awaitGroups(activity);

            assertEquals(3, groups.getChildCount());
            assertEquals(time(300) + " - " + time(360), row(groups, 0));
            assertEquals(time(200) + " - " + time(260), row(groups, 1));
            assertEquals(time(100) + " - " + time(160), row(groups, 2));
            JSONObject body = null;
            for (int i = 0; i < 2; i++) {
                LoopbackServer.Received request = server.take(5000);
                if (request.requestLine().startsWith("POST /D004/file/group ")) {
                    body = JSON.parseObject(request.body);
                }
            }
            assertEquals("VSTC9", body.getString("uid"));
            assertEquals("user-1", body.getString("userid"));
        }
    }

    @Test
    public void aSharedCamerasListAsksForTheFaceListToken() throws Exception {
        try (LoopbackServer server = LoopbackServer.start(200, "{\"access_token\":\"tok-8\"}")) {
            Intent intent = intent("user-1").putExtra("permission", "camera_minor");
            Robolectric.buildActivity(CloudStorageListActivity.class, intent).setup();

            boolean asked = false;
            for (LoopbackServer.Received request; (request = server.take(1000)) != null; ) {
                asked |= request.requestLine().startsWith("POST /resources/private/token ");
            }
            assertTrue(asked);
            assertEquals("tok-8", CloudStorageListPresenter.token);
        }
    }

    @Test
    public void aFailedQueryShowsTheFailure() throws Exception {
        try (LoopbackServer server = LoopbackServer.start(500, "no")) {
            CloudStorageListActivity activity =
                    Robolectric.buildActivity(CloudStorageListActivity.class, intent("user-1")).setup().get();

            LinearLayout groups = awaitGroups(activity);

            assertEquals(activity.getString(R.string.cloud_list_failed), row(groups, 0));
        }
    }

    @Test
    public void withoutAnAccountNoQueryIsSentAndTheListFails() throws Exception {
        try (LoopbackServer server = LoopbackServer.start(200, "[]")) {
            CloudStorageListActivity activity =
                    Robolectric.buildActivity(CloudStorageListActivity.class, intent("")).setup().get();

            LinearLayout groups = awaitGroups(activity);

            assertEquals(activity.getString(R.string.cloud_list_failed), row(groups, 0));
            assertTrue(server.take(300) == null);
        }
    }
}
