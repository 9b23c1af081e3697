package vstc2.nativecaller;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Turns a decoded video frame of the device layer into RGB565 pixels for a Bitmap
 * (Bitmap.copyPixelsFromBuffer). A decoded frame is planar YUV 4:2:0 (I420): width x height luma
 * bytes, then the U and the V plane at half width and half height.
 */
public class PPPManager {

    /** One decoded frame as the play models fill it in. */
    public static class VideoFrame {
        public byte[] videoBuffer;
        public int width;
        public int height;
        /** Frame kind of the device layer; 1 and above is a decoded (YUV) frame. */
        public int h264Data;
    }

    private static final PPPManager INSTANCE = new PPPManager();

    public static PPPManager shareInstance() {
        return INSTANCE;
    }

    /** width x height RGB565 pixels (2 bytes each, native order), rewound for reading. */
    public ByteBuffer getRgb565(VideoFrame frame) {
        int width = frame.width;
        int height = frame.height;
        byte[] yuv = frame.videoBuffer;
        int frameSize = width * height;
        int chromaWidth = (width + 1) / 2;
        int chromaSize = chromaWidth * ((height + 1) / 2);
        if (yuv == null || yuv.length < frameSize + 2 * chromaSize) {
            throw new IllegalArgumentException("frame holds fewer than " + (frameSize + 2 * chromaSize) + " bytes");
        }
        ByteBuffer out = ByteBuffer.allocateDirect(frameSize * 2).order(ByteOrder.nativeOrder());
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = (yuv[row * width + col] & 0xff) - 16;
                int chroma = (row / 2) * chromaWidth + col / 2;
                int u = (yuv[frameSize + chroma] & 0xff) - 128;
                int v = (yuv[frameSize + chromaSize + chroma] & 0xff) - 128;
                int c = 298 * Math.max(y, 0);
                int r = clamp((c + 409 * v + 128) >> 8);
                int g = clamp((c - 100 * u - 208 * v + 128) >> 8);
                int b = clamp((c + 516 * u + 128) >> 8);
                out.putShort((short) (((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3)));
            }
        }
        out.rewind();
        return out;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
