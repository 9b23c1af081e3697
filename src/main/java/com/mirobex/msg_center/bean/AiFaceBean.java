package com.mirobex.msg_center.bean;

/**
 * One picture of a face-recognition message, as the cloud's region server lists it.
 */
public class AiFaceBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
