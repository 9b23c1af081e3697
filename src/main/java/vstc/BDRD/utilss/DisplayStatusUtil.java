package vstc.BDRD.utilss;

/**
 * SKELETON
 */
public class DisplayStatusUtil {
}
