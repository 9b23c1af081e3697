package vstc.BDRD.bean;

/**
 * A Wi-Fi network offered for the camera to join; the list shows its SSID.
 */
public class WifiVo {
    public String SSID;

    public WifiVo(String SSID) {
        this.SSID = SSID;
    }
}
