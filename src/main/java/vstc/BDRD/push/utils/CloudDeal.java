package vstc.BDRD.push.utils;

/**
 * SKELETON
 */
public class CloudDeal {
}
