package vstc.BDRD.utilss;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;

/**
 * Records the phone's microphone for talking to the device: PCM, 8 kHz, mono, 16 bit, handed
 * to {@link AudioRecordResult#AudioRecordData} in blocks of {@link #FRAME_BYTES} bytes from a
 * recording thread. With echo cancelling on, the voice-communication source and the platform's
 * echo canceller (where present) keep the device's own sound out of what is sent back.
 */
public class CustomAudioRecorder {

    public static final int SAMPLE_RATE = 8000;
    public static final int FRAME_BYTES = 640;

    /** Receives each recorded block; {@code len} bytes of {@code data} are valid. */
    public interface AudioRecordResult {
        void AudioRecordData(byte[] data, int len);

        /** The microphone gave nothing for a read. */
        void AudioNoData();
    }

    private final AudioRecordResult recordResult;
    private final boolean echoCancel;
    private AudioRecord audioRecord;
    private AcousticEchoCanceler echoCanceler;
    private Thread recordThread;
    private volatile boolean recording = false;

    public CustomAudioRecorder(AudioRecordResult result, Context context, boolean echoCancel) {
        this.recordResult = result;
        this.echoCancel = echoCancel;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Starts recording; a second start while recording changes nothing. Returns false when the
     * microphone could not be opened (no permission, in use). */
    public synchronized boolean StartRecord() {
        if (recording) {
            return true;
        }
        if (audioRecord == null && !initRecord()) {
            return false;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
        recording = true;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                recordLoop();
            }
        }, "CustomAudioRecorder");
        recordThread.start();
        return true;
    }

    /** Stops recording; the microphone stays open for the next start. */
    public void StopRecord() {
        Thread thread;
        synchronized (this) {
            if (!recording) {
                return;
            }
            recording = false;
            thread = recordThread;
            recordThread = null;
        }
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this) {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException e) {
                    // never started
                }
            }
        }
    }

    /** Stops recording and frees the microphone. */
    public void releaseRecord() {
        StopRecord();
        synchronized (this) {
            releaseDevices();
        }
    }

    /** Frees the echo canceller and the microphone; the caller holds this object's lock. */
    private void releaseDevices() {
        if (echoCanceler != null) {
            echoCanceler.release();
            echoCanceler = null;
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    private boolean initRecord() {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minSize, FRAME_BYTES * 4);
        int source = echoCancel ? MediaRecorder.AudioSource.VOICE_COMMUNICATION
                : MediaRecorder.AudioSource.MIC;
        try {
            audioRecord = new AudioRecord(source, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                audioRecord = null;
                return false;
            }
            if (echoCancel && AcousticEchoCanceler.isAvailable()) {
                echoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
                if (echoCanceler != null) {
                    echoCanceler.setEnabled(true);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            return false;
        }
    }

    private void recordLoop() {
        byte[] buffer = new byte[FRAME_BYTES];
        while (recording) {
            AudioRecord record = audioRecord;
            if (record == null) {
                break;
            }
            int read = record.read(buffer, 0, FRAME_BYTES);
            if (read > 0 && recording && recordResult != null) {
                byte[] block = new byte[read];
                System.arraycopy(buffer, 0, block, 0, read);
                recordResult.AudioRecordData(block, read);
            } else if (read < 0) {
                synchronized (this) {
                    if (recordThread == Thread.currentThread()) {
                        recording = false;
                        recordThread = null;
                        releaseDevices();
                    }
                }
                break;
            } else if (read == 0 && recording && recordResult != null) {
                recordResult.AudioNoData();
            }
        }
    }
}
