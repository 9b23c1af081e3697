package vstc2.net.okhttp;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the home screen, the menu and the message centre for the whole process.
 */
public class FinalConstants {

    /** Tab of the home screen's radio group last chosen. */
    public static int radiogroupFlag = 0;

    /** Uids of the cameras the user owns (not shared with the user). */
    public static List<String> personUidLists = new ArrayList<String>();

    /** True when the account has smart-home devices besides cameras. */
    public static boolean hasSmart = false;

    /** True while a TF-card playback started from a message is pending. */
    public static boolean doSdFlag = false;
}
