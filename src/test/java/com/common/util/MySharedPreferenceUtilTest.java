package com.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.common.data.LocalCameraData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySharedPreferenceUtilTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MySharedPreferenceUtil.setAppContext(context);
        LocalCameraData.getModel_Map.clear();
        LocalCameraData.getModel_Map_4G.clear();
    }

    @Test
    public void valuesSurviveInTheirFiles() {
        MySharedPreferenceUtil.putString(context, "userid", "42");
        MySharedPreferenceUtil.setRedPointString(context, "mark-1");
        MySharedPreferenceUtil.saveDeviceInformation(context, "VSTA1", "camera_ai", "1");
        MySharedPreferenceUtil.saveLoginType(context, "dralenex");

        assertEquals("42", MySharedPreferenceUtil.getString(context, "userid", ""));
        assertEquals("mark-1", context.getSharedPreferences("prefer_packa_name", 0).getString("42RedPointString", ""));
        assertEquals("mark-1", MySharedPreferenceUtil.getRedPointString(context));
        assertEquals("1", MySharedPreferenceUtil.getDeviceInformation(context, "VSTA1", "camera_ai"));
        assertEquals("dralenex", MySharedPreferenceUtil.getLoginType(context));
        assertTrue(MySharedPreferenceUtil.getLoginPwdRemember(context));
    }

    @Test
    public void theModelIsCachedUntilRemoved() {
        MySharedPreferenceUtil.saveModel(context, "VSTB2", "DB1", 1);
        context.getSharedPreferences("unit_type", 0).edit().putString("VSTB2", "4G").commit();
        assertEquals("DB1", MySharedPreferenceUtil.getModel(context, "VSTB2"));

        MySharedPreferenceUtil.removeModel("VSTB2");
        assertEquals("4G", MySharedPreferenceUtil.getModel(context, "VSTB2"));

        // a low-power model of one character or less is read from the file again
        LocalCameraData.getModel_Map_4G.put("VSTB2", "");
        context.getSharedPreferences("lower_type", 0).edit().putString("VSTB2", "DB1-4G").commit();
        assertEquals("DB1-4G", MySharedPreferenceUtil.getLowerPowerModel(context, "VSTB2"));
    }

    @Test
    public void anApRecordExpiresAfterThreeDays() {
        assertFalse(MySharedPreferenceUtil.getApAddTime("c1"));
        MySharedPreferenceUtil.putApAddTime("c1");
        assertFalse(MySharedPreferenceUtil.getApAddTime("C1"));

        long fourDaysAgo = System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000;
        MySharedPreferenceUtil.putLong(context, "C1_AP_WAY_ADD_TIME", fourDaysAgo);
        assertTrue(MySharedPreferenceUtil.getApAddTime("c1"));

        MySharedPreferenceUtil.removeApAddTime("c1");
        assertFalse(MySharedPreferenceUtil.getApAddTime("c1"));
    }
}
