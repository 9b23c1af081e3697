package vstc.BDRD.bean;

/**
 * The device whose alarm the lock-screen alarm shows.
 */
public class AlarmDevice {
    private String id;
    private String name;
    private String user;
    private String devPwd;
    private String event;
    private String time;
    private String linktype;
    private String status;
    private int typezoom;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setDevPwd(String devPwd) {
        this.devPwd = devPwd;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypezoom(int typezoom) {
        this.typezoom = typezoom;
    }
}
