package vstc.BDRD.push.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.common.data.LoginData;
import com.common.http.LoopbackServer;
import com.common.util.MySharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vstc.BDRD.widgets.recordsliderview.bean.VideoDbBean;

@RunWith(RobolectricTestRunner.class)
public class CloudDealTest {

    private Context context;
    private final List<Integer> messages = new ArrayList<>();
    private final CloudDeal.RxMsg<Integer> callBack = new CloudDeal.RxMsg<Integer>() {
        @Override
        public void onErrorMsg(Integer msg) {
            messages.add(msg);
        }

        @Override
        public void onSuccessMsg(VideoDbBean bean) {
            messages.add(-1);
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MySharedPreferenceUtil.setAppContext(context);
        MySharedPreferenceUtil.putString(context, "userid", "42");
        LoginData.LOGIN_SUCESS_AUTHKEY_NEW = "key-1";
    }

    @After
    public void signOut() {
        LoginData.LOGIN_SUCESS_AUTHKEY_NEW = "-1";
    }

    private void awaitMessages(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (messages.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aDeviceWhoseAreaNamesNoStorageServerHasNoCloudStorage() throws Exception {
        try (LoopbackServer server = LoopbackServer.start(200, "{}")) {
            CloudDeal.getIns().requestCloud(context, "VSTC000003CCCCC", false, 1, callBack, true, 3,
                    false, false, "2019-07-05 12:30:05", "");
            awaitMessages(1);
            assertEquals(Arrays.asList(CloudDeal.MSG_NO_SUPPORT_ERROR), messages);
            assertEquals("POST /D004/area/show HTTP/1.1", server.take(5000).requestLine());
            assertNull(server.take(200)); // nothing more asked
        }
    }

    @Test
    public void aPlanToRenewEndsTheFetchAfterTheAreaQuestion() throws Exception {
        try (LoopbackServer server = LoopbackServer.start(CloudDeal.CODE_PLAN_OVER, "{}")) {
            CloudDeal.getIns().requestCloud(context, "VSTC000004DDDDD", false, 1, callBack, true, 3,
                    false, false, "2019-07-05 12:30", ""); // a push's time
            awaitMessages(1);
            assertEquals(Arrays.asList(CloudDeal.MSG_AREA_ERROR), messages);
            LoopbackServer.Received area = server.take(5000);
            assertEquals("POST /D004/area/show HTTP/1.1", area.requestLine());
            com.alibaba.fastjson.JSONObject body = JSON.parseObject(area.body);
            assertEquals("key-1", body.getString("authkey"));
            assertEquals("VSTC000004DDDDD", body.getString("uid"));
            assertEquals("42", body.getString("userid"));
        }
    }

    @Test
    public void anEventWithoutATimeIsNotFetched() throws Exception {
        CloudDeal.getIns().requestCloud(context, "VSTC000004DDDDD", false, 1, callBack, true, 3,
                false, false, "yesterday", "");
        awaitMessages(1);
        assertEquals(Arrays.asList(CloudDeal.MSG_CHECK_PARA_ERROR), messages);
    }

    @Test
    public void recordingsAreNamedByHourAndListedInTimeOrder() throws Exception {
        JSONObject timeline = new JSONObject("{\"2019-07-05:04\":[\"3012-34\",\"0500-10\"],"
                + "\"2019-07-05:03\":[\"5900-01\"],\"2019-07-05:05\":[]}");
        assertEquals(Arrays.asList("2019-07-05:03_59_00_01", "2019-07-05:04_05_00_10", "2019-07-05:04_30_12_34"),
                CloudDeal.recordingNames(timeline, Arrays.asList("2019-07-05:05", "2019-07-05:04", "2019-07-05:03")));
    }

    @Test
    public void recordingsOfAnUnknownCodecAreNotJoined() throws Exception {
        final List<Boolean> states = new ArrayList<>();
        CloudDeal.getIns().startMergeFile("VSTC000004DDDDD", Arrays.asList("/no/file"), new CloudDeal.MergeMsg() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onState(boolean state) {
                states.add(state);
            }
        }, CloudDeal.YUN_DOWNLOAD_FORMAT.other);
        long end = System.currentTimeMillis() + 5000;
        while (states.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList(false), states);
    }
}
