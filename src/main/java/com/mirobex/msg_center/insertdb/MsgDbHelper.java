package com.mirobex.msg_center.insertdb;

import android.content.Context;

import com.mirobex.msg_center.bean.MsgInfo;
import com.mirobex.msg_center.utils.MsgTimeUtils;

import vstc.BDRD.push.data.PushDbHelper;

/**
 * The messages kept on the phone: the pushes PushDbHelper stores, one row a message under its time
 * (Unix seconds), which the message list shows as the message's date.
 */
public class MsgDbHelper extends PushDbHelper {

    public MsgDbHelper(Context context) {
        super(context);
    }

    /** Removes the message kept at this message's time. */
    public void msg_deleteSingle(MsgInfo msgInfo) {
        String time = String.valueOf(MsgTimeUtils.time2string(msgInfo.getDate()) / 1000);
        getWritableDatabase().delete(TABLE, "time = ?", new String[]{time});
        close();
    }
}
