package com.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.app.BaseCApplication;
import com.common.dao.dbhelper.NewPushDaoHelper;
import com.common.entity.InfoBean;
import com.common.http.LoopbackServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCApplication.class)
public class NewPushUtilsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(NewPushDaoHelper.class, "instance", null);
        MySharedPreferenceUtil.setAppContext(context);
    }

    @Test
    public void deviceInfoIsStoredAndTheSmokeAlarmGetsItsLongVoice() throws Exception {
        MySharedPreferenceUtil.putString(context, "userid", "u1");
        SPUtils.put("token", "key-1");
        org.json.JSONObject resp = new org.json.JSONObject(
                "{\"did\":\"VSTA123\",\"info\":{\"push_config\":["
                        + "{\"id\":\"38\",\"app\":true,\"email\":true},"
                        + "{\"id\":\"43\",\"app\":true,\"channelId\":\"push_voice_1\"}]}}");
        try (LoopbackServer server = LoopbackServer.start(200, "{}")) {
            NewPushUtils.updateInfo(context, resp, "u1");

            InfoBean.PushConfig smoke = NewPushUtils.getPushConfig("38", "u1", "VSTA123");
            assertEquals("push_voice_4_30s", smoke.getChannelId());
            assertEquals(context.getString(com.common.R.string.push_voice_4) + "_30s.wav", smoke.getApp_beep());
            assertEquals("push_voice_1", NewPushUtils.getPushConfig("43", "u1", "VSTA123").getChannelId());
            assertEquals(context.getString(com.common.R.string.client) + "、" + context.getString(com.common.R.string.mail),
                    NewPushUtils.getPushType(context, "38", "u1", "VSTA123"));

            LoopbackServer.Received request = server.take(10000);
            assertNotNull(request);
            assertEquals("POST /device/v2/update HTTP/1.1", request.requestLine());
            JSONObject body = JSON.parseObject(request.body);
            assertEquals("u1", body.getString("userid"));
            assertEquals("key-1", body.getString("authkey"));
            assertEquals("VSTA123", body.getString("did"));
            assertTrue(request.body.contains("push_voice_4_30s"));
        }
    }

    @Test
    public void aDeviceWithoutStoredSettingsHasEverythingOff() {
        InfoBean.PushConfig config = NewPushUtils.getPushConfig("38", "u1", "unknown");
        assertFalse(config.isApp());
        assertEquals("", NewPushUtils.getPushType(context, "38", "u1", "unknown"));
    }

    @Test
    public void textPushConfigIsDroppedAndTheVoiceNameIsShortened() {
        assertEquals("{\"did\":\"1\"}", NewPushUtils.checkInfo("{\"did\":\"1\",\"push_config\":\"[]\"}"));
        String list = "{\"push_config\":[]}";
        assertEquals(list, NewPushUtils.checkInfo(list));
        assertEquals("not json", NewPushUtils.checkInfo("not json"));

        assertEquals(context.getString(com.common.R.string.lan_fllow_system), NewPushUtils.getVoiceText(context, "0"));
        assertEquals("alarm", NewPushUtils.getVoiceText(context, "alarm_30s.wav"));
        assertEquals("bell", NewPushUtils.getVoiceText(context, "bell.wav"));
    }
}
