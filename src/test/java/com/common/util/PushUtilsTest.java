package com.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.app.BaseCApplication;
import com.common.content.Custom;
import com.common.http.LoopbackServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCApplication.class)
public class PushUtilsTest {

    @After
    public void restore() {
        Custom.isAppAutoUpdata = false;
    }

    @Test
    public void eachChannelKeepsItsTokenAndTheBrandPicksTheOneToSend() {
        PushUtils.saveToken_getui("gt-1");
        PushUtils.saveToken_huawei("hw-1");
        PushUtils.saveToken_xiaomi("mi-1");

        assertEquals("gt-1", PushUtils.getPushInfo().getui);
        assertEquals("hw-1", PushUtils.getPushInfo().huawei);

        ShadowBuild.setBrand("HONOR");
        assertEquals("push_token_huawei", PushUtils.getPushKey());
        assertEquals("hw-1", PushUtils.getPushToken());
        ShadowBuild.setBrand("Xiaomi");
        assertEquals("push_token_mi", PushUtils.getPushKey());
        assertEquals("mi-1", PushUtils.getPushToken());
        ShadowBuild.setBrand("samsung");
        assertEquals("push_token_gt", PushUtils.getPushKey());
        assertEquals("gt-1", PushUtils.getPushToken());
    }

    @Test
    public void storeBuildUploadsTheGoogleTokenToTheLocalServerOnly() throws Exception {
        SPUtils.put("userid", "u42");
        SPUtils.put("token", "key-7");
        PushUtils.saveToken_google("fcm-9");
        try (LoopbackServer server = LoopbackServer.start(200, "{}")) {
            PushUtils.uploadToken("push_token_gcm", "");
            PushUtils.uploadToken();

            LoopbackServer.Received request = server.take(10000);
            assertNotNull(request);
            assertEquals("POST /push/token HTTP/1.1", request.requestLine());
            assertEquals("api.pushservice.example", request.header("X-Original-Host"));
            JSONObject body = JSON.parseObject(request.body);
            assertEquals("u42", body.getString("userid"));
            assertEquals("key-7", body.getString("authkey"));
            assertEquals("BDRD", body.getString("push_mark"));
            assertEquals("fcm-9", body.getString("push_token_gcm"));
            // the empty token was never sent
            assertNull(server.take(300));
        }
    }

    @Test
    public void selfUpdatingBuildSendsTheGetuiTokenAndTheBrandsToken() throws Exception {
        Custom.isAppAutoUpdata = true;
        ShadowBuild.setBrand("HUAWEI");
        PushUtils.saveToken_getui("gt-2");
        PushUtils.saveToken_huawei("hw-2");
        try (LoopbackServer server = LoopbackServer.start(200, "{}")) {
            PushUtils.uploadToken();
            JSONObject first = JSON.parseObject(server.take(10000).body);
            JSONObject second = JSON.parseObject(server.take(10000).body);
            String sent = first.getString("push_token_gt") + "," + first.getString("push_token_huawei")
                    + "," + second.getString("push_token_gt") + "," + second.getString("push_token_huawei");
            assertTrue(sent, sent.contains("gt-2") && sent.contains("hw-2"));
        }
    }
}
