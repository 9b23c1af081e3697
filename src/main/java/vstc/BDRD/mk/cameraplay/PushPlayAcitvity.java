/*
 * Opens a camera playback screen from a push alert, taking the alert either as a serialized
 * PushBean extra or as a JSON string, and closes at once if neither gives usable data. It builds a
 * PushPlayView and a PushPlayModel and registers itself as the callback of both: the view reports
 * user actions here and they are forwarded to the model, while the model reports results here and
 * they are forwarded to the view. After setup it binds to BridgeService. When the connection
 * arrives, the model is registered for camera, doorbell, baby-call and TF playback events and
 * handed the alert. A static Handler, readable through getUpdateHandlerIntance, lets other code
 * pass a newer PushBean to the running screen until the screen is left.
 */
package vstc.BDRD.mk.cameraplay;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;
import com.mirobex.msg_center.bean.PushBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.activity.BLoginByDralenex;
import vstc.BDRD.activity.BLoginFastActivity;
import vstc.BDRD.activity.IHomeMainActivity;
import vstc.BDRD.activity.user.CGesturePwdStartOpenActivity;
import vstc.BDRD.mk.cameraplay.model.IPushPlayModel;
import vstc.BDRD.mk.cameraplay.model.PushPlayModel;
import vstc.BDRD.mk.cameraplay.view.IPushPlayView;
import vstc.BDRD.mk.cameraplay.view.PushPlayView;
import vstc.BDRD.mk.utils.ConstantString;
import vstc.BDRD.mk.widgts.EditActivity;
import vstc.BDRD.mk.widgts.UrgentPhoneDialog;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.DateUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.Utils;
import vstc.BDRD.utils.cloud.CloudButtoClickHelper;

import vstc2.nativecaller.dao.CameraPlayDao;

/**
 * PUSH消息的类
 */
public class PushPlayAcitvity extends CameraPlayActivity implements IPushPlayModel.IPushModelCallBack, IPushPlayView.IPushViewCallBakck, UrgentPhoneDialog.UrgentPhoneDialogCallBack {

    /**
     * View half of the screen, kept with its push-specific interface; the same object is also
     * stored in the inherited view field.
     */
    private IPushPlayView mPushPlayView;
    /**
     * Static, so getUrgentPhone, the update handler and goOpenYun can test it against null.
     * backFinish and clickSubBtn set it to null after release.
     */
    private static IPushPlayModel mPushPlayModel;
    public static boolean isRealVideo = true;
    /**
     * Created only in onServiceConnected and set to null in backFinish, clickSubBtn and onDestroy,
     * so outside callers get null whenever no bound screen is showing.
     */
    private static Handler updateHandler;

    /**
     * Links view and model both ways before any extra is read, so callbacks from setYunUrlList
     * already reach this screen. The serialized PushBean takes priority over the JSON text. From
     * JSON, "time" defaults to 1, while "tfcard", "alert" and "uid" are required: if any is
     * missing, getString throws, pushBean stays null and the screen finishes. A "doorbell" extra
     * equal to "doorbell" hides the urgent-phone entry, and a where_push of 3 hides the title
     * subscription element. The service is started only if not already running, then bound. With a
     * gesture password stored and no cameras loaded, the gesture screen opens on top.
     */
    @Override
    protected View initActivity() {
        BaseApplication.getInstance().addActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mPushPlayView = new PushPlayView(this);
        view = mPushPlayView;
        mPushPlayModel = new PushPlayModel(this);
        model = mPushPlayModel;
        mPushPlayView.IPushViewCallBakck(this);
        mPushPlayModel.setIPushModelCallBack(this);
        model.setICameraPlayModelCallBack(this);
        view.setICameraPlayViewCallBack(this);
        view.setOrientation(false);
        String flag = getIntent().getStringExtra("doorbell");
        if ("doorbell".equals(flag)) {
            mPushPlayView.showUrgentPhone(false);
        } else {
            mPushPlayView.showUrgentPhone(true);
        }
        //PUSH内容可能是PushBean类型，否则为String类型(JSON)
        if (null == ((PushBean) getIntent().getSerializableExtra("pushBean"))) {
            LogTools.debug("play", "null == ((PushBean)getIntent().getSerializableExtra(ConstantString.PUSH_CONTENT))");
            if (getIntent().getStringExtra("push_info") == null) {
                LogTools.debug("pushactivity", "PUSH_INFO == null");
            } else {
                LogTools.debug("pushactivity", "PUSH_INFO != null");
                String info = getIntent().getStringExtra("push_info");
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    int time = 1;
                    if (jsonObject.has("time")) {
                        time = jsonObject.getInt("time");
                    }
                    pushBean = new PushBean(gettime(time + ""), jsonObject.getString("tfcard"), jsonObject.getString("alert"), jsonObject.getString("uid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            pushBean = (PushBean) getIntent().getSerializableExtra("pushBean");
            LogTools.debug("play", "((PushBean)getIntent().getSerializableExtra(ConstantString.PUSH_CONTENT)) != null");
        }
        if (pushBean == null) {
            finish();
            return (View) view;
        }
        //设置标题uid
        String uuid = pushBean.getUid();
        mPushPlayView.setUid(uuid);
        String[] list = getIntent().getStringArrayExtra("push_messsage_url");
        mPushPlayModel.setYunUrlList(list, getIntent().getBooleanExtra("FROM_MSG_TYPE", false), pushBean, getIntent().getStringExtra("doorbell"), getIntent().getStringExtra(
                "push_dz"), getIntent().getIntExtra("group_position", 0), getIntent().getIntExtra("child_position", 0), getIntent().getIntExtra("tag_position", 0));
        mPushPlayView.isFromMsgCenter(getIntent().getBooleanExtra("FROM_MSG_TYPE", false));
        if (getIntent().getIntExtra("where_push", -1) == 3) {
            mPushPlayView.showTitleSub(false);
        }
        if (!isServiceRunning(this, "vstc.BDRD.service.BridgeService")) {
            startService(new Intent(this, BridgeService.class));
        }
        Intent i = new Intent();
        i.setClass(this, BridgeService.class);
        bindService(i, mConn, BIND_AUTO_CREATE);
        //已设置手势密码且设备列表为空时，先打开手势密码界面
        if (null != MySharedPreferenceUtil.getString(this, "lock_pwd", null)) {
            if (LocalCameraData.listItems == null || LocalCameraData.listItems.size() <= 0) {
                startActivity(new Intent(this, CGesturePwdStartOpenActivity.class));
            }
        }
        return (View) view;
    }

    /**
     * Compares the given class name exactly against the fully qualified names of at most 100
     * running services reported by ActivityManager, stopping at the first match. An empty report
     * gives false.
     */
    private Boolean isServiceRunning(Context mContext, String className) {
        Boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(100);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            String cs = serviceList.get(i).service.getClassName();
            LogTools.debug("play", "className=" + cs);
            if (className.equals(cs)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    // 将"yyyyMMddHHmm..."格式或Unix时间转换为可读时间
    private String gettime(String str) {
        // A value starting with "20" is read as yyyyMMddHHmm and split 4-2-2-2-2 into "yyyy-MM-dd
        // HH:mm", dropping anything past twelve characters. Values starting with "14", "15", "16"
        // and ten-digit Unix seconds go to the Unix time conversion. Any other value, such as the
        // default "1", is returned unchanged, and a null value returns null.
        try {
            if (str.startsWith("20")) {
                str = new StringBuffer()
                        .append(str.substring(0, 4))
                        .append("-")
                        .append(str.substring(4, 6))
                        .append("-")
                        .append(str.substring(6, 8))
                        .append(" ")
                        .append(str.substring(8, 10))
                        .append(":")
                        .append(str.substring(10, 12)).toString();
            } else if (str.startsWith("14") || str.startsWith("15")
                    || str.startsWith("16") || str.matches("1\\d{9}")) {
                str = DateUtils.getUnixToNormal(str);
            }
        } catch (NullPointerException mNullPointerException) {
        }
        return str;
    }

    /**
     * Adds nothing beyond the inherited resume handling.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        // The inherited shake listener is stopped after the parent's start handling every time
        // this screen becomes visible.
        super.onStart();
        mShakeListener.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without push data the screen closed before binding to the service.
        if (pushBean == null) {
            return;
        }
        // Undoes the registrations made in onServiceConnected before unbinding. The playback TF
        // interface and the static db1NotifyInterface field are not cleared here.
        mBridgeService.unBindCameraPlayActivity((CameraPlayDao) model);
        mBridgeService.unBindDB1NotifyInterface((BridgeService.DB1NotifyInterface) model);
        BridgeService.unBindBabyCallInterface((BridgeService.BabyCallInterface) model);
        updateHandler = null;
        unbindService(mConn);
    }

    /**
     * Connection for the BridgeService binding opened in initActivity and closed in onDestroy.
     */
    private ServiceConnection mConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to BridgeService.ControllerBinder, so the bound service must
            // return that type.
            BridgeService.ControllerBinder binder = (BridgeService.ControllerBinder) service;
            mBridgeService = binder.getBridgeService();
            // Registers the model for camera playback, baby call, TF playback and doorbell events.
            // This requires the model object to implement all of those interfaces.
            mBridgeService.setCameraPlayActivity((CameraPlayDao) model);
            BridgeService.setBabyCallInterface((BridgeService.BabyCallInterface) model);
            BridgeService.setPlayBackTFInterface((BridgeService.PlayBackTFInterface) model);
            BridgeService.db1NotifyInterface = (BridgeService.DB1NotifyInterface) model;
            // The alert is passed to the model only once the service is available, not in
            // initActivity.
            mPushPlayModel.setDate(pushBean);
            // Replacing the handler on each connection ties later updates to this screen's model.
            // Each message's obj must be a PushBean; it reloads the model's data and shows the
            // urgent-phone entry again, even if the doorbell flag hid it. Messages arriving after
            // the model was released are ignored.
            updateHandler = new Handler() {
                @Override
                public void dispatchMessage(Message msg) {
                    super.dispatchMessage(msg);
                    if (mPushPlayModel == null) {
                        return;
                    }
                    mPushPlayModel.setDate((PushBean) (msg.obj));
                    mPushPlayView.showUrgentPhone(true);
                }
            };
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Alert being shown. It is null when neither extra yielded data, and onDestroy uses that to
     * skip unbinding.
     */
    PushBean pushBean;

    /**
     * Handles back navigation: stops the model's timer, drops the static handler, then releases
     * model and view. When the "isexit" preference is false or unset, the whole application is
     * closed through BaseApplication; otherwise only this screen finishes. The static model is
     * cleared last, so later callbacks that check it do nothing.
     */
    @Override
    public void backFinish() {
        if (mPushPlayModel != null) {
            LogTools.print("get_camera_params.cgi?----------backFinish");
            mPushPlayModel.cancelTimer();
        }
        updateHandler = null;
        if (!MySharedPreferenceUtil.getBoolean(this, "isexit", false)) {
            LogTools.debug("play", "exit!!!!!!!!!");
            if (null != mPushPlayModel)
                mPushPlayModel.release();
            if (null != mPushPlayView)
                mPushPlayView.relase();
            BaseApplication.getInstance().exit();
        } else {
            LogTools.debug("play", "release!!!!!!!!!");
            if (null != mPushPlayModel)
                mPushPlayModel.release();
            if (null != mPushPlayView)
                mPushPlayView.relase();
            finish();
        }
        mPushPlayModel = null;
    }

    @Override
    public void showDownloadVideoButton(boolean show) {

    }

    /**
     * Model callbacks below mostly forward straight to the view on the caller's thread. Those
     * wrapped in runOnUiThread run on the main thread whichever thread the model calls from.
     */
    @Override
    public void setContent(String mac, String cur_time, String enable_mac) {
        mPushPlayView.setContent(mac, cur_time, enable_mac);
    }

    @Override
    public void isInOneMin(int i) {
        mPushPlayView.setVideoType(i);
    }

    @Override
    public void updateVideoProgress(float progress, float maxSize) {
        mPushPlayView.setVideoProgress(progress, maxSize);
    }

    @Override
    public void setYunProgressMax(int max) {
        mPushPlayView.setProgressMax(max);
    }

    @Override
    public void canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE type) {
        mPushPlayView.showCanSelectView(type);
    }

    /**
     * Inverted on purpose: the cloud loading view shows while no cloud video is available and
     * hides once it is.
     */
    @Override
    public void hasYunVideo(boolean enbale) {
        mPushPlayView.showYunLoadingView(!enbale);
    }

    /**
     * Opens the login screen in single-top mode with "isLogin" set to "1", then closes this
     * screen.
     */
    @Override
    public void noLogin() {
        Intent inten_login;
        if ("BDRD".equals("BDRD")) {
            inten_login = new Intent(this, BLoginFastActivity.class);
        } else {
            inten_login = new Intent(this, BLoginByDralenex.class);
        }
        inten_login.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        inten_login.putExtra("isLogin", "1");
        startActivity(inten_login);
        finish();
    }

    @Override
    public void resetLoadingYunView(int i) {
        mPushPlayView.resetLoadingYunView(i);
    }

    @Override
    public void urgentPhone(boolean show) {

    }

    @Override
    public void resetView() {
        mPushPlayView.resetPushView();
    }

    /**
     * Despite the connect-failure meaning, the reaction is to show the video loading view again.
     */
    @Override
    public void conectFial() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.showVideoLoadingView();
            }
        });
    }

    @Override
    public void isSuportYun(final boolean isSupport, final boolean isBuy) {  //true is support, false unSupport
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.isSupportYun(isSupport, isBuy);
            }
        });

    }

    @Override
    public void showTitleSub(boolean show) {
        mPushPlayView.showTitleSub(show);
    }

    @Override
    public void isRenewYun(final boolean isBuy) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.isRenewYun(isBuy);
            }
        });
    }

    /**
     * Leaves the alert for the main app. With cameras already loaded it opens the home screen
     * directly. For the "dralenex" login type it marks the new auth key as "-1" and passes the
     * stored username and password with auto-login set to 1. Other login types get auto-login 0
     * and the third-party flag. With no cameras loaded, the app is started from the beginning
     * instead. The model is then released through the inherited field and the static reference is
     * cleared.
     */
    @Override
    public void clickSubBtn(boolean inBD) {
        updateHandler = null;
        if (LocalCameraData.listItems != null && LocalCameraData.listItems.size() > 0) {
            if (LoginData.getLoginType(PushPlayAcitvity.this).equals("dralenex")) {
                LoginData.LOGIN_SUCESS_AUTHKEY_NEW = "-1";
                Intent intent_success = new Intent(this, IHomeMainActivity.class);
                intent_success.putExtra("login_isauto", 1);
                intent_success.putExtra("isThirdLogin", 0);
                String name = LoginData.getUserInfoPwdShare(this, "username");
                String pwd = LoginData.getUserInfoPwdShare(this, "userpwd");
                intent_success.putExtra("accname", name);
                intent_success.putExtra("accpwd", pwd);
                startActivity(intent_success);
            } else {
                Intent intent_success = new Intent(this, IHomeMainActivity.class);
                intent_success.putExtra("login_isauto", 0);
                intent_success.putExtra("isThirdLogin", 1);
                startActivity(intent_success);
            }
        } else {
            Utils.startApp(this, new Intent());
        }
        model.release();
        if (null != mPushPlayView)
            mPushPlayView.relase();
        finish();
        mPushPlayModel = null;
    }

    /**
     * UrgentPhoneDialog 接口
     ***************/
    @Override
    public String getUrgentPhone() {
        // Gives an empty string rather than null once the model has been released, so the dialog
        // always gets text.
        if (null != mPushPlayModel) {
            return mPushPlayModel.getUrgentPhone();
        } else return "";
    }

    @Override
    public void callPhone(String num) {
        // No call is placed when reqPermission returns true. Otherwise the number is dialled
        // straight away with ACTION_CALL, with no dialer step between.
        if (reqPermission(Manifest.permission.CALL_PHONE)) return;
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));
        startActivity(intent);
    }

    @Override
    public void addPhone() {
        // Request code 1102 routes the editor's result to the urgent-phone branch of
        // onActivityResult.
        Intent intent = new Intent(this, EditActivity.class);
        startActivityForResult(intent, 1102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1102 saves the number returned under "urgent_phone". For 1103, a successful result
        // switches playback to cloud video and marks cloud as supported but not bought. No request
        // with code 1103 is started in this class.
        if (requestCode == 1102 && resultCode == RESULT_OK) {
            mPushPlayModel.saveUrgentPhone(data.getStringExtra("urgent_phone"));
        } else if (requestCode == 1103 && resultCode == RESULT_OK) {
            mPushPlayModel.switchVideo(ConstantString.VIDEO_PLAY_TYPE.YUN);
            mPushPlayView.isSupportYun(true, false);
        }
    }

    /**
     * View actions from here on go to the model with no null check, so they rely on the model not
     * yet being released by backFinish or clickSubBtn.
     */
    @Override
    public void switchVideo(ConstantString.VIDEO_PLAY_TYPE type) {
        mPushPlayModel.switchVideo(type);
    }

    @Override
    public void pause(boolean b) {
        mPushPlayModel.playBackPause(b);
    }

    @Override
    public void rePlayVideo() {
        mPushPlayModel.rePlayVideo();
    }

    @Override
    public void updateProgress(float progress) {
        mPushPlayModel.setplayBackVideoProgress(progress);
    }

    @Override
    public void getYunFile() {
        mPushPlayModel.getYunVideo();
    }

    @Override
    public void goOpenYun() {
        // Does nothing once the model is released, because the device uid for the recharge page
        // comes from the model.
        if (null != mPushPlayModel)
            CloudButtoClickHelper.getInstance().openRechargeCard(this, mPushPlayModel.getUid());
    }

    @Override
    public void tfVideoDownload() {
        if (null != mPushPlayModel) {
            mPushPlayModel.tfVideoDownload();
        }
    }

    @Override
    public void yunVideoDownload() {
        if (null != mPushPlayModel) {
            mPushPlayModel.yunVideoDownload();
        }
    }

    @Override
    public void msgDelete() {
        if (null != mPushPlayModel) {
            mPushPlayModel.msgDelete();
        }
    }

    @Override
    public void tfVideoRecordCallback(float progress, int status) {
        mPushPlayView.tfVideoRecordCallback(progress, status);
    }

    @Override
    public void tfVideoUpdateCallback(final boolean isTfVideo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.tfVideoUpdateCallback(isTfVideo);
            }
        });
    }

    @Override
    public void cloudVideoRecordCallback(int curTime, int totalTime) {
        mPushPlayView.cloudVideoRecordCallback(curTime, totalTime);
    }

    @Override
    public void cloudVideoUpdateCallback(final boolean isYunVideo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.cloudVideoUpdateCallback(isYunVideo);
            }
        });

    }

    @Override
    public void msgDeleteSuccess(boolean isSucceed) {
        mPushPlayView.msgDeleteSuccess(isSucceed);
    }

    /**
     * Finishes every registered instance of this screen, including the current one if it was
     * registered through addActivity. Nothing is done when the application instance is null.
     */
    public static void clearOldActivity() {

        if (null != BaseApplication.getInstance()) {
            for (Activity playActivity : BaseApplication.getInstance().getAllActivitys()) {
                if (playActivity instanceof PushPlayAcitvity) {
                    playActivity.finish();
                }
            }
        }
    }

    /**
     * Gives outside code the live handler for posting a newer PushBean. Callers must check for
     * null, because it is null until the service connects and again after the screen is left.
     */
    public static Handler getUpdateHandlerIntance() {
        return updateHandler;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down runs backFinish and returns false without calling the parent, so the
        // parent's back handling never runs. Every other key goes to the parent.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    backFinish();
                    return false;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
