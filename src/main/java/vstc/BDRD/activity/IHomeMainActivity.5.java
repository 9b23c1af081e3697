package vstc.BDRD.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import androidx.fragment.app.Fragment;
import com.common.R;
import com.common.bean.CameraParamsBean;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import vstc.BDRD.GlobalActivity;
import vstc.BDRD.bean.affair.PushAffair;
import vstc.BDRD.db.ACTOneByOneDB;
import vstc.BDRD.dialog.CustomProgressDialog;
import vstc.BDRD.fragment.MenuIndexFragment;
import vstc.BDRD.mk.ai.core.AiConfig;
import vstc.BDRD.mk.ai.core.AiRequest;
import vstc.BDRD.mk.ai.helper.AiHelper;
import vstc.BDRD.mk.dualauthentication.ap.ApManager;
import vstc.BDRD.mk.dualauthentication.ap.ApNotify;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationLocalManager;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dualauthentication.crl.LowPowerUtils;
import vstc.BDRD.mk.dualauthentication.view.DualAuthenticationTwoDialog;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.mk.voicerecog.common.VoiceHomeResultDialog;
import vstc.BDRD.push.DoorBellAlarmActivity;
import vstc.BDRD.push.LockAlarmActivity;
import vstc.BDRD.push.TakePicDoorBellPushActivity;
import vstc.BDRD.service.DoorBellCallBackInterface;
import vstc.BDRD.service.NVSCameraListInterface;
import vstc.BDRD.service.SensorListActivityAllDataInterface;
import vstc.BDRD.service.UpdateInterface;
import vstc.BDRD.service.ZigbeeInterface;
import vstc.BDRD.utils.BitmapUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utilss.AlarmStartSharedPreferenceUtil;
import vstc.BDRD.utilss.DatabaseUtil;
import vstc.BDRD.utilss.SystemVer;
import vstc.BDRD.widgets.IndexBottomView;

import vstc2.nativecaller.NativeCaller;
import vstc2.nativecaller.Native_CGI;
import vstc2.utils.SystemUtil;

/**
 * APP首页
 */
@SuppressLint({"ValidFragment", "Instantiatable"})
public  class IHomeMainActivity extends GlobalActivity implements
    View.OnClickListener, DoorBellCallBackInterface, AdapterView.OnItemClickListener,
    SensorListActivityAllDataInterface,
        NVSCameraListInterface,
        UpdateInterface,ZigbeeInterface, CustomProgressDialog.OnTimeOutListener, ApNotify
{
    public static IndexBottomView ahm_radiogroup;
    private Context mContext;
    private ArrayList<Fragment> fragList=new ArrayList<Fragment>();
    private DatabaseUtil dbUtil;
    private ACTOneByOneDB actDB;
    private boolean  isAddNewCamera;
    protected Handler rHandler;

    private Handler upDateDataHandler;
    private Handler getSensorParamHandler;
    Handler changePushHandler;
    public static ArrayList   flow4GCameraOnline;
    Handler menuUpdateHandler;

    // Handles one P2P status notification on the shared P2P pool, not the caller's thread. UI work
    // goes through handlers. msgParam picks the event kind: 1 is connection type, 0 or 7 is
    // connection status, 5 is permission and 200 is a plain refresh. Whatever the kind, a refresh
    // and the pending-alarm check run afterwards.
    private void threadNotifyPPPMsg(String uid, int param, int ppppMsgType){
        // Copied into finals so the Runnable can capture them.
        final String did_ = uid;		//did
        final int msgParam_ = param;
        final int msgType_  = ppppMsgType;
        ThreadPoolExecutorFactory.getCommonThreadPoolP2p().execute(new  Runnable() {

            @Override
            public void run() {
                final String did = did_;

                final int msgParam = msgParam_;
                int msgType = msgType_;
                LogTools.debug("common", "notify ppp msg： did=" + did +", status="+msgParam+", Type"+msgType_);
                switch (msgParam) {
                case 1:{
                    // The connection mode is updated in memory first, then persisted. A
                    // persistence failure is swallowed, so the in-memory type still holds.
                    LocalCameraData.UpdataCameraType(did, msgType);
                    try {
                        saveCameraConnectionMode(did, msgType);
                    }catch (Exception e){
                        //not handle
                    }
                }break;
                case 0:
                case 7: {
                    // msgType 2 is the online case. It marks the camera online, queues the
                    // sensor-parameter fetch, posts the ccid update and sends the parameter CGIs.
                    if (msgType_ == 2) {
                        AiConfig.preloadAi = true;
                        LocalCameraData.addOnlineCamera(did);
                        CameraParamsBean bean = LocalCameraData.getCameraParams(did);
                        bean.getName();
                        String pwd = bean.getPwd();

                        // Only a camera whose stored password equals 888888 is registered with the
                        // dual-authentication bind check.
                        if("888888".equals(pwd)){
                            DualauthenticationLocalManager.getInstance()
                                    .checkBind()
                                    .setListen(null)
                                    .addUidMap(did,"","0", 0L, 0x0a, 1, true);
                        }
                        // Hands the did to the sensor-parameter fetch on that handler's looper.
                        Message msg1 = new Message();
                        msg1.obj = did;
                        getSensorParamHandler.sendMessage(msg1);
                        // The new-camera marker is dropped once that camera first comes online,
                        // but only while isAddNewCamera is set.
                        if(isAddNewCamera){
                            if(LocalCameraData.queryIsNewCamera(did)) {
                                LocalCameraData.removeNewAddCamera(did);
                            }
                        }
                        // Only connect state 1 adds the camera to the static flow4GCameraOnline
                        // list. Nothing here removes entries.
                        if(NativeCaller.GetP2PConnetState(did_)==1){
                            flow4GCameraOnline.add(did);
                        }

                        Bundle mBundle = new Bundle();
                        mBundle.putString("did", did);
                        mBundle.putString("ccid", MySharedPreferenceUtil.getMobileNum(mContext, did));
                        // Same message 1001 and Bundle layout as update4GInfo, with the ccid read
                        // from preferences.
                        Message msg = changePushHandler.obtainMessage();
                        msg.what = 1001;
                        msg.obj = mBundle;
                        msg.sendToTarget();

                        // Voice-password flag 1 means a CGI is still owed. Status moves to 2, the
                        // Wi-Fi attempt stops and the CGI is sent with the current password. Flag
                        // 0 sets status -1 without sending. Any other flag leaves the status
                        // untouched.
                        if(ApManager.getInstance().getVoicePwdFlag(did)==1){
                            ApManager.getInstance().putVoicePwdStatus(did, 2);
                            ApManager.getInstance().stopConnectWifi();
                            LogTools.debug("ap","(3)p2p：----------online & send cgi----------did="+did);
                            sendCGi(did,pwd);
                        }
                        else if(ApManager.getInstance().getVoicePwdFlag(did)==0){
                            ApManager.getInstance().putVoicePwdStatus(did, -1);
                            ApManager.getInstance().stopConnectWifi();
                            LogTools.debug("ap","(3)p2p：----------online----------did="+did);

                        }

                        upCameraUserList(did,pwd,false);
                        dbUtil.open();
                        dbUtil.updateCameraStatus(did, "2");
                        dbUtil.close();
                        actDB.open();
                        // A pending change-check row means the push user must be re-sent with the
                        // current password. The row is deleted afterwards so this happens once per
                        // change.
                        Cursor cursor  = actDB.getChangeCheck(did);
                        if(cursor.getCount()>0){
                            Native_CGI.updateDevicePushUser(did, pwd);

                            actDB.deleteChangeClientCheck(did);
                        }
                        cursor.close();
                        actDB.close();

                        // Both requests carry the password in the query string. Factory parameters
                        // are requested before general parameters.
                        NativeCaller.TransferMessage(did, "get_factory_param.cgi?loginuse=admin&loginpas="+pwd+"&user=admin&pwd="+pwd, 1);
                        NativeCaller.TransferMessage(did, "get_params.cgi?loginuse=admin&loginpas="+pwd+"&user=admin&pwd="+pwd, 1);
                        // 获取直播截图
                        if(MySharedPreferenceUtil.getBoolean(mContext, did+"_getsnapshot",false)){
                            Native_CGI.getDeviceSnapsHot(did, pwd);
                            MySharedPreferenceUtil.putBoolean(mContext, did + "_getsnapshot", false);
                        }

                        // 如果是C7881，查询一下设备参数
                        boolean isBaby = SystemVer.isBaByVer(did, getSystemVer(did));
                        // Only baby-version firmware triggers the C7881 parameter query.
                        if(isBaby){
                            int count = LocalCameraData.listItems.size();
                            for(int i=0; i<count; i++){
                                final String uid = (String) LocalCameraData.listItems.get(i).get("camera_user");
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Native_CGI.getC7881Param(did_, pwd);
                                        try {
                                            Thread.sleep(20000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();


                            }
                        }

                    }else if(msgType_ == 6 || msgType_ == 7 ||
                            msgType_ == 5 || msgType_ == 3){
                        // msgType 5 stores camera status "5", and 6, 7 or 3 store "6". The online
                        // path stores "2".
                        String stateSt = "5";
                        if(msgType_ == 5) {
                            stateSt = "5";
                        } else {
                            stateSt = "6";
                        }
                        dbUtil.open();
                        dbUtil.updateCameraStatus(did, stateSt);
                        dbUtil.close();

                        // For timeout-type statuses 7 and 3 a reconnect is tried only when the
                        // phone is not on the device AP. It also needs a device that LowPowerUtils
                        // reports as onlyBMG or onlyBMW, with a low-power state other than 22. A
                        // state of -2 stops the existing session before starting a new one with
                        // the stored password.
                        if((msgType_ == 7 ||
                                msgType_ == 3) && !
                                DualauthenticationUtils.netAp(mContext)){
                            LogTools.debug("common", "start/stop ppp：@@@@@@time out start p2p@@@@@" +" did="+did+
                                    ", low status="+String.valueOf(LocalCameraData.LowerPowerDevices.get(did)));
                            if(LowPowerUtils.onlyBMG(did)||
                                    LowPowerUtils.onlyBMW(did)) {
                                if(LocalCameraData.LowerPowerDevices.get(did)!=22) {
                                    if(NativeCaller.GetP2PConnetState(did)==-2){
                                        DualauthenticationUtils.stopPPPPAuto(did);
                                    }
                                    String userPwd = LocalCameraData.getCameraPwd(did);
                                    startPPPP(did, "admin", userPwd);
                                }
                            }
                        }
                    }else if(msgType_ == 8){
                        // Reconnects with 888888 only when the voice-password flag is 0 and the
                        // stored password is non-null and not already 888888. A camera using
                        // 888888 is never retried with the same value. Status 1 is recorded before
                        // the reconnect.
                        String userPwd = LocalCameraData.getCameraPwd(did);
                        if(ApManager.getInstance().getVoicePwdFlag(did)==0 && userPwd!=null && !userPwd.equals("888888")){
                            ApManager.getInstance().putVoicePwdStatus(did, 1);
                            LogTools.debug("ap", "(2)p2p：----------pwd wrong & restart----------did=" + did + ", pwd=888888");
                            DualauthenticationUtils.ap_pwdwrong_reConnect(mContext, did, "888888");
                        }
                    }
                    break;
                }
                case 5:	//权限
                {
                    LogTools.debug("ap","(2)p2p：----------permission----------did="+did+", permission="+
                            DualauthenticationData.getInstance().getPermission(did)+", msgType="+msgType);
                    // Camera_major and camera_minor users update the dual-authentication status
                    // from msgType. Anyone else falls to the wrong-password branch.
                    if(DualauthenticationData.getInstance().getPermission(did)!=null&&
                            (DualauthenticationData.getInstance().getPermission(did).equals("camera_major")||
                                    DualauthenticationData.getInstance().getPermission(did).equals("camera_minor"))){
                        LocalCameraData.updateCameraDualAuthenticationStatus(did, msgType);

                        //-2102 失效token
                        if(msgType==-2102||msgType==-2100){
                            LogTools.debug("common", "notify ppp msg： fail token did=" + did+", LoginData.LOGIN_SUCESS_AUTHKEY_NEW="+LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
                            DualauthenticationUtils.checkLoginDualauthentication(did,LocalCameraData.getCameraPwd(did));
                        }
                        // Both 1 and 2 send the app token to the device and save it as the set
                        // key. 1 records password protection as off, 2 as on.
                        if(msgType == 1||msgType==2){
                            String userPwd = LocalCameraData.getCameraPwd(did);
                            String token = DualauthenticationUtils.getUrlToken(mContext);
                            NativeCaller.SetDualAuthenticationParam(did, userPwd, token );
                            LogTools.debug("common", "notify ppp msg： "+"SetDualAuthenticationParam"+" did="+
                                    did);
                            DualauthenticationData.getInstance().saveDualauthenticationSetKey(mContext,did,
                                    token);

                            if(msgType == 1){
                                DualauthenticationData.getInstance().saveDualauthenticationPwdOpen(mContext,did, false);
                            }else if(msgType==2){
                                DualauthenticationData.getInstance().saveDualauthenticationPwdOpen(mContext,did, true);
                            }
                        }
                    }else{	//密码错误时重新连接
                        // Without camera_major or camera_minor permission, only msgType -2 acts
                        // here, under the same 888888 reconnect rule as msgType 8.
                        if(msgType==-2) {
                            String userPwd = LocalCameraData.getCameraPwd(did);
                            LogTools.debug("ap", "(2)p2p：----------pwd wrong & restart----------did=" + did + ", status="+ApManager.getInstance().getVoicePwdFlag(did));
                            if(ApManager.getInstance().getVoicePwdFlag(did)==0 && userPwd!=null && !userPwd.equals("888888")){
                                LogTools.debug("ap", "(2)p2p：----------pwd wrong & restart----------did=" + did + ", pwd=888888");
                                ApManager.getInstance().putVoicePwdStatus(did, 1);
                                DualauthenticationUtils.ap_pwdwrong_reConnect(mContext, did, "888888");
                            }

                        }
                    }
                }
                break;
                // Param 200 only asks for a refresh. The refresh after the switch also runs, so
                // this path posts message 1 twice.
                case  200:{
                    upDateDataHandler.sendEmptyMessage(1);
                }break;
                }

                if(LowPowerUtils.isLowPower(did)){
                    upDateDataHandler.sendEmptyMessage(1);
                }else{
                    upDateDataHandler.sendEmptyMessage(1);
                }
                // After every notification, if the camera stored as the alarm DID now has
                // pppp_status 2, the stored value is reset to "0" before opening playback at index
                // i. This way later notifications do not open it again.
                for(int i = 0; i < LocalCameraData.listItems.size(); i++){
                    Map<String, Object> map = LocalCameraData.listItems.get(i);
                    String cameraId = (String) map.get("cameraid");
                    String alaramDid = AlarmStartSharedPreferenceUtil.getAlarmDID(mContext);
                    if(cameraId.equalsIgnoreCase(alaramDid) && (Integer) map.get("pppp_status") == 2){
                        AlarmStartSharedPreferenceUtil.putAlarmDID(mContext,"0");
                        goPlayActivity(i, 1);
                    }
                }
            }
        });
    }


    // Builds a token request for one device. AiHelper runs it after a 500 ms delay.
    private void getAiDiscernInfo(String uuid,String pwd){
        LogTools.debug("ai_camera_config","(API)：get token did="+uuid);
        AiRequest request = new AiRequest.Builder().setSurport(true)
                .setUid(uuid).setPwd(pwd).setDelayMsExe(500).setCmd(AiConfig.AI_CMD.getToken).build();
        AiHelper.apply(request);

    }

    // Same 500 ms delay as the token request, but with no device id.
    private void clearAiCache(){
        LogTools.debug("ai_camera_config","(API)：clear cache");

        AiRequest request = new AiRequest.Builder().setSurport(true)
                .setDelayMsExe(500).setCmd(AiConfig.AI_CMD.clear_cache).build();
        AiHelper.apply(request);
    }





    // Decodes on the calling thread and writes the file on the common pool. An undecodable buffer
    // gives a null bitmap, which is logged and dropped. Save failures are ignored.
    public void setPPPPSnapshotNotify(final String did, byte[] imageBuf, int len) {
        final Bitmap bmp = BitmapFactory.decodeByteArray(imageBuf, 0, len);
        if(bmp == null) {
            LogTools.debug("common", "Snapshot：bmp null!!!!!!!!!!!!!! did=" + did+", len="+len);
            return ;
        }
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    BitmapUtils.saveBmpToSDcard(did,bmp);
                } catch (Exception e) {
                }
            }
        });


    }

    // Sends the push user only when noCloudCamera is true. The online path passes false.
    public void upCameraUserList(String uid,String pwd,boolean noCloudCamera){
        if(noCloudCamera){
            Native_CGI.updateDevicePushUser(uid, pwd);
        }


    }

    // Reads the firmware version for uid from the "system_firm" preferences, or "0" when none is
    // stored. mContext must be an Activity for the cast.
    private String getSystemVer(String uid){
        SharedPreferences sharedPreferences = ((Activity) mContext).getSharedPreferences("system_firm",
                Activity.MODE_PRIVATE);
        String ver = sharedPreferences.getString(uid, "0");
        return ver;
    }

    // Posts message 1001 with did and ccid to changePushHandler. This is the same payload the
    // online path sends.
    public void update4GInfo(String did,String ccid){
        Bundle mBundle = new Bundle();
        mBundle.putString("did", did);
        mBundle.putString("ccid", ccid);
        Message msg = changePushHandler.obtainMessage();
        msg.what = 1001;
        msg.obj = mBundle;
        msg.sendToTarget();
    }

    // Waits 6 seconds on the common pool, then calls the fragment at index 1, which must be a
    // MenuIndexFragment. Any exception, including a cast or index failure, is printed and
    // swallowed.
    public void refreshCamera(final  int againCount){
        ThreadPoolExecutorFactory.getCommonThreadPool().execute( new  Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(6000);
                    ((MenuIndexFragment)fragList.get(1)).updateListStatusView(againCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    // Both buttons only close the dialog. It must be shown from the UI thread.
    private void showExitLoginDialog() {
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(getResources().getString(R.string.exitlogin_again));
        builder.setPositiveButton(getResources().getString(com.pay.library.R.string.str_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(getResources().getString(com.pay.library.R.string.str_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    // Posts message 13 to rHandler 500 ms after the window is attached.
    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        Message msg = rHandler.obtainMessage();
        msg.what = 13;
        rHandler.sendMessageDelayed(msg, 500);
    }
    private DualAuthenticationTwoDialog mDualAuthenticationTwoDialog;
    private boolean isCurrent;

    // Locks portrait, clears low-power click state and refreshes the list. It then runs two checks
    // 100 ms later on upDateDataHandler.
    @Override
    public void onResume() {
        super.onResume();
        isCurrent  =true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LogTools.debug("system","onResume");
        LocalCameraData.clearLowPowerClickStatus();
        upDateDataHandler.sendEmptyMessage(1);
        upDateDataHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Only camera_major uids are considered. Config status 1 is reset to 0 only while
                // the dialog field is non-null. The list is cleared afterwards in every case, so
                // each batch is handled once.
                List<String> uidLs = DualauthenticationData.getInstance().getCheckLawsUid();
                if(uidLs!=null&&uidLs.size()>0) {
                    if(!isFinishing()){
                        for(int i=0; i<uidLs.size(); i++) {
                            String uid = uidLs.get(i);
                            String permission = DualauthenticationData.getInstance().getPermission(uid);
                            if(permission==null || permission.isEmpty() || !permission.equals("camera_major")){
                                continue;
                            }
                            int status = DualauthenticationData.getInstance().getCameraConfigStatus(uid);
                            if(status == 1 && mDualAuthenticationTwoDialog!=null){
                                DualauthenticationData.getInstance().putCameraConfigStatus(uid, 0);
                                if(LowPowerUtils.isWifiOr4G(uid)){
                                    continue;
                                }
                                break;
                            }
                        }
                    }
                }
                DualauthenticationData.getInstance().clearCheckLawsUid();
            }
        }, 100);


        upDateDataHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // -1 means nothing is pending. 0 opens the result dialog, and 2, 4 and 5 show a
                // toast for 3 seconds. Any other value is simply cleared.
                int hStatus = DualauthenticationData.getInstance().getCameraHomeStatus();
                if(hStatus!=-1){
                    if (0==hStatus) {
                        VoiceHomeResultDialog mVoiceHomeResultDialog = new VoiceHomeResultDialog(IHomeMainActivity.this);
                        boolean active = SystemUtil.checkActivityIsSurvive(IHomeMainActivity.this);
                        if (active) {
                            active = SystemUtil.checkActivityIsSurvive(IHomeMainActivity.this);
                            if (active) {
                                mVoiceHomeResultDialog.showDialog(true, DualauthenticationData.getInstance().getCameraHomeName());
                            }
                        }
                    } else if (2 == hStatus) {
                        String message = getResources().getString(R.string.voicerecog_have_camera_tip);
                        ToastUtils.showPositionToast(IHomeMainActivity.this, message, 3000);
                    }else if(4 == hStatus) {
                        String message = getResources().getString(R.string.dualauthentication_share_rq3);
                        ToastUtils.showPositionToast(IHomeMainActivity.this, message, 3000);
                    }else if(5 == hStatus) {
                        String message = getResources().getString(R.string.dual_share_expired);
                        ToastUtils.showPositionToast(IHomeMainActivity.this, message, 3000);
                    }
                    DualauthenticationData.getInstance().clearCameraHome();
                }
            }
        }, 100);
        // At most one push screen opens, checked in the order affair, doorbell, alarm. Nothing
        // opens when ISDV1_PUSH or ISDW4_PUSH is set.
        if(!getIntent().getBooleanExtra("ISDV1_PUSH", false) &&
                !getIntent().getBooleanExtra("ISDW4_PUSH", false)){
            if(getIntent().getSerializableExtra("affair")!=null){
                LogTools.print("IHomeMainActivitydo have affair here");
                PushAffair affir = (PushAffair) getIntent().getSerializableExtra("affair");
                Intent intent = new Intent(IHomeMainActivity.this,TakePicDoorBellPushActivity.class);
                // Only the affair screen is started with FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("time", affir.getTime());
                intent.putExtra("imgurl", affir.getImgurl());
                intent.putExtra("uid", affir.getUid());
                startActivity(intent);
            }else if(getIntent().getSerializableExtra("doorbell")!=null){
                Intent intent = new Intent(IHomeMainActivity.this,DoorBellAlarmActivity.class);
                intent.putExtra("doorbell",getIntent().getSerializableExtra("doorbell"));
                startActivity(intent);
            }else if(getIntent().getSerializableExtra("alarm")!=null){
                Intent intent = new Intent(IHomeMainActivity.this,LockAlarmActivity.class);
                intent.putExtra("alarm",getIntent().getSerializableExtra("alarm"));
                startActivity(intent);
            }
        }

        String homeChoose= DualauthenticationData.getInstance().getHomeChoice(mContext);

        // A home choice of "wo" selects the Mine tab and sends 202 to the menu handler. The choice
        // is then cleared so it applies once.
        if(homeChoose!=null&&homeChoose.length()>0&&homeChoose.equals("wo")){
            ahm_radiogroup.setMineChecked();
            menuUpdateHandler.sendEmptyMessage(202);
            DualauthenticationData.getInstance().clearHomeChoice(mContext);

        }

    }



}
