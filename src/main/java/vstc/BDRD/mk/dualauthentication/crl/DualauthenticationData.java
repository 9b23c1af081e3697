/*
 * Keeps per-camera dual-authentication state in one lazily created singleton, spread across three
 * stores: the in-memory LocalCameraData maps, a database reached through DatabaseUtil, and several
 * named SharedPreferences files. Getters usually read the fastest store first and fall back to a
 * slower one. Permission goes from LocalCameraData to the database, and the temp uid and time go
 * from LocalCameraData to preferences. Each database use opens dbUtil right before the query and
 * closes it right after. Camera config statuses, law-statement UIDs and the home camera entry live
 * only in this object's fields and do not outlive the process.
 */
package vstc.BDRD.mk.dualauthentication.crl;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.utilss.DatabaseUtil;

public class DualauthenticationData {
    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed instance, not a partly initialized one.
     */
    private static volatile DualauthenticationData INS = null;

    private DualauthenticationData() {
        // Field initializers, including the null one for dbUtil below, run before this constructor
        // body, so dbUtil ends up holding this DatabaseUtil.
        dbUtil = new DatabaseUtil(getContext());
    }

    /**
     * Double-checked locking: the outer check avoids locking once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static DualauthenticationData getInstance() {
        if (INS == null) {
            synchronized (DualauthenticationData.class) {
                if (INS == null) {
                    INS = new DualauthenticationData();
                }
            }
        }
        return INS;
    }

    private DatabaseUtil dbUtil = null;

    //重启p2p数据添加
    private ArrayList restartP2pCamera = new ArrayList();
    /**
     * Each entry is a map with "camera_id" and "camera_status" keys; lookups scan the list
     * linearly, and putCameraConfigStatus keeps at most one entry per non-null id.
     */
    private ArrayList<Map<String, Object>> cameraConfigMap = new ArrayList<>();
    /**
     * Duplicates are filtered by addCheckLawsUid, not by the list itself.
     */
    private List<String> checkLawsUid = new ArrayList<>();
    /**
     * Holds at most one camera's entry, because addCameraHome clears it before writing.
     */
    private Map<String, Object> cameraHome = new HashMap<>();

    /**
     * Uses the application context, so the singleton and its DatabaseUtil are not tied to any one
     * Activity's lifetime.
     */
    private static Context getContext() {
        return BaseApplication.getContext();
    }

    //摄像头权限存储
    public void putPermissionTodb(String deviceId, String permission) {
        // Null or empty arguments, or a missing dbUtil, make the call a silent no-op.
        if (deviceId != null && !deviceId.isEmpty() && permission != null && !permission.isEmpty() && dbUtil != null) {
            dbUtil.open();
            dbUtil.updateCameraPermission(deviceId, permission);
            dbUtil.close();
        }

    }

    public void putPermissionToLocal(String deviceId, String permission) {
        //存入本地map
        if (deviceId != null && !deviceId.isEmpty() && permission != null && !permission.isEmpty()) {
            com.common.data.LocalCameraData.updateCameraPermission(deviceId, permission);
        }
    }

    /**
     * A null or empty deviceId returns "camera_general" with no lookup. Otherwise the in-memory
     * value is tried first, then the database. For example, with nothing in memory and
     * "camera_minor" in the database, the result is "camera_minor".
     */
    public String getPermission(String deviceId) {
        String permission = "camera_general";
        if (deviceId != null && !deviceId.isEmpty()) {
            permission = com.common.data.LocalCameraData.getCameraPermission(deviceId);
            if (permission == null || permission.isEmpty()) {//本地无，取数据库
                if (dbUtil != null) {
                    dbUtil.open();
                    permission = dbUtil.fetchAllCameraPermission(deviceId);
                    dbUtil.close();
                }
            }
            // Normalizes to one of three strings, so any other stored value, such as an unknown
            // role name or null, comes back as "camera_general".
            if (permission != null) {
                if (permission.equals("camera_major")) {
                    permission = "camera_major";
                } else if (permission.equals("camera_minor")) {
                    permission = "camera_minor";
                } else {
                    permission = "camera_general";
                }
            } else {
                permission = "camera_general";
            }
        }
        return permission;
    }

    //写入摄像头对应的安全密码
    public void putSecurityPwdTodb(String deviceId, String pwd) {
        if (deviceId != null && !deviceId.isEmpty() && pwd != null && !pwd.isEmpty() && dbUtil != null) {
            dbUtil.open();
            dbUtil.updateCameraSecurityPwd(deviceId, pwd);
            dbUtil.close();
        }
    }

    //获取摄像头安全密码
    public String getSecurityPwdFordb(String deviceId) {
        // Stays "" when deviceId is null or empty or when there is no dbUtil; otherwise it is
        // whatever the database call returns.
        String pwd = "";
        if (deviceId != null && !deviceId.isEmpty() && dbUtil != null) {
            dbUtil.open();
            pwd = dbUtil.getCameraSecurityPwd(deviceId);
            dbUtil.close();
        }
        return pwd;
    }

    //双重认证P2P校验存储
    public void putDualAuthenticationCheckP2PToLocal(String deviceId, int checkP2P) {
        //存入本地map
        if (deviceId != null && !deviceId.isEmpty()) {
            com.common.data.LocalCameraData.updateCameraDualAuthenticationCheckP2P(deviceId, checkP2P);
        }
    }

    /**
     * Unlike the setter, this does not check deviceId and passes it straight to LocalCameraData.
     */
    public int getDualAuthenticationCheckP2PToLocal(String deviceId) {
        int checkP2P = 0;
        checkP2P = com.common.data.LocalCameraData.getCameraDualAuthenticationCheckP2P(deviceId);
        return checkP2P;
    }

    //摄像头当前状态统计
    private boolean checkCameraConfig(String cameraId) {
        // Returns true only if some entry's "camera_id" equals cameraId; a null cameraId therefore
        // never matches.
        if (cameraConfigMap.isEmpty()) {
            return false;
        }
        int size = cameraConfigMap.size();
        for (int i = 0; i < size; i++) {
            Map<String, Object> map = cameraConfigMap.get(i);
            String key = (String) map.get("camera_id");
            if (cameraId != null && key != null && cameraId.equals(key)) {
                return true;
            }
        }
        return false;
    }

    //摄像头状态更新
    public void putCameraConfigStatus(String cameraId, int status) {
        // Acts as an upsert. A matching entry gets its status overwritten; otherwise a new entry
        // is appended. A null cameraId never matches, so each call with null appends another
        // entry.
        boolean checkConfigStatus = checkCameraConfig(cameraId);
        if (checkConfigStatus) {
            int size = cameraConfigMap.size();
            for (int i = 0; i < size; i++) {
                Map<String, Object> map = cameraConfigMap.get(i);
                String key = (String) map.get("camera_id");
                if (cameraId != null && key != null && cameraId.equals(key)) {
                    map.put("camera_status", status);
                    break;
                }
            }
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("camera_id", cameraId);
            map.put("camera_status", status);
            cameraConfigMap.add(map);
        }

    }

    /**
     * Returns 0 when the camera has no entry.
     */
    public int getCameraConfigStatus(String cameraId) {
        int status = 0;
        boolean checkConfigStatus = checkCameraConfig(cameraId);
        if (checkConfigStatus) {
            for (int i = 0; i < cameraConfigMap.size(); i++) {
                Map<String, Object> map = cameraConfigMap.get(i);
                String key = (String) map.get("camera_id");
                if (key != null && cameraId != null && key.equals(cameraId)) {
                    if (map.containsKey("camera_status")) {
                        status = (int) map.get("camera_status");
                    }
                    break;
                }
            }
        }
        return status;
    }

    /**
     * Finds the first entry whose status is 3, resets it to 0 and returns true. For example, with
     * statuses A=1, B=3 and C=3, the first call resets B, the second resets C, and the third
     * returns false.
     */
    public boolean checkCodeConfigStatus() {
        boolean isConfig = false;
        if (cameraConfigMap.isEmpty()) {
            return isConfig;
        }
        int size = cameraConfigMap.size();
        for (int i = 0; i < size; i++) {
            Map<String, Object> map = cameraConfigMap.get(i);
            String key = (String) map.get("camera_id");
            // The unboxing cast relies on every entry carrying "camera_status", which
            // putCameraConfigStatus always writes when creating one.
            int status = (int) map.get("camera_status");
            if (status == 3) {
                isConfig = true;
                //恢复初始状态
                map.put("camera_status", 0);
                break;
            }
        }
        return isConfig;
    }

    //存储点击过法律声明的UID
    public void addCheckLawsUid(String uid) {
        // The equality check is done from the uid side, so a null uid never counts as present and
        // is appended again on every call.
        boolean contain = false;
        for (int i = 0; i < checkLawsUid.size(); i++) {
            if (uid != null && uid.equals(checkLawsUid.get(i))) {
                contain = true;
                break;
            }
        }
        if (!contain) {
            checkLawsUid.add(uid);
        }
    }

    /**
     * Returns the field itself, so callers read and change the same list that addCheckLawsUid and
     * clearCheckLawsUid work on.
     */
    public List<String> getCheckLawsUid() {
        return checkLawsUid;
    }

    public void clearCheckLawsUid() {
        checkLawsUid.clear();
    }

    //存储首页选择情况
    public void saveHomeChoice(Context context, String uid) {
        // Each preference method reassigns the shared prefer field before using it; commit writes
        // synchronously and blocks until the file is saved.
        prefer = getContext().getSharedPreferences("dualauthentication_home_choice", Context.MODE_PRIVATE);
        prefer.edit().putString("choice", uid).commit();
        return;
    }

    public String getHomeChoice(Context context) {
        prefer = getContext().getSharedPreferences("dualauthentication_home_choice", Context.MODE_PRIVATE);
        return prefer.getString("choice", "");
    }

    public void clearHomeChoice(Context context) {
        prefer = getContext().getSharedPreferences("dualauthentication_home_choice", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefer.edit();
        mEditor.clear();
        mEditor.commit();
    }

    //存储法律密码
    public void saveLawsPwd(Context context, String key, String pwd) {
        prefer = getContext().getSharedPreferences("dualauthentication_lawspwd_save", Context.MODE_PRIVATE);
        prefer.edit().putString(key, pwd).commit();
        return;
    }

    public String getLawsPwd(Context context, String key) {
        prefer = getContext().getSharedPreferences("dualauthentication_lawspwd_save", Context.MODE_PRIVATE);
        return prefer.getString(key, "");
    }

    public void clearLawsPwd(Context context) {
        prefer = getContext().getSharedPreferences("dualauthentication_lawspwd_save", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefer.edit();
        mEditor.clear();
        mEditor.commit();
    }

    //存储双重认证设置的控制键
    public void saveDualauthenticationSetKey(Context context, String key, String value) {
        prefer = getContext().getSharedPreferences("dualauthentication_set_key", Context.MODE_PRIVATE);
        prefer.edit().putString(key, value).commit();
        return;
    }

    public String getDualauthenticationSetKey(Context context, String key) {
        prefer = getContext().getSharedPreferences("dualauthentication_set_key", Context.MODE_PRIVATE);
        // Returns "0" when the key was never saved.
        return prefer.getString(key, "0");
    }

    public void clearDualauthenticationSetKey(Context context) {
        prefer = getContext().getSharedPreferences("dualauthentication_set_key", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefer.edit();
        mEditor.clear();
        mEditor.commit();
    }

    //双重认证密码开关状态存储
    public boolean saveDualauthenticationPwdOpen(Context context, String key, boolean value) {
        prefer = getContext().getSharedPreferences("dualauthentication_lawspwd", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefer.edit();
        mEditor.putBoolean(key, value);
        return mEditor.commit();
    }

    /**
     * The caller's value argument is the default returned when the key is absent.
     */
    public boolean getDualauthenticationPwdOpen(Context context, String key, boolean value) {
        prefer = getContext().getSharedPreferences("dualauthentication_lawspwd", Context.MODE_PRIVATE);
        return prefer.getBoolean(key, value);
    }

    public void clearDualauthenticationPwdOpen(Context context) {
        prefer = getContext().getSharedPreferences("dualauthentication_lawspwd", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefer.edit();
        mEditor.clear();
        mEditor.commit();
    }

    //vuid临时uid存储
    public void putVuidTempUid(Context context, String uid, String tempUid) {
        // Writes both the in-memory map and preferences, so getVuidTempUid can still recover the
        // value from preferences after the in-memory map is empty.
        if (uid != null && !uid.isEmpty()) {
            LocalCameraData.updateCameraVuidTempUid(uid, tempUid);
            saveVuidTempUidToSP(context, uid, tempUid);
        }
    }

    /**
     * Null, "0", or any string of length 1 or less counts as missing at both stages. For example,
     * memory holds "0" and preferences have no key, so getVuidTempUidForSP returns "0" and the
     * result becomes "".
     */
    public String getVuidTempUid(Context context, String uid) {
        String tempuid = "";
        if (uid != null && !uid.isEmpty()) {
            tempuid = LocalCameraData.getCameraVuidTempUid(uid);
            if (tempuid == null || tempuid.equals("0") || tempuid.length() <= 1) {
                tempuid = getVuidTempUidForSP(context, uid);
            }
            if (tempuid == null || tempuid.equals("0") || tempuid.length() <= 1) {
                tempuid = "";
            }
        }
        return tempuid;
    }

    //vuid临时uid共享存储
    public boolean saveVuidTempUidToSP(Context context, String key, String value) {
        prefer = getContext().getSharedPreferences("camera_vuid_tempuid", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefer.edit();
        mEditor.putString(key, value);
        return mEditor.commit();
    }

    public String getVuidTempUidForSP(Context context, String key) {
        prefer = getContext().getSharedPreferences("camera_vuid_tempuid", Context.MODE_PRIVATE);
        // The "0" default is the value getVuidTempUid treats as absent.
        return prefer.getString(key, "0");
    }

    public void clearVuidTempUidSP(Context context) {
        prefer = getContext().getSharedPreferences("camera_vuid_tempuid", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefer.edit();
        mEditor.clear();
        mEditor.commit();
    }

    //vuid临时uid时间存储
    public void putVuidTempTime(Context context, String uid, long times) {
        if (uid != null && !uid.isEmpty()) {
            LocalCameraData.updateCameraVuidTempTime(uid, times);
            saveVuidTimeToSP(context, uid, times);
        }
    }

    /**
     * A time of 0 means absent, both in memory and as the preferences default.
     */
    public long getVuidTempTime(Context context, String uid) {
        long times = 0;
        if (uid != null && !uid.isEmpty()) {
            times = LocalCameraData.getCameraVuidTempTime(uid);
            if (times == 0) {//本地无时间时，取共享存储值
                times = getVuidTimeForSP(context, uid);
            }

            if (times == 0) {
                times = 0;
            }
        }
        return times;
    }

    //vuid临时uid时间共享存储
    public boolean saveVuidTimeToSP(Context context, String key, long value) {
        prefer = getContext().getSharedPreferences("camera_vuid_temptime", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefer.edit();
        mEditor.putLong(key, value);
        return mEditor.commit();
    }

    public long getVuidTimeForSP(Context context, String key) {
        long value = 0;
        // SharedPreferences.getLong throws ClassCastException if the key holds a non-long value;
        // that case is caught here and yields 0.
        try {
            prefer = getContext().getSharedPreferences("camera_vuid_temptime", Context.MODE_PRIVATE);
            value = prefer.getLong(key, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public void clearVuidTimeSP(Context context) {
        prefer = getContext().getSharedPreferences("camera_vuid_temptime", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefer.edit();
        mEditor.clear();
        mEditor.commit();
    }

    //vuid状态存储
    public void saveVuidStatus(String uid, int code) {
        LocalCameraData.updateCameraVuidStatus(uid, code);
    }

    /**
     * Codes -2 and -3 map to status 5; every other code yields 0.
     */
    public int getVuidStatus(String uid) {
        int status = 0;
        int code = LocalCameraData.getCameraVuidStatus(uid);
        if (code == -2 || code == -3) {
            status = 5;
        } else if (code == -1) {

        }
        return status;
    }

    //首页摄像头状态存储
    public void addCameraHome(String cameraId, String cameraName, int voiceStatus) {
        // Clearing first ensures no keys from a previously stored camera linger alongside the new
        // ones.
        cameraHome.clear();
        cameraHome.put("voice_camera_id", cameraId);
        cameraHome.put("voice_camera_name", cameraName);
        cameraHome.put("voice_status", voiceStatus);
    }

    /**
     * Returns -1 when no home camera has been stored since the last clear.
     */
    public int getCameraHomeStatus() {
        int status = -1;
        if (cameraHome.containsKey("voice_status")) {
            status = (int) cameraHome.get("voice_status");
        }
        return status;
    }

    public String getCameraHomeName() {
        String name = "";
        if (cameraHome.containsKey("voice_camera_name")) {
            name = (String) cameraHome.get("voice_camera_name");
        }
        return name;
    }

    public void clearCameraHome() {
        cameraHome.clear();
    }

    /**
     * Prefers the in-memory login key unless it is null, empty or "-1". Otherwise it loads the
     * account name from shared preferences and takes the last stored token for that name from
     * LoginTokenDB.
     */
    public String getAuthKey(Context context) {
        String authKey = "";
        if (com.common.data.LoginData.LOGIN_SUCESS_AUTHKEY_NEW != null &&
                !com.common.data.LoginData.LOGIN_SUCESS_AUTHKEY_NEW.equals("-1") && com.common.data.LoginData.LOGIN_SUCESS_AUTHKEY_NEW.length() > 0) {
            authKey = com.common.data.LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
        } else {
            //去本地获取authKey
            String userName = MySharedPreferenceUtil.getString(context, "accountname", "");
            LoginTokenDB db = new LoginTokenDB(context);
            db.open();
            authKey = db.getLastLoginToken("dralenex", userName);
            db.close();
        }
        return authKey;
    }

    /**
     * Any exception from the database, including a missing dbUtil, is printed and swallowed, so
     * callers get no signal that the insert failed.
     */
    public void addCamera2db(String cameraId, String cameraName, String ip, String port, String account, String pwd, String channels, String deviceType) {
        try {
            dbUtil.open();
            dbUtil.createCamera(cameraId, cameraName, ip, port, account, pwd, channels, deviceType, "-1");
            dbUtil.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取摄像头密码
    public String getCameraPwd(String deviceId) {
        String pwd = "";
        try {
            if (dbUtil != null) {
                dbUtil.open();
                pwd = dbUtil.fetchAllCameraPwd(deviceId);
                dbUtil.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pwd;
    }

    /**
     * Scans every row from getPwdCamera, reading the id from column 0 and the password from column
     * 1, and stops at the first id match. It returns "" if nothing matches, and deviceId must be
     * non-null because equals is called on it.
     */
    public String getCameraPwdOther(String deviceId) {
        String pwd = "";
        if (dbUtil != null) {
            dbUtil.open();
            String devid, devpwd;
            Cursor pwdCameraCursor = dbUtil.getPwdCamera();
            if (pwdCameraCursor != null) {
                while (pwdCameraCursor.moveToNext()) {
                    devid = pwdCameraCursor.getString(0);
                    devpwd = pwdCameraCursor.getString(1);
                    if (deviceId.equals(devid)) {
                        pwd = devpwd;
                        break;
                    }
                }
                // The cursor is closed before dbUtil.close(), while the database it reads from is
                // still open.
                pwdCameraCursor.close();
            }
            dbUtil.close();
        }
        return pwd;
    }

    //修改设备名称
    public void putCameraNameTodb(String deviceId, String name) {
        if (deviceId != null && !deviceId.isEmpty() && name != null && !name.isEmpty() && dbUtil != null) {
            dbUtil.open();
            dbUtil.updateCameraName(deviceId, name);
            dbUtil.close();
        }
    }

    public void putCameraNameToLocal(String deviceId, String name) {
        //存入本地map
        if (deviceId != null && !deviceId.isEmpty() && name != null && !name.isEmpty()) {
            com.common.data.LocalCameraData.upDateCameraName(deviceId, name);
        }
    }

    public void putCameraPwdTodb(String deviceId, String pwd) {
        if (deviceId != null && !deviceId.isEmpty() && pwd != null && !pwd.isEmpty() && dbUtil != null) {
            dbUtil.open();
            dbUtil.updateCameraPwd(deviceId, pwd);
            dbUtil.close();
        }
    }

    /**
     * Shared by every preference method, each of which points it at its own file just before use.
     */
    private SharedPreferences prefer;

    //读取用户信息
    public String getUserInfo(Context context, String key) {
        // Returns null, not "", when the key is absent.
        return getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString(key, null);
    }

}
