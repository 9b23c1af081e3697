package vstc.BDRD.utils;

/**
 * SKELETON
 */
public class ScreenUtils {
}
