package vstc.BDRD.mk.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Whether the update server's version is newer than the installed one. */
public class CameraForceUpdateToolsTest {

    @Test
    public void versionsCompareNumberByNumber() {
        assertTrue(CameraForceUpdateTools.judgeAppVersionUpdate("5.10.0", "5.9.3"));
        assertTrue(CameraForceUpdateTools.judgeAppVersionUpdate("5.9.3.1", "5.9.3"));
        assertFalse(CameraForceUpdateTools.judgeAppVersionUpdate("5.9.3", "5.9.3"));
        assertFalse(CameraForceUpdateTools.judgeAppVersionUpdate("5.9", "5.9.0"));
        assertFalse(CameraForceUpdateTools.judgeAppVersionUpdate("5.8.9", "5.9"));
        assertTrue(CameraForceUpdateTools.judgeAppVersionUpdate("V5.10", "5.9-beta"));
        assertFalse(CameraForceUpdateTools.judgeAppVersionUpdate("", "5.9"));
    }
}
