package vstc.BDRD.utils;

/**
 * SKELETON
 */
public class Utils {
}
