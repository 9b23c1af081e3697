package vstc.BDRD.bean.results;

/**
 * The cloud storage server's answer to the area question (JSON): the address of the storage\nserver that holds the device's recordings and the licence key to use with it.
 */
public class RsAreaShow {
    private String url;
    private String licenseKey;

    public String getUrl() {
        return url;
    }

    public String getLicenseKey() {
        return licenseKey;
    }
}
