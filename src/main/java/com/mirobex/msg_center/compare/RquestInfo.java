package com.mirobex.msg_center.compare;

/**
 * One request for a camera's messages: the camera and the day ("yyyy-MM-dd") asked for.
 */
public class RquestInfo {

    private final String uid;
    private final String date;

    public RquestInfo(String uid, String date) {
        this.uid = uid;
        this.date = date;
    }

    public String getUid() {
        return uid;
    }

    public String getDate() {
        return date;
    }
}
