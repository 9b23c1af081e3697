package vstc2.net.okhttp.request_bean;

/**
 * Body (through Gson) of the cloud-storage area request: which server holds the camera's files.
 */
public class RqAreaShow {

    private String authkey;
    private String uid;
    private String userid;

    public RqAreaShow(String authkey, String uid, String userid) {
        this.authkey = authkey;
        this.uid = uid;
        this.userid = userid;
    }
}
