package vstc.BDRD.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import vstc.BDRD.mk.dualauthentication.crl.VuidUtils;

public class StringUtilsTest {

    @Test
    public void aCameraUidIsReadWithOrWithoutItsMac() {
        assertTrue(StringUtils.uidFormat("VSTC000001AAAAA"));
        assertFalse(StringUtils.uidFormat2("VSTC000001AAAAA"));
        assertTrue(StringUtils.uidFormat("VSTC000001AAAAA-00A1B2C3D4E5"));
        assertTrue(StringUtils.uidFormat2("VSTC000001AAAAA-00A1B2C3D4E5"));
        assertEquals("VSTC000001AAAAA", StringUtils.convertCameraUid("VSTC000001AAAAA-00A1B2C3D4E5"));
        assertFalse(StringUtils.uidFormat("VSTC00001AAAAA"));
        assertFalse(StringUtils.uidFormat("{\"uid\":\"x\"}"));
        assertEquals("", StringUtils.convertCameraUid("no uid"));
    }

    @Test
    public void virtualIdsAreToldFromUidsAndUnsetIdsAreInvalid() {
        assertTrue(VuidUtils.isVuid("VE1234567890"));
        assertFalse(VuidUtils.isVuid("VSTC000001AAAAA"));
        assertFalse(VuidUtils.isInvalidUid("VE1234567890"));
        assertFalse(VuidUtils.isInvalidUid("VSTC000001AAAAA"));
        assertFalse("a smart device's id (a MAC) is not refused", VuidUtils.isInvalidUid("A1B2C3D4E5F6"));
        assertTrue(VuidUtils.isInvalidUid("VE0000000000"));
        assertTrue(VuidUtils.isInvalidUid("-1"));
        assertTrue(VuidUtils.isInvalidUid(""));
        assertTrue(VuidUtils.isInvalidUid(null));
    }

    @Test
    public void shareCodesHandTheirFieldsOver() {
        String share = "share:userid=42&uid=A1B2C3D4E5F6&sharetype=O18&nickname=Front door";
        assertTrue(StringUtils.convertQrCode(share));
        assertFalse(StringUtils.convertQrCodeBle(share));
        assertEquals("42", StringUtils.convertQrToUserid(share));
        assertEquals("A1B2C3D4E5F6", StringUtils.convertQrToUid(share));
        assertEquals("O18", StringUtils.convertQrToShareType(share));
        assertEquals("Front door", StringUtils.convertQrToNickname(share));
        assertEquals("", StringUtils.convertQrToSecurity(share));
        assertEquals("sec", StringUtils.convertQrToSecurity("bleshare:uid=1&security=sec"));

        String dual = "dualshare:{\"code\":\"c1\",\"time\":5}";
        assertTrue(StringUtils.dualauthenticationShare(dual));
        assertEquals("{\"code\":\"c1\",\"time\":5}", StringUtils.dualauthenticationQrCode(dual));
    }

    @Test
    public void smartDeviceIdsGiveMacTypeAndVersion() {
        assertEquals(0xA1B2C3D4E5F6L, StringUtils.convertUidMac("A1B2C3D4E5F69002"));
        assertEquals(0x90, StringUtils.convertUidType("A1B2C3D4E5F69002"));
        assertEquals(2, StringUtils.convertUidVer("A1B2C3D4E5F69002"));
        assertEquals(String.valueOf(0xA1B2C3D4E5F6L), StringUtils.convertUidMacString("A1B2C3D4E5F69002"));
        assertEquals("AABBCC", StringUtils.convertUidMacString("aabbcc#A0#01#extra-part-of-a-long-id"));
        assertEquals(0xA0, StringUtils.convertUidType("aabbcc#A0#01#extra-part-of-a-long-id"));
        assertEquals(0, StringUtils.convertUidMac("not hex"));
    }

    @Test
    public void escapedTextFromTheServersIsDecoded() {
        assertEquals("新版本 v2", StringUtils.decodeUnicode("\\u65b0\\u7248\\u672c v2"));
        assertEquals("plain \\x", StringUtils.decodeUnicode("plain \\x"));
    }
}
