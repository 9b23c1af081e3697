package vstc.BDRD.activity.versionup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vstc.BDRD.activity.addcamera.ScanAddActivity;
import vstc.BDRD.client.R;

/** Adding a camera from a share code: the code names the camera to add; closing goes back to the scan flow. */
@RunWith(RobolectricTestRunner.class)
public class ShareCodeAddTest {

    @After
    public void endCameraAdd() throws Exception {
        vstc.BDRD.AndroidHost.endCameraAdd();
    }

    private static TakeCameraShareAddActivity open(JSONObject code) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TakeCameraShareAddActivity.class)
                .putExtra("json", code.toString());
        return Robolectric.buildActivity(TakeCameraShareAddActivity.class, start).setup().get();
    }

    @Test
    public void theCodeNamesTheCameraAndClosingReturnsToTheScan() throws Exception {
        JSONObject code = new JSONObject().put("did", "VSTA123456ABCDE").put("name", "Door").put("pwd", "x1")
                .put("model", "IPC").put("from_userid", "42").put("share_type", "Eye4-IPC");
        TakeCameraShareAddActivity ask = open(code);
        assertFalse(ask.isFinishing());
        assertEquals(ask.getString(com.common.R.string.whether_add, "Door"),
                ((TextView) ask.findViewById(R.id.atda_hint)).getText().toString());
        assertNull(shadowOf(ask).getNextStartedActivity());

        ask.findViewById(R.id.atda_close_tv).performClick();
        assertTrue(ask.isFinishing());
        Intent back = shadowOf(ask).getNextStartedActivity();
        assertEquals(ScanAddActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("startTask", 0));
    }
}
