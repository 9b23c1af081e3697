package vstc.BDRD.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import com.common.data.LocalCameraData;
import com.common.util.MySharedPreferenceUtil;
import com.common.util.NewPushUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import elle.home.database.DevLocationInfo;
import elle.home.database.HelperBenond;
import elle.home.database.OneDev;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.bean.AddCameraBean;
import vstc.BDRD.client.R;
import vstc.BDRD.db.LoginTokenDB;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.fragment.MenuIndexFragment;
import vstc.BDRD.mk.dualauthentication.ap.ApNotify;
import vstc.BDRD.mk.dualauthentication.crl.CameraUpdateToos;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.utils.EncryptionPwdUtils;
import vstc.BDRD.mk.utils.PackgeDataUt;
import vstc.BDRD.service.DoorBellCallBackInterface;
import vstc.BDRD.service.NVSCameraListInterface;
import vstc.BDRD.service.SensorListActivityAllDataInterface;
import vstc.BDRD.service.UpdateInterface;
import vstc.BDRD.service.ZigbeeInterface;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.StringUtils;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc2.nativecaller.Native_CGI;
import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.ParamsForm;
import vstc2.net.okhttp.VscamApi;

/**
 * Home main activity.
 */
@SuppressLint({"ValidFragment", "Instantiatable"})
public class IHomeMainActivity extends GlobalActivity implements View.OnClickListener,
		DoorBellCallBackInterface, AdapterView.OnItemClickListener, SensorListActivityAllDataInterface, NVSCameraListInterface,
		UpdateInterface,
		ZigbeeInterface, CustomProgressDialog.OnTimeOutListener, ApNotify {

	private Context mContext;
	private int option = 0;

	private List<OneDev> oneDevs;
	private String[] localSmartMac;
	private String[] serviceSmartMac;
	private ArrayList<String> serviceSmartUidLists;

	private ArrayList<String> deleteCameraLists;
	private ArrayList<String> addCameraLists;
	private ArrayList<String> setviceCameraTempLists;
	private String[] localCameraUid;
	private String[] serviceCameraUid;

	private Map<String, AddCameraBean> addCameraMap;

	private ArrayList<String> deleteSmartMac;
	private DevLocationInfo locatInfo;

	private DatabaseUtil dbUtil;

	private LoginTokenDB loginDB;

	private Handler upDateDataHandler;

	/**
	 * Get device list from server.
	 */
    private void getDeviceListAgain(final String loginResultNew, final String userid){

        // The request and all the comparison work run off the calling thread. UI updates are
        // posted through upDateDataHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String mRequestParams = ParamsForm.getDeviceListsParams(loginResultNew,userid);
                LogTools.debug("common", "get devices from server：rParams");
                VscamApi.L().runPost("https://api.device.example/device/v2/show",mRequestParams,new ApiCallBack() {

                    @Override
                    public void onFailure(String error) {
                        LogTools.debug("common", "get devices from server：onFailure");
                    }

                    @Override
                    public void onResponse(int code, String json) {
                        LogTools.debug("common", "get devices from server：onResponse code:" + code);
                        // Any other status code leaves the local cameras and devices untouched.
                        if (code == 200){

                            // These fields are reused across calls, so each successful response
                            // starts from empty lists before rebuilding them.
                            localCameraUid = null;
                            setviceCameraTempLists.clear();
                            deleteCameraLists.clear();
                            addCameraLists.clear();
                            serviceCameraUid = null;

                            serviceSmartUidLists.clear();
                            deleteSmartMac.clear();
                            // Snapshot of the local camera uids, taken from the "cameraid" entry
                            // of each list item.
                            int cameramusterNum = LocalCameraData.listItems.size();
                            localCameraUid = new String[cameramusterNum];
                            if (cameramusterNum > 0) {
                                for (int i = 0; i < cameramusterNum; i++) {
                                    String uid_saved = (String) LocalCameraData.listItems.get(i).get(
                                            "cameraid");
                                    localCameraUid[i] = uid_saved;
                                }
                            }

                            // If the body is not a JSON array, nothing is collected. The
                            // comparison below then runs against an empty server camera list.
                            try {
                                JSONArray array = new JSONArray(json);
                                for (int i = 0; i < array.length(); i++) {
                                    // Each entry has its own catch, so one malformed device only
                                    // skips that device and the rest of the array is still
                                    // processed.
                                    try {
                                        JSONObject childArray = array.getJSONObject(i);
                                        try {
                                            // A failure while updating push info is caught here so
                                            // it does not stop the camera from being processed.
                                            NewPushUtils.updateInfo(getBaseContext(),childArray,userid);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                        if (childArray.optString("type").equals("IPC") ||
                                                childArray.optString("type").equals("0")){
                                            String str_did = childArray.optString("did");
                                            // A did of "-1" is skipped before it is recorded, so
                                            // it is neither in the server list nor in the add map.
                                            if (str_did.equals("-1")) {
                                                continue;
                                            }
                                            // The uid is recorded as present on the server even
                                            // when "info" is missing. Without info no bean is
                                            // stored, so such a camera is never broadcast as
                                            // added.
                                            setviceCameraTempLists.add(str_did);
                                            String str_doubleCheck = null;
                                            if (childArray.has("doubleCheck")){
                                                str_doubleCheck = childArray.optString("doubleCheck");
                                            }
                                            String str_permission = null;
                                            // The permission comes from doubleCheck. If it is
                                            // missing or empty the camera is camera_general. If it
                                            // equals the logged-in userid it is camera_major. Any
                                            // other value makes it camera_minor.
                                            if (str_doubleCheck == null || str_doubleCheck.isEmpty()){
                                                str_permission = "camera_general";
                                            }else{
                                                if (str_doubleCheck.equals(userid)){
                                                    str_permission = "camera_major";
                                                }else{
                                                    str_permission = "camera_minor";
                                                }
                                            }
                                            JSONObject jsoninfo = childArray.optJSONObject("info");
                                            if (jsoninfo != null){
                                                PackgeDataUt.saveInfo(IHomeMainActivity.this,jsoninfo,str_did);//保存服务器回复的数据到local，服务器回复数据解析
                                                if (jsoninfo.has("ccid")){
                                                    update4GInfo(str_did,jsoninfo.optString("ccid"));
                                                }
                                                String str_name = jsoninfo.optString("nickname");
                                                if(str_name == null || str_name.equals("")){
                                                    str_name = jsoninfo.optString("name");
                                                }
                                                if(str_name == null || str_name.equals("")){
                                                    // With no nickname or name, the first unused "net
                                                    // camera" string plus a number from 1 to 99 is
                                                    // taken. If all 99 are used, the name stays empty.
                                                    for (int j = 1; j < 100; j++) {
                                                        if (!LocalCameraData.getCameraSameName(getString(R.string.net_carema)+j)) {
                                                            str_name = getString(R.string.net_carema)+j;
                                                            break;
                                                        }
                                                    }
                                                }

                                                if(jsoninfo.has("from")){
                                                    MySharedPreferenceUtil.putString(mContext,"FROM_USERID"+str_did,jsoninfo.getString("from"));
                                                }
                                                String str_encryptionPwd = jsoninfo.optString("encryptionPwd");
                                                String str_pwd = jsoninfo.optString("password");
                                                String str_Pwd = null;
                                                if (jsoninfo.has("securityPwd")){
                                                    String str_securityPwd = jsoninfo.optString("securityPwd");
                                                    LogTools.debug("common", "get devices from server：decode pwd (securityPwd) uid=" + str_did);
                                                    // securityPwd is tried first. If it decodes to null,
                                                    // the branches below fall back to encryptionPwd for
                                                    // the same camera.
                                                    str_Pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwdForSecurityPwd(str_securityPwd);
                                                    if (str_Pwd != null){
                                                        if (str_permission.equals("camera_major") || str_permission.equals("camera_minor")){
                                                            if (str_permission.equals("camera_major")){
                                                                // For a major camera whose plain password equals the
                                                                // decoded one, the fixed value 888888 is saved as
                                                                // the laws password instead of the plain one.
                                                                if (str_pwd != null && str_pwd.equals(str_Pwd)){
                                                                    str_pwd = "888888";
                                                                }
                                                                DualauthenticationData.getInstance().saveLawsPwd(IHomeMainActivity.this, str_did, str_pwd);
                                                            }
                                                            LogTools.debug("common", "get devices from server：decode pwd (ok) (dualauthentication) uid=" + str_did);
                                                        }else{
                                                            LogTools.debug("common", "get devices from server：decode pwd (ok) uid=" + str_did);
                                                        }
                                                    }else{
                                                        if (str_permission.equals("camera_major") || str_permission.equals("camera_minor")){
                                                            if (str_permission.equals("camera_major")){
                                                                str_Pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwdDualauthentication(str_did, str_encryptionPwd);
                                                                if (str_pwd != null && str_pwd.equals(str_Pwd)){
                                                                    str_pwd = "888888";
                                                                }
                                                                DualauthenticationData.getInstance().saveLawsPwd(IHomeMainActivity.this, str_did, str_pwd);
                                                            }else{
                                                                // A minor camera with no encryptionPwd keeps the
                                                                // plain password field as its password.
                                                                if (str_encryptionPwd != null && !"".equals(str_encryptionPwd) && str_encryptionPwd.length() > 0){
                                                                    str_Pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwdDualauthentication(str_did, str_encryptionPwd);
                                                                }else{
                                                                    str_Pwd = str_pwd;
                                                                }
                                                            }
                                                            LogTools.debug("common", "get devices from server：decode pwd (error) (dualauthentication) uid=" + str_did);
                                                        }else{
                                                            if (str_encryptionPwd != null && !str_encryptionPwd.equals("")){
                                                                // General cameras decode with both the encrypted and
                                                                // plain values. With no encryptionPwd the plain
                                                                // password is used as is.
                                                                str_Pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwd(str_did, str_encryptionPwd, str_pwd);
                                                            }else{
                                                                str_Pwd = str_pwd;
                                                            }
                                                            LogTools.debug("common", "get devices from server：decode pwd (error) uid=" + str_did);
                                                        }
                                                    }
                                                }else{
                                                    LogTools.debug("common", "get devices from server：decode pwd (encryptionPwd) uid=" + str_did);
                                                    if (str_permission.equals("camera_major") || str_permission.equals("camera_minor")){
                                                        if (str_permission.equals("camera_major")){
                                                            str_Pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwdDualauthentication(str_did, str_encryptionPwd);
                                                            if (str_pwd != null && str_pwd.equals(str_Pwd)){
                                                                str_pwd = "888888";
                                                            }
                                                            DualauthenticationData.getInstance().saveLawsPwd(IHomeMainActivity.this, str_did, str_pwd);
                                                        }else{
                                                            if (str_encryptionPwd != null && !"".equals(str_encryptionPwd) && str_encryptionPwd.length() > 0){
                                                                str_Pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwdDualauthentication(str_did, str_encryptionPwd);
                                                            }else{
                                                                str_Pwd = str_pwd;
                                                            }
                                                        }
                                                        LogTools.debug("common", "get devices from server：decode pwd (ok) (dualauthentication) uid=" + str_did);
                                                    }else{
                                                        if (str_encryptionPwd != null && !str_encryptionPwd.equals("")){
                                                            str_Pwd = EncryptionPwdUtils.getINSTANCE(IHomeMainActivity.this).syncServerEnPwd(str_did, str_encryptionPwd, str_pwd);
                                                        }else{
                                                            str_Pwd = str_pwd;
                                                        }
                                                        LogTools.debug("common", "get devices from server：decode pwd (ok) uid=" + str_did);
                                                    }
                                                }

                                                AddCameraBean addCameraBean = new AddCameraBean();
                                                addCameraBean.setCameraName(str_name);

                                                // A name change takes precedence. The stored
                                                // password is compared and updated only when the
                                                // name already matches, and each case posts its own
                                                // message (11 or 12) to the update handler.
                                                if(!LocalCameraData.getCameraName(str_did).equals(str_name)){
                                                    LogTools.debug("common", "get devices from server：server--->local,db update name did="+str_did+", name="+str_name);
                                                    LocalCameraData.upDateCameraName(str_did, str_name);
                                                    Message msg = upDateDataHandler.obtainMessage();
                                                    msg.what = 11;
                                                    Bundle data = new Bundle();
                                                    data.putString("cameraid", str_did);
                                                    data.putString("camera_name", str_name);
                                                    msg.setData(data);
                                                    msg.sendToTarget();
                                                }else if (!LocalCameraData.getCameraPwd(str_did).equals(str_Pwd)){
                                                    LogTools.debug("common", "get devices from server：server--->local,db update pwd did="+str_did);
                                                    LocalCameraData.updateCameraInfo(str_did, str_name, str_Pwd);
                                                    Message msg = upDateDataHandler.obtainMessage();
                                                    msg.what = 12;
                                                    Bundle data = new Bundle();
                                                    data.putString("cameraid", str_did);
                                                    data.putString("camera_pwd", str_Pwd);
                                                    data.putString("camera_pwd", str_Pwd);
                                                    msg.setData(data);
                                                    msg.sendToTarget();
                                                }

                                                addCameraBean.setCameraPwd(str_Pwd);
                                                addCameraBean.setCameraUid(str_did);
                                                addCameraBean.setCameraPermission(str_permission);
                                                addCameraMap.put(str_did, addCameraBean);
                                            }
                                        }else if (childArray.optString("type").equals("WL01") || childArray.optString("type").equals("WS01")){
                                            // WL01/WS01 dids are hex and are stored as decimal
                                            // strings, e.g. "1A" becomes "26". This matches the
                                            // decimal mac form built for local devices below. A
                                            // did that is not hex throws, and the item catch skips
                                            // only that entry.
                                            String str_did = ""+Long.parseLong(childArray.optString("did"), 16);
                                            serviceSmartUidLists.add(str_did);
                                        }else if (childArray.optString("type").equals("C1") || childArray.optString("type").equals("S1") ||
                                                childArray.optString("type").equals("B1") || childArray.optString("type").equals("D1") ||
                                                childArray.optString("type").equals("D2") || childArray.optString("type").equals("3") ||
                                                childArray.optString("type").equals("BLUE") ||
                                                childArray.optString("type").equals("SmokeAlarm") ||
                                                childArray.optString("type").equals("D2C")){
                                            String str_did = null;
                                            if (childArray.optString("type").equals("BLUE") ||
                                                    childArray.optString("type").equals("SmokeAlarm") ||
                                                    childArray.optString("type").equals("D2C")){
                                                str_did = childArray.optString("did");
                                                serviceSmartUidLists.add(str_did);
                                            }else{
                                                str_did = childArray.optString("did");
                                                // Dids shorter than 32 characters go through
                                                // convertUidMac. Longer ones keep the part before
                                                // '#' in upper case. A long did without '#' makes
                                                // substring throw, and the item catch skips that
                                                // entry.
                                                if (str_did.length() < 32){
                                                    str_did = ""+StringUtils.convertUidMac(str_did);
                                                    serviceSmartUidLists.add(str_did);
                                                }else{
                                                    str_did = str_did.substring(0, str_did.indexOf("#")).toUpperCase();
                                                    serviceSmartUidLists.add(str_did);
                                                }
                                            }
                                        }

                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }

                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
//客户端采集服务器数据结束


//摄像头开始
                            try {
                                // Copied to an array so the comparison below can index both sides
                                // the same way.
                                serviceCameraUid = new String[setviceCameraTempLists.size()];
                                for (int i = 0; i < setviceCameraTempLists.size(); i++) {
                                    serviceCameraUid[i] = setviceCameraTempLists.get(i);
                                }

                                // compare local cameras with server.
                                LogTools.debug("common", "get devices from server：camera compare localNUM="+localCameraUid.length+", serviceNUM="+serviceCameraUid.length);
                                // Only one of the two comparison passes runs on a response. When
                                // there are more local uids than server uids, this pass collects
                                // the local uids that have no server match. Otherwise the add pass
                                // below runs instead.
                                for (int i = 0; (localCameraUid.length > serviceCameraUid.length) && (i < localCameraUid.length); i++) {
                                    if (serviceCameraUid.length > 0){
                                        for (int j = 0; j < serviceCameraUid.length; j++) {
                                            // A local uid is added on every server entry it fails
                                            // to match, and removed again once a match turns up.
                                            // Example: local A against server [B, A] adds A at B
                                            // and removes it at A, so only uids with no match stay
                                            // in the list.
                                            if (localCameraUid[i].equals(serviceCameraUid[j])){
                                                if (deleteCameraLists.contains(serviceCameraUid[j])){
                                                    deleteCameraLists.remove(serviceCameraUid[j]);
                                                }
                                                break;
                                            }else {
                                                if (!deleteCameraLists.contains(localCameraUid[i])){
                                                    deleteCameraLists.add(localCameraUid[i]);
                                                }
                                            }
                                        }
                                    }else{
                                        deleteCameraLists.add(localCameraUid[i]);
                                    }
                                }

                                // Runs only when the server list is at least as long as the local
                                // one. It collects server uids with no local match, using the same
                                // add-then-remove-on-match rule as the delete pass.
                                for (int i = 0; (localCameraUid.length <= serviceCameraUid.length) && (i < serviceCameraUid.length); i++) {
                                    if (localCameraUid.length > 0){
                                        for (int j = 0; j < localCameraUid.length; j++) {
                                            if (serviceCameraUid[i].equals(localCameraUid[j])){
                                                if (addCameraLists.contains(localCameraUid[j])){
                                                    addCameraLists.remove(localCameraUid[j]);
                                                }
                                                break;
                                            }else{
                                                if (!addCameraLists.contains(serviceCameraUid[i])){
                                                    addCameraLists.add(serviceCameraUid[i]);
                                                }
                                            }
                                        }
                                    }else{
                                        addCameraLists.add(serviceCameraUid[i]);
                                    }
                                }
                                mContext.getSharedPreferences(
                                        "system_firm", MODE_PRIVATE);
                                for (int i = 0; i < deleteCameraLists.size(); i++) {
                                    String camera_did = deleteCameraLists.get(i);
                                    // If this uid is flagged for the server-side path, the camera
                                    // message is posted instead of deleting the camera locally.
                                    if (MySharedPreferenceUtil.isPush2Server(mContext, camera_did)){
                                        CameraUpdateToos.getInstance().postCameraMessage(mContext);
                                    }else{
                                        // Local removal of a camera: its files are cleared on a
                                        // separate thread, then its database row, laws password,
                                        // dual-authentication flag and login check are removed.
                                        // After that, listeners and the push user are updated and
                                        // a "com.setting.del" broadcast carries the DID.
                                        new Thread(new MenuIndexFragment.clearFile(camera_did)).start();
                                        dbUtil.open();
                                        dbUtil.deleteCamera(camera_did);
                                        dbUtil.close();
                                        DualauthenticationData.getInstance().saveLawsPwd(mContext, camera_did, "");
                                        DualauthenticationData.getInstance().saveDualauthenticationPwdOpen(mContext, camera_did, false);
                                        loginDB.open();
                                        loginDB.deleteCheck(camera_did);
                                        loginDB.close();
                                        if (MenuIndexFragment.upgradeListUpInterface != null){
                                            MenuIndexFragment.upgradeListUpInterface.upgradedata();
                                        }
                                        Native_CGI.updateDevicePushUser(camera_did, LocalCameraData.getCameraPwd(camera_did));
                                        Intent intent_totalDelete = new Intent("com.setting.del");
                                        intent_totalDelete.putExtra("DID", camera_did);
                                        mContext.sendBroadcast(intent_totalDelete);
                                    }
                                }

                                for (int i = 0; i < addCameraLists.size(); i++) {
                                    // The add map is scanned in full for every uid to add. Only
                                    // uids that have a stored bean produce a broadcast.
                                    Iterator iter = addCameraMap.entrySet().iterator();
                                    while(iter.hasNext()){
                                        Map.Entry entry = (Map.Entry)iter.next();
                                        if (addCameraLists.get(i).equals((String)entry.getKey())){
                                            AddCameraBean addCameraBean = (AddCameraBean)entry.getValue();
                                            // If this uid is flagged for server-side deletion, the
                                            // delete message is sent instead of adding the camera.
                                            if (MySharedPreferenceUtil.isPush2ServerDelete(mContext, addCameraBean.getCameraUid())) {
                                                CameraUpdateToos.getInstance().deleteCameraMessage(mContext);
                                            }else {
                                                Intent intent_addCamera = new Intent();
                                                intent_addCamera.setAction("object.ipcam.client.camerainforeceiver");
                                                // The option value sent with the broadcast wraps
                                                // from 65535 back to 1.
                                                if (option == 65535)
                                                    option = 1;
                                                intent_addCamera.putExtra("camera_option", option);
                                                intent_addCamera.putExtra("camera_name", addCameraBean.getCameraName());
                                                intent_addCamera.putExtra("cameraid", addCameraBean.getCameraUid());
                                                // Cameras added from the server always use the user
                                                // name "admin".
                                                intent_addCamera.putExtra("camera_user", "admin");
                                                intent_addCamera.putExtra("camera_pwd", addCameraBean.getCameraPwd());
                                                intent_addCamera.putExtra("camera_permission", addCameraBean.getCameraPermission());
                                                // Only camera_major gets dual-authentication status
                                                // 1. Every other permission is sent as -1.
                                                if ("camera_major".equals(addCameraBean.getCameraPermission())){
                                                    intent_addCamera.putExtra("camera_dualauthentication_status",1);
                                                }else if("camera_major".equals(addCameraBean.getCameraPermission())){
                                                    intent_addCamera.putExtra("camera_dualauthentication_status",1);
                                                }else{
                                                    intent_addCamera.putExtra("camera_dualauthentication_status",-1);
                                                }
                                                sendBroadcast(intent_addCamera);
                                            }

                                        }
                                    }

                                }
                                //摄像头　结束


                                // 单品从这里开始
                                LogTools.d("mark", "=======================  华丽丽的分割线 ==============================");
                                locatInfo = new DevLocationInfo(mContext);
                                oneDevs = DevLocationInfo.getAllDev(mContext);
                                // If there are no local smart devices, the method returns here and
                                // no smart-device deletion is attempted.
                                if (oneDevs != null && oneDevs.size() == 0)
                                    return;
                                localSmartMac = new String[oneDevs.size()];
                                for (int i = 0; i < oneDevs.size(); i++) {
                                    LogTools.d("mark",
                                            "本地单品数据:"
                                                    + oneDevs.get(i).mac
                                                    + ","
                                                    + oneDevs.get(i).devname);
                                    // The key is mac32 when the numeric mac is 0 and mac32 is
                                    // non-empty, otherwise the decimal mac. The lookup in the
                                    // delete loop below must build the key the same way, or
                                    // devices will not be found.
                                    if (oneDevs.get(i).mac == 0
                                            && oneDevs.get(i).mac32 != null	&& oneDevs.get(i).mac32.length() > 0) {
                                        localSmartMac[i] = oneDevs.get(i).mac32;
                                    } else {
                                        localSmartMac[i] = oneDevs.get(i).mac + "";
                                    }

                                }

                                serviceSmartMac = new String[serviceSmartUidLists.size()];
                                for (int i = 0; i < serviceSmartUidLists.size(); i++) {
                                    serviceSmartMac[i] = serviceSmartUidLists.get(i);
                                }

                                // Same add-then-remove-on-match rule as the camera delete pass. An
                                // empty server list marks every local device for deletion.
                                for (int i = 0; i < localSmartMac.length; i++) {
                                    if (serviceSmartMac.length > 0) {
                                        for (int j = 0; j < serviceSmartMac.length; j++) {
                                            if (localSmartMac[i]
                                                    .equals(serviceSmartMac[j])) {
                                                if (deleteSmartMac
                                                        .contains(serviceSmartMac[j])) {
                                                    deleteSmartMac
                                                            .remove(serviceSmartMac[j]);
                                                }
                                                break;
                                            } else {
                                                if (!deleteSmartMac
                                                        .contains(localSmartMac[i])) {
                                                    deleteSmartMac.add(localSmartMac[i]);
                                                }
                                            }
                                        }
                                    } else {
                                        deleteSmartMac.add(localSmartMac[i]);
                                    }
                                }

                                for (int k = 0; k < deleteSmartMac.size(); k++) {
                                    for (int m = 0; m < oneDevs.size(); m++) {
                                        String temp_mac = null;
                                        if (oneDevs.get(m).mac == 0
                                                && oneDevs.get(m).mac32 != null
                                                && oneDevs.get(m).mac32.length() > 0) {
                                            temp_mac = oneDevs
                                                    .get(m).mac32;
                                        } else {
                                            temp_mac = oneDevs
                                                    .get(m).mac + "";
                                        }
                                        // The device is removed from the helper store, and the
                                        // database named after its devname is dropped. A failed
                                        // drop is only logged.
                                        if (deleteSmartMac.get(k).equals(temp_mac)) {
                                            String del_mac = deleteSmartMac.get(k) + "";
                                            String del_name = oneDevs.get(m).devname;
                                            HelperBenond helper = new HelperBenond(mContext);
                                            helper.delDev(del_mac + "", del_name);
                                            DbUtils dbu = DbUtils
                                                    .create(mContext, del_name);
                                            try {
                                                dbu.dropDb();
                                            } catch (DbException e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }

                        }

                    }
                });
            }
        }).start();
    }

}
