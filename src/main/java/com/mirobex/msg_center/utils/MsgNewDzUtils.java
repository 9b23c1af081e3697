/*
 * Maps each event code from "1001" to "1044" to a localized label string, using one exact string
 * comparison per code and reading the chosen resource from the given context. Several codes share
 * a label. Anything outside that range returns the m0 label, the same fallback MsgDzNormal uses
 * for its own codes.
 */
package com.mirobex.msg_center.utils;

import android.content.Context;

import com.mirobex.msg_center.R;

public class MsgNewDzUtils {
    /**
     * desc must be non-null, or the first equals call throws NullPointerException. Codes are
     * compared as whole strings, so "1001 " or "01001" fall through to m0. No two branches can
     * match the same string, so their order does not affect the result.
     */
    public static String getNewDz(Context context, String desc) {
        if (desc.equals("1001")) {
            // Some labels match MsgDzNormal; for example, "1001" gives the same sensor_Alarm
            // string that code "1" gives there.
            return context.getResources().getString(R.string.sensor_Alarm);
        } else if (desc.equals("1002")) {
            return context.getResources().getString(R.string.sensor_Lowbattery);
        } else if (desc.equals("1003")) {
            return context.getResources().getString(R.string.sensor_list_Arming);
        } else if (desc.equals("1004")) {
            return context.getResources().getString(R.string.sensor_list_disArming);
        } else if (desc.equals("1005")) {
            return context.getResources().getString(R.string.sensor_sos);
        } else if (desc.equals("1006")) {
            return context.getResources().getString(R.string.sensor_open);
        } else if (desc.equals("1007")) {
            return context.getResources().getString(R.string.sensor_close);
        } else if (desc.equals("1008")) {
            return context.getResources().getString(R.string.alerm_motion_alarm);
        } else if (desc.equals("1009")) {
            return context.getResources().getString(R.string.m13);
        } else if (desc.equals("1010")) {
            return context.getResources().getString(R.string.sensor_cancel_alarm);
        } else if (desc.equals("1011")) {
            //Baby Crying
            return context.getResources().getString(R.string.sensor_babycry);
        } else if (desc.equals("1012")) {
            //烟感报警
            return context.getResources().getString(R.string.smoke_alarm);
        } else if(desc.equals("1013")){
            //doorbell press the button report
            return context.getResources().getString(R.string.db_visitors);
        }else if(desc.equals("1014")){
            // "1014" and "1015" give the same strings that MsgDzNormal returns for the words
            // "offline" and "online".
            return context.getResources().getString(R.string.safety_off_line);
        }else if(desc.equals("1015")){
            return context.getResources().getString(R.string.log_online);
        }else if (desc.equals("1016")) {
            //privacy_instra_enter
            return context.getResources().getString(R.string.privacy_instra_enter);
        }  else if (desc.equals("1017")) {
            //privacy_instra_exit
            return context.getResources().getString(R.string.privacy_instra_exit);
        } else if (desc.equals("1018")) {
            //CSVS human body and motion
            return context.getResources().getString(R.string.csvs_human_move);
        } else if (desc.equals("1019")) {
            //csvs radar detect
            return context.getResources().getString(R.string.radar_detection_video);
        } else if (desc.equals("1020")) {
            // "1020" and "1035" both return human_motion_title.
            return context.getResources().getString(R.string.human_motion_title);
        }else if (desc.equals("1021")) {//门铃被拆
            return context.getResources().getString(R.string.be_pryed);
        }else if (desc.equals("1022")) {
            // "1002", "1022" to "1027", "1031" and "1032" all return sensor_Lowbattery, so the
            // label cannot tell them apart.
            return context.getResources().getString(R.string.sensor_Lowbattery);
        }else if (desc.equals("1023")) {
            return context.getResources().getString(R.string.sensor_Lowbattery);
        }else if (desc.equals("1024")) {
            return context.getResources().getString(R.string.sensor_Lowbattery);
        }else if (desc.equals("1025")) {
            return context.getResources().getString(R.string.sensor_Lowbattery);
        }else if (desc.equals("1026")) {
            return context.getResources().getString(R.string.sensor_Lowbattery);
        }else if (desc.equals("1027")) {
            return context.getResources().getString(R.string.sensor_Lowbattery);
        }else if (desc.equals("1028")) {
            return context.getResources().getString(R.string.smoke_pic_notice);
        }else if (desc.equals("1029")) {
            return context.getResources().getString(R.string.smart_bluetooth_device_self_check);
        }else if (desc.equals("1030")) {
            return context.getResources().getString(R.string.smart_bluetooth_device_self_check_notice);
        }else if (desc.equals("1031")) {
            return context.getResources().getString(R.string.sensor_Lowbattery);
        }else if (desc.equals("1032")) {
            return context.getResources().getString(R.string.sensor_Lowbattery);
        }else if (desc.equals("1033")) {
            return context.getResources().getString(R.string.ai_leave_alarm);
        }else if (desc.equals("1034")) {
            //ai_face_recogniton
            return context.getResources().getString(R.string.ai_face_recogniton_text);
        }else if (desc.equals("1035")) {
            //ai motion alarm
            return context.getResources().getString(R.string.human_motion_title);
        }else if (desc.equals("1036")) {
            //ai crying
            return context.getResources().getString(R.string.ai_cry_alarm);
        }else if (desc.equals("1037")) {
            return context.getResources().getString(R.string.sensor_Doorbell);
        }else if (desc.equals("1038")) {//high temperature alert
            return context.getResources().getString(R.string.c_device_hyperthermia);
        } else if (desc.equals("1039")) {
            // "1018", "1039" and "1041" all give csvs_human_move.
            return context.getResources().getString(R.string.csvs_human_move);
        } else if (desc.equals("1040")) {
            return context.getResources().getString(R.string.dz_lowpower);
        } else if (desc.equals("1041")) {
            return context.getResources().getString(R.string.csvs_human_move);
        } else if (desc.equals("1042")) {
            // "1042" to "1044" reuse the labels that MsgDzUtils.getDZ gives the "doorbell" codes
            // "105"/"106", "107"/"108" and "1".
            return context.getResources().getString(R.string.alarm_message_center_stay);
        } else if (desc.equals("1043")) {
            return context.getResources().getString(R.string.alarm_message_center_pass);
        } else if (desc.equals("1044")) {//设备来电
            return context.getResources().getString(R.string.alarm_message_center_caller);
        }else{
            // Any code outside "1001" to "1044" returns m0.
            return context.getResources().getString(R.string.m0);
        }
    }

}
