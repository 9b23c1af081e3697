package com.common.bean;

/**
 * A camera of the four-camera view with the time that orders it.
 */
public class CameraShowBean {

    private String uid;
    private long time;

    public CameraShowBean(String uid, long time) {
        this.uid = uid;
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public long getTime() {
        return time;
    }
}
