/*
 * Builds CGI query strings for camera, doorbell and sensor devices, and passes each one with its
 * device id to NativeCaller.TransferMessage. All public methods are static and stateless, and
 * nothing is kept between calls. Each method usually sends one command, though getPrivacyState
 * sends two in a row, and some also log a copy with the password masked through LogUtils or
 * VstcLog. Most commands go to trans_cmd_string.cgi with numeric cmd and command codes plus
 * loginuse/loginpas credentials, built through the sendCGI or sendCGIMark templates or by direct
 * concatenation. Values, JSON bodies and passwords go in as given, and only updateDevicePushUser
 * URL-encodes the password, so callers must pass text that already fits a query string.
 */
package vstc2.nativecaller;

import android.net.Uri;

import com.common.util.LogUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vstc2.utils.VstcLog;

public class Native_CGI {

    /**
     * Template for sendCGI. Its four slots take cmd, then command, then the password twice: once
     * for loginpas and once for pwd. The mark is fixed at 123456789 and both user names are admin,
     * so callers supply only the two numbers and the password.
     */
    private static final String CGI_TRANS_CMD = "trans_cmd_string.cgi?cmd=%d&command=%d&mark=123456789&loginuse=admin&loginpas=%s&user=admin&pwd=%s";
    /**
     * Template for sendCGIMark. Its slots take cmd, command, mark, type, and then the password for
     * both loginpas and pwd, so the caller picks the mark and a numeric type instead of the fixed
     * mark.
     */
    private static final String CGI_TRANS_CMD_MARK = "trans_cmd_string.cgi?cmd=%d&command=%d&mark=%s&type=%d&loginuse=admin&loginpas=%s&user=admin&pwd=%s";


    /**
     * Shared sender for commands that fit CGI_TRANS_CMD. It formats the template and hands the
     * result straight to NativeCaller.TransferMessage. It returns nothing and neither checks nor
     * reports whether the request got through.
     */
    private static void sendCGI(String contactId, String contactPwd, int cmd, int command, String userParam) {
        // userParam is appended after the formatted template, so it lands after pwd. It must be
        // empty or start with "&". Example: cmd 2000, command 10, param 1 gives
        // "...&mark=123456789&loginuse=admin&loginpas=P&user=admin&pwd=P&param=1". Locale.ENGLISH
        // keeps the %d digits ASCII whatever the device locale is.
        String cgiCmd = String.format(Locale.ENGLISH, CGI_TRANS_CMD, cmd, command, contactPwd, contactPwd) + userParam;
        // The same third argument, 1, is passed on every TransferMessage call in this class.
        NativeCaller.TransferMessage(contactId, cgiCmd, 1);
    }

    /**
     * Works like sendCGI but is built from CGI_TRANS_CMD_MARK and takes no extra parameters. For
     * cmd 2017, command 11, mark "m" and type 8 the result is
     * "trans_cmd_string.cgi?cmd=2017&command=11&mark=m&type=8&loginuse=admin&loginpas=P&user=admin&pwd=P".
     */
    private static void sendCGIMark(String contactId, String contactPwd, int cmd, int command, String mark, int type) {
        // The mark string is inserted through %s without encoding, so a mark that contains & or =
        // adds extra fields to the query.
        String cgiCmd = String.format(Locale.ENGLISH, CGI_TRANS_CMD_MARK, cmd, command, mark, type, contactPwd, contactPwd);
        NativeCaller.TransferMessage(contactId, cgiCmd, 1);
    }

    /**
     * 日志输出前隐藏命令中的密码
     */
    private static String hidePwd(String cmd) {
        // The group captured as $1 keeps the key, and the value after it, up to the next & or the
        // end of the string, is replaced by ***. For example, "x&loginpas=P&user=admin&pwd=P"
        // becomes "x&loginpas=***&user=admin&pwd=***".
        return cmd.replaceAll("(loginpas=|pwd=)[^&]*", "$1***");
    }

    /**
     * 获取监测状态
     *
     * @param contactId
     * @param contactPwd
     */
    public static void getC7841Param(String contactId, String contactPwd) {
        // Sends cmd 2000 with command 8 and appends nothing after pwd. Like every method here it
        // returns nothing, so it only issues the request.
        sendCGI(contactId, contactPwd, 2000, 8, "");
    }

    /**
     * 设置婴儿哭声检测
     *
     * @param contactId
     * @param contactPwd
     * @param param
     */
    public static void setC7841BabyDetection(String contactId, String contactPwd, int param) {
        // Uses the same cmd 2000 as getC7841Param but with command 10, and adds the int as the
        // param field after the credentials.
        sendCGI(contactId, contactPwd, 2000, 10, "&param=" + param);
    }

    /**
     * 获取静音状态
     *
     * @param contactId
     * @param contactPwd
     */
    public static void getC7881Param(String contactId, String contactPwd) {
        // Sends cmd 2001 with command 0 and no fields other than the login.
        sendCGI(contactId, contactPwd, 2001, 0, "");
    }

    /**
     * 设置婴儿哭声检测，和铃声报警启用
     *
     * @param contactId
     * @param contactPwd
     * @param param
     */
    public static void setC7881BabyDetection(String contactId, String contactPwd, int param) {
        // setC7881BabyDetection and setC7881MuteEnable share cmd 2001 and command 2. They differ
        // only in whether the int goes into the param field or the muteEnable field.
        sendCGI(contactId, contactPwd, 2001, 2, "&param=" + param);
    }

    /**
     * 设置静音启用
     *
     * @param contactId
     * @param contactPwd
     * @param muteEnable
     */
    public static void setC7881MuteEnable(String contactId, String contactPwd, int muteEnable) {
        sendCGI(contactId, contactPwd, 2001, 2, "&muteEnable=" + muteEnable);
    }


    /**
     * 获取配对码
     *
     * @param contactId
     * @param contactPwd
     * @param SensorType 1 门磁 2 PIR 3 烟感 7 卡
     */
    public static void getDevicePairCode(String contactId, String contactPwd, String SensorType) {
        // SensorType is a String appended unchanged, so passing "2" adds "&sensor_type=2" after
        // pwd under cmd 2002, command 0.
        sendCGI(contactId, contactPwd, 2002, 0, "&sensor_type=" + SensorType);
    }


    /**
     * c0s学习控制外设
     *
     * @param contactId
     * @param contactPwd
     */
    public static void studyCgi(String contactId, String contactPwd) {
        // This fixed text is placed unchanged as the cmd value inside the json field. outStudyCgi
        // sends the same request shape with its own fixed text.
        String json = "55 aa 01 00 00 06";
        String jsonCgi = "{\"cmd\":\"" + json + "\"}";
        // The JSON, with its quotes, braces and spaces, is joined into the query without URL
        // encoding. Only loginpas carries the password here; there is no user/pwd pair.
        String cmd = "trans_cmd_string.cgi?cmd=2005&command=1&mark=123456789&type=3&json=" + jsonCgi
                + "&loginuse=admin&loginpas=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * c0s退出学习控制外设
     */
    public static void outStudyCgi(String contactId, String contactPwd) {
        // Same request shape as studyCgi (cmd 2005, command 1, fixed mark, type 3). Only the fixed
        // cmd text differs.
        String json = "55 aa 02 00 00 06";
        String jsonCgi = "{\"cmd\":\"" + json + "\"}";
        String cmd = "trans_cmd_string.cgi?cmd=2005&command=1&mark=123456789&type=3&json=" + jsonCgi
                + "&loginuse=admin&loginpas=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * c0s设置操作的 场景
     *
     * @param contactPwd
     * @param json
     */
    public static void SetScenesCgi(String contactId, String contactPwd, String json) {
        // The json argument is inserted verbatim, so the caller must pass text that contains no &
        // that would end the json field early.
        String cmd = "trans_cmd_string.cgi?cmd=2006&command=5&json=" + json + "&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * c0s查询单片机时间
     *
     * @param contactPwd
     */
    public static void getRziTimeCgi(String contactId, String contactPwd) {
        // Sends cmd 2006 with command 6 and no fields other than loginpas.
        String cmd = "trans_cmd_string.cgi?cmd=2006&command=6&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }


    /**
     * c0s设置单片机时间
     *
     * @param contactPwd
     * @param json       目前客户端设置单片机时间，只传了mYear mMon mDay,其余都传0
     */
    public static void SetRziTimeCgi(String contactId, String contactPwd, String json) {
        // Uses command 2 with sceneIndex fixed at 5. It shares cmd 2006 with SetScenesCgi, which
        // uses command 5, and the caller's json is inserted verbatim.
        String cmd = "trans_cmd_string.cgi?cmd=2006&command=2&sceneIndex=5&json=" + json + "&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * o11添加zigbee设备
     *
     * @param contactId
     * @param contactPwd
     * @param cmd
     * @param name
     */
    public static void addZigbee(String contactId, String contactPwd, String cmd, String name) {
        // JSONObject.toString escapes quotes and backslashes in cmd and name, so either may hold
        // any text without breaking the JSON itself.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cmd", cmd);
            jsonObject.put("name", name);

        } catch (JSONException e) {
            // If put throws, the stack trace is printed and the request is still sent with
            // whichever fields were already set.
            e.printStackTrace();
        }
        String jsonCgi = jsonObject.toString();
        // The local name cmd2 keeps the built query separate from the cmd argument. The JSON goes
        // out under cmd 2005, command 5, type 2, with no URL encoding.
        String cmd2 = "trans_cmd_string.cgi?cmd=2005&command=5&mark=123456789&type=2&json=" + jsonCgi
                + "&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd2, 1);
    }

    /**
     * o11删除zigbee设备
     *
     * @param contactId
     * @param contactPwd
     * @param cmd        锁的mac地址
     */
    public static void deleteZigbee(String contactId, String contactPwd, String cmd) {
        // The JSON is built by concatenation, so cmd is placed between quotes without escaping and
        // must not contain a quote or a backslash.
        String jsonCgi = "{\"cmd\":\"" + cmd + "\"}";
        String cmd2 = "trans_cmd_string.cgi?cmd=2005&command=6&mark=123456789&type=2&json=" + jsonCgi
                + "&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd2, 1);
    }

    /**
     * o11获取锁设备列表
     *
     * @param contactId
     * @param contactPwd
     * @param cmd
     */
    public static void getZigbeeDevList(String contactId, String contactPwd, String cmd) {
        String jsonCgi = "{\"cmd\":\"" + cmd + "\"}";
        // Sends cmd 2005, command 7, the fixed mark and type 2, which is the same type that
        // addZigbee and deleteZigbee use.
        String cmd2 = "trans_cmd_string.cgi?cmd=2005&command=7&mark=123456789&type=2&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd2, 1);
    }

    /**
     * @param contactId
     * @param contactPwd
     */
    public static void getLowPowerState(String contactId, String contactPwd) {
        // cmd 2106 with command 1 reads the state that setLowPowerState writes with command 2.
        String cmd = "trans_cmd_string.cgi?cmd=2106&command=1&mark=123456789&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * @param contactId
     * @param contactPwd
     * @param lowPowerState
     */
    public static void setLowPowerState(String contactId, String contactPwd, boolean lowPowerState) {
        // true sends lowPower=30 and false sends lowPower=0. Apart from that value, the two
        // branches build identical strings.
        if (lowPowerState) {
            String cmd = "trans_cmd_string.cgi?cmd=2106&command=2&lowPower=30&mark=123456789&loginuse=admin&loginpas=" + contactPwd;
            NativeCaller.TransferMessage(contactId, cmd, 1);
        } else {
            String cmd = "trans_cmd_string.cgi?cmd=2106&command=2&lowPower=0&mark=123456789&loginuse=admin&loginpas=" + contactPwd;
            NativeCaller.TransferMessage(contactId, cmd, 1);
        }
    }

    /**
     * o13获取PIR联动设置
     *
     * @param contactId
     * @param contactPwd
     */
    public static void getDB1HumanDetectionState(String contactId, String contactPwd) {
        // cmd 2106 with command 3 reads the setting that setDB1HumanDetectionState writes with
        // command 4.
        String cmd = "trans_cmd_string.cgi?cmd=2106&command=3&mark=123456789&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * @param contactId
     * @param contactPwd
     * @param humanDetection
     */
    public static void setDB1HumanDetectionState(String contactId, String contactPwd, String humanDetection) {
        // humanDetection is a String inserted unchanged before the mark field, so the caller
        // supplies the exact value text.
        String cmd = "trans_cmd_string.cgi?cmd=2106&command=4&humanDetection=" + humanDetection + "&mark=123456789&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * o13获取PIR报警推送联动设置
     *
     * @param contactId
     * @param contactPwd
     */
    public static void getDB1HumanDetectionPushState(String contactId, String contactPwd) {
        // Command 8 reads this push setting, and setDB1HumanDetectionPushState writes it with
        // command 9.
        String cmd = "trans_cmd_string.cgi?cmd=2106&command=8&mark=123456789&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }


    /**
     * @param contactId
     * @param contactPwd
     * @param pirPushSwitch
     */
    public static void setDB1HumanDetectionPushState(String contactId, String contactPwd, String pirPushSwitch) {
        String cmd = "trans_cmd_string.cgi?cmd=2106&command=9&pirPushSwitch=" + pirPushSwitch + "&mark=123456789&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * o26
     *
     * @param contactId
     * @param contactPwd
     * @param pirPushSwitch      是否推送
     * @param pirPushSwitchVideo 是否开启录屏
     */
    public static void setDB1HumanDetectionVideoPushState(String contactId, String contactPwd, String pirPushSwitch, String pirPushSwitchVideo) {
        // Reuses cmd 2106 with command 9 from setDB1HumanDetectionPushState. It adds
        // pirPushSwitchVideo after pirPushSwitch and leaves out the mark field.
        String cmd = "trans_cmd_string.cgi?cmd=2106&command=9&pirPushSwitch=" + pirPushSwitch + "&pirPushSwitchVideo=" + pirPushSwitchVideo + "&loginuse=admin&loginpas=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * 获取音量大小
     *
     * @param contactId
     * @param contactPwd
     */
    public static void getDB1VolState(String contactId, String contactPwd) {
        // A plain get_camera_params.cgi read instead of trans_cmd_string.cgi. It sends both
        // loginpas and the user/pwd pair.
        String cmd = "get_camera_params.cgi?loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * 设置音量大小
     *
     * @param contactId
     * @param contactPwd
     * @param vol
     */
    public static void setDB1VolState(String contactId, String contactPwd, String vol) {
        // camera_control.cgi with param fixed at 25. setVol sends the same CGI with a param the
        // caller chooses, so setVol with param 25 and the same value builds this query.
        String cmd = "camera_control.cgi?param=25&value=" + vol + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * @param contactId
     * @param contactPwd
     */
    public static void setDevicePlan(String contactId, String contactPwd, int command, int state, List<Integer> data) {
        // Requires exactly 21 entries. Any other size returns without sending anything, and so
        // does any command other than 5, 6 or 7 (through the default branch).
        if (data.size() != 21) return;
        String typeStr = "&light_";
        // The command picks the field prefix: 5 gives light_, 6 gives alarm_light_ and 7 gives
        // depart_detect_. The initial value of typeStr is always overwritten or the method
        // returns.
        switch (command) {
            case 5:
                typeStr = "&light_";
                break;
            case 6:
                typeStr = "&alarm_light_";
                break;
            case 7:
                typeStr = "&depart_detect_";
                break;
            default:
                return;
        }
        //21个plan
        String msg = "";
        // Fields are numbered from 1. For command 6 and data [a, b, ...] the message starts
        // "&alarm_light_plan1=a&alarm_light_plan2=b" and ends with alarm_light_plan21.
        for (int index = 0; index < data.size(); index++) {
            msg += typeStr + "plan" + (index + 1) + "=" + data.get(index);
        }
        // The enable flag reuses the same prefix and comes after all 21 plan fields; for example,
        // state 1 with command 5 ends in "&light_plan_enable=1" before the login.
        String cmd = "trans_cmd_string.cgi?cmd=2017&command=" + command + "&mark=123456789" + msg
                + typeStr + "plan_enable=" + state + "&loginuse=admin&loginpas=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * o13 获取灯光，警笛和PIR的开关状态
     *
     * @param contactId
     * @param contactPwd
     */
    public static void getLightAndSirenStatte(String contactId, String contactPwd) {
        // cmd 2109 with command 2 reads the states. setLightState, setSireState and setRedState
        // each write one field with command 0.
        String cmd = "trans_cmd_string.cgi?cmd=2109&command=2&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * @param contactId
     * @param contactPwd
     * @param lightStatte
     */
    public static void setLightState(String contactId, String contactPwd, boolean lightStatte) {
        // true maps to light=1 and false to light=0. Both loginpas and user/pwd are sent.
        String cmd = "trans_cmd_string.cgi?cmd=2109&command=0&light=" + (lightStatte?1:0) + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * @param contactId
     * @param contactPwd
     * @param sireState
     */
    public static void setSireState(String contactId, String contactPwd, boolean sireState) {
        // Same as setLightState, but the field is siren.
        String cmd = "trans_cmd_string.cgi?cmd=2109&command=0&siren=" + (sireState?1:0) + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * @param contactId
     * @param contactPwd
     * @param redState
     */
    public static void setRedState(String contactId, String contactPwd, boolean redState) {
        // Same as setLightState, but the field is alarmLed.
        String cmd = "trans_cmd_string.cgi?cmd=2109&command=0&alarmLed=" + (redState?1:0) + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * @param contactId
     * @param contactPwd
     */
    public static void setFactory(String contactId, String contactPwd) {
        // There is no confirmation step here: calling this builds the restore_factory.cgi request
        // and sends it at once.
        String cmd = "restore_factory.cgi?&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * @param contactId
     * @param contactPwd
     */
    public static void setReboot(String contactId, String contactPwd) {
        // Sends reboot.cgi with the same credential fields as setFactory.
        String cmd = "reboot.cgi?&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * o13 设置人体感应灯亮度
     *
     * @param contactId
     * @param contactPwd
     * @param lightLevel
     */
    public static void setBrightState(String contactId, String contactPwd, int lightLevel) {
        // lightLevel is sent as given under cmd 2110, command 0. No range check is made here.
        String cmd = "trans_cmd_string.cgi?cmd=2110&command=0&lightLevel=" + lightLevel + "&loginuse=admin&loginpas=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * o13 获取人体感应灯亮度
     *
     * @param contactId
     * @param contactPwd
     */
    public static void getBrightState(String contactId, String contactPwd) {
        // Command 1 reads the level that setBrightState writes with command 0.
        String cmd = "trans_cmd_string.cgi?cmd=2110&command=1&loginuse=admin&loginpas=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * o05 o06 获取计划和外出计划
     * type type 0 MD 1 PIR  2 SMOKE   3 wan    4 gas  5 lignt  6 alarm_light  7 depart_detect  8 face_detect  9 face_recognition  10 babycry
     */
    public static void getDevicePlan(String contactId, String contactPwd, String mark, int type) {
        // Delegates to sendCGIMark with cmd 2017 and command 11, so the caller sets both the mark
        // and a type code from the list above.
        sendCGIMark(contactId, contactPwd, 2017, 11, mark, type);
    }

    /**
     * o05 o06
     */
    public static void getDevicePlan(String contactId, String contactPwd, int type) {
        // Uses the fixed mark 123456789 and sends the user/pwd pair after loginpas.
        String cmd = "trans_cmd_string.cgi?cmd=2017&command=11&mark=123456789&type=" + type + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
        // The logged string is rebuilt without user/pwd, so it differs from what was sent. hidePwd
        // masks loginpas in it.
        LogUtils.i(hidePwd("trans_cmd_string.cgi?cmd=2017&command=11&mark=123456789&type=" + type + "&loginuse=admin&loginpas=" + contactPwd));
    }

    /**
     * o05 o06
     */
    public static void setDevicePlanO10AndO13(String contactId, String contactPwd, int command, int state, List<Integer> data) {
        // Same 21-entry check as setDevicePlan; any other size returns without sending. Commands
        // other than 5 and 6 also return early.
        if (data.size() != 21) return;
        String typeStr = "&light_";
        String msg = "";
        switch (command) {
            case 5:
                typeStr = "&light_";
                // Only command 5 fills msg, with light_plan1 through light_plan21 taken in list
                // order.
                for (int index = 0; index < data.size(); index++) {
                    msg += "&light_plan" + (index + 1) + "=" + data.get(index);
                }
                break;
            case 6:
                typeStr = "&alarm_light_";
                break;
            default:
                return;
        }
        // The request ends with the prefix's plan_enable field before the login. For command 5 and
        // state 0 that field is "&light_plan_enable=0".
        String cmd = "trans_cmd_string.cgi?cmd=2017&command=" + command + "&mark=123456789" + msg
                + typeStr + "plan_enable=" + state + "&loginuse=admin&loginpas=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }


    /**
     * o14 获取灯光和警笛模式
     *
     * @param contactId
     * @param contactPwd
     */
    public static void getLightAndSirenModel(String contactId, String contactPwd) {
        // cmd 2108 with command 0 reads the modes that the command 1 setters write. The CS
        // variants use commands 2 and 3 instead.
        String cmd = "trans_cmd_string.cgi?cmd=2108&command=0&mark=123456789&loginuse=admin&loginpas=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    public static void getLightAndSirenModelCS(String contactId, String contactPwd) {
        // Reads with command 2. setSirenModelCS and setLightModelCS write with command 3.
        String cmd = "trans_cmd_string.cgi?cmd=2108&command=2&mark=123456789&loginuse=admin&loginpas=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }


    /**
     * o14 警笛参数
     *
     * @param contactId
     * @param contactPwd
     * @param sirenMode  0 berp >1 警笛表示报警音量等级，   >1 警笛表示指定bin音频文件，文件名对应数值
     */
    public static void setSirenModel(String contactId, String contactPwd, int sirenMode) {
        // setSirenModel, setLightModel and setRedBlueModel all use command 1 and differ only in
        // the field name: sirenMode, lightMode or alarmLedMode.
        String cmd = "trans_cmd_string.cgi?cmd=2108&command=1&sirenMode=" + sirenMode + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * C5S PDSIREN
     *
     * @param contactId
     * @param contactPwd
     * @param
     */
    public static void setSirenModelCS(String contactId, String contactPwd, int pdSirenMode) {
        // Writes pdSirenMode under command 3, the write counterpart of getLightAndSirenModelCS.
        String cmd = "trans_cmd_string.cgi?cmd=2108&command=3&pdSirenMode=" + pdSirenMode + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * o14 灯光参数
     *
     * @param contactId
     * @param contactPwd
     * @param sirenMode  0  >1 pt600
     */
    public static void setLightModel(String contactId, String contactPwd, int sirenMode) {
        // The int parameter named sirenMode is sent as the lightMode field.
        String cmd = "trans_cmd_string.cgi?cmd=2108&command=1&lightMode=" + sirenMode + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * c5s PDLIGHT
     *
     * @param contactId
     * @param contactPwd
     * @param
     */
    public static void setLightModelCS(String contactId, String contactPwd, int pdLightMode) {
        // Writes pdLightMode under command 3.
        String cmd = "trans_cmd_string.cgi?cmd=2108&command=3&pdLightMode=" + pdLightMode + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * o14 警笛灯参数
     *
     * @param contactId
     * @param contactPwd
     * @param sirenMode  0 blue   1  red
     */
    public static void setRedBlueModel(String contactId, String contactPwd, int sirenMode) {
        // The int parameter named sirenMode is sent as the alarmLedMode field.
        String cmd = "trans_cmd_string.cgi?cmd=2108&command=1&alarmLedMode=" + sirenMode + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * Pan 控制
     *
     * @param contactId
     * @param contactPwd
     * @param command    0 2 4 6
     * @param onestep    1 2 3 4 速度
     */
    public static void setPanZ(String contactId, String contactPwd, int command, int onestep) {
        // The command passes unchanged into decoder_control.cgi and is followed by a fixed
        // onestep=0.
        String cmd = "decoder_control.cgi?command=" + command + "&onestep=0&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * @param contactId
     * @param contactPwd
     * @param command
     * @param param
     */
    public static void setPanMul(String contactId, String contactPwd, int command, int param) {
        // Sends decoder_control.cgi with command and param exactly as given.
        String cmd = "decoder_control.cgi?command=" + command + "&param=" + param + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * 设置麦克风或者喇叭启用
     *
     * @param contactId
     * @param contactPwd
     * @param param
     * @param value
     */
    public static void setVol(String contactId, String contactPwd, int param, int value) {
        // Both param and value are chosen by the caller, so this one method can send any
        // camera_control.cgi setting. setDB1VolState is the case where param is 25.
        String cmd = "camera_control.cgi?param=" + param + "&value=" + value + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * 通用设置
     */
    public static void setPrivacy(String contactId, String contactPwd, boolean privacy) {
        // privacy true sends posturn=1 and false sends posturn=3. No other posturn value can come
        // from this method.
        String cmd = "trans_cmd_string.cgi?cmd=2013&command=1&posturn=" + (privacy?1:3) + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * @param contactId
     * @param contactPwd
     */
    public static void getPrivacyState(String contactId, String contactPwd) {
        // Sends two requests in order: first the posturn query under cmd 2013, command 2, then
        // get_sensor_preset.cgi for sensorid 0. Nothing waits for a reply between them.
        String cmd = "trans_cmd_string.cgi?cmd=2013&command=2&posturn=1&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
        //C64
        cmd = "get_sensor_preset.cgi?cmd=1&sensorid=0&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * @param contactId
     * @param contactPwd
     */
    public static void setC64WatchPosition(String contactId, String contactPwd, int presetId) {
        // sensorid is fixed at 255 here, while the read in getPrivacyState asks for sensorid 0.
        // presetId is passed through.
        String cmd = "set_sensor_preset.cgi?sensorid=255&presetid=" + presetId + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }


    /**
     * 获取红外状态
     *
     * @param contactId
     * @param contactPwd
     */
    public static void getLaserState(String contactId, String contactPwd) {
        // cmd 2120 with command 1 and nothing appended.
        sendCGI(contactId, contactPwd, 2120, 1, "");
    }

    /**
     * 设置红外状态
     *
     * @param contactId
     * @param contactPwd
     */
    public static void setLaserState(String contactId, String contactPwd, boolean laserState) {
        // Appends &InfraredLaser=1 or =0 after pwd under command 0.
        sendCGI(contactId, contactPwd, 2120, 0, "&InfraredLaser=" + (laserState ? "1" : "0"));
    }

    /**
     * 流程：1.开启布防状态，前端发布防 trans_cmd_string.cgi?cmd=2004&command=0&seton=1&loginuse=admin&loginpas=888888 功能关闭
     * 2.网关会继续发布防 前端解析 ，弹出 ，并且开始 播放喇叭喊话 停止报警推送
     * 传旧接口loginuse loginpas就可以了 开始下面新接口
     * 3.前端接着往下走，调用接口 trans_cmd_string.cgi?cmd=2112&command=1&
     */
    public static void setBabyCall(String contactId, String contactPwd) {
        // Sends cmd 2112 with command 1 and only loginpas, with no user/pwd pair.
        String cmd = "trans_cmd_string.cgi?cmd=2112&command=1&loginuse=admin&loginpas=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * 开启一直监听状态，（一直说话）（这个手工可以取消），
     * 这个功能有与客户端相应  enable == 1 说明有响应    enable == 0 说明要取消
     * 1.先发送 trans_cmd_string.cgi?cmd=2112&command=0&enable=1&loginuse=admin&loginpas=888888   (设备上传了alarm)
     * 2.设备上传了对讲抓拍  alarm_mesg(0x2a29) 意思是 设备和我们要建立双向 语音对讲了
     * 3. vstc_alarm(0x3528) device上传了 123456789这个没用
     * 4.上面3 继续执行 设备上传了 开始抓拍信息
     * 5.上面4 继续执行 设备上传了 客户端与设备开启双向语音
     * 6.5秒后发送 disconnect == 7 代表暂停通话，开始播放喇叭
     * 7.听音。。。
     * 8.手工点击挂机关闭服务  trans_cmd_string.cgi?cmd=2112&command=0&enable=0&loginuse=admin&loginpas=888888
     */
    public static void babyCallSwitch(String contactId, String contactPwd, boolean enable) {
        // enable chooses enable=1 or enable=0 under cmd 2112, command 0. Apart from that, the two
        // branches build identical strings.
        if (enable) {
            String cmd = "trans_cmd_string.cgi?cmd=2112&command=0&enable=1&loginuse=admin&loginpas=" + contactPwd;
            NativeCaller.TransferMessage(contactId, cmd, 1);
        } else {
            String cmd = "trans_cmd_string.cgi?cmd=2112&command=0&enable=0&loginuse=admin&loginpas=" + contactPwd;
            NativeCaller.TransferMessage(contactId, cmd, 1);
        }
    }

    /**
     * 获取人脸侦测灵敏度
     */
    public static void getHumanSensitivity(String contactId, String contactPwd) {
        // cmd 2126 with command 1 and only loginpas. gethumanFramed sends the same command with
        // user/pwd added.
        String cmd = "trans_cmd_string.cgi?cmd=2126&command=1&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * 设置人脸侦测灵敏度
     */
    public static void setHumanSensitivity(String contactId, String contactPwd, int sensitive) {
        // sensitive is sent as given under command 0, with no range check.
        String cmd = "trans_cmd_string.cgi?cmd=2126&command=0&sensitive=" + sensitive + "&loginuse=admin&loginpas=" +contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * 获取人脸跟踪侦测状态
     */
    public static void getHumanTrack(String contactId, String contactPwd) {
        // cmd 2127 with command 1, the same query that getHumanTracking builds.
        String cmd = "trans_cmd_string.cgi?cmd=2127&command=1&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * 设置人脸跟踪侦测状态
     */
    public static void setHumanTrack(String contactId, String contactPwd, int enable) {
        // enable is an int passed through unchanged, whereas setHumanTracking maps a boolean to 1
        // or 0 for the same command.
        String cmd = "trans_cmd_string.cgi?cmd=2127&command=0&enable=" +enable + "&loginuse=admin&loginpas=" +contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }
    /**
     * 设置视频清晰度
     */
    public static void setDeviceVideoFormat(String contactId, String contactPwd,int videoFormat) {
        // Goes through sendCGI, so videoFormat lands after pwd: "...&pwd=P&videoFormat=N".
        sendCGI(contactId, contactPwd,2105,2,"&videoFormat="+videoFormat);
    }
    /**
     * 获取视频清晰度
     */
    public static void getDeviceVideoFormat(String contactId, String contactPwd) {
        // cmd 2105 with command 1 and nothing appended.
        sendCGI(contactId, contactPwd,2105,1,"");
    }
    /**
     * 获取抓拍图片
     */
    public static void getDeviceSnapsHot(String contactId, String contactPwd) {
        // snapshot.cgi with res fixed at 1.
        String cmd = "snapshot.cgi?&res=1&loginuse=admin&loginpas=" +contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }
    /**
     * 更新推送参数
     */
    public static void updateDevicePushUser(String contactId, String contactPwd) {
        // Uri.encode percent-escapes reserved characters, so a password containing & or = stays
        // inside its own field value.
        String cmd = "set_update_push_user.cgi?loginuse=admin&loginpas=" + Uri.encode(contactPwd) + "&user=admin&pwd=" + Uri.encode(contactPwd);
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }
    /**
     * 获取 C90S 的电量
     */
    public static void getC90sDevicePower(String contactId, String contactPwd) {
        // cmd 2106 with command 7, the same cmd family as the low-power and PIR settings.
        String cmd = "trans_cmd_string.cgi?cmd=2106&command=7&mark=123456789&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }
    /**
     * 获取不同设备电量
     */
    public static void getDBDevicePower(String contactId, String contactPwd) {
        // A plain get_status.cgi read with both credential pairs.
        String cmd = "get_status.cgi?loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * RZI控制
     */
    public static void executeRZICommand(String contactId, String contactPwd,int type,String json) {
        // type and json are chosen by the caller. json is inserted without encoding under cmd
        // 2005, command 2.
        String cmd = "trans_cmd_string.cgi?cmd=2005&command=2&mark=123456789&type=" + type + "&json=" + json + "&loginuse=admin&loginpas=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * 设置布撤防状态
     */
    public static void setAlarmAccessPermission(String contactId, String contactPwd,int accessPermission) {
        // accessPermission is appended after pwd through sendCGI under cmd 2008, command 0.
        sendCGI(contactId, contactPwd,2008,0,"&accessPermission="+accessPermission);
    }
    /**
     * 获取C90S 锁的状态
     */
    public static void getC90sState(String contactId, String contactPwd) {
        // cmd 2125 with command 1 and only loginpas.
        String cmd = "trans_cmd_string.cgi?cmd=2125&command=1&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * 设置C90S 锁的状态
     */
    public static void setC90sState(String contactId, String contactPwd, boolean isOpenLock) {
        // isOpenLock true sends hide_led_disable=1 and false sends 0.
        String cmd = "trans_cmd_string.cgi?cmd=2125&command=0&hide_led_disable=" +(isOpenLock?1:0)+"&loginuse=admin&loginpas="+contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * 获取O180绘制区域
     */
    public static void getO18devieDrawPlan(String contactId, String contactPwd, int command) {
        // The command is chosen by the caller under cmd 2123 and has no other fields.
        String cmd = "trans_cmd_string.cgi?cmd=2123&command="+command+"&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
        // Logs the query through VstcLog with loginpas masked by hidePwd.
        VstcLog.L().print(hidePwd(cmd+"&"));
    }

    /**
     * 设置O18绘制区域
     */
    public static void setO18DrawPlan(String contactId, String contactPwd, int command, List<Integer> data) {
        // The default prefix md_reign covers command 0 and any command other than 2, 4, 6 or 8.
        String type = "&md_reign";
        if (command == 2) {
            type = "&pd_reign";
        }else if(command == 4){
            type = "&depart_reign";
        }else if(command == 6){
            type = "&face_detect_reign";
        }else if(command == 8){
            type = "&face_recognition_reign";
        }
        String msg = "";
        // Fields are numbered from 0, and the list size is not checked. For command 2 and data [3,
        // 4], msg is "&pd_reign0=3&pd_reign1=4"; an empty list adds nothing.
        for (int index = 0; index < data.size(); index++) {
            msg += type + index + "=" + data.get(index);
        }
        // The query ends with a trailing & after the password. hidePwd stops at that & and leaves
        // it in the logged copy.
        String cmd = "trans_cmd_string.cgi?cmd=2123&command=" + command + msg + "&loginuse=admin&loginpas=" + contactPwd+"&";
        NativeCaller.TransferMessage(contactId, cmd, 1);
        VstcLog.L().print(hidePwd(cmd));
    }
    /**
     * 创建NameId
     */
    public static void setAiCreateNameId(String contactId, String contactPwd) {
        // cmd 2201 with command 1 and only loginpas.
        String cmd = "trans_cmd_string.cgi?cmd=2201&command=1&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }
    /**
     * 删除NameId
     */
    public static void setAiNameIdSampleList(String contactId, String contactPwd, String nameId) {
        // nameId is inserted unchanged as the nameid field under command 7.
        String cmd = "trans_cmd_string.cgi?cmd=2201&command=7&nameid="+nameId+"&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }
    /**
     * 获取设备陌生人开关
     */
    public static void getAiStrangeSwitchStatus(String contactId, String contactPwd) {
        // Command 11 reads the switches that setAiStrangeSwitchStatus writes with command 10.
        String cmd = "trans_cmd_string.cgi?cmd=2201&command=11&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }
    /**
     * 设置陌生人开关
     */
    public static void setAiStrangeSwitchStatus(String contactId, String contactPwd,boolean open1, boolean open2) {
        // Both flags are inverted into disable fields. open1 true gives whitelist_disable=0 and
        // false gives 1, and open2 maps to stranger_disable the same way.
        String cmd = "trans_cmd_string.cgi?cmd=2201&command=10&whitelist_disable="+(!open1?1:0)+"&stranger_disable="+(!open2?1:0)+"&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }
    /**
     * 合成音频
     */
    public static void setAiHttpMusic(String contactId, String cmd) {
        // Sends the caller's full command string unchanged. No credentials are added, so cmd must
        // already carry them.
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }
    /**
     * 获取想知数量
     */
    public static void getAiToken(String contactId, String contactPwd) {
        // cmd 2201 with command 12 and only loginpas.
        String cmd = "trans_cmd_string.cgi?cmd=2201&command=12&loginuse=admin&loginpas="+contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }
    /**
     * 设置想知数量
     */
    public static void setAiToken(String contactId, String cmd) {
        // Like setAiHttpMusic, this forwards a command the caller has built, verbatim.
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * o13 获取离开时间获取
     */
    public static void getDevicePlanOffWork(String contactId, String contactPwd) {
        // Reads the plan with mark=mark, type=7 and status=0 under cmd 2017, command 11.
        String cmd = "trans_cmd_string.cgi?cmd=2017&command=11&mark=mark&type=7&status=0"
                + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
        // The logged copy drops user/pwd and has loginpas masked.
        LogUtils.i(hidePwd("trans_cmd_string.cgi?cmd=2017&command=11&mark=mark&type=7&status=0&loginuse=admin&loginpas=" + contactPwd));
    }

    /**
     * o06
     * 设置ai计划
     */
    public static void setAILeavePlan(String contactId, String contactPwd, boolean open, Map<Integer, Integer> plans) {
        String msg = "";
        // Looks up keys 1 to plans.size() rather than the map's own keys. {1:5, 2:7} gives
        // "&depart_detect_plan1=5&depart_detect_plan2=7", while in {1:5, 3:7} the missing key 2 is
        // written as null.
        for (int i = 0; i < plans.size(); i++) {
            msg += "&depart_detect_plan" + (i + 1) + "=" + plans.get(i + 1);
        }
        // The enable field follows the plans, with open mapped to 1 or 0, and the query ends with
        // & after the password.
        String cmd = "trans_cmd_string.cgi?cmd=2017&command=7&mark=mark" + msg + "&&depart_detect_plan_enable=" + (open ? 1 : 0) + "&loginuse=admin&loginpas=" + contactPwd + "&";
        NativeCaller.TransferMessage(contactId, cmd, 1);
        VstcLog.L().print(hidePwd(cmd));
    }
    /**
     * o13 获取哭声侦测
     */
    public static void getDevicePlanCry(String contactId, String contactPwd) {
        // Uses type=9 under cmd 2017, command 11, the same type that getDevicePlanStranger uses,
        // but with the mark fixed as mark.
        String cmd = "trans_cmd_string.cgi?cmd=2017&command=11&mark=mark&type=9&status=0&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
        LogUtils.i(hidePwd("trans_cmd_string.cgi?cmd=2017&command=11&mark=mark&type=9&status=0&loginuse=admin&loginpas=" + contactPwd));
    }
    /**
     * o06
     * 设置哭声侦测计划
     */
    public static void setAICryPlan(String contactId, String contactPwd, boolean open, Map<Integer, Integer> plans) {
        String msg = "";
        // Same lookup rule as setAILeavePlan: keys must run from 1 to the map size, and each is
        // written as babycry_detect_planN.
        for (int i = 0; i < plans.size(); i++) {
            msg += "&babycry_detect_plan" + (i + 1) + "=" + plans.get(i + 1);
        }
        // Sent under cmd 2017 with command 9, the same command setAIStrangerPlan uses, but with
        // babycry_detect fields.
        String cmd = "trans_cmd_string.cgi?cmd=2017&command=9&mark=mark" + msg + "&&babycry_detect_plan_enable=" + (open ? 1 : 0) + "&loginuse=admin&loginpas=" + contactPwd + "&";
        NativeCaller.TransferMessage(contactId, cmd, 1);
        VstcLog.L().print(hidePwd(cmd));
    }

    //o09
    public static void getHumanTracking(String contactId, String contactPwd) {
        // Same query as getHumanTrack, including the user/pwd pair.
        String cmd = "trans_cmd_string.cgi?cmd=2127&command=1&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }


    //o09
    public static void setHumanTracking(String contactId, String contactPwd, boolean open) {
        // open becomes enable=1 or enable=0 under cmd 2127, command 0.
        String cmd = "trans_cmd_string.cgi?cmd=2127&command=0&enable=" + (open ? "1" : "0") + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    //o09
    public static void gethumanFramed(String contactId, String contactPwd) {
        // Same query as getHumanSensitivity, with user/pwd added.
        String cmd = "trans_cmd_string.cgi?cmd=2126&command=1&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    //o09
    public static void sethumanFramed(String contactId, String contactPwd, boolean open) {
        // Carries sensitive=6 in the same command 0 that setHumanSensitivity uses, so a
        // sensitivity field is always sent along with the bHumanoidFrame switch.
        String cmd = "trans_cmd_string.cgi?cmd=2126&command=0&sensitive=6&bHumanoidFrame=" + (open ? "1" : "0") + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
    }

    /**
     * o06/02
     */
    public static void getDevicePlanfaceDetect(String contactId, String contactPwd, String mark) {
        // The mark is chosen by the caller; type=8 and status=0 are fixed.
        String cmd = "trans_cmd_string.cgi?cmd=2017&command=11&mark=" + mark + "&type=8&status=0&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
        // The logged copy omits user/pwd and masks loginpas.
        LogUtils.i(hidePwd("trans_cmd_string.cgi?cmd=2017&command=11&mark=" + mark + "&type=8&status=0&loginuse=admin&loginpas=" + contactPwd));
    }

    /**
     * o06
     * 设置人脸计划
     */
    public static void setAIFacePlan(String contactId, String contactPwd, String mark, boolean open, Map<Integer, Integer> plans) {
        String msg = "";
        for (int i = 0; i < plans.size(); i++) {
            // Writes face_detect_plan1 through face_detect_planN for keys 1 to plans.size(); a
            // missing key is written as null.
            msg += "&face_detect_plan" + (i + 1) + "=" + plans.get(i + 1);
        }
        // The mark comes from the caller, and the enable field follows msg; open maps to 1 or 0.
        String cmd = "trans_cmd_string.cgi?cmd=2017&command=8&mark=" + mark + msg + "&face_detect_plan_enable=" + (open ? 1 : 0) + "&loginuse=admin&loginpas=" + contactPwd + "&";
        NativeCaller.TransferMessage(contactId, cmd, 1);
        VstcLog.L().print(hidePwd(cmd));
    }

    /**
     * o06/02
     */
    public static void getDevicePlanStranger(String contactId, String contactPwd, String mark) {
        // Uses type=9 with the caller's mark under cmd 2017, command 11.
        String cmd = "trans_cmd_string.cgi?cmd=2017&command=11&mark=" + mark + "&type=9&status=0&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
        LogUtils.i(hidePwd("trans_cmd_string.cgi?cmd=2017&command=11&mark=" + mark + "&type=9&status=0&loginuse=admin&loginpas=" + contactPwd));
    }

    /**
     * o06
     * 设置陌生人计划
     */
    public static void setAIStrangerPlan(String contactId, String contactPwd, String mark, boolean open, Map<Integer, Integer> plans) {

        String msg = "";
        for (int i = 0; i < plans.size(); i++) {
            // Writes face_recognition_planN for keys 1 to the map size, with the same null rule
            // for missing keys.
            msg += "&face_recognition_plan" + (i + 1) + "=" + plans.get(i + 1);
        }
        // Uses command 9 with face_recognition fields and the caller's mark; open maps to 1 or 0.
        String cmd = "trans_cmd_string.cgi?cmd=2017&command=9&mark=" + mark + msg + "&&face_recognition_plan_enable=" + (open ? 1 : 0) + "&loginuse=admin&loginpas=" + contactPwd + "&";
        NativeCaller.TransferMessage(contactId, cmd, 1);
        VstcLog.L().print(hidePwd(cmd));
    }

    /**
     * @param contactId
     * @param contactPwd
     */
    public static void getLeavingTime(String contactId, String contactPwd) {
        // cmd 2136 with command 1; the logged copy is masked.
        String cmd = "trans_cmd_string.cgi?cmd=2136&command=1&loginuse=admin&loginpas=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
        LogUtils.i(hidePwd("trans_cmd_string.cgi?cmd=2136&command=1&loginuse=admin&loginpas=" + contactPwd));
    }

    public static void setLeavingTime(String contactId, String contactPwd, int mLeavingTime) {
        // A zero time is raised to 1 before sending, so 0 produces detectTime=1. Other values,
        // negatives included, go out unchanged.
        if (mLeavingTime == 0) {
            mLeavingTime = 1;
        }
        String cmd = "trans_cmd_string.cgi?cmd=2136&command=0&detectTime=" + mLeavingTime + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
        // This logged copy includes user and pwd, and hidePwd masks both values.
        LogUtils.i(hidePwd("trans_cmd_string.cgi?cmd=2136&command=0&detectTime=" + mLeavingTime + "&loginuse=admin&loginpas=" + contactPwd + "&user=admin&pwd=" + contactPwd));
    }

    public static void getDevicePlanSomke(String contactId, String contactPwd) {
        // cmd 2137 with command 1, the read counterpart of setAISomkePlan.
        String cmd = "trans_cmd_string.cgi?cmd=2137&command=1&loginuse=admin&loginpas=" + contactPwd;
        NativeCaller.TransferMessage(contactId, cmd, 1);
        LogUtils.i(hidePwd("trans_cmd_string.cgi?cmd=2137&command=1&loginuse=admin&loginpas=" + contactPwd));
    }


    /**
     * @param contactId
     * @param contactPwd
     */
    public static void setAISomkePlan(String contactId, String contactPwd, boolean open) {
        // open maps to enable=1 or enable=0 under command 0, and the query ends with & after the
        // password.
        String cmd = "trans_cmd_string.cgi?cmd=2137&command=0&&enable=" + (open ? 1 : 0) + "&loginuse=admin&loginpas=" + contactPwd + "&";
        NativeCaller.TransferMessage(contactId, cmd, 1);
        VstcLog.L().print(hidePwd(cmd));
    }

    /**
     * dv1 第1步，设置室外机的语音。语音id从0-7，前面4段是空间常用语音，后面4段是系统默认语音
     *
     * @param contactId
     * @param contactPwd
     * @param randomId
     * @param soundData
     */
    public static void setDv1OutdoorVioce(String contactId, String contactPwd, String randomId, String soundData) {
        // soundData goes into the data field under cmd 2201, command 21, inserted as given.
        String cmd = "trans_cmd_string.cgi?cmd=2201&command=21&data=" + soundData + "&loginuse=admin&loginpas=" + contactPwd + "&";
        NativeCaller.TransferMessage(contactId, cmd, 1);
        VstcLog.L().print(hidePwd(cmd));
    }

    /**
     * dv1 第2步
     * 获取室内机。
     *
     * @param contactId
     * @param contactPwd
     * @param randomId
     */
    public static void getIndoorSound(String contactId, String contactPwd, String randomId) {
        // randomId is sent as nameid under command 9.
        String cmd = "trans_cmd_string.cgi?cmd=2201&command=9&nameid=" + randomId + "&loginuse=admin&loginpas=" + contactPwd + "&";
        NativeCaller.TransferMessage(contactId, cmd, 1);
        VstcLog.L().print(hidePwd(cmd));
    }

    /**
     * dv1 第3步 （陌生人）
     *
     * @param contactId
     * @param contactPwd
     * @param language
     * @param audio
     */
    public static void setStrangerIndoorSound(String contactId, String contactPwd, String language, String audio) {
        // nameid is fixed at 1 here. setIndoorSound sends the same command 14 with a nameId the
        // caller chooses.
        String cmd = "trans_cmd_string.cgi?cmd=2201&command=14&nameid=1&indoorlanguage=" + language + "&indoorAudio=" + audio + "&loginuse=admin&loginpas=" + contactPwd + "&";
        NativeCaller.TransferMessage(contactId, cmd, 1);
        VstcLog.L().print(hidePwd(cmd));
    }

    /**
     * dv1 第3步  （陌生人之外的人）
     * belladdr：从“17.获取室内机列表”中查询belladdr，可能没有belladdr（都是0），但是不能没字段，belladdr最终会落到数据库表格中。
     * data: 值。0-7，选一个。
     * data2 :是否允许，0代表不允许，1或者其他代表允许。
     *
     * @param contactId
     * @param contactPwd
     * @param langeuage
     * @param audio
     */
    public static void setIndoorSound(String contactId, String contactPwd, String nameId, String langeuage, String audio) {
        // language and audio go in unencoded as indoorlanguage and indoorAudio.
        String cmd = "trans_cmd_string.cgi?cmd=2201&command=14&nameid="+ nameId + "&indoorlanguage=" + langeuage + "&indoorAudio=" + audio + "&loginuse=admin&loginpas=" + contactPwd + "&";
        NativeCaller.TransferMessage(contactId, cmd, 1);
        VstcLog.L().print(hidePwd(cmd));
    }

    /**
     * dv1 第4步
     *
     * @param contactId
     * @param contactPwd
     */
    public static void getDv1DefaultBell(String contactId, String contactPwd) {
        // Command 15 with only loginpas and a trailing &.
        String cmd = "trans_cmd_string.cgi?cmd=2201&command=15&loginuse=admin&loginpas=" + contactPwd + "&";
        NativeCaller.TransferMessage(contactId, cmd, 1);
        VstcLog.L().print(hidePwd(cmd));
    }

    /**
     * dv1 第5步
     *
     * @param contactId
     * @param contactPwd
     * @param bellid       0,DV10.如果要改id，必须bellid存在于“获取默认门铃列表”内
     * @param name         显示的名字
     * @param devicetype   设备类型，这个字段后台自己判断，默认为0
     * @param defaultlangeuage  室外机的语音。0-7，选一个。
     * @param defaultdata  是否允许，0代表不允许，1或者其他代表允许。
     */
    public static void setDv1DefalutBell(String contactId, String contactPwd, String bellid, String name, String devicetype, String defaultlangeuage, String defaultdata) {

        // Every argument is joined in unencoded, so a name containing & or = would split into
        // extra fields. devicetype and defaultdata are strings passed through.
        String cmd = "trans_cmd_string.cgi?cmd=2201&command=16&bellid=" + bellid + "&name=" + name + "&devicetype=" + devicetype + "&defaultlanguage=" + defaultlangeuage + "&defaultdata=" + defaultdata + "&loginuse=admin&loginpas=" + contactPwd + "&";
        NativeCaller.TransferMessage(contactId, cmd, 1);
        VstcLog.L().print(hidePwd(cmd));
    }

    /**
     * dv1 第6步
     *
     * @param contactId
     * @param contactPwd
     * @param nameId
     */
    public static void getIndoorCheckList(String contactId, String contactPwd, String nameId) {
        // nameId goes in as nameid under command 22.
        String cmd = "trans_cmd_string.cgi?cmd=2201&command=22&nameid=" + nameId + "&loginuse=admin&loginpas=" + contactPwd + "&";
        NativeCaller.TransferMessage(contactId, cmd, 1);
        VstcLog.L().print(hidePwd(cmd));
    }

    /**
     * dv1  修改是否联动室内机
     */
    public static void setIndoorCheckChange(String contactId, String contactPwd, String nameId, String bellid, String belladdr, String language, String datastr, String enable) {
        // Command 23 with all the link fields, in order: nameid, bellid, belladdr, language, data
        // and enable.
        String cmd = "trans_cmd_string.cgi?cmd=2201&command=23&nameid=" + nameId + "&bellid=" + bellid + "&belladdr=" + belladdr + "&language=" + language + "&data=" + datastr
                + "&enable=" + enable + "&loginuse=admin&loginpas=" + contactPwd + "&";
        NativeCaller.TransferMessage(contactId, cmd, 1);
        VstcLog.L().print(hidePwd(cmd));
    }

    /**
     * @param contactId
     * @param contactPwd
     * @param bellid     dv10的id
     */
    public static void removeIndoorCheck(String contactId, String contactPwd, String nameId, String bellid) {
        // Sends the same command 23 as setIndoorCheckChange, but with only nameid and bellid.
        String cmd = "trans_cmd_string.cgi?cmd=2201&command=23&nameid="+ nameId + "&bellid=" + bellid + "&loginuse=admin&loginpas=" + contactPwd + "&";
        NativeCaller.TransferMessage(contactId, cmd, 1);
        VstcLog.L().print(hidePwd("trans_cmd_string.cgi?cmd=2201&command=23&bellid=" + bellid + "&loginuse=admin&loginpas=" + contactPwd + "&"));
    }
}
