package cn.dralenex.cloudstorage.entity;

import java.io.Serializable;

/**
 * A push in which the camera saw a face: its date, its payload (JSON, see PayLoad) and the time
 * taken from the payload.
 */
public class FaceInfo implements Serializable {

    private String date;
    private String payload;
    private String time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
