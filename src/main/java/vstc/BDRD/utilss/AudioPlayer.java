package vstc.BDRD.utilss;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the device's sound: a thread takes the PCM frames (8 kHz, mono, 16 bit) the device
 * callback queues in a {@link CustomBuffer} and writes them to an {@link AudioTrack}, in order,
 * until {@link #AudioPlayStop()}.
 */
public class AudioPlayer {

    public static final int SAMPLE_RATE = 8000;

    /** Told when a played sound has ended; {@code id} names the sound. */
    public interface AudioPlayEndCallback {
        void playEnd(int id);
    }

    private final CustomBuffer audioBuffer;
    private AudioTrack audioTrack;
    private Thread playThread;
    private volatile boolean playing = false;

    public AudioPlayer(CustomBuffer buffer) {
        audioBuffer = buffer;
    }

    public boolean isAudioPlaying() {
        return playing;
    }

    /** Starts playing; a second start while playing changes nothing. Returns false when the audio
     * output could not be opened. */
    public synchronized boolean AudioPlayStart() {
        if (playing) {
            return true;
        }
        if (!initAudioTrack()) {
            return false;
        }
        playing = true;
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                playLoop();
            }
        }, "AudioPlayer");
        playThread.start();
        return true;
    }

    /** Stops the thread and frees the audio output. Frames still queued stay in the buffer. */
    public void AudioPlayStop() {
        Thread thread;
        synchronized (this) {
            if (!playing) {
                return;
            }
            playing = false;
            thread = playThread;
            playThread = null;
        }
        if (thread != null && thread != Thread.currentThread()) {
            thread.interrupt();
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this) {
            releaseAudioTrack();
        }
    }

    private boolean initAudioTrack() {
        int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (minSize <= 0) {
            minSize = SAMPLE_RATE * 2 / 5;
        }
        try {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minSize * 2,
                    AudioTrack.MODE_STREAM);
            audioTrack.play();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            releaseAudioTrack();
            return false;
        }
    }

    private void playLoop() {
        while (playing) {
            CustomBufferData frame;
            try {
                frame = audioBuffer.RemoveData(200);
            } catch (InterruptedException e) {
                break;
            }
            if (frame == null) {
                continue;
            }
            int len = Math.min(frame.head.length, frame.data.length);
            AudioTrack track = audioTrack;
            if (len > 0 && track != null && playing) {
                track.write(frame.data, 0, len);
            }
        }
    }

    private void releaseAudioTrack() {
        if (audioTrack != null) {
            try {
                audioTrack.stop();
            } catch (Exception e) {
                // not started
            }
            audioTrack.release();
            audioTrack = null;
        }
    }
}
