package vstc.BDRD.utilss;

/**
 * SKELETON
 */
public class MNotification {
}
