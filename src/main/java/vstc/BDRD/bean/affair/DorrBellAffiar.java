package vstc.BDRD.bean.affair;

import java.io.Serializable;

/**
 * A doorbell press handed to the doorbell alarm screen as the "doorbell" extra: the device,\nits sign-in, the name of the bell that rang, when, and the title to show.
 */
public class DorrBellAffiar implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uid;
    private String user;
    private String pwd;
    private String linkname;
    private String date;
    private String title;

    public DorrBellAffiar(String uid, String user, String pwd, String linkname, String date, String title) {
        this.uid = uid;
        this.user = user;
        this.pwd = pwd;
        this.linkname = linkname;
        this.date = date;
        this.title = title;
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

    public String getLinkname() {
        return linkname;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
