package com.common.bean;

/**
 * Name and login of a camera as LocalCameraData holds them; all null for an unknown camera.
 */
public class CameraParamsBean {

    private String did;
    private String name;
    private String user;
    private String pwd;

    public CameraParamsBean() {
    }

    public CameraParamsBean(String did, String name, String user, String pwd) {
        this.did = did;
        this.name = name;
        this.user = user;
        this.pwd = pwd;
    }

    public String getDid() {
        return did;
    }

    public String getName() {
        return name;
    }

    public String getUser() {
        return user;
    }

    public String getPwd() {
        return pwd;
    }
}
