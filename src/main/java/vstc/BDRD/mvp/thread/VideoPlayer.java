package vstc.BDRD.mvp.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import vstc.BDRD.bean.results.RenderBean;
import vstc.BDRD.rx.RxClickListenner;
import vstc.BDRD.rx.RxOnFinishListenner;

/**
 * Plays one downloaded cloud recording (an H.264/H.265 stream, see {@link AnnexBStream}) on its
 * own thread: each H.264 frame is decoded (JCodec) to a planar YUV 4:2:0 picture, as the device's
 * live frames arrive, and goes to the frame listener in order, paced at {@link #FRAME_INTERVAL_MS}
 * when playing in real time; H.265 frames, which no served decoder reads, go on as they are. The
 * progress (0 to 100) goes to the progress listener, the length in milliseconds to the length
 * listener before the first frame, and the file's path to the end listener once the last frame is
 * out, all of them on the main thread. Only the player whose id was last handed to
 * {@link #setSingleThreadVerify} delivers anything, so a player that was replaced stops by
 * itself; {@link #cancle()} stops it at once without calling the end listener.
 */
public class VideoPlayer {

    /** 15 frames a second, the rate the devices record the cloud clips at. */
    public static final long FRAME_INTERVAL_MS = 66;

    /** Told how far playback has come, 0 to 100. */
    public interface ProgerssListenner {
        void callback(int progress);
    }

    private static volatile int verifyId = -1;

    private final int playId;
    private final String path;
    private final RxClickListenner<RenderBean> frameListener;
    private final RxOnFinishListenner<String> endListener;
    private final RxOnFinishListenner<Long> lengthListener;
    private final boolean realTime;
    private ProgerssListenner progressListener;
    private volatile boolean cancelled = false;
    private Thread thread;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final H264Decoder decoder = new H264Decoder();

    public VideoPlayer(Context context, int playId, String path, RxClickListenner<RenderBean> frameListener,
                       RxOnFinishListenner<String> endListener, RxOnFinishListenner<Long> lengthListener,
                       boolean realTime) {
        this.playId = playId;
        this.path = path;
        this.frameListener = frameListener;
        this.endListener = endListener;
        this.lengthListener = lengthListener;
        this.realTime = realTime;
    }

    /** Only the player with this id plays on; older ones stop. */
    public static void setSingleThreadVerify(int playId) {
        verifyId = playId;
    }

    public void setProgerssListenner(ProgerssListenner listener) {
        progressListener = listener;
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                play();
            }
        }, "VideoPlayer-" + playId);
        thread.start();
    }

    public void cancle() {
        cancelled = true;
        Thread t = thread;
        if (t != null && t != Thread.currentThread()) {
            t.interrupt();
        }
    }

    private boolean active() {
        return !cancelled && verifyId == playId;
    }

    private void play() {
        List<AnnexBStream.Frame> frames;
        try {
            frames = AnnexBStream.frames(readFile(new File(path)));
        } catch (IOException e) {
            e.printStackTrace();
            frames = java.util.Collections.emptyList();
        }
        if (!active()) {
            return;
        }
        final long length = frames.size() * FRAME_INTERVAL_MS;
        post(new Runnable() {
            @Override
            public void run() {
                if (lengthListener != null) {
                    lengthListener.onFinish(length);
                }
            }
        });
        int lastProgress = -1;
        for (int i = 0; i < frames.size(); i++) {
            if (!active()) {
                return;
            }
            final RenderBean bean = render(frames.get(i));
            final int progress = (i + 1) * 100 / frames.size();
            final boolean progressed = progress != lastProgress;
            lastProgress = progress;
            post(new Runnable() {
                @Override
                public void run() {
                    if (bean != null && frameListener != null) {
                        frameListener.onFinish(bean);
                    }
                    if (progressed && progressListener != null) {
                        progressListener.callback(progress);
                    }
                }
            });
            if (realTime) {
                try {
                    Thread.sleep(FRAME_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (endListener != null) {
                    endListener.onFinish(path);
                }
            }
        });
    }

    /** Runs on the main thread while this player is still the one playing. */
    private void post(final Runnable delivery) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (active()) {
                    delivery.run();
                }
            }
        });
    }

    /**
     * The frame as a play view takes it: an H.264 frame decoded to planar YUV 4:2:0 of its picture
     * size (null when it cannot be decoded), an H.265 frame as it is.
     */
    private RenderBean render(AnnexBStream.Frame frame) {
        if (frame.type != AnnexBStream.TYPE_H264_I && frame.type != AnnexBStream.TYPE_H264_P) {
            return new RenderBean(frame.data, frame.data.length, frame.type, frame.width, frame.height);
        }
        Picture picture;
        try {
            int width = (frame.width + 15) & ~15;
            int height = (frame.height + 15) & ~15;
            picture = decoder.decodeFrame(ByteBuffer.wrap(frame.data), new byte[3][width * height]);
        } catch (RuntimeException e) {
            return null;
        }
        if (picture == null) {
            return null;
        }
        int width = picture.getCroppedWidth();
        int height = picture.getCroppedHeight();
        byte[] yuv = new byte[width * height * 3 / 2];
        int offset = 0;
        for (int plane = 0; plane < 3; plane++) {
            int shift = plane == 0 ? 0 : 1;
            int planeWidth = width >> shift;
            int stride = picture.getPlaneWidth(plane);
            byte[] data = picture.getPlaneData(plane);
            int start = (picture.getStartY() >> shift) * stride + (picture.getStartX() >> shift);
            for (int row = 0; row < height >> shift; row++) {
                for (int col = 0; col < planeWidth; col++) {
                    // JCodec keeps each sample less 128
                    yuv[offset++] = (byte) (data[start + row * stride + col] + 128);
                }
            }
        }
        return new RenderBean(yuv, yuv.length, frame.type, width, height);
    }

    private static byte[] readFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return off == data.length ? data : java.util.Arrays.copyOf(data, off);
        } finally {
            in.close();
        }
    }
}
