package vstc.BDRD.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vstc.BDRD.push.utils.PushContentConvertUtils;
import vstc.BDRD.utils.PushPlayLoadUtils;

/** The two rewrites that turn AI alarm pushes into the message form the players read. */
@RunWith(RobolectricTestRunner.class)
public class PushPayloadConvertTest {

    @Test
    public void faceAndHumanAlarmsBecomeType10WithTheirDz() throws Exception {
        JSONObject face = new JSONObject(PushContentConvertUtils.faceContentConvert(
                "{\"faceId\":1,\"fullName\":\"a\",\"identity\":\"x\",\"fileid\":\"f1\",\"did\":\"D1\"}"));
        assertEquals("43", face.getString("dz"));
        assertEquals("10", face.getString("type"));
        assertEquals("f1", face.getString("tfcard"));
        assertEquals("D1", face.getString("uid"));

        JSONObject human = new JSONObject(PushContentConvertUtils.faceContentConvert(
                "{\"event\":\"human_alarm\",\"fileid\":\"f2\",\"did\":\"D2\"}"));
        assertEquals("41", human.getString("dz"));
        assertEquals("D2", human.getString("uid"));
    }

    @Test
    public void otherOrIncompleteContentIsReturnedUnchanged() {
        String plain = "{\"event\":\"doorbell\"}";
        assertEquals(plain, PushContentConvertUtils.faceContentConvert(plain));
        String noDid = "{\"fileid\":\"f\",\"human_alarm\":1}";
        assertEquals(noDid, PushContentConvertUtils.faceContentConvert(noDid));
    }

    @Test
    public void payloadWithoutDzIsMappedToNotice() throws Exception {
        JSONObject json = new JSONObject(PushPlayLoadUtils.conver(
                "{\"event\":\"cries_alarm\",\"fileid\":\"f\",\"did\":\"D\",\"time\":\"7\"}"));
        assertEquals("40", json.getString("dz"));
        assertEquals("notice", json.getString("event"));
        assertEquals("7", json.getString("time"));
        assertEquals("f", json.getString("tfcard"));
        assertEquals("D", json.getString("uid"));

        assertEquals("0", new JSONObject(PushPlayLoadUtils.conver(
                "{\"event\":\"unknown\",\"fileid\":\"f\",\"did\":\"D\"}")).getString("dz"));
        JSONObject kept = new JSONObject(PushPlayLoadUtils.conver("{\"dz\":\"5\",\"event\":\"alarm\"}"));
        assertEquals("alarm", kept.getString("event"));
        assertFalse(kept.has("time"));
    }
}
