package vstc.BDRD.mk.utils;

/**
 * Values shared by the play and push screens.
 */
public class ConstantString {

    /**
     * Address of the low-power devices' server, resolved from its host name once and kept for
     * the process; null until the first lookup succeeds.
     */
    public static String DB1_NATIVECALLER_IP = null;

    /** What a push or message screen plays: live video, a TF-card file, cloud video, or nothing from the cloud. */
    public enum VIDEO_PLAY_TYPE {
        VIDEO, TF, YUN, NOYUN
    }
}
