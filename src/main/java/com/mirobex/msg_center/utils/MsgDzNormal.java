/*
 * Turns an event code string into a localized label by testing it against a fixed chain of exact
 * string comparisons and reading the matching string resource from the given context. It covers
 * numeric codes plus a few word codes that are matched without regard to case. Anything it does
 * not recognize gets the same m0 label as code "0". MsgDzUtils.getDZ calls it as its fallback when
 * the api call name does not pick a device-specific table.
 */
package com.mirobex.msg_center.utils;

import android.content.Context;

import com.mirobex.msg_center.R;

public class MsgDzNormal {

    /**
     * Both context and desc must be non-null; a null desc throws NullPointerException at the first
     * equals call. Matching is on the whole string, so "07" or " 7" match nothing and fall through
     * to the m0 label at the end. The method keeps no state, so repeated calls with the same code
     * give the same label.
     */
    public static String getDz(Context context,String desc) {
        // No two branches can match the same string, so their order does not change the result.
        // Gaps in the numbering, such as "3", "4", "9", "26" to "31" and "33", all reach the final
        // else.
        if (desc.equals("0")) {
            return context.getResources().getString(R.string.m0);
        } else if (desc.equals("1")) {
            return context.getResources().getString(R.string.sensor_Alarm);
        } else if (desc.equals("2")) {
            return context.getResources().getString(R.string.sensor_Lowbattery);
        } else if (desc.equals("5")) {
            return context.getResources().getString(R.string.sensor_list_Arming);
        } else if (desc.equals("6")) {
            return context.getResources().getString(R.string.sensor_list_disArming);
        } else if (desc.equals("7")) {
            return context.getResources().getString(R.string.sensor_sos);
        } else if (desc.equals("8")) {
            return context.getResources().getString(R.string.sensor_code);
        } else if (desc.equals("10")) {
            return context.getResources().getString(R.string.sensor_Doorbell);
        } else if (desc.equals("11")) {
            return context.getResources().getString(R.string.sensor_open);
        } else if (desc.equals("12")) {
            return context.getResources().getString(R.string.sensor_close);
        } else if (desc.equals("13")) {//camera groups
            return context.getResources().getString(R.string.sensor_CameraGroups);
        } else if (desc.equals("14")) {
            return context.getResources().getString(R.string.sensor_cancel_alarm);
        } else if (desc.equals("15")) {
            return context.getResources().getString(R.string.mF);
        } else if (desc.equals("16")) {
            return context.getResources().getString(R.string.m10);
        } else if (desc.equals("17")) {
            return context.getResources().getString(R.string.m11);
        } else if (desc.equals("18")) {
            //Motion Alarm
            return context.getResources().getString(R.string.alerm_motion_alarm);
        } else if (desc.equals("19")) {
            return context.getResources().getString(R.string.m13);
        } else if (desc.equals("20")) {//door open
            return context.getResources().getString(R.string.net_doorname);
        } else if (desc.equals("21")) {//Hyperthermia
            return context.getResources().getString(R.string.c_device_hyperthermia);
        } else if (desc.equals("22")) {//Lowtemperature
            return context.getResources().getString(R.string.c_device_lowtemperature);
        } else if (desc.equals("23")) {//低电压报警
            return context.getResources().getString(R.string.c_device_lowvoltage);
        } else if (desc.equals("24")) {
            //Baby Crying
            return context.getResources().getString(R.string.sensor_babycry);
        } else if (desc.equals("25")) {
            //privacy_instra_enter
            return context.getResources().getString(R.string.privacy_instra_enter);
        } else if (desc.equals("32")) {
            //privacy_instra_exit
            return context.getResources().getString(R.string.privacy_instra_exit);
        } else if (desc.equals("34")) {
            //CSVS human body and motion
            return context.getResources().getString(R.string.csvs_human_move);
        } else if (desc.equals("35")) {
            //csvs radar detect
            return context.getResources().getString(R.string.radar_detection_video);
        } else if (desc.equals("36")) {
            //csvs radar detect picture
            return context.getResources().getString(R.string.radar_detection_pic);
        } else if (desc.equals("37")) {
            // Codes "37" and "41" both return human_motion_title, so the label alone cannot tell
            // them apart.
            return context.getResources().getString(R.string.human_motion_title);
        }else if (desc.equals("38")) {
            //ai smoker alarm
            return context.getResources().getString(R.string.ai_smoke_alarm);
        }else if (desc.equals("39")) {
            //ai leaving
            return context.getResources().getString(R.string.ai_leave_alarm);
        }else if (desc.equals("40")) {
            //ai crying
            return context.getResources().getString(R.string.ai_cry_alarm);
        }else if (desc.equals("41")) {
            //ai motion alarm
            return context.getResources().getString(R.string.human_motion_title);
        }else if (desc.equals("42")) {
            //ai sound discern alarm
            return context.getResources().getString(R.string.ai_discern_alarm);
        }
        else if (desc.equals("43")) {
            //ai_face_recogniton
            return context.getResources().getString(R.string.ai_face_recogniton_text);
        }
        else if(desc.equals("44")){
            //ai stranger face detection
            return context.getResources().getString(R.string.ai_stranger_face_detection);
        }
        else if(desc.equals("45")){
            //Alarm Message cell describe back work
            return context.getResources().getString(R.string.alarm_message_cell_des_back_to_work);
        }
        else if(desc.equals("46")){
            //doorbell press the button report
            return context.getResources().getString(R.string.db_visitors);
        }
        else if (desc.equals("100")) {
            // "34", "100", "104" and the word "handmove" all resolve to csvs_human_move.
            return context.getResources().getString(R.string.csvs_human_move);
        }else if (desc.equals("101")) {
            // "101" shares the dz_lowpower label with the word "lowpower" below.
            return context.getResources().getString(R.string.dz_lowpower);
        } else if (desc.equals("104")) {
            return context.getResources().getString(R.string.csvs_human_move);
        } else if (desc.equals("4001")) {
            // "4001" and "4005" both give the visit label.
            return context.getResources().getString(R.string.visit);
        } else if (desc.equals("4002")) {
            // 拆
            return context.getResources().getString(R.string.be_pryed);
        } else if (desc.equals("4003")) {
            //烟感报警
            return context.getResources().getString(R.string.smoke_alarm);
        } else if (desc.equals("4005")) {
            return context.getResources().getString(R.string.visit);
        }else if(desc.toLowerCase().equals("doorbell")){//设备来电
            // From here the word codes are lower-cased before comparison, so "DoorBell" or
            // "ONLINE" match as well. "doorbell" shares db_visitors with code "46".
            return context.getResources().getString(R.string.db_visitors);
        }else if(desc.toLowerCase().equals("online")){//设备在线
            return context.getResources().getString(R.string.log_online);
        }else if(desc.toLowerCase().equals("offline")){//设备离线
            return context.getResources().getString(R.string.safety_off_line);
        }else if(desc.toLowerCase().equals("handmove")){//移动侦测
            return context.getResources().getString(R.string.csvs_human_move);
        }else if(desc.toLowerCase().equals("dismantle")){//拆除
            return context.getResources().getString(R.string.dz_dismantle);
        }else if(desc.toLowerCase().equals("lowpower")){//低电
            return context.getResources().getString(R.string.dz_lowpower);
        }
        else {
            // Every unmatched code returns m0, the same resource returned for "0", so a caller
            // cannot tell an unknown code from "0" by its label.
            return context.getResources().getString(R.string.m0);
        }
    }
}
