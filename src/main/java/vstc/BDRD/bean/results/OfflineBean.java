package vstc.BDRD.bean.results;

/**
 * The server's answer (JSON) when the account has signed in on another phone: that client's\nname and when it signed in.
 */
public class OfflineBean {
    private String client_name;
    private String last_time;

    public String getClient_name() {
        return client_name;
    }

    public String getLast_time() {
        return last_time;
    }
}
