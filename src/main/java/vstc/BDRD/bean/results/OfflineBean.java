package vstc.BDRD.bean.results;

/**
 * SKELETON
 */
public class OfflineBean {
}
