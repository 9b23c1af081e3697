package vstc.BDRD.utilss;

import java.util.LinkedList;

/**
 * A first-in first-out queue of frames between the thread that receives them (the device's audio
 * callback) and the thread that plays them. It holds at most {@link #MAX_FRAMES} frames: when the
 * player falls behind, the oldest frame is dropped so that what is heard stays live.
 */
public class CustomBuffer {

    public static final int MAX_FRAMES = 100;

    private final LinkedList<CustomBufferData> frames = new LinkedList<CustomBufferData>();

    /**
     * Queues a frame at the end. A frame without head or data is refused. Returns false when the
     * frame was refused.
     */
    public synchronized boolean addData(CustomBufferData data) {
        if (data == null || data.head == null || data.data == null) {
            return false;
        }
        if (frames.size() >= MAX_FRAMES) {
            frames.removeFirst();
        }
        frames.addLast(data);
        notifyAll();
        return true;
    }

    /** Takes the oldest frame, or null when the buffer is empty. */
    public synchronized CustomBufferData RemoveData() {
        if (frames.isEmpty()) {
            return null;
        }
        return frames.removeFirst();
    }

    /**
     * Takes the oldest frame, waiting up to {@code timeoutMillis} for one to arrive. Returns null
     * when none came in time.
     */
    public synchronized CustomBufferData RemoveData(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (frames.isEmpty()) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
        return frames.removeFirst();
    }

    public synchronized void ClearAll() {
        frames.clear();
    }

    public synchronized int getSize() {
        return frames.size();
    }
}
