package vstc.BDRD.utilss;

/**
 * Values the signed login request is built from.
 */
public class Sha1EncryptionUtil {

    /** The phone's clock in seconds, the login request's time stamp. */
    public static long getCurrentDeviceTime() {
        return System.currentTimeMillis() / 1000L;
    }
}
