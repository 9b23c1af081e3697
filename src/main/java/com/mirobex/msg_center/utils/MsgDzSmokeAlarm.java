package com.mirobex.msg_center.utils;

import android.content.Context;

import com.mirobex.msg_center.R;

/**
 * Text for the codes a smoke alarm reports (the same codes MsgDzUtils.getBG draws for it).
 */
public class MsgDzSmokeAlarm {

    public static String getDz(Context context, String desc) {
        if (desc.equals("2")) {
            return context.getResources().getString(R.string.sensor_Lowbattery);
        } else if (desc.equals("3")) {
            return context.getResources().getString(R.string.sensor_sos);
        } else if (desc.equals("4")) {
            return context.getResources().getString(R.string.smoke_alarm);
        } else if (desc.equals("10")) {
            return context.getResources().getString(R.string.smart_smoke_fireware_update_success);
        } else if (desc.equals("11")) {
            return context.getResources().getString(R.string.smart_smoke_fireware_update_failed);
        }
        return context.getResources().getString(R.string.m0);
    }
}
