package vstc.BDRD.utils;

/**
 * SKELETON
 */
public class WifiUtils {
}
