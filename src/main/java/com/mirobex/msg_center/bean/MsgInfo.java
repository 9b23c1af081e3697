package com.mirobex.msg_center.bean;

/**
 * One message of the message centre, as the push log server sends it (JSON) or as a play screen\nnames it for deleting: the device, when, the event type and its zone, the recording's file id,\nthe cover picture, where the recording is kept (TF card), the battery or class note and the\nD009 id.
 */
public class MsgInfo {
    private String uid;
    private String date;
    private String type;
    private String dz;
    private String fileid;
    private String cover;
    private String tfcard;
    private String cnum;
    private String d009_id;

    public MsgInfo(String uid, String date, String type, String dz, String fileid, String cover, String tfcard, String cnum, String d009_id) {
        this.uid = uid;
        this.date = date;
        this.type = type;
        this.dz = dz;
        this.fileid = fileid;
        this.cover = cover;
        this.tfcard = tfcard;
        this.cnum = cnum;
        this.d009_id = d009_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTfcard() {
        return tfcard;
    }

    public void setTfcard(String tfcard) {
        this.tfcard = tfcard;
    }

    public String getCnum() {
        return cnum;
    }

    public void setCnum(String cnum) {
        this.cnum = cnum;
    }

    public String getD009_id() {
        return d009_id;
    }

    public void setD009_id(String d009_id) {
        this.d009_id = d009_id;
    }

    @Override
    public String toString() {
        return "MsgInfo{uid=" + uid + ", date=" + date + ", type=" + type + ", dz=" + dz + ", fileid="
                + fileid + ", cover=" + cover + ", tfcard=" + tfcard + ", cnum=" + cnum + ", d009_id="
                + d009_id + "}";
    }
}
