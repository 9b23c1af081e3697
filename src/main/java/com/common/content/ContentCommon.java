package com.common.content;

import android.os.Environment;

/**
 * Values shared by the play screens and the device layer.
 */
public class ContentCommon {

    /** P2P server string handed to NativeCaller.PPPPInitialOther. */
    public static final String initString = "p2p-servers-default";

    /** Folder of the camera snapshots (file names are the device ids), as a path. */
    public static final String BASE_SDCARD_IMAGESIPM =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/eye4/images/";

    /** The same folder as an image loader URI ("file://…"). */
    public static final String BASE_SDCARD_IMAGES = "file://" + BASE_SDCARD_IMAGESIPM;

    /** Temporary files (cropped avatars), as a URI prefix. */
    public static final String BASE_SDCARD_TEMP = "file://"
            + Environment.getExternalStorageDirectory().getAbsolutePath() + "/eye4/temp/";

    /** Zoom steps of the live view. */
    public enum CHOICE_MULTIPLE {
        no, fourMul, fiveMul, tenMul, eighteenMul, thirtyMul
    }
}
