package vstc.BDRD.bean.affair;

import java.io.Serializable;

/**
 * A sensor or alarm push handed to the alarm screen as the "alarm" extra: the device, its\nsign-in, what happened, when, and the name of the sensor that raised it.
 */
public class AlarmAffiar implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uid;
    private String user;
    private String pwd;
    private String event;
    private String date;
    private String linkname;

    public AlarmAffiar(String uid, String user, String pwd, String event, String date, String linkname) {
        this.uid = uid;
        this.user = user;
        this.pwd = pwd;
        this.event = event;
        this.date = date;
        this.linkname = linkname;
    }

    public String getUid() {
        return uid;
    }

    public String getUser() {
        return user;
    }

    public String getPwd() {
        return pwd;
    }

    public String getEvent() {
        return event;
    }

    public String getDate() {
        return date;
    }

    public String getLinkname() {
        return linkname;
    }
}
