package cn.dralenex.cloudstorage.entity;

/**
 * The payload of a face push: when the face was seen and the id of the face.
 */
public class PayLoad {

    private String time;
    private String faceId;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }
}
