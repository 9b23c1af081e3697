/*
 * Records audio while the dialog is showing, with a countdown and a waveform that follows
 * amplitude callbacks. show() starts both recorders and a 16-second countdown, and opens a
 * temporary file plus an in-memory buffer. Each chunk that CustomAudioRecorder delivers to
 * AudioRecordData is written to both. cancel(boolean) stops the recorders and the countdown,
 * passes the buffered bytes to the caller's OnCancelListener, then closes the streams. The
 * countdown calls cancel itself when it reaches zero; touches outside and a first back press do
 * not close the dialog.
 */
package vstc.BDRD.activity.voicemagt.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.R;
import com.common.util.SuperMediaManager;
import com.common.util.TimeCountUtil;
import com.common.view.SoundWavesView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import vstc.BDRD.activity.voicemagt.util.AudioUtil;
import vstc.BDRD.utilss.CustomAudioRecorder;

public class RecordingDialog extends Dialog implements TimeCountUtil.OnCountListener, SuperMediaManager.SoundAmplitudeListen,CustomAudioRecorder.AudioRecordResult {

    Context context;
    private SoundWavesView dialog_recording_swv;
    private TextView dialog_recording_tv_count;

    private CustomAudioRecorder mCustomAudioRecorder;
    private SuperMediaManager mSuperMediaManager;
    private TimeCountUtil mTimeCountUtil;

    OnCancelListener mOnCancelListener;

    /**
     * The temporary file at AudioUtil.AudioTemp; fos writes to it, and bos keeps the same bytes in
     * memory for the listener.
     */
    private File file;
    private FileOutputStream fos;
    private ByteArrayOutputStream bos;

    public RecordingDialog(@NonNull Context context, OnCancelListener mOnCancelListener) {
        super(context, R.style.dialog_bright);
        this.context = context;
        this.mOnCancelListener = mOnCancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_recording);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mCustomAudioRecorder = new CustomAudioRecorder(this,context, true);
        mSuperMediaManager = new SuperMediaManager();
        mSuperMediaManager.setSoundAmplitudeListen(this);
        dialog_recording_swv = (SoundWavesView)findViewById(R.id.dialog_recording_swv);
        dialog_recording_tv_count = (TextView)findViewById(R.id.dialog_recording_tv_count);
    }

    @Override
    public void show() {
        super.show();
        // Dialog.show() runs onCreate on the first show, so initView has created both recorders by
        // the time these checks run.
        if (mCustomAudioRecorder != null){
            mCustomAudioRecorder.StartRecord();
        }
        if (mSuperMediaManager != null) {
            mSuperMediaManager.startRecord();
        }

        // The countdown length is given as 16 * 1000 = 16000; its ticks arrive in onTick.
        mTimeCountUtil = new TimeCountUtil(this, 16 * 1000);

        try {
            file = new File(AudioUtil.AudioTemp);
            // Deleting first means every recording starts from an empty file instead of appending
            // to the last one. If opening fails, the error is only printed.
            file.delete();
            if (!file.exists())
                file.createNewFile();// 创建文件
            fos = new FileOutputStream(file);
            bos = new ByteArrayOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shuts down in a fixed order: close the dialog, stop both recorders and the countdown,
     * deliver the data, then close the streams.
     */
    public void cancel(boolean isUser) {
        super.cancel();
        if (mCustomAudioRecorder != null){
            mCustomAudioRecorder.StopRecord();
        }
        if (mSuperMediaManager != null) {
            mSuperMediaManager.stopRecord();
        }
        if (mTimeCountUtil != null) {
            mTimeCountUtil.cancel();
        }

        // The listener receives everything written since show(), read before the streams are
        // closed.
        if (mOnCancelListener != null && bos != null) {
            mOnCancelListener.onCancel(bos.toByteArray());
        }

        try {
            // The streams are closed only when both exist.
            if (fos != null && bos != null) {
                fos.close();
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void AudioRecordData(byte[] audioData, int size) {
        try {
            if (fos != null && size > 0) {
                fos.write(audioData,0, size);
                bos.write(audioData,0, size);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void AudioNoData() {

    }

    @Override
    public void onTick(int second) {
        // Shows the seconds left; at 0 or below, the recording ends as if cancelled from outside.
        dialog_recording_tv_count.setText(second + "");
        if (second <= 0) {
            cancel(false);
        }
    }

    @Override
    public void amplitude(int audioSource, int max, int average) {
        // The wave height follows the average amplitude of each callback.
        dialog_recording_swv.setLevel(average);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the first back key event so back cannot close the dialog mid-recording;
        // repeated events fall through to the default handling.
        if(keyCode== KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the complete recording as one byte array.
     */
    public interface OnCancelListener {
        void onCancel(byte[] data);
    }
}
