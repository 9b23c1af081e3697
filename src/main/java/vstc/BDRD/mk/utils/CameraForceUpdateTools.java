package vstc.BDRD.mk.utils;

/**
 * Compares app versions.
 */
public class CameraForceUpdateTools {

    /**
     * True when serverVersion is newer than localVersion, comparing the dotted numbers one by one
     * ("1.10.2" is newer than "1.9"); parts that are not numbers count as 0.
     */
    public static boolean judgeAppVersionUpdate(String serverVersion, String localVersion) {
        if (serverVersion == null || serverVersion.isEmpty()) {
            return false;
        }
        String[] server = serverVersion.trim().split("\\.");
        String[] local = localVersion == null ? new String[0] : localVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            int s = i < server.length ? number(server[i]) : 0;
            int l = i < local.length ? number(local[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
