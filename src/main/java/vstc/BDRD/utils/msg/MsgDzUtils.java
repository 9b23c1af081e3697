package vstc.BDRD.utils.msg;

/**
 * How the push handlers tell message kinds apart by their event name and alarm code (dz).
 */
public class MsgDzUtils {

    /**
     * The AI events (face, human, cry, departure, smoke) are handled like "notice"; their dz codes
     * are those PushPlayLoadUtils gives them (38-44).
     */
    public static boolean eventAllowedNotGeTui(String event) {
        return "face_unrecognized".equals(event) || "face_recognized".equals(event)
                || "face_alarm".equals(event) || "human_alarm".equals(event)
                || "cries_alarm".equals(event) || "departure_alarm".equals(event)
                || "smoke_alarm".equals(event);
    }

    /**
     * Codes that, like 18, come with a recorded clip and open the push playback screen (the same
     * set the play models treat as clip types).
     */
    public static boolean isDz18Type(String dz) {
        return "18".equals(dz) || "34".equals(dz) || "37".equals(dz) || "38".equals(dz)
                || "39".equals(dz) || "40".equals(dz) || "41".equals(dz) || "43".equals(dz)
                || "44".equals(dz) || "45".equals(dz);
    }
}
