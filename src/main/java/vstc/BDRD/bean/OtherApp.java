package vstc.BDRD.bean;

/**
 * Which payment apps the phone has ("1" installed, "0" not), as the H5 payment page asks.
 */
public class OtherApp {

    private String ali;
    private String wchat;
    private String googleplay;

    public OtherApp(String ali, String wchat, String googleplay) {
        this.ali = ali;
        this.wchat = wchat;
        this.googleplay = googleplay;
    }
}
