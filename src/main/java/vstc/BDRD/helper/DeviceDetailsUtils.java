package vstc.BDRD.helper;

/**
 * SKELETON
 */
public class DeviceDetailsUtils {
}
