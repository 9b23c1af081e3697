/*
 * Answers whether the camera, microphone or storage can actually be used. On devices below Android
 * 6.0 and on a fixed list of brands it tries the hardware or filesystem directly. Elsewhere it
 * relies on the runtime permission check in hasPermission. Every check returns false instead of
 * throwing when something fails.
 */
package com.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import java.io.File;

/**
 * 魅族、小米、OPPO、VIVO等手机只要在设置中将应用程序的权限关闭
 * 相应权限在android系统中表现为PERMISSION_GRANTED，表示允许，
 * 但在实际上这个权限已经是禁止
 */
public class PermissionUtils {
    /**
     * Returns true below API 23, or when Build.BRAND in lower case equals one of the brand strings
     * below; these devices are probed directly.
     */
    private static boolean isSpecialDevice() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {// 这里检测Android 6.0
            return true;
        }
        if (Build.BRAND.toLowerCase().equals("smartisan")) {// 锤子
            return true;
        }
        if (Build.BRAND.toLowerCase().equals("xiaomi")) {// 小米
            return true;
        }
        if (Build.BRAND.toLowerCase().equals("oppo")) {// oppo
            return true;
        }
        if (Build.BRAND.toLowerCase().equals("vivo")) {// vivo
            return true;
        }
        if (Build.BRAND.toLowerCase().equals("lenovo")) {// 联想
            return true;
        }
        if (Build.BRAND.toLowerCase().equals("meizu")) {// 魅族
            return true;
        }
        return false;
    }

    public static boolean checkCameraPermission(Context context) {
        try {
            if (isSpecialDevice()) {
                // Opening the default camera and writing its parameters back throws when access is
                // blocked, which turns the result false.
                Camera camera = null;
                boolean result = true;
                try {
                    camera = Camera.open();
                    Camera.Parameters mParameters = camera.getParameters();
                    camera.setParameters(mParameters);
                } catch (Exception e) {
                    result = false;
                } finally {
                    // The camera is released even after a failure; if the release itself throws,
                    // the method returns false.
                    try {
                        if (camera != null) {
                            camera.release();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                return result;
            } else {
                return hasPermission(context, "android.permission.CAMERA");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static boolean checkAudioPermission(Context context) {
        try {
            if (isSpecialDevice()) {
                // Uses 44.1 kHz stereo 16-bit PCM with the minimum buffer size. If construction
                // throws, the outer catch returns false.
                int bufferSize = AudioRecord.getMinBufferSize(44100,
                        AudioFormat.CHANNEL_IN_STEREO,
                        AudioFormat.ENCODING_PCM_16BIT);
                AudioRecord mAudioRecord = null;

                mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                        AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize);
                boolean isGranted = true;
                try {
                    mAudioRecord.startRecording();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } finally {
                    // Access counts as granted only if recording actually started. A started
                    // recorder is stopped, and the recorder is released in every case.
                    if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                        isGranted = false;
                    } else {
                        mAudioRecord.stop();
                    }
                    mAudioRecord.release();
                }
                return isGranted;
            } else {
                return hasPermission(context, "android.permission.RECORD_AUDIO");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean checkStoragePermission(Context context) {
        try {
            if (isSpecialDevice()) {
                // Creates <external storage>/temp/ if it is absent and reports whether it exists
                // afterwards; the directory is left in place.
                String path = Environment.getExternalStorageDirectory()
                        .toString() + "/temp/";
                File fileTemp = new File(path);
                if (!fileTemp.exists())
                    fileTemp.mkdirs();
                if(fileTemp.exists())
                    return true;
                else
                    return false;
            } else {
                // Only read access is checked on other devices.
                return hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Any exception from the check yields false.
     */
    private static boolean hasPermission(Context mContext, String permission) {
        try {
            boolean canRead = ActivityCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED ? true : false;
            return canRead;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
