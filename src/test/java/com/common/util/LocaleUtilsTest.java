package com.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocaleUtilsTest {

    private Context context;
    private Locale saved;

    @Before
    public void setUp() {
        saved = Locale.getDefault();
        context = RuntimeEnvironment.getApplication();
        MySharedPreferenceUtil.setAppContext(context);
        LanguageOriginUtil.save();
    }

    @After
    public void tearDown() {
        Locale.setDefault(saved);
    }

    @Test
    public void theSavedChoiceIsAppliedAndReportedToTheServers() {
        assertEquals(LocaleUtils.system, LocaleUtils.getLan(context));

        LocaleUtils.setLanguage(context, LocaleUtils.Japanese);
        LocaleUtils.initLan(context);
        assertEquals("ja", Locale.getDefault().getLanguage());
        assertEquals("ja", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(LanguageUtil.isJaLanguage());
        assertEquals("ja", LanguageUtil.getCurrentForService());

        LocaleUtils.setLanguage(context, LocaleUtils.chinese_Taiwan);
        LocaleUtils.initLan(context);
        assertTrue(LanguageUtil.isLunarSetting());
        assertFalse(LanguageUtil.isZhLunarSetting());
        assertEquals("zh_TW", LanguageUtil.getCurrentForService());
    }

    @Test
    public void enforcedEnglishWinsUntilRemoved() {
        LocaleUtils.setLanguage(context, LocaleUtils.German);
        LocaleUtils.setEnforceEnglish(context);
        LocaleUtils.initLan(context);
        assertTrue(LanguageUtil.isEnLanguage());
        assertEquals(LocaleUtils.German, LocaleUtils.getLanguage(context));

        LocaleUtils.removeEnforce(context);
        LocaleUtils.initLan(context);
        assertTrue(LanguageUtil.isDeLanguage());
    }

    @Test
    public void followingTheSystemGoesBackToTheDeviceLanguage() {
        String device = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        String other = "ko".equals(device) ? LocaleUtils.Japanese : LocaleUtils.Korean;
        LocaleUtils.setLanguage(context, other);
        LocaleUtils.initLan(context);
        assertNotEquals(device, Locale.getDefault().getLanguage());

        LocaleUtils.setLanguage(context, LocaleUtils.system);
        LocaleUtils.initLan(context);
        assertEquals(device, Locale.getDefault().getLanguage());
        assertEquals(device, LanguageOriginUtil.getLan().getLanguage());
    }
}
