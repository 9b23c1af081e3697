package com.mirobex.msg_center.bean;

import java.util.List;

/**
 * One day of the message list: its date ("yyyy-MM-dd") and that day's messages.
 */
public class MsgRecentlyBean {

    private String date;
    private List<MsgInfo> list;

    public MsgRecentlyBean(String date, List<MsgInfo> list) {
        this.date = date;
        this.list = list;
    }

    public String getDate() {
        return date;
    }

    public List<MsgInfo> getList() {
        return list;
    }
}
