package com.common.content;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.http.ServerHost;
import com.common.util.MySharedPreferenceUtil;

import java.io.File;

/**
 * What kind of doorbell a device is, from what it reported about itself, and how its pictures
 * are shown.
 */
public class DualauthenticationCom {

    /** Firmware line of the dual-camera video doorbell. */
    private static final String DV_FIRMWARE = "48.53.237.";

    /**
     * The dual-camera video doorbell: it reported face-doorbell support ("camera_ai_dvdoor" "1")
     * or runs the doorbell's firmware line.
     */
    public static boolean isDvDevice(String did) {
        if (did == null || did.isEmpty()) {
            return false;
        }
        Context context = context();
        if ("1".equals(MySharedPreferenceUtil.getDeviceInformation(context, did, "camera_ai_dvdoor"))) {
            return true;
        }
        String firmware = context.getSharedPreferences("system_firm", 0).getString(did, "0");
        return firmware.replace("\"", "").startsWith(DV_FIRMWARE);
    }

    /** A camera with a doorbell button: it reported "haveDoorBell" "1". */
    public static boolean isDw4Device(String did) {
        if (did == null || did.isEmpty()) {
            return false;
        }
        return "1".equals(MySharedPreferenceUtil.getDeviceInformation(context(), did, "camera_dw4_dvdoor"));
    }

    /** Shows the device's last snapshot behind the video until the video starts, else black. */
    public static void setDvBackGround(Context context, String did, View videoView) {
        File snapshot = new File(ContentCommon.BASE_SDCARD_IMAGESIPM + did);
        if (snapshot.exists()) {
            videoView.setBackground(new BitmapDrawable(context.getResources(), snapshot.getAbsolutePath()));
        } else {
            videoView.setBackgroundColor(0xFF000000);
        }
    }

    /** Width and height of the largest 16:9 video area the screen holds. */
    public static int[] getVideoWHSetPlay(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if (width * 9 > height * 16) {
            return new int[]{height * 16 / 9, height};
        }
        return new int[]{width, width * 9 / 16};
    }

    /** Shows a message picture of the dual-camera doorbell, filling the view. */
    public static void dispalyModal(Context context, String pic, ImageView imageView) {
        String address = pic != null && pic.startsWith("http") ? ServerHost.rewrite(pic) : pic;
        Glide.with(context).load(address).centerCrop().into(imageView);
    }

    private static Context context() {
        return com.common.app.BaseCApplication.getApp();
    }
}
