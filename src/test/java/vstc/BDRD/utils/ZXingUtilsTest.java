package vstc.BDRD.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The share QR code: full size with a white edge, or cropped to its dark modules. */
@RunWith(RobolectricTestRunner.class)
public class ZXingUtilsTest {

    @Test
    public void qrCodeKeepsItsSizeOrIsCroppedToTheCode() {
        Bitmap full = ZXingUtils.createQRImage("share:DEVICE-1", 200, 200, null, false);
        assertEquals(200, full.getWidth());
        assertEquals(Color.WHITE, full.getPixel(0, 0));

        Bitmap cropped = ZXingUtils.createQRImage("share:DEVICE-1", 200, 200, null, true);
        assertTrue(cropped.getWidth() < 200);
        assertEquals(Color.BLACK, cropped.getPixel(0, 0));
    }
}
