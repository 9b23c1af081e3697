package com.common.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Measures the loudness of the microphone while recording and reports it about ten times a
 * second (peak and average of the 16-bit samples).
 */
public class SuperMediaManager {

    public interface SoundAmplitudeListen {
        void amplitude(int audioSource, int max, int average);
    }

    private static final int SAMPLE_RATE = 8000;

    private SoundAmplitudeListen listen;
    private volatile boolean recording;
    private volatile Thread thread;

    public void setSoundAmplitudeListen(SoundAmplitudeListen listen) {
        this.listen = listen;
    }

    public synchronized void startRecord() {
        if (recording) {
            return;
        }
        recording = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                measure();
            }
        });
        thread.start();
    }

    public synchronized void stopRecord() {
        recording = false;
        thread = null;
    }

    private void measure() {
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, SAMPLE_RATE / 5));
            record.startRecording();
        } catch (Exception e) {
            if (record != null) {
                record.release();
            }
            recording = false;
            return;
        }
        short[] buffer = new short[SAMPLE_RATE / 10];
        try {
            while (recording && thread == Thread.currentThread()) {
                int read = record.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    continue;
                }
                int max = 0;
                long sum = 0;
                for (int i = 0; i < read; i++) {
                    int value = Math.abs(buffer[i]);
                    max = Math.max(max, value);
                    sum += value;
                }
                SoundAmplitudeListen l = listen;
                if (l != null) {
                    l.amplitude(MediaRecorder.AudioSource.MIC, max, (int) (sum / read));
                }
            }
        } finally {
            try {
                record.stop();
            } catch (Exception ignored) {
            }
            record.release();
        }
    }
}
