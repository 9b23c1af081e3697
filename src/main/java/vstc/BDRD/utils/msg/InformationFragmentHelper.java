package vstc.BDRD.utils.msg;

/**
 * SKELETON
 */
public class InformationFragmentHelper {
}
