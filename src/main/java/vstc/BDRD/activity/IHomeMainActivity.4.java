package vstc.BDRD.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import androidx.fragment.app.Fragment;
import com.common.bean.CameraParamsBean;
import com.common.content.Custom;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;
import com.mirobex.msg_center.MSG;
import elle.home.database.OneDev;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.db.ACTOneByOneDB;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.fragment.MenuIndexFragment;
import vstc.BDRD.helper.IHomeMainHelper;
import vstc.BDRD.mk.dualauthentication.ap.ApManager;
import vstc.BDRD.mk.dualauthentication.ap.ApNotify;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.net.common.NewApi;
import vstc.BDRD.service.DoorBellCallBackInterface;
import vstc.BDRD.service.NVSCameraListInterface;
import vstc.BDRD.service.SensorListActivityAllDataInterface;
import vstc.BDRD.service.UpdateInterface;
import vstc.BDRD.service.ZigbeeInterface;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.LoadRemoteLib;
import vstc.BDRD.utilss.SystemVer;

import vstc2.nativecaller.NativeCaller;
import vstc2.net.okhttp.FinalConstants;

/**
 * Receives device, sensor, update and AP callbacks and syncs the server camera list into local
 * storage. Results go to upDateDataHandler as message codes 0, 1, 3, 4 and 5.
 */
@SuppressLint({"ValidFragment", "Instantiatable"})
public class IHomeMainActivity extends GlobalActivity implements View.OnClickListener,
        DoorBellCallBackInterface, AdapterView.OnItemClickListener,
        SensorListActivityAllDataInterface, NVSCameraListInterface, UpdateInterface, ZigbeeInterface,
        CustomProgressDialog.OnTimeOutListener, ApNotify {
    private Context mContext;

    private ArrayList<Fragment> fragList = new ArrayList();

    private ACTOneByOneDB actDB;
    public static boolean isNeed;
    private LoginTokenDB loginDB;

    private String userid;
    private Set<String> tags;

    private DatabaseUtil dbUtil;
    private boolean isGetPartDate;
    private boolean getWebDataSucess;

    private Handler upDateDataHandler;
    // Must hold the IDs of cameras already stored locally before ComparativeData runs. That method
    // removes every ID the server returns, so afterwards only local-only cameras remain.
    private Set dbCameraUID;

    /**
     * 设置 用户名 密码
     */
    public void setUserPwd(OneDev oneDev) {
        if (mContext != null) {
            String name = LoginData.getUserInfoPwdShare(mContext,
                    "username");
            String pwd = LoginData.getUserInfoPwdShare(mContext,
                    "userpwd");
            // Name fallback order: stored username, then qq_name, then sina_name, then "test". A
            // stored username that is literally "qq" or "sina" also falls through.
            if (name == null) {
                name = MySharedPreferenceUtil.getString(mContext,
                        "qq_name", "qq");
            }
            if (name.equals("qq")) {
                name = MySharedPreferenceUtil.getString(mContext,
                        "sina_name", "sina");
            }

            if (name.equals("sina")) {
                name = "test";
            }
            oneDev.setCameraUserName(name);
            oneDev.setCameraPassWord(pwd);
        }
    }

    private boolean personContain;

    private void showCamera() {
        // Merging the server list requires a successful fetch and an auth key that is neither null
        // nor "-1".
        if (getWebDataSucess
                && LoginData.LOGIN_SUCESS_AUTHKEY_NEW != null
                && !"-1".equals(LoginData.LOGIN_SUCESS_AUTHKEY_NEW)) {
            try {
                ComparativeData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isGetPartDate) {
            try {
                getPartDate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // After a successful fetch, the firstUID check runs on a pool thread after 2000 ms.
        // Otherwise it runs at once on the calling thread.
        if (getWebDataSucess) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    getFirstUid();
                }
            };
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(runnable);
        } else {
            getFirstUid();
        }
    }

    private boolean isZh() {
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Matches any language code ending in "zh", not only an exact "zh".
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }

    // Sets firstUID to true if any stored camera name, read from cursor column 2, contains "vst"
    // in any case. A null cursor or no match stores false.
    private void getFirstUid() {
        boolean isBack = false;
        dbUtil.open();
        Cursor c = dbUtil.fetchAllCameras();
        if (c != null) {
            while (c.moveToNext()) {
                String cameraname = c.getString(2);
                if (cameraname.toLowerCase().contains("vst")) {
                    MySharedPreferenceUtil.putBoolean(mContext, Custom.firstUID,
                            true);
                    isBack = true;
                    break;
                }
            }
        }
        if (c != null) {
            c.close();
        }
        if (!isBack) {
            MySharedPreferenceUtil.putBoolean(mContext, Custom.firstUID, false);
        }
    }

    public void getPartDate() {
        // Starts one network thread per camera that supports Rzi or Rzi zigbee. Threads run in
        // parallel and each posts message 1 when done.
        final int size = LocalCameraData.listItems.size();
        for (int i = 0; i < size; i++) {
            Map<String, Object> mapObj = LocalCameraData.listItems.get(i);
            final String did = (String) mapObj.get("cameraid");
            final String name = (String) mapObj.get("camera_name");
            final String pwd = (String) mapObj.get("camera_pwd");
            if (SystemVer.isSupportRzi(did, getSystemVer(did)) || SystemVer.isSupportRzi_zigbee(did, getSystemVer(did))) {

                Thread getData = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String result = NewApi.partShow2New(did);
                        if (result != null) {
                            try {
                                JSONObject json = new JSONObject(result);
                                boolean ret = json.optInt("ret") == 1;
                                int errcode = json.optInt("errcode");
                                // A reply counts only when ret is 1 and errcode is 0. Anything
                                // else leaves the local sub-devices unchanged.
                                if (ret && errcode == 0) {
                                    JSONArray jsonArray = json
                                            .getJSONArray("list");
                                    int size = jsonArray.length();
                                    LogTools.e("IHomeMainActivityvst", "size"
                                            + size);
                                    if (size != 0) {
                                        dbUtil.open();
                                        // Existing sub-devices of this camera are deleted before
                                        // the server list is inserted, so the list replaces them
                                        // rather than merging.
                                        IHomeMainHelper.L().removeLocalRziDeviceData(dbUtil, did);
                                        for (int i = 0; i < size; i++) {
                                            JSONObject subJson = jsonArray
                                                    .getJSONObject(i);
                                            String sub_name = subJson
                                                    .optString("name");
                                            String type = subJson
                                                    .optString("type");
                                            String id = subJson.optString("uid");
                                            String mac = subJson
                                                    .optString("mac");
                                            String mum = subJson.optString("mum");
                                            String libid = subJson.optString("libid");
                                            // An entry with mum "-1" and a real libid is stored as
                                            // type "m" and its library is fetched by libid. An
                                            // entry with libid "-1" and a real mum is stored as
                                            // "p" and fetched by mum. Entries matching neither are
                                            // skipped.
                                            if (mum.equals("-1")
                                                    && !libid.equals("null")
                                                    && !libid.equals("-1")) {
                                                String p[] = {id, sub_name, type, "null", "m"};
                                                dbUtil.insertRZIData(p);
                                                // Passes the second-to-last colon field of the name,
                                                // e.g. "a:b:c" gives "b". The name needs at least
                                                // one colon.
                                                String name[] = sub_name.split(":");
                                                LoadRemoteLib.downLibMy(id, type, name[name.length - 2], libid);
                                            } else if (libid.equals("-1")
                                                    && !mum.equals("-1")
                                                    && !mum.equals("null")) {
                                                String p[] = {id, sub_name, type, "null", "p"};
                                                dbUtil.insertRZIData(p);

                                                String name[] = sub_name.split(":");
                                                LoadRemoteLib.downLib(id, type,name[name.length - 2], mum);
                                            }

                                        }
                                        dbUtil.close();
                                    } else if (size == 0) {// 刷新的时候，删除该设备的子设备
                                        IHomeMainHelper.L().removeLocalRziDeviceData(dbUtil, did);
                                    }
                                    upDateDataHandler.sendEmptyMessage(1);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                getData.start();
            }
        }
    }

    // Merges LocalCameraData.serviceData into local storage, walking it from the last entry to the
    // first. tags is rebuilt to hold exactly the server camera IDs.
    public void ComparativeData() {
        int size = LocalCameraData.serviceData.size();
        tags.clear();
        HashMap<String, Boolean> slideList = new HashMap<>();
        for (int i = size - 1; i >= 0; i--) {
            Map<String, Object> mapObj = LocalCameraData.serviceData.get(i);
            String did = (String) mapObj.get("cameraid");
            String name = (String) mapObj.get("camera_name");
            String pwd = (String) mapObj.get("camera_pwd");
            String camera_push = (String) mapObj.get("camera_push");
            String doublepwd;
            // The permission comes from camera_doublecheck. A missing, null or empty value gives
            // camera_general, the current userid gives camera_major, and any other user gives
            // camera_minor.
            if (mapObj.containsKey("camera_doublecheck")) {
                String camera_doubleCheck = (String) mapObj.get("camera_doublecheck");
                if (camera_doubleCheck == null || camera_doubleCheck.isEmpty()) {
                    doublepwd = "camera_general";
                } else if (camera_doubleCheck.equals(userid)) {
                    doublepwd = "camera_major";
                } else {
                    doublepwd = "camera_minor";
                }
            } else {
                doublepwd = "camera_general";
            }
            String security_pwd = null;
            if (mapObj.containsKey("camera_securityPwd")) {
                security_pwd = (String) mapObj.get("camera_securityPwd");
            }

            tags.add(did);
            // 是否存在于本地DB
            if (dbCameraUID.contains(did)) {
                dbCameraUID.remove(did);
                CameraParamsBean bean = LocalCameraData.getCameraParams(did);
                String localName = bean.getName();
                String localPwd = bean.getPwd();
                // A known camera is updated only when both local name and password are non-null
                // and at least one differs from the server. Its permission is not re-evaluated.
                if (localName != null
                        && localPwd != null
                        && (!localName.equals(name) || !localPwd.equals(pwd))) {
                    LogTools.debug("common", "get devices from server：server--->local,db update name pwd did=" + did + ", name=" + name);
                    LocalCameraData.updateCameraInfo(did, name, pwd);
                    LocalCameraData.UpdateCameraInfoFromNet(did, name, pwd);
                    Message msg = upDateDataHandler.obtainMessage();
                    msg.what = 3;
                    Bundle data = new Bundle();
                    data.putString("cameraid", did);
                    data.putString("camera_name", name);
                    data.putString("camera_pwd", pwd);
                    data.putString("camera_push1", camera_push);
                    data.putString("camera_push2", camera_push);
                    data.putString("door_push", "-1");
                    data.putString("camera_securityPwd", security_pwd);
                    msg.setData(data);
                    msg.sendToTarget();
                    upDateDataHandler.sendEmptyMessage(1);

                }
            } else {
                /* Add New */
                LogTools.debug("common", "get devices from server：server--->local,db add camera did=" + did + ", name=" + name + ", permission=" + doublepwd);
                // A new camera is stored with user "admin" and its permission is saved locally
                // before the UI is notified with message 4.
                LocalCameraData.AddCamera(name, did, "admin", pwd, "0", "0");

                DualauthenticationData.getInstance().putPermissionToLocal(did, doublepwd);
                // Only newly added cameras where this user is major go into the slide list.
                // setCanSlideList receives that list, not all cameras.
                if ("camera_major".equals(doublepwd)) {
                    slideList.put(did, true);
                }

                loginDB.open();
                loginDB.insertNoInspectDid(did, 0);
                loginDB.close();

                if (isNeed) {
                    actDB.open();
                    actDB.saveChangeClientCheck(did, 0);
                    actDB.close();
                }

                Message msg = upDateDataHandler.obtainMessage();
                msg.what = 4;
                Bundle data = new Bundle();
                data.putString("cameraid", did);
                data.putString("camera_name", name);
                data.putString("camera_pwd", pwd);
                data.putString("camera_push1", camera_push);
                data.putString("camera_push2", camera_push);
                data.putString("door_push", "-1");
                data.putString("camera_permission", doublepwd);
                data.putString("camera_securityPwd", security_pwd);
                msg.setData(data);
                msg.sendToTarget();
                upDateDataHandler.sendEmptyMessage(1);
            }
        }
        MSG.l().setCanSlideList(slideList);

        // IDs still left here exist locally but not on the server. Each one is reported with
        // message 5.
        if (dbCameraUID.size() != 0) {
            for (Object anUidDB : dbCameraUID) {
                String did = (String) anUidDB;
                Message msg = upDateDataHandler.obtainMessage();
                msg.obj = did;
                msg.what = 5;
                msg.sendToTarget();
            }
        }
        // Message 0 is always sent last, after all per-camera messages.
        upDateDataHandler.sendEmptyMessage(0);
    }

    private void sendCGi(String did, String passw) {
        // A reboot flag of "1" selects the new user-setting call, otherwise the older one.
        if (MySharedPreferenceUtil.getReboot(
                mContext, did).equals("1")) {
            NativeCaller.PPPPUserSettingNew(did, "", "", "", "", "admin",
                    passw);
        } else {
            NativeCaller.PPPPUserSetting(did, "", "", "", "", "admin",
                    passw);
        }
    }

    public void CallBack_SetSystemParamsResult(String did, int paramType, int resulet) {
        // Acts only on a voice-password flow in state 2. The state is reset to -1 whatever the
        // result.
        if(ApManager.getInstance().getVoicePwdFlag(did) == 2){
            LogTools.debug("ap","(4)callback：----------restart----------did=" + did + ", result=" + resulet);
            if(resulet == 1){
                // Reboots explicitly only when the reboot flag is not "1". In both cases it then
                // reconnects with the stored password.
                if (!MySharedPreferenceUtil.getReboot(IHomeMainActivity.this, did).equals("1")) {
                    NativeCaller.PPPPRebootDevice(did);
                }

                String pwd = LocalCameraData.getCameraPwd(did);
                LogTools.debug("ap", "(4)callback：----------restart----------did=" + did);
                DualauthenticationUtils.ap_pwdwrong_reConnect(mContext, did, pwd);
            }
            ApManager.getInstance().putVoicePwdStatus(did, -1);
        }
    }

    public void setPPPPMsgNotifyData(boolean isVuid, String did, int type, int DevIsPwd) {
        // Returns with no status update or notification when CheckCameraID reports true for this
        // ID.
        if (LocalCameraData.CheckCameraID(did)) {
            return;
        }
        int is = DevIsPwd;
        personContain = false;
        if (FinalConstants.personUidLists != null && FinalConstants.personUidLists.size() > 0) {
            for (int i = 0; i < FinalConstants.personUidLists.size(); i++) {
                if (FinalConstants.personUidLists.get(i).equals(did)) {
                    personContain = true;
                }
            }
            // Any ID in personUidLists is reported with status 20 instead of the device value.
            if (personContain) {
                is = 20;
            }
        }

        // The reboot check tests the raw DevIsPwd, not the status after the override. It calls the
        // MenuIndexFragment at fragList index 1 on a pool thread.
        if ((type == 0 || type == 7) && DevIsPwd == 2 && isVuid) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        MenuIndexFragment menuView = (MenuIndexFragment) fragList
                                .get(1);

                        menuView.onlineCheckReboot(did);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(runnable);
        }
        // Type 5 with status -2, -3 or -4 is turned into status 8 with type 0. Because of that,
        // the status is also stored below.
        if (type == 5 && (is == -2 || is == -3 || is == -4)) {
            is = 8;
            type = 0;
        }
        // Types 1 and 5 are only forwarded; they do not change the stored camera status.
        if (type != 1 && type != 5) {
            LocalCameraData.upDateCameraStatus(did, is);
        }
        threadNotifyPPPMsg(did, type, is);
    }

    public void setPPPPMsgNotifyDataVuid(boolean isVuid, String vuid, String uid, int type, long result) {
        if (LocalCameraData.CheckCameraID(vuid)) {
            return;
        }
        int is = 8;
        // Type 8 only records the temporary uid and time for this vuid. It sends no status update
        // or notification.
        if(type == 8){
            DualauthenticationData.getInstance().putVuidTempUid(mContext, vuid, uid);
            DualauthenticationData.getInstance().putVuidTempTime(mContext, vuid, result);
        }else{
            is = (int) result;
            personContain = false;
            // personUidLists is matched against the uid, but the resulting status is stored and
            // sent under the vuid.
            if (FinalConstants.personUidLists != null && FinalConstants.personUidLists.size() > 0) {
                for (int i = 0; i < FinalConstants.personUidLists.size(); i++) {
                    if (FinalConstants.personUidLists.get(i).equals(uid)) {
                        personContain = true;
                    }
                }
                if (personContain) {
                    is = 20;
                }
            }

            if ((type == 0 || type == 7) && result == 2 && isVuid) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MenuIndexFragment menuView = (MenuIndexFragment) fragList
                                    .get(1);

                            menuView.onlineCheckReboot(vuid);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                ThreadPoolExecutorFactory.getCommonThreadPool().execute(runnable);
            }
            if (type == 5 && (is == -2 || is == -3 || is == -4)) {
                is = 8;
                type = 0;
            }

            if (type != 1 && type != 5) {
                LocalCameraData.upDateCameraStatus(vuid, is);
            }
            threadNotifyPPPMsg(vuid, type, is);
        }
    }

}
