package com.mining.app.zxing;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mining.app.zxing.decoding.RGBLuminanceSource;
import com.mining.app.zxing.encoding.EncodingHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A share code drawn for another phone is read back the way the scan screen reads an album picture. */
@RunWith(RobolectricTestRunner.class)
public class ZxingGlueTest {

    @Test
    public void aDrawnShareCodeIsReadBackFromItsPixels() throws Exception {
        String share = "{\"did\":\"VSTC123456ABCDE\",\"name\":\"Door\",\"share_type\":\"Eye4-IPC\"}";
        Bitmap code = EncodingHandler.createQRCode(share, 300);
        assertEquals(300, code.getWidth());

        BinaryBitmap pixels = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code)));
        assertEquals(share, new QRCodeReader().decode(pixels).getText());
    }
}
