package vstc.BDRD.mk.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.common.content.ContentCommon;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import vstc.BDRD.utils.Eye4StringUtils;

/**
 * Helpers of the play screens: file names, snapshots and what the phone can play back.
 */
public class Tools {

    /** Date part of snapshot and recording names, e.g. "2019-07-05_12_30_05". */
    public static String getStrDate() {
        return new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * Saves a snapshot the user took to DCIM/Eye4 as "&lt;uid&gt;_&lt;date&gt;.jpg" and tells the
     * gallery. Returns the file, or null when it could not be written.
     */
    public static File savePicToSDcard(Context context, String uid, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), Eye4StringUtils.getString("DCIM/Eye4"));
        File file = writeJpeg(dir, uid + "_" + getStrDate() + ".jpg", bitmap);
        if (file != null && context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file;
    }

    /**
     * Saves the first picture of a camera's video as its thumbnail in the list, the file named
     * after the device id (ContentCommon.BASE_SDCARD_IMAGESIPM + uid).
     */
    public static File saveFirstVideoPicToSDcard(String uid, Bitmap bitmap) {
        return writeJpeg(new File(ContentCommon.BASE_SDCARD_IMAGESIPM), uid, bitmap);
    }

    private static File writeJpeg(File dir, String name, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The phone's memory in GB (e.g. 3.7), from /proc/meminfo; 0 when it cannot be read. */
    public static double getPhoneTotalMemory() {
        return getTotalMemoryKb() / (1024.0 * 1024.0);
    }

    /** The Android version, as TF-card playback asks for it. */
    public static int getPhoneSDKIntForPlayBack() {
        return Build.VERSION.SDK_INT;
    }

    /** The phone's memory in MB, as TF-card playback asks for it. */
    public static int getPhoneMemoryForPlayBack() {
        return (int) (getTotalMemoryKb() / 1024);
    }

    private static long getTotalMemoryKb() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    return Long.parseLong(line.replaceAll("[^0-9]", ""));
                }
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }
}
