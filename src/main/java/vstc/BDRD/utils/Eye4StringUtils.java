package vstc.BDRD.utils;

/**
 * Texts and folder names that carry the product name. This build keeps the product name Eye4
 * (snapshots and recordings go to DCIM/Eye4), so the text is used as written.
 */
public class Eye4StringUtils {

    public static String getString(String text) {
        return text;
    }
}
