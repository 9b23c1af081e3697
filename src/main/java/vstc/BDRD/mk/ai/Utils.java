package vstc.BDRD.mk.ai;

/**
 * Helpers of the device's AI and doorbell-accessory commands.
 */
public class Utils {

    /**
     * Reads the device's answers to trans_cmd_string commands: "var name=value;" statements (the
     * "var " is optional), where a name is matched whole, so "name[1]" is not taken for
     * "name[10]".
     */
    public static class AiUtils {

        /** The value of the statement named {@code key}, or null when there is none. */
        public static String spitData(String data, String key) {
            if (data == null || key == null) {
                return null;
            }
            for (String statement : data.split(";")) {
                String s = statement.trim();
                if (s.startsWith("var ")) {
                    s = s.substring(4).trim();
                }
                int eq = s.indexOf('=');
                if (eq > 0 && s.substring(0, eq).trim().equals(key)) {
                    return s.substring(eq + 1).trim();
                }
            }
            return null;
        }

        /**
         * The command's result: its value, "error" when the device refused it (a negative
         * result), or null when the answer carries none.
         */
        public static String spitDataResult(String data, String key) {
            String result = spitData(data, key);
            if (result == null) {
                return null;
            }
            return result.startsWith("-") ? "error" : result;
        }
    }
}
