package vstc.BDRD.mvp.helper;

/**
 * The cloud storage server that keeps the recordings: the API host until an area answer names
 * the server of the account's region (CloudPresenter keeps it up to date).
 */
public class CloudHelper {
    public static final String DEFAULT_SERVER = "https://api.vendor.example";

    public static String IP_SERVCE = DEFAULT_SERVER;
}
