package vstc.BDRD.utils;

/**
 * SKELETON
 */
public class Eye4StringUtils {
}
