package vstc.BDRD.push.data;

import com.google.gson.Gson;

/**
 * A received push as the app stores and hands it on: toString gives its JSON, which
 * PushCallbackActivity, ShowPushUtils and NotificationHelper read back by key ("time", "event",
 * "dz", "type", "uid", "imgurl" …).
 */
public class DbPushBean {

    private String time;
    private String alert;
    private String event;
    private String uid;
    private String did;
    private String cover;
    private String tfcard;
    private String type;
    private String dz;
    private String imgurl;

    public DbPushBean(String time, String alert, String event, String uid, String did, String cover,
                      String tfcard, String type, String dz, String imgurl) {
        this.time = time;
        this.alert = alert;
        this.event = event;
        this.uid = uid;
        this.did = did;
        this.cover = cover;
        this.tfcard = tfcard;
        this.type = type;
        this.dz = dz;
        this.imgurl = imgurl;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
