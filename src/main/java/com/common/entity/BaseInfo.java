package com.common.entity;

import java.io.Serializable;

/**
 * The device a push-settings screen works on, handed over as the "BaseInfo" extra.
 */
public class BaseInfo implements Serializable {

    private String deviceTypes;
    private String uid;
    private String did;

    public BaseInfo() {
    }

    public BaseInfo(String deviceTypes, String uid, String did) {
        this.deviceTypes = deviceTypes;
        this.uid = uid;
        this.did = did;
    }

    public String getDeviceTypes() {
        return deviceTypes;
    }

    public void setDeviceTypes(String deviceTypes) {
        this.deviceTypes = deviceTypes;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
