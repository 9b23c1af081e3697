/*
 * Turns a text payload into a black-on-white QR code bitmap, with an option to crop away the quiet
 * zone and to overlay a logo in the centre. createQRImage encodes the text with ZXing's
 * QRCodeWriter. When isScale is set it passes the module matrix through deleteWhite, then turns
 * the matrix into ARGB pixels. If a logo is given, the finished bitmap goes to addLogo, which
 * draws the logo at one fifth of the code's width.
 */
package vstc.BDRD.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class ZXingUtils {
	/*
	 * QrUrl: 二维码的信息 ; QR_WIDTH : 二维码的宽 ; QR_HEIGHT：二维码的高 ; LOGO：二维码中的logo
	 *
	 */
	public static Bitmap createQRImage(String QrUrl, int QR_WIDTH,
			int QR_HEIGHT, Bitmap logo, boolean isScale) {
		// Any exception thrown while encoding or drawing is swallowed, and the method returns
		// null.
		try {
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			// 设置支持中文
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 设置容错级别
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			// 设置二维码白边
			hints.put(EncodeHintType.MARGIN, 1);

			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix matrix = writer.encode(QrUrl, BarcodeFormat.QR_CODE,
					QR_WIDTH, QR_HEIGHT, hints);
			if (isScale) {
				// When cropping is on, the bitmap is only as large as the code's bounding box, not
				// QR_WIDTH by QR_HEIGHT. For example, a 300-wide matrix whose dark area starts at
				// 12 and spans 276 gives a 276x276 bitmap.
				matrix = deleteWhite(matrix);
			}

			int width_matrix = matrix.getWidth();
			int height_matrix = matrix.getHeight();
			int[] pixels_matrix = new int[width_matrix * height_matrix];
			for (int y = 0; y < height_matrix; y++) {
				for (int x = 0; x < width_matrix; x++) {
					if (matrix.get(x, y)) {
						// Pixels are stored row by row at y * width + x: opaque black for a set
						// module and opaque white for everything else.
						pixels_matrix[y * width_matrix + x] = 0xff000000;
					} else {
						pixels_matrix[y * width_matrix + x] = 0xffffffff;
					}
				}
			}
			Bitmap bmp = Bitmap.createBitmap(width_matrix, height_matrix,
					Bitmap.Config.ARGB_8888);
			bmp.setPixels(pixels_matrix, 0, width_matrix, 0, 0, width_matrix,
					height_matrix);

			// 显示Logo
			if (logo != null)
				bmp = addLogo(bmp, logo);

			return bmp;
		} catch (Exception e) {
		}
		return null;
	}

	private static BitMatrix deleteWhite(BitMatrix matrix) {
		// The enclosing rectangle is {left, top, width, height}. Each set bit is copied with those
		// offsets subtracted, so the code starts at (0, 0) in the new matrix.
		int[] rec = matrix.getEnclosingRectangle();
		int resWidth = rec[2];
		int resHeight = rec[3];

		BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
		resMatrix.clear();
		for (int i = 0; i < resWidth; i++) {
			for (int j = 0; j < resHeight; j++) {
				if (matrix.get(i + rec[0], j + rec[1]))
					resMatrix.set(i, j);
			}
		}
		return resMatrix;
	}

	private static Bitmap addLogo(Bitmap bitmap, Bitmap logo) {
		if (bitmap == null)
			return null;
		if (logo == null)
			return bitmap;
		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();

		// An empty base bitmap yields null, while an empty logo leaves the QR bitmap unchanged.
		if (bmpWidth == 0 || bmpHeight == 0)
			return null;
		if (logoWidth == 0 || logoHeight == 0)
			return bitmap;

		// Logo大小为二维码整体大小的1/5
		float scaleFactor = bmpWidth * 1.0f / 5 / logoWidth;
		Bitmap result = Bitmap
				.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(bitmap, 0, 0, null);
			// The scale is applied around the bitmap centre, so the logo, drawn centred in
			// unscaled coordinates, stays centred and its width becomes bmpWidth / 5. Example: bmp
			// 500 and logo 200 give a scale of 0.5, and the logo drawn at 150 lands at 250 + (150
			// - 250) * 0.5 = 200 with width 100. The height uses the same factor, so the logo
			// keeps its aspect ratio.
			canvas.scale(scaleFactor, scaleFactor, bmpWidth / 2, bmpHeight / 2);

			canvas.drawBitmap(logo, (bmpWidth - logoWidth) / 2,
					(bmpHeight - logoHeight) / 2, null);
			canvas.save();
			canvas.restore();
		} catch (Exception e) {
			e.getStackTrace();
			return null;
		}
		return result;
	}
}
