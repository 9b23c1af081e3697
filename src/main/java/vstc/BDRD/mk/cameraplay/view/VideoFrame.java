package vstc.BDRD.mk.cameraplay.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The last decoded frame of a video surface. The decoder thread hands in planar YUV 4:2:0 frames
 * (a Y plane of width*height bytes, then the U and V planes of a quarter of that each), which are
 * turned into an ARGB bitmap; the surface draws that bitmap on the UI thread, scaled to fit its
 * bounds with the frame's aspect ratio and zoomed around the centre by {@code scale}.
 */
public class VideoFrame {

    private final Object lock = new Object();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private int[] argb;

    /** Converts one frame; returns false when the buffer is too short for the size given. */
    public boolean update(byte[] yuv, int width, int height) {
        if (yuv == null || width <= 0 || height <= 0) {
            return false;
        }
        int frameSize = width * height;
        if (yuv.length < frameSize + frameSize / 2) {
            return false;
        }
        synchronized (lock) {
            if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                argb = new int[frameSize];
            }
            yuv420pToArgb(yuv, width, height, argb);
            bitmap.setPixels(argb, 0, width, 0, 0, width, height);
        }
        return true;
    }

    public boolean hasFrame() {
        synchronized (lock) {
            return bitmap != null;
        }
    }

    /** Draws the frame into a view of the given size; nothing before the first frame. */
    public void draw(Canvas canvas, int viewWidth, int viewHeight, float scale) {
        synchronized (lock) {
            if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
                return;
            }
            float fit = Math.min(viewWidth / (float) bitmap.getWidth(), viewHeight / (float) bitmap.getHeight());
            float w = bitmap.getWidth() * fit * scale;
            float h = bitmap.getHeight() * fit * scale;
            float left = (viewWidth - w) / 2f;
            float top = (viewHeight - h) / 2f;
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(left, top, left + w, top + h), paint);
        }
    }

    /** BT.601 YUV 4:2:0 planar to opaque ARGB. */
    static void yuv420pToArgb(byte[] yuv, int width, int height, int[] out) {
        int frameSize = width * height;
        int uBase = frameSize;
        int vBase = frameSize + frameSize / 4;
        int chromaWidth = width / 2;
        for (int j = 0; j < height; j++) {
            int row = j * width;
            int chromaRow = (j / 2) * chromaWidth;
            for (int i = 0; i < width; i++) {
                int y = (yuv[row + i] & 0xff) - 16;
                int c = chromaRow + i / 2;
                int u = (yuv[uBase + c] & 0xff) - 128;
                int v = (yuv[vBase + c] & 0xff) - 128;
                if (y < 0) {
                    y = 0;
                }
                int y1192 = 1192 * y;
                int r = y1192 + 1634 * v;
                int g = y1192 - 833 * v - 400 * u;
                int b = y1192 + 2066 * u;
                r = r < 0 ? 0 : (r > 262143 ? 262143 : r);
                g = g < 0 ? 0 : (g > 262143 ? 262143 : g);
                b = b < 0 ? 0 : (b > 262143 ? 262143 : b);
                out[row + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
    }
}
