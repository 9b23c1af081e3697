package vstc.BDRD.mk.data;

/**
 * A device whose pushes come over MQTT, and until when its subscription holds.
 */
public class MqttPushInfo {
    private String uid;
    private String expirationTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }
}
