/*
 * Shared bridge between the door-device screens and the native CGI layer for ring sounds and check
 * lists. Outgoing requests go straight to Native_CGI calls. Incoming reply strings are split into
 * fields by name with MyStringUtils.spitValue, turned into Dv1IndoorBean records, stored in
 * Dv1DataCenter where that applies, and then passed to whichever listener was registered through
 * the setters. Some listeners are called on the main thread through ThreadUtils. The listener
 * fields are the shared state: each setter replaces the previous listener, and a reply that
 * arrives with no listener set is not reported. It also converts device language and code values
 * into SoundData list positions.
 */
package vstc.BDRD.mk.dvdoor.view;

import android.content.Context;

import com.common.util.LanguageUtil;
import com.mirobex.msg_center.itf.ActionCall;
import com.mirobex.msg_center.itf.ActionCall3;

import java.util.ArrayList;
import java.util.List;

import vstc.BDRD.mk.dvdoor.bean.Dv1DataCenter;
import vstc.BDRD.mk.dvdoor.bean.Dv1IndoorBean;
import vstc.BDRD.mk.dvdoor.utils.SoundData;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.MyStringUtils;
import vstc.BDRD.utils.ThreadUtils;

import vstc2.nativecaller.Native_CGI;

public class Dv1CgiCallManager {

    /**
     * Receives the bean built by bellInfoUpdate, on the main thread.
     */
    private ActionCall<Dv1IndoorBean> getFaceSoundStatusCall;
    /**
     * This listener and the next are both called with an empty string on the main thread after
     * dealWithIndoorCheckList stores a list. The argument carries no data, so the listeners must
     * read the list from Dv1DataCenter.
     */
    private ActionCall<String> getInDoorCheckListCall;
    private ActionCall<String> getInDoorCheckListSuccessCall;

    /**
     * Told whether the result field of a sendVoice2OutDoor reply equals "ok".
     */
    private ActionCall<Boolean> isOk;

    /**
     * Called once for each entry in indoorDefaultSound with the bellid, the default language and
     * the default data, on the calling thread rather than the main thread.
     */
    private ActionCall3<String, String, String> indoorDefaultSoundCall;

    /**
     * Picks the language tag from a list index. Indices 0 to 3 are the common tones and give "0";
     * anything higher gives "1", so index 6 gives "1". The lan argument is only logged.
     */
    public String getChangeLan(String lan, int index) {
        LogTools.print("sound getChangeLan:defaultlanguage:" + lan + "  position:" + index);
        if (index < 4) {
            return "0";
        } else {
            return "1";
        }
    }

    /**
     * Turns a device code into an index in SoundData.getSoundList. For lan "0" the code is the
     * index; for any other lan, face codes shift past the four common entries, so code 3 gives 7.
     * Codes 90 and 165 are special-cased to 14 and 15.
     */
    public int getNotiftyPosition(String lan, int position) {
        LogTools.print("sound getNotiftyPosition:defaultlanguage:" + lan + "  position:" + position);
        if (lan.equals("0")) {
            return position;
        } else {
            if (position == 90) {
                return 14;
            } else if (position == 165) {
                return 15;
            } else {
                return position + 4;
            }
        }
    }

    /**
     * Variant for getSoundListNew, which has one extra leading entry. Lan "0" gives code + 1, and
     * other languages give code + 5 (code 3 gives 8). Codes 90 and 165 map to 15 and 16, shifted
     * by the extra entry.
     */
    public int getNotiftyPositionNew(String lan, int position) {
        LogTools.print("sound getNotiftyPosition:defaultlanguage:" + lan + "  position:" + position);
        if (lan.equals("0")) {
            return position + 1;
        } else {
            if (position == 90) {
                return 15;
            } else if (position == 165) {
                return 16;
            } else {
                return position + 5;
            }
        }
    }

    /**
     * Delegates to SoundData.getVoiceStr, so languages "2" to "4" resolve the same way as "1".
     */
    public String getVoice(Context mContext, String lan, String data) {
        return SoundData.getVoiceStr(mContext, lan, data);
    }

    /**
     * Holder idiom: the JVM creates the single instance the first time getInstance touches this
     * class, and class initialization makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static Dv1CgiCallManager manager = new Dv1CgiCallManager();
    }

    public static Dv1CgiCallManager getInstance() {
        return SingletonHolder.manager;
    }

    /**
     * Short alias that returns the same instance as getInstance.
     */
    public static Dv1CgiCallManager l() {
        return getInstance();
    }



    /**
     * Replaces any earlier listener; passing null stops sendVoice2OutDoor from reporting.
     */
    public void setIsOk(ActionCall<Boolean> isOk) {
        this.isOk = isOk;
    }

    public void dealDv1Info(String msg) {

        MyStringUtils.spitValue(msg, "IndoorLanguage");



        MyStringUtils.spitValue(msg, "IndoorAudio");
        if (getFaceSoundStatusCall != null) {

            ThreadUtils.getIns().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }


    }

    public void sendVoice2OutDoor(String msg) {

        // The result is read on the caller's thread and captured by the runnable; the comparison
        // itself runs on the main thread.
        String result = MyStringUtils.spitValue(msg, "result");
        MyStringUtils.spitValue(msg, "command");

        if (isOk != null) {
            ThreadUtils.getIns().runOnMainThread(new Runnable() {
                @Override
                public void run() {

                    // Any result other than exactly "ok" is reported as false.
                    isOk.call(result.equals("ok") ? true : false);
                }
            });
        }

    }


    public void indoorDefaultSound(String msg) {
        String sum = MyStringUtils.spitValue(msg, "sum");

        // A sum of "-1" or "0" stops here, before Integer.valueOf, so the listener is not called.
        if (sum.equals("-1") || sum.equals("0")) {
            return;
        }

        if (indoorDefaultSoundCall == null) {
            return;
        }

        // A sum that is not numeric makes Integer.valueOf throw NumberFormatException.
        int sunInt = Integer.valueOf(sum);
        for (int i = 0; i < sunInt; i++) {
            // Fields are read by index; for example, the first entry reads bellid[0],
            // defaultlanguage[0] and defaultdata[0], and the listener receives them in that order.
            String bellid = MyStringUtils.spitValue(msg, "bellid[" + i + "]");
            String defaultlanguage = MyStringUtils.spitValue(msg, "defaultlanguage[" + i + "]");
            String defaultdata = MyStringUtils.spitValue(msg, "defaultdata[" + i + "]");
            indoorDefaultSoundCall.onFinish(bellid, defaultlanguage, defaultdata);
        }
    }


    /**
     * 获取到巡查列表的结果
     *
     * @param msg
     */
    public void dealWithIndoorCheckList(final String deviceId, String msg) {

        String sum = MyStringUtils.spitValue(msg, "sum");
        // A sum of "-1" passes the zero check. The loop then runs no times, and an empty list is
        // stored under an empty nameid.
        int sumInt = Integer.valueOf(sum);
        if (sumInt == 0) {
            return;
        }

        List<Dv1IndoorBean> data2Db = new ArrayList<>();
        // Declared outside the loop, so the nameid of the last entry read becomes the key for the
        // whole list.
        String nameid = "";
        for (int i = 0; i < sumInt; i++) {

            nameid = MyStringUtils.spitValue(msg, "nameid[" + i + "]");
            String bellid = MyStringUtils.spitValue(msg, "bellid[" + i + "]");
            String belladdr = MyStringUtils.spitValue(msg, "belladdr[" + i + "]");
            String language = MyStringUtils.spitValue(msg, "language[" + i + "]");
            String data = MyStringUtils.spitValue(msg, "data[" + i + "]");
            String enable = MyStringUtils.spitValue(msg, "enable[" + i + "]");

            // Entries whose belladdr is "0" are left out of the stored list.
            if (belladdr.equals("0")) {
                continue;
            }
            // A data value of "-1" is stored as "0"; bellInfoUpdate applies the same rule.
            data = data.equals("-1") ? "0" : data;
            Dv1IndoorBean mDv1IndoorBean = new Dv1IndoorBean(nameid, bellid, belladdr, language, data, enable);
            data2Db.add(mDv1IndoorBean);
        }

        // The list is stored before the runnable is posted, so the listeners can read the new list
        // from Dv1DataCenter.
        Dv1DataCenter.getInstance().add(nameid, data2Db);

        // Both listeners run in one posted runnable, first the check-list listener and then the
        // success listener, and each is skipped if it is null.
        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {


                if (getInDoorCheckListCall != null) {
                    getInDoorCheckListCall.call("");
                }

                if (getInDoorCheckListSuccessCall != null) {
                    getInDoorCheckListSuccessCall.call("");
                }


            }
        });


    }


    public void bellInfoUpdate(String msg) {

        String nameid = MyStringUtils.spitValue(msg, "nameid");
        String bellid = MyStringUtils.spitValue(msg, "bellid");
        String belladdr = MyStringUtils.spitValue(msg, "belladdr");
        String language = MyStringUtils.spitValue(msg, "language");
        String data = MyStringUtils.spitValue(msg, "data");
        String enable = MyStringUtils.spitValue(msg, "enable");

        data = data.equals("-1") ? "0" : data;
        // Declared final so the runnable can capture it; the same bean is both stored and passed
        // to the listener.
        final Dv1IndoorBean mDv1IndoorBean = new Dv1IndoorBean(nameid, bellid, belladdr, language, data, enable);
        // The data center is updated before the listener is posted, so reads made from the
        // listener see the new values.
        Dv1DataCenter.getInstance().upDateBellInfo(mDv1IndoorBean);


        if (getFaceSoundStatusCall != null) {

            ThreadUtils.getIns().runOnMainThread(new Runnable() {
                @Override
                public void run() {

                    getFaceSoundStatusCall.call(mDv1IndoorBean);//观察者处理
                }
            });
        }

    }


    /**
     * Returns "1" when LanguageUtil.isLunarSetting is true. Otherwise it returns "2", "3" or "4"
     * for the first matching language check, and "1" when none match. It never returns "0", so
     * face tones are never tagged as common.
     */
    public String getLan() {
        if (LanguageUtil.isLunarSetting()) {
            return "1";
        } else if (LanguageUtil.isEnglish()) {
            return "2";
        } else if (LanguageUtil.isTHLanguage()) {
            return "3";
        } else if (LanguageUtil.isKRLanguage()) {
            return "4";
        }
        return "1";
    }


    /**
     * A null nameid goes to getNormalStatus; any other value goes to the native sound query for
     * that nameid.
     */
    public void getCgiStatus(String devID, String bellid, String nameid) {

        if (nameid == null) {
            getNormalStatus(devID, bellid);
        } else {
            getFacesStatus(devID, bellid, nameid);
        }
    }

    private void getFacesStatus(String devID, String bellid, String nameid) {
        Native_CGI.getIndoorSound(devID, bellid, nameid);
    }

    private void getNormalStatus(String devID, String bellid) {
    }

    /**
     * The language tag sent with the code comes from getLan at the time of the call, so it follows
     * the app's current language.
     */
    public void setFaceSound(String deviceId, String nameid, String bellid, String data) {
        String lan = getLan();
        Native_CGI.setIndoorSound(deviceId, nameid, bellid, lan, data);
    }

    /**
     * 设置门口机声音
     *
     * @param deviceId
     * @param nameId
     * @param bellId
     * @param bellAddr
     * @param language
     * @param data
     * @param enable
     */
    public void setEditDoorSound(String deviceId, String nameId, String bellId, String bellAddr, String language, String data, String enable) {

        Native_CGI.setDv1DefalutBell(deviceId, nameId, bellId, bellAddr, language, data, enable);
    }


    public void getEditDoorSound(String deviceId, String nameId) {

        Native_CGI.getDv1DefaultBell(deviceId, nameId);
    }

    /**
     * Static, so it can be called without going through getInstance.
     */
    public static void getIndoorCheckList(String deviceId, String nameId, String belladdr) {

        Native_CGI.getIndoorCheckList(deviceId, nameId, belladdr);


    }

    public void setIndoorCheckChange(String deviceId, String nameid, String bellId, String bellAddr, String lan, String data, String enable, String sum) {

        Native_CGI.setIndoorCheckChange(deviceId, nameid, bellId, bellAddr, lan, data, enable, sum);
    }

    public void removeIndoorCheck(String deviceId, String nameid, String bellid, String bellAddr) {

        Native_CGI.removeIndoorCheck(deviceId, nameid, bellid, bellAddr);
    }


    /**
     * Because the manager is a single shared instance, a listener stays registered until a later
     * call replaces it or sets it to null.
     */
    public void setIndoorDefaultSoundCall(ActionCall3<String, String, String> indoorDefaultSoundCall) {
        this.indoorDefaultSoundCall = indoorDefaultSoundCall;
    }

    public void setGetFaceSoundStatusCall(ActionCall<Dv1IndoorBean> getFaceSoundStatusCall) {
        this.getFaceSoundStatusCall = getFaceSoundStatusCall;
    }

    public void setGetInDoorCheckListCall(ActionCall<String> getInDoorCheckListCall) {
        this.getInDoorCheckListCall = getInDoorCheckListCall;
    }

    public void setGetInDoorCheckListSuccessCall(ActionCall<String> getInDoorCheckListSuccessCall) {
        this.getInDoorCheckListSuccessCall = getInDoorCheckListSuccessCall;
    }
}
