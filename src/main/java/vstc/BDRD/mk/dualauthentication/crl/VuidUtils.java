package vstc.BDRD.mk.dualauthentication.crl;

/**
 * SKELETON
 */
public class VuidUtils {
}
