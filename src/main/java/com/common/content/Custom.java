package com.common.content;

/**
 * Build switches and fixed names of this app build, read all over the app.
 */
public class Custom {

    /** Log output of LogTools, LogUtils, LocaleUtils and VstcLog. */
    public static boolean isLog = false;

    /** Native (device library) logging, handed to LogTools.jniLog on the home screen. */
    public static boolean showJni = false;

    /** Start the ANR watch and the crash handler in BaseApplication. */
    public static boolean IS_RNA_WATCH = false;
    public static boolean IS_CRASH_WATCH = false;

    /**
     * true: the app updates itself (apkupdate, UpdateManager) and offers the domestic sign-ins;
     * false: the store build, which sets up Firebase and the Google token instead.
     */
    public static boolean isAppAutoUpdata = false;

    /** Version name of the app, set by the splash screen. */
    public static String Appversion = "";

    /** Preference key: true once a stored camera name contains "vst". */
    public static final String firstUID = "firstUID";

    /** Log file under external storage; the home screen deletes it past 5 MB. */
    public static final String EyeLoginfo = "eye4/eye4log.txt";

    /** The app's own update description (JSON) read by the home screen. */
    public static final String apkupdate = "http://app.vendor.example/update/BDRD.json";

    /** P2P server string for the Russian servers (LanEnforceManager). */
    public static final String russservice = "p2p-servers-ru";
}
