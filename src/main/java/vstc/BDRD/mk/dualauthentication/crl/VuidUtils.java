package vstc.BDRD.mk.dualauthentication.crl;

import java.util.regex.Pattern;

/**
 * Device ids of the newer, virtual kind (vuid): a letter prefix followed by digits only, for
 * example "VE1234567890", unlike the classic uid "VSTC000001AAAAA" that ends in five letters.
 * The server maps a vuid to the device's uid (see VuidCheckUidUtils).
 */
public class VuidUtils {

    private static final Pattern VUID = Pattern.compile("[A-Za-z]{1,6}[0-9]{8,12}");

    public static boolean isVuid(String uid) {
        return uid != null && VUID.matcher(uid).matches();
    }

    /**
     * True for an id that no device can have: none ("-1" is a reply's missing value), or one
     * whose number is all zeros (an unset factory id). The form is left to the callers: a smart
     * device's id (a MAC in hex) is neither a uid nor a vuid.
     */
    public static boolean isInvalidUid(String uid) {
        if (uid == null || uid.isEmpty() || uid.equals("-1")) {
            return true;
        }
        String digits = uid.replaceAll("[^0-9]", "");
        return !digits.isEmpty() && digits.replace("0", "").isEmpty();
    }
}
