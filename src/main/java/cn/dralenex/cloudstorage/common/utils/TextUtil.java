package cn.dralenex.cloudstorage.common.utils;

/**
 * Text checks of the cloud storage module.
 */
public class TextUtil {

    /** True for null, "" and text of blanks only. */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
