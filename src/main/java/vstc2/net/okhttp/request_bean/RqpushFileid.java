package vstc2.net.okhttp.request_bean;

/**
 * Body (through Gson) of the request for the cloud file of a push message.
 */
public class RqpushFileid {

    private String userid;
    private String authkey;
    private String fileid;
    private String type;

    public RqpushFileid(String userid, String authkey, String fileid, String type) {
        this.userid = userid;
        this.authkey = authkey;
        this.fileid = fileid;
        this.type = type;
    }
}
