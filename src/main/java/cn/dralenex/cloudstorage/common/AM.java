package cn.dralenex.cloudstorage.common;

/**
 * The cloud storage module's server: the region server the area answer named (the list and
 * playback screens talk to it), set before they start.
 */
public class AM {

    private static final AM INSTANCE = new AM();

    private volatile String host = "https://api.vendor.example";

    public static AM api() {
        return INSTANCE;
    }

    public void resetHost(String host) {
        if (host != null && !host.isEmpty()) {
            this.host = host;
        }
    }

    public String getHost() {
        return host;
    }
}
