package vstc.BDRD.activity.cloudstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The coupon scan the cloud-storage coupon page opens: a code read from the camera picture or typed. */
@RunWith(RobolectricTestRunner.class)
public class CouponScanTest {

    /** An NV21 camera frame showing the QR code of {@code text}. */
    private static byte[] frame(String text, int size) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] nv21 = new byte[size * size * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                nv21[y * size + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return nv21;
    }

    @Test
    public void theCodeInTheCameraPictureOrTheOneTypedGoesBackToThePage() throws Exception {
        CloudStorageCouponScanActivity scan = Robolectric.buildActivity(CloudStorageCouponScanActivity.class).setup().get();
        assertNull(scan.decode(new byte[200 * 200 * 3 / 2], 200, 200));
        assertEquals("COUPON-2024-7781", scan.decode(frame("COUPON-2024-7781", 200), 200, 200));

        ViewGroup root = (ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        EditText typed = (EditText) root.getChildAt(2);
        Button ok = (Button) root.getChildAt(3);
        typed.setText("   ");
        ok.performClick();
        assertFalse(scan.isFinishing());
        typed.setText(" AB12CD ");
        ok.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("AB12CD", shadowOf(scan).getResultIntent().getStringExtra("result"));
    }
}
