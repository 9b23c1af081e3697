/*
 * Chooses the label text and the icon for a message-center entry from two strings: an api call
 * name that identifies the device family, and an event code. getDZ routes on the api call name,
 * compared with case: "SmokeAlarm" goes to MsgDzSmokeAlarm, "DoorBell" goes to getD2C, a few
 * lower-case "doorbell" codes get their own strings, and everything else goes to MsgDzNormal.
 * getBG does the same for icons. It checks api-call-specific pairs first, then a flat list of
 * codes, and hands any code left without an icon to getBG2. All methods are static and share no
 * state.
 */
package com.mirobex.msg_center.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.mirobex.msg_center.R;

public class MsgDzUtils {

    /**
     * apicall is dereferenced first, so a null apicall throws NullPointerException. The same code
     * can get different labels depending on the api call. For example, desc "0" gives be_pryed
     * under "DoorBell" but the m0 label under "doorbell" or any other name, because those reach
     * MsgDzNormal.
     */
    public static String getDZ(Context context,String desc,String apicall) {
        if(apicall.equals("SmokeAlarm")){
            return MsgDzSmokeAlarm.getDz(context,desc);
        }else if(apicall.equals("DoorBell")){
            return getD2C(context,desc,apicall);
        } else if (apicall.equals("doorbell")&&desc.equals("1")) {//设备来电
            return context.getResources().getString(R.string.alarm_message_center_caller);
        }else if((apicall.equals("doorbell")&&desc.equals("105"))||(apicall.equals("doorbell")&&desc.equals("106"))){
            return context.getResources().getString(R.string.alarm_message_center_stay);
        }else if((apicall.equals("doorbell")&&desc.equals("107"))||(apicall.equals("doorbell")&&desc.equals("108"))){
            return context.getResources().getString(R.string.alarm_message_center_pass);
        }
        else {
            // Unknown api call names also land here, so an unrecognized device family still gets a
            // label from the generic code table.
            return MsgDzNormal.getDz(context,desc);
        }
    }
    /**
     * Label table used by getDZ for the "DoorBell" api call. Codes other than "0", "1", "2", "10"
     * and "11" return the m0 label, and a null get_d2c throws NullPointerException at the first
     * comparison.
     */
    public static String getD2C(Context context,String get_d2c,String api_call) {
        if (get_d2c.equals("0")) {
            return context.getResources().getString(R.string.be_pryed);
        } else if (get_d2c.equals("1")) {
            return context.getResources().getString(R.string.visit);
        } else if (get_d2c.equals("2")) {
            return context.getResources().getString(R.string.sensor_Lowbattery);
        } else if (get_d2c.equals("10")) {
            return context.getResources().getString(R.string.smart_smoke_fireware_update_success);
        } else if (get_d2c.equals("11")) {
            return context.getResources().getString(R.string.smart_smoke_fireware_update_failed);
        }
        else {
            return context.getResources().getString(R.string.m0);
        }
    }

    /**
     * alarmType is the event code and api_call the device family name. d starts null and is set by
     * the chain below. Branches with an empty body leave it null, and the check after the try
     * block then sends those codes to getBG2.
     */
    public static Drawable getBG(Context context, String alarmType, String api_call) {
        Drawable d = null;
        // Api-call pairs are tested before the generic code list, so order decides the icon.
        // "DoorBell" with "10" gets log_newalarm here, while "10" under any other name reaches the
        // generic branch and gets visible_log. The api-call checks compare constant-first and
        // tolerate a null alarmType, but the first alarmType.equals call then throws.
        try {
            // 设备来电和撬
            if ("doorbell".equals(api_call) && "1".equals(alarmType)) {
                // Api call names are compared with case, so "doorbell" and "DoorBell" select
                // different branches: code "1" gives visible_log under the first and d1_log under
                // the second.
                d = context.getResources().getDrawable(R.drawable.visible_log);// 设备来电
            } else if ("doorbell".equals(api_call) && "105".equals(alarmType)
                    || "doorbell".equals(api_call) && "106".equals(alarmType)) {
                // The condition above groups as (doorbell and "105") or (doorbell and "106")
                // because && binds tighter than ||. Codes "105" to "108" under "doorbell" all get
                // human_move_log.
                d = context.getResources().getDrawable(R.drawable.human_move_log);
            } else if ("doorbell".equals(api_call) && "107".equals(alarmType)
                    || "doorbell".equals(api_call) && "108".equals(alarmType)) {
                d = context.getResources().getDrawable(R.drawable.human_move_log);
            } else if ("DoorBell".equals(api_call) && "1".equals(alarmType)) {
                d = context.getResources().getDrawable(R.drawable.d1_log);// 设备来电
            } else if ("DoorBell".equals(api_call) && "10".equals(alarmType)) {
                d = context.getResources().getDrawable(R.drawable.log_newalarm);// 固件更新成功
            } else if ("DoorBell".equals(api_call) && "11".equals(alarmType)) {
                d = context.getResources().getDrawable(R.drawable.log_newalarm);// 固件更新失败
            } else if ("DoorBell".equals(api_call) && "2".equals(alarmType)) {
                d = context.getResources().getDrawable(R.drawable.low_log);// 低电

                /************* 烟感报警 ****************/
            } else if ("SmokeAlarm".equals(api_call) && "4".equals(alarmType)) {
                // Smoke alarm codes are special-cased only for "SmokeAlarm". For example, "3"
                // under another api call matches no branch here, goes to getBG2 through the final
                // else, and ends with sos_log.
                d = context.getResources().getDrawable(R.drawable.log_newalarm);// 烟感报警
            } else if ("SmokeAlarm".equals(api_call) && "3".equals(alarmType)) {
                d = context.getResources().getDrawable(R.drawable.sos_log);// 烟感sos
            } else if ("SmokeAlarm".equals(api_call) && "2".equals(alarmType)) {
                d = context.getResources().getDrawable(R.drawable.low_log);// 烟感低电报警
            } else if ("SmokeAlarm".equals(api_call) && "10".equals(alarmType)) {
                d = context.getResources().getDrawable(R.drawable.log_newalarm);// 固件更新成功
            } else if ("SmokeAlarm".equals(api_call) && "11".equals(alarmType)) {
                d = context.getResources().getDrawable(R.drawable.log_newalarm);// 固件更新失败
            } else if (alarmType.equals("25")) {
                // privacy enter
                d = context.getResources().getDrawable(R.drawable.doorbell_log);
            } else if (alarmType.equals("32")) {
                // privacy exit
                d = context.getResources().getDrawable(R.drawable.doorbell_log);
            } else if (alarmType.equals("34")) {
                // CSVS human body and motion
                d = context.getResources().getDrawable(R.drawable.move_log);
            } else if (alarmType.equals("39")) {
                // ai leaving
                d = context.getResources().getDrawable(R.drawable.log_newalarm);
            } else if (alarmType.toLowerCase().equals("38")) {
                // ai smoker alarm
                d = context.getResources().getDrawable(R.drawable.log_newalarm);
            } else if (alarmType.equals("43")) {
                // ai face recognition
                d = context.getResources().getDrawable(R.drawable.log_face_icon);
            } else if (alarmType.equals("44")) {
                // ai stranger face detection
                d = context.getResources().getDrawable(R.drawable.log_face_icon);
            } else if (alarmType.equals("45")) {
                // back to work
                d = context.getResources().getDrawable(R.drawable.log_newalarm);
            } else if (alarmType.toLowerCase().equals("46")) {
                // doorbell press the button report
                d = context.getResources().getDrawable(R.drawable.visible_log);
            } else if (alarmType.equals("4001")) {
                // 设备来电
                d = context.getResources().getDrawable(R.drawable.d1_log);
            } else if (alarmType.equals("4003")) {
                // 烟感报警
                d = context.getResources().getDrawable(R.drawable.log_newalarm);
            } else if (alarmType.toLowerCase().equals("4005")) {
                // 设备来电
                d = context.getResources().getDrawable(R.drawable.visible_log);
            } else if (alarmType.equals("D1")) {
                // D c 来电
                d = context.getResources().getDrawable(R.drawable.d1_log);
            } else if (alarmType.toLowerCase().equals("doorbell")) {
                // Word codes are lower-cased before comparison, so "Doorbell" and "DOORBELL" both
                // give visible_log, and "offline" and "online" share doorbell_log.
                d = context.getResources().getDrawable(R.drawable.visible_log);// 设备来电
            } else if (alarmType.toLowerCase().equals("offline")) {
                d = context.getResources().getDrawable(R.drawable.doorbell_log);// 设备离线
            } else if (alarmType.toLowerCase().equals("online")) {
                d = context.getResources().getDrawable(R.drawable.doorbell_log);// 设备在线
            } else if (alarmType.toLowerCase().equals("handmove")) {
                d = context.getResources().getDrawable(R.drawable.log_newalarm);// 移动侦测
            } else if (alarmType.toLowerCase().equals("dismantle")) {
                d = context.getResources().getDrawable(R.drawable.log_newalarm);// 拆除
            } else if (alarmType.toLowerCase().equals("lowpower")) {
                d = context.getResources().getDrawable(R.drawable.low_log);// 低电
            } else if (alarmType.equals("0")) {

            } else if (alarmType.equals("40")) {
                // baby crying
                d = context.getResources().getDrawable(R.drawable.baby_log);
            } else if (alarmType.equals("1")) {
                // alarm
                d = context.getResources().getDrawable(R.drawable.log_newalarm);
            } else if (alarmType.equals("2")) {
                // 低电量
                d = context.getResources().getDrawable(R.drawable.low_log);
            } else if (alarmType.equals("5")) {
                // 布防
                d = context.getResources().getDrawable(R.drawable.deployment_log);
            } else if (alarmType.equals("6")) {
                // 撤防
                d = context.getResources().getDrawable(R.drawable.disarming_log);
            } else if (alarmType.equals("7")) {
                // SOS
                d = context.getResources().getDrawable(R.drawable.sos_log);
            } else if (alarmType.equals("8") || alarmType.equals("16")
                    || alarmType.equals("17")) {
                // 门磁和探头防拆 //车辆闯入报警 //Your car has arrived for its scheduled
                // parking time.
            } else if (alarmType.equals("18")) {
                // 红外Motion Alarm
                d = context.getResources().getDrawable(R.drawable.move_log);
            } else if (alarmType.equals("37")) {
                // 人体移动侦测
                d = context.getResources().getDrawable(R.drawable.human_move_log);
            } else if (alarmType.equals("41")) {
                // ai 人形侦测
                d = context.getResources().getDrawable(R.drawable.human_move_log);
            } else if (alarmType.equals("19")) {
                // 门铃拆除
            } else if (alarmType.equals("10")) {
                // D c 来电
                d = context.getResources().getDrawable(R.drawable.visible_log);
            } else if (alarmType.equals("11") || alarmType.equals("12")
                    || alarmType.equals("13") || alarmType.equals("14")) {

            } else if (alarmType.equals("20")) {// door open
                // 门磁开启
                d = context.getResources().getDrawable(R.drawable.visible_log);
            }else if (alarmType.equals("24")) {// Baby Crying
                // 婴儿啼哭报警
                d = context.getResources().getDrawable(R.drawable.baby_log);
            } else if (alarmType.equals("100")) {// C2 定时
                // "100" and "104" both give timing_log, while "101" gets low_log.
                d = context.getResources().getDrawable(R.drawable.timing_log);
            } else if (alarmType.equals("104")) {// C2 定时
                d = context.getResources().getDrawable(R.drawable.timing_log);
            } else if (alarmType.equals("101")) {// C2 低电
                d = context.getResources().getDrawable(R.drawable.low_log);
            } else { //不固定类
                // Codes not listed above, such as "21" to "23", are resolved by getBG2. For
                // example, "23" gets low_log there.
                d = getBG2(context, alarmType);
            }
        } catch (Exception e) {
            // Any exception in the chain, including the NullPointerException from a null
            // alarmType, ends with sos_log. Because d is then non-null, the getBG2 fallback below
            // is skipped.
            d = context.getResources().getDrawable(R.drawable.sos_log);
        }

        // codes left without an icon above take the general lookup
        if (d == null) {
            // The empty branches for "0", "8", "11" to "14", "16", "17" and "19" leave d null.
            // getBG2 has no entry for any of them either, so they all end with sos_log.
            d = getBG2(context, alarmType);
        }
        return d;
    }
    /**
     * General icon table, used as getBG's fallback and callable on its own; it looks only at the
     * code, never at an api call name. Every path assigns a drawable, with sos_log in the final
     * else. There is no catch here, so a null alarmType throws NullPointerException to the caller.
     */
    public static Drawable getBG2(Context context,String alarmType){
        Drawable d = null;
        // "21" and "22" share sos_log, the same icon that unknown codes get.
        if (alarmType.equals("21") || alarmType.equals("22")) {
            // 环境告警_高温告警
            // 环境告警_低温告警
            d = context.getResources().getDrawable(R.drawable.sos_log);
        } else if (alarmType.equals("23")) {
            // 环境告警_电量低于10%
            d = context.getResources().getDrawable(R.drawable.low_log);
        } else if (alarmType.equals("25")) {
            // privacy enter
            d = context.getResources().getDrawable(R.drawable.doorbell_log);
        } else if (alarmType.equals("32")) {
            // privacy exit
            d = context.getResources().getDrawable(R.drawable.doorbell_log);
        } else if (alarmType.equals("34")) {
            // CSVS human body and motion
            d = context.getResources().getDrawable(R.drawable.move_log);
        } else if (alarmType.equals("4001")) {
            // 设备来电
            d = context.getResources().getDrawable(R.drawable.d1_log);
        } else if (alarmType.equals("4003")) {
            // 烟感报警
            d = context.getResources().getDrawable(R.drawable.log_newalarm);
        }else if (alarmType.toLowerCase().equals("4005")) {
            // 设备来电
            d = context.getResources().getDrawable(R.drawable.visible_log);
        } else if (alarmType.equals("D1")) {
            // D c 来电
            d = context.getResources().getDrawable(R.drawable.d1_log);
        } else if (alarmType.equals("23")) {
            // 低电量
            d = context.getResources().getDrawable(R.drawable.low_log);
        } else if (alarmType.equals("2")) {
            // 低电量
            d = context.getResources().getDrawable(R.drawable.low_log);
        } else if (alarmType.equals("lowpower")) {
            // 低电量
            d = context.getResources().getDrawable(R.drawable.low_log);
        } else if (alarmType.toLowerCase().equals("doorbell")) {// 设备来电
            // The word codes below are lower-cased first, so "OffLine" and "OFFLINE" both match. A
            // mixed-case "LowPower" misses the exact "lowpower" check above but reaches the
            // lower-cased one, with the same low_log result.
            d = context.getResources().getDrawable(R.drawable.visible_log);
        } else if (alarmType.toLowerCase().equals("offline")) {// 设备离线
            d = context.getResources().getDrawable(R.drawable.doorbell_log);
        } else if (alarmType.toLowerCase().equals("online")) {// 设备在线
            d = context.getResources().getDrawable(R.drawable.doorbell_log);
        } else if (alarmType.toLowerCase().equals("handmove")) {// 移动侦测
            d = context.getResources().getDrawable(R.drawable.log_newalarm);
        } else if (alarmType.toLowerCase().equals("dismantle")) {// 拆除
            d = context.getResources().getDrawable(R.drawable.log_newalarm);
        } else if (alarmType.toLowerCase().equals("lowpower")) {// 低电
            d = context.getResources().getDrawable(R.drawable.low_log);
        }  else {
            // Unknown codes, and the codes that getBG left without an icon, get sos_log.
            d = context.getResources().getDrawable(R.drawable.sos_log);
        }
        return d;
    }
}
