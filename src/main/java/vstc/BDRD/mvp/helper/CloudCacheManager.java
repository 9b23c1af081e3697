package vstc.BDRD.mvp.helper;

/**
 * SKELETON
 */
public class CloudCacheManager {
}
