package vstc.BDRD.mvp.thread;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import vstc.BDRD.bean.results.RenderBean;
import vstc.BDRD.rx.RxClickListenner;
import vstc.BDRD.rx.RxOnFinishListenner;

/**
 * Plays one downloaded cloud recording (an H.264/H.265 stream, see {@link AnnexBStream}) on its
 * own thread: each frame goes to the frame listener in order, paced at {@link #FRAME_INTERVAL_MS}
 * when playing in real time, the progress (0 to 100) to the progress listener, the length in
 * milliseconds to the length listener before the first frame, and the file's path to the end
 * listener once the last frame is out. Only the player whose id was last handed to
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
        if (lengthListener != null) {
            lengthListener.onFinish(frames.size() * FRAME_INTERVAL_MS);
        }
        int lastProgress = -1;
        for (int i = 0; i < frames.size(); i++) {
            if (!active()) {
                return;
            }
            AnnexBStream.Frame frame = frames.get(i);
            if (frameListener != null) {
                frameListener.onFinish(new RenderBean(frame.data, frame.data.length, frame.type, frame.width, frame.height));
            }
            int progress = (i + 1) * 100 / frames.size();
            if (progress != lastProgress && progressListener != null) {
                progressListener.callback(progress);
            }
            lastProgress = progress;
            if (realTime) {
                try {
                    Thread.sleep(FRAME_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        if (active() && endListener != null) {
            endListener.onFinish(path);
        }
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
