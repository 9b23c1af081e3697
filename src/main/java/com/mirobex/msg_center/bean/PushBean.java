/*
 * Serializable holder for one push message: the constructor sets its date, tfString, alter text
 * and uid, and a separate isFreeMsg flag starts false and changes only through setFreeMsg.
 */
package com.mirobex.msg_center.bean;

import java.io.Serializable;

public class PushBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized copies readable as long as the class
     * changes stay compatible.
     */
    private static final long serialVersionUID = 12L;
    private String date;
    private String tfString;
    private String alter;
    private String uid;
    /**
     * isFreeMsg is not set by the constructor and is left out of toString, so the logged text
     * cannot tell a free message from another one.
     */
    private boolean isFreeMsg = false;

    public PushBean(String date, String tfString, String alter, String uid) {
        this.date = date;
        this.tfString = tfString;
        this.alter = alter;
        this.uid = uid;

    }

    public String getTfString() {
        return tfString;
    }

    public void setTfString(String tfString) {
        this.tfString = tfString;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAlter() {
        return alter;
    }

    public void setAlter(String alter) {
        this.alter = alter;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "PushBean{" +
                "date='" + date + '\'' +
                ", tfString='" + tfString + '\'' +
                ", alter='" + alter + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }

    public boolean isFreeMsg() {
        return isFreeMsg;
    }

    public void setFreeMsg(boolean freeMsg) {
        isFreeMsg = freeMsg;
    }
}
