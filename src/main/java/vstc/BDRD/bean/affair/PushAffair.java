package vstc.BDRD.bean.affair;

import java.io.Serializable;

/**
 * A picture doorbell's push, handed to the home screen under "affair" to open its push screen.
 */
public class PushAffair implements Serializable {
    private final String uid;
    private final String time;
    private final String imgurl;

    public PushAffair(String uid, String time, String imgurl) {
        this.uid = uid;
        this.time = time;
        this.imgurl = imgurl;
    }

    public String getUid() {
        return uid;
    }

    public String getTime() {
        return time;
    }

    public String getImgurl() {
        return imgurl;
    }
}
