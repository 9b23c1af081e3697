package vstc.BDRD.mk.ai;

/**
 * SKELETON
 */
public class Utils {
    public static class AiUtils {
    }
}
