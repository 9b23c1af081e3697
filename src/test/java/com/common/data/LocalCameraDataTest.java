package com.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LocalCameraDataTest {

    @After
    public void clear() {
        LocalCameraData.clearAllData(null);
    }

    @Test
    public void anNvsReportIsSortedIntoAddRestartRenameOrNothing() {
        assertEquals(2, LocalCameraData.sourceIsFromNVS("N1", "Door", "pw"));
        LocalCameraData.AddCamera("Door", "N1", "admin", "pw", "0", "1");
        assertEquals(3, LocalCameraData.sourceIsFromNVS("N1", "Door", "pw"));
        assertEquals(1, LocalCameraData.sourceIsFromNVS("N1", "Gate", "pw"));
        assertEquals("Gate", LocalCameraData.getCameraName("N1"));
        assertEquals(0, LocalCameraData.sourceIsFromNVS("N1", "Gate", "pw2"));
        assertEquals("pw2", LocalCameraData.getCameraPwd("N1"));
    }

    @Test
    public void addChecksSeeTheListAndClearingHandsEveryCameraOver() {
        LocalCameraData.newAddCamera("Camera1", "VSTA1", "admin", "888888");
        assertFalse(LocalCameraData.CheckCameraInfo("VSTA1"));
        assertFalse(LocalCameraData.CheckCameraID("vsta1"));
        assertTrue(LocalCameraData.CheckCameraInfo("VSTA2"));
        assertTrue(LocalCameraData.getCameraSameName("Camera1"));
        assertFalse(LocalCameraData.getCameraSameName("Camera2"));
        assertEquals(0, LocalCameraData.getCameraStatus("VSTA1"));
        LocalCameraData.addOnlineCamera("VSTA1");
        assertEquals(2, LocalCameraData.getCameraStatus("VSTA1"));

        final List<String> stopped = new ArrayList<>();
        LocalCameraData.clearAllData(stopped::add);
        assertEquals("[VSTA1]", stopped.toString());
        assertTrue(LocalCameraData.listItems.isEmpty());
    }
}
