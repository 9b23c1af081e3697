package com.mirobex.msg_center.bean;

/**
 * One file of a visitor message's recording, as the push file server lists it: its kind
 * ("video", "image") and where to fetch it.
 */
public class PushFileidBean {

    private String file_Type;
    private String file_name;

    public String getFile_Type() {
        return file_Type;
    }

    public String getFile_name() {
        return file_name;
    }
}
