/*
 * Plays a camera doorbell push event. It builds a PushBean from the launching intent, hands it and
 * the cloud-video URLs to a Dw4PushChatModel, wires up a Dw4PushChatView, then binds to
 * BridgeService so the model receives camera callbacks. The activity sits between view and model:
 * view callbacks (switch video, pause, speak, download, delete) go to the model, and model
 * callbacks go back to the view, some of them posted to the UI thread. The static updateHandler
 * and mPushPlayModel are reachable from outside the instance; the handler exists only after the
 * service connects and is cleared on back, home navigation and destroy. isDw4Device is the static
 * entry point that turns a push JSON into a launch of this activity or of the splash screen.
 */
package vstc.BDRD.mk.dvdoor.view;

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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.common.R;
import com.common.content.DualauthenticationCom;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.MySharedPreferenceUtil;
import com.mirobex.msg_center.bean.PushBean;
import com.mirobex.msg_center.itf.ActionCall;

import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.activity.BLoginByDralenex;
import vstc.BDRD.activity.BLoginFastActivity;
import vstc.BDRD.activity.BSplashActivity;
import vstc.BDRD.activity.IHomeMainActivity;
import vstc.BDRD.activity.user.CGesturePwdStartOpenActivity;
import vstc.BDRD.mk.cameraplay.CameraPlayActivity;
import vstc.BDRD.mk.cameraplay.PushPlayAcitvity;
import vstc.BDRD.mk.cameraplay.model.Dw4PushChatModel;
import vstc.BDRD.mk.cameraplay.model.IPushChatModel;
import vstc.BDRD.mk.dvdoor.widget.Dv1AnswerDialog;
import vstc.BDRD.mk.utils.ConstantString;
import vstc.BDRD.mk.widgts.EditActivity;
import vstc.BDRD.mk.widgts.UrgentPhoneDialog;
import vstc.BDRD.mvp.helper.CTimeHelper;
import vstc.BDRD.push.console.PushConsoleManager;
import vstc.BDRD.push.data.PushTools;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.DateUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.ThreadUtils;
import vstc.BDRD.utils.ToastUtils;
import vstc.BDRD.utils.Utils;
import vstc.BDRD.utils.cloud.CloudButtoClickHelper;
import vstc.BDRD.widgets.recordsliderview.utils.JSONUtils;

import vstc2.nativecaller.Native_CGI;
import vstc2.nativecaller.dao.CameraPlayDao;

public class Dw4PushChatAcitvity extends CameraPlayActivity implements IPushChatModel.IPushModelCallBack, IPushChatView.IPushViewCallBakck, UrgentPhoneDialog.UrgentPhoneDialogCallBack {
    public static boolean isRealVideo = true; //默认视为实时
    /**
     * Static, so the service-connection Handler and the 500 ms runnable reach the current model;
     * it is replaced by each initActivity and set to null by backFinish and clickSubBtn, which is
     * why several callers check it for null.
     */
    private static IPushChatModel mPushPlayModel;
    /**
     * Filled in initActivity from either the "pushBean" extra or the "push_info" JSON;
     * onAnswerCall forwards it to PushPlayAcitvity when present.
     */
    PushBean pushBean;
    private IPushChatView mPushPlayView;
    /**
     * Invoked after bindService at the end of initActivity, so model, view and pushBean are
     * already set when onServiceConnected runs.
     */
    private ServiceConnection mConn = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            BridgeService.ControllerBinder binder = (BridgeService.ControllerBinder) service;
            mBridgeService = binder.getBridgeService();
            // These casts require the model to implement CameraPlayDao, BabyCallInterface,
            // PlayBackTFInterface and DB1NotifyInterface; otherwise a ClassCastException is thrown
            // here.
            mBridgeService.setCameraPlayActivity((CameraPlayDao) model);
            mBridgeService.setBabyCallInterface((BridgeService.BabyCallInterface) model);
            mBridgeService.setPlayBackTFInterface((BridgeService.PlayBackTFInterface) model);
            mBridgeService.db1NotifyInterface = (BridgeService.DB1NotifyInterface) model;
            // The push data reaches the model only once the service is connected, not in
            // initActivity.
            mPushPlayModel.setDate(pushBean);
            // Each message must carry a PushBean in obj; it replaces the model's data and shows
            // the urgent-phone panel. Outside code reaches this handler through
            // getUpdateHandlerIntance.
            updateHandler = new Handler() {
                @Override
                public void dispatchMessage(Message msg) {
                    super.dispatchMessage(msg);
                    PushBean pushBean1 = (PushBean) msg.obj;
                    mPushPlayModel.setDate(pushBean1);
                    mPushPlayView.showUrgentPhone(true);
                }
            };
            // Listening is switched off half a second after connecting; the null check covers a
            // back press that released the model during that delay.
            ThreadUtils.getIns().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mPushPlayModel != null)
                        mPushPlayModel.sendListen(false);//关闭监听
                }
            }, 500);
        }

        // Nothing is reset, so mBridgeService keeps referring to the disconnected service.
        public void onServiceDisconnected(ComponentName className) {
        }
    };

    /**
     * Created lazily on the first answered call and reused afterwards.
     */
    private Dv1AnswerDialog mDv1AnswerDialog;

    @Override
    protected View initActivity() {
        // Registering here lets clearOldActivity and BaseApplication.exit find and finish this
        // activity.
        BaseApplication.getInstance().addActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mPushPlayView = new Dw4PushChatView(this);
        view = mPushPlayView;
        mPushPlayModel = new Dw4PushChatModel(this);
        model = mPushPlayModel;
        mPushPlayView.IPushViewCallBakck(this);
        mPushPlayModel.setIPushModelCallBack(this);
        model.setICameraPlayModelCallBack(this);
        view.setICameraPlayViewCallBack(this);
        view.setOrientation(false);
        // The urgent-phone panel is hidden only when the "doorbell" extra equals "doorbell"; a
        // missing or different value shows it.
        if ("doorbell".equals(getIntent().getStringExtra("doorbell"))) {
            mPushPlayView.showUrgentPhone(false);
        } else {
            mPushPlayView.showUrgentPhone(true);
        }
        // A ready PushBean extra takes priority; the "push_info" JSON is parsed only when that
        // extra is absent.
        if (null == (PushBean) getIntent().getSerializableExtra("pushBean")) {
            LogTools.debug("play", "null == ((PushBean)getIntent().getSerializableExtra(ConstantString.PUSH_CONTENT))");
            if (getIntent().getStringExtra("push_info") == null) {
                LogTools.debug("pushactivity", "PUSH_INFO == null");
            } else {
                LogTools.debug("pushactivity", "PUSH_INFO != null");
                String pushInfo = getIntent().getStringExtra("push_info");
                try {
                    JSONObject json = new JSONObject(pushInfo);
                    // With no "time" key, the value 1 becomes the text "1"; gettime leaves it
                    // unchanged, because it starts with neither "20" nor "14"-"16" and is not ten
                    // digits.
                    int timep = 1;
                    if (json.has("time"))
                        timep = json.getInt("time");
                    String pushtime = timep + "";
                    // "tfcard", "alert" and "uid" are required; a missing key throws
                    // JSONException, which is caught and leaves pushBean null.
                    pushBean = new PushBean(gettime(pushtime), json.getString("tfcard"), json.getString("alert"), json.getString("uid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            pushBean = (PushBean) getIntent().getSerializableExtra("pushBean");
            LogTools.debug("play", "((PushBean)getIntent().getSerializableExtra(ConstantString.PUSH_CONTENT)) != null");
        }
        // Depends on one of the branches above having set pushBean.
        String uid = pushBean.getUid();
        mPushPlayView.setUid(uid);
        view.setUid(uid);
        // The three-s key "push_messsage_url" must match the spelling isDw4Device uses when it
        // puts the extra.
        String[] urlS = getIntent().getStringArrayExtra("push_messsage_url");
        mPushPlayModel.setYunUrlList(urlS, getIntent().getBooleanExtra("FROM_MSG_TYPE", false), pushBean,
                getIntent().getStringExtra("doorbell"),
                getIntent().getStringExtra("push_dz"),
                getIntent().getIntExtra("group_position", 0),
                getIntent().getIntExtra("child_position", 0),
                getIntent().getIntExtra("tag_position", 0));

        mPushPlayView.isFromMsgCenter(getIntent().getBooleanExtra("FROM_MSG_TYPE", false));
        int where_push = getIntent().getIntExtra("where_push", -1);
        // isDw4Device always sets where_push to 3, so launches from that path hide the title sub
        // view.
        if (where_push == 3) {
            mPushPlayView.showTitleSub(false);
        }
        // Starting the service before binding keeps it alive after unbindService in onDestroy; a
        // service that is only bound stops once its last client unbinds.
        if (!isServiceRunning(this, "vstc.BDRD.service.BridgeService")) {
            startService(new Intent(this, BridgeService.class));
        }
        Intent intent1 = new Intent();
        intent1.setClass(this, BridgeService.class);
        bindService(intent1, mConn, BIND_AUTO_CREATE);
        // When a gesture lock password is saved but no cameras are loaded in memory, the gesture
        // unlock screen is opened on top of this one.
        String lockPwd = MySharedPreferenceUtil.getString(this, "lock_pwd", null);
        if (lockPwd != null) {
            if (LocalCameraData.listItems == null || LocalCameraData.listItems.size() <= 0) {
                Intent intent2 = new Intent(this, CGesturePwdStartOpenActivity.class);
                startActivity(intent2);
            }
        }
        return (View) view;
    }

    /**
     * Compares full class names against at most 100 running services; getRunningServices still
     * reports the app's own services on newer Android versions, which is all this check needs.
     */
    private Boolean isServiceRunning(Context mContext, String className) {
        Boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(100);
        ActivityManager.RunningServiceInfo serviceInfo;
        ComponentName serviceName;
        String serviceClassName;
        for (int i = 0; i < serviceList.size(); i++) {
            serviceInfo = serviceList.get(i);
            serviceName = serviceInfo.service;
            serviceClassName = serviceName.getClassName();
            LogTools.debug("play", "className=" + serviceClassName);
            if (className.equals(serviceClassName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Accepts two formats. Text starting with "20" is read as yyyyMMddHHmm and becomes "yyyy-MM-dd
     * HH:mm"; its first 12 characters are required. Text starting with 14, 15, 16 or 17 is treated as
     * Unix seconds (for example "1500000000") and converted by DateUtils. Anything else is
     * returned as given.
     */
    private String gettime(String time) {
        try {
            // Input shorter than 12 characters throws StringIndexOutOfBoundsException, which the
            // NullPointerException catch below does not handle.
            if (time.startsWith("20")) {
                StringBuffer sb = new StringBuffer();
                sb.append(time.substring(0, 4)).append("-")
                        .append(time.substring(4, 6)).append("-")
                        .append(time.substring(6, 8)).append(" ")
                        .append(time.substring(8, 10)).append(":")
                        .append(time.substring(10, 12));
                time = sb.toString();
            } else if (time.startsWith("14") || time.startsWith("15") || time.startsWith("16") || time.matches("1\\d{9}")) {
                String ti = DateUtils.getUnixToNormal(time);
                time = ti;
            }
        } catch (NullPointerException e) {
        }
        return time;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Stops the base class's shake listener each time the screen becomes visible.
        mShakeListener.stop();
    }

    @Override
    protected void onDestroy() {
        // The model is unregistered from the service before unbinding, and the static handler is
        // cleared so outside senders get null instead of a dead handler.
        super.onDestroy();
        mBridgeService.unBindCameraPlayActivity((CameraPlayDao) model);
        mBridgeService.unBindDB1NotifyInterface((BridgeService.DB1NotifyInterface) model);
        mBridgeService.unBindBabyCallInterface((BridgeService.BabyCallInterface) model);
        updateHandler = null;
        unbindService(mConn);
        // Dismissing the open answer dialog keeps its window from outliving the activity.
        if (mDv1AnswerDialog != null && mDv1AnswerDialog.isShowing()) {
            mDv1AnswerDialog.dismiss();
        }
        if (timeCounter != null) {
            timeCounter.cancel();
            timeCounter = null;
        }
    }

    @Override
    public void backFinish() {
        // Cancels the model's timer first, so no timer callback runs during teardown.
        if (mPushPlayModel != null) {
            LogTools.print("get_camera_params.cgi?----------backFinish");
            mPushPlayModel.cancelTimer();
        }
        updateHandler = null;
        // With "isexit" false, the whole app exits through BaseApplication.exit; with true, only
        // this activity finishes. Model and view are released in both cases.
        boolean isexit = MySharedPreferenceUtil.getBoolean(this, "isexit", false);
        if (!isexit) {
            LogTools.debug("play", "exit!!!!!!!!!");
            if (mPushPlayModel != null)
                mPushPlayModel.release();
            if (mPushPlayView != null)
                mPushPlayView.relase();
            BaseApplication.getInstance().exit();
        } else {
            LogTools.debug("play", "release!!!!!!!!!");
            if (mPushPlayModel != null)
                mPushPlayModel.release();
            if (mPushPlayView != null)
                mPushPlayView.relase();
            finish();
        }
        // Cleared last, so callbacks arriving after back see null and skip their work.
        mPushPlayModel = null;
    }

    @Override
    public void setContent(String Status, String dateTime, String devId) {
        mPushPlayView.setContent(Status, dateTime, devId);
    }

    @Override
    public void isInOneMin(int isOneMin) {
        mPushPlayView.setVideoType(isOneMin);
    }

    @Override
    public void updateVideoProgress(float progress, float totalTime) {
        mPushPlayView.setVideoProgress(progress, totalTime);
    }

    @Override
    public void setYunProgressMax(int max) {
        mPushPlayView.setProgressMax(max);
    }

    @Override
    public void canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE type) {
        mPushPlayView.showCanSelectView(type);
    }

    @Override
    public void onAnswerCall(boolean isAnswer) {
        // The call is handled only when reqPermission returns false for RECORD_AUDIO.
        if (!reqPermission(Manifest.permission.RECORD_AUDIO)) {
            if (isAnswer) {
                if (mDv1AnswerDialog == null)
                    mDv1AnswerDialog = new Dv1AnswerDialog(this);
                if (!mDv1AnswerDialog.isShowing())
                    mDv1AnswerDialog.show();
                // The listener is set again on every answer, replacing the previous one. An empty
                // reply is ignored; other text is sent with the model's uid, password and the
                // manager's language.
                mDv1AnswerDialog.setOkListenner(new Dv1AnswerDialog.ActionListenner() {
                    @Override
                    public void yes(String text) {
                        if (!text.equals("")) {
                            Native_CGI.setDv1OutdoorVioce(mPushPlayModel.getUid(), mPushPlayModel.getPwd(), Dv1CgiCallManager.l().getLan(), text);
                            ToastUtils.showInThread(Dw4PushChatAcitvity.this, R.string.dv1_voice_reply);
                        }
                    }
                });
                // Shows the same reply toast once Dv1CgiCallManager reports the reply as
                // successful.
                Dv1CgiCallManager.l().setIsOk(new ActionCall<Boolean>() {
                    @Override
                    public void call(Boolean isOk) {
                        if (isOk) {
                            ToastUtils.showInThread(Dw4PushChatAcitvity.this, R.string.dv1_voice_reply);
                        }
                    }
                });
            } else {
                // Declining hands playback to PushPlayAcitvity, carrying the same pushBean,
                // doorbell, push_dz and push_info extras, and finishes this screen.
                String pushInfo = getIntent().getStringExtra("push_info");
                Intent intent = new Intent(this, PushPlayAcitvity.class);
                if (pushBean != null) {
                    intent.putExtra("pushBean", pushBean);
                }
                intent.putExtra("doorbell", getIntent().getStringExtra("doorbell"));
                intent.putExtra("push_dz", getIntent().getStringExtra("push_dz"));
                if (pushInfo != null)
                    intent.putExtra("push_info", pushInfo);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void requireSpeak(boolean requireSpeak) {
        LogTools.print("requireSpeak:" + requireSpeak);
        // Talking and listening are switched together from one flag; the second argument is passed
        // through unchanged.
        mPushPlayModel.sendSpeak(requireSpeak, 1);
        mPushPlayModel.sendListen(requireSpeak);
    }

    @Override
    public void hasYunVideo(boolean hasYunVideo) {
        // The cloud loading view is shown exactly while no cloud video is available.
        mPushPlayView.showYunLoadingView(!hasYunVideo);
    }

    @Override
    public void noLogin() {
        Intent intent;
        if ("BDRD".equals("BDRD")) {
            intent = new Intent(this, BLoginFastActivity.class);
        } else {
            intent = new Intent(this, BLoginByDralenex.class);
        }
        // SINGLE_TOP with isLogin "1", then this screen finishes, so back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isLogin", "1");
        startActivity(intent);
        finish();
    }

    @Override
    public void resetLoadingYunView() {
        mPushPlayView.resetLoadingYunView();
    }

    @Override
    public void resetView() {
        mPushPlayView.resetPushView();
    }

    @Override
    public void conectFial() {
        // Posted with runOnUiThread so the view is touched on the UI thread whatever thread the
        // model calls from; isSuportYun, isRenewYun and the two update callbacks below do the
        // same.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.showVideoLoadingView();
            }
        });
    }

    @Override
    public void isSuportYun(final boolean isSupport, final boolean isBuy) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.isSupportYun(isSupport, isBuy);
            }
        });
    }

    @Override
    public void showTitleSub(boolean isShow) {
        mPushPlayView.showTitleSub(isShow);
    }

    @Override
    public void isRenewYun(final boolean isRenew) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.isRenewYun(isRenew);
            }
        });
    }

    /**
     * Null before the service connects and after back, the sub button or destroy; callers of
     * getUpdateHandlerIntance must check for null.
     */
    private static Handler updateHandler;

    /**
     * With cameras already loaded, the app goes straight to the home screen. A "dralenex" login is
     * replayed with the saved credentials after the auth key is reset to "-1". Otherwise the app
     * is restarted from its entry point.
     */
    @Override
    public void clickSubBtn(boolean isFromLocal) {
        // Cleared first so no push update reaches a screen that is being torn down.
        updateHandler = null;
        if (LocalCameraData.listItems != null && LocalCameraData.listItems.size() > 0) {
            if (LoginData.getLoginType(this).equals("dralenex")) {
                LoginData.LOGIN_SUCESS_AUTHKEY_NEW = "-1";
                Intent intent = new Intent(this, IHomeMainActivity.class);
                intent.putExtra("login_isauto", 1);
                intent.putExtra("isThirdLogin", 0);
                String userName = LoginData.getUserInfoPwdShare(this, "username");
                String userPwd = LoginData.getUserInfoPwdShare(this, "userpwd");
                intent.putExtra("accname", userName);
                intent.putExtra("accpwd", userPwd);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, IHomeMainActivity.class);
                intent.putExtra("login_isauto", 0);
                intent.putExtra("isThirdLogin", 1);
                startActivity(intent);
            }
        } else {
            Utils.startApp(this, new Intent());
        }
        // Releases the model and view before finishing, as backFinish does, then drops the static
        // model reference.
        model.release();
        if (mPushPlayView != null)
            mPushPlayView.relase();
        finish();
        mPushPlayModel = null;
    }

    @Override
    public String getUrgentPhone() {
        // Returns an empty string once the model has been released.
        return mPushPlayModel != null ? mPushPlayModel.getUrgentPhone() : "";
    }


    @Override
    public void callPhone(String phone) {
        // ACTION_CALL dials immediately, and only when reqPermission returns false for CALL_PHONE.
        if (!reqPermission(Manifest.permission.CALL_PHONE)) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }
    }

    @Override
    public void addPhone() {
        Intent intent = new Intent(this, EditActivity.class);
        // Request code 1102 is matched in onActivityResult to save the entered number.
        startActivityForResult(intent, 1102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1102 saves the "urgent_phone" result; 1103 switches playback to cloud video and marks
        // the cloud as supported but not bought.
        if (requestCode == 1102 && resultCode == Activity.RESULT_OK) {
            mPushPlayModel.saveUrgentPhone(data.getStringExtra("urgent_phone"));
        } else if (requestCode == 1103 && resultCode == Activity.RESULT_OK) {
            mPushPlayModel.switchVideo(ConstantString.VIDEO_PLAY_TYPE.YUN);
            mPushPlayView.isSupportYun(true, false);
        }
    }


    @Override
    public void switchVideo(ConstantString.VIDEO_PLAY_TYPE type) {
        mPushPlayModel.switchVideo(type);
    }

    @Override
    public void pause(boolean isPause) {
        mPushPlayModel.playBackPause(isPause);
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
        if (mPushPlayModel != null)
            CloudButtoClickHelper.l().openRechargeCard(this, mPushPlayModel.getUid());
    }

    @Override
    public void tfVideoDownload() {
        if (mPushPlayModel != null) {
            mPushPlayModel.tfVideoDownload();
        }
    }

    @Override
    public void yunVideoDownload() {
        if (mPushPlayModel != null) {
            mPushPlayModel.yunVideoDownload();
        }
    }

    @Override
    public void msgDelete() {
        if (mPushPlayModel != null) {
            mPushPlayModel.msgDelete();
        }
    }

    @Override
    public void tfVideoRecordCallback(final float progress, final int state) {
        // Forwarded on the calling thread, unlike tfVideoUpdateCallback, which posts to the UI
        // thread.
        mPushPlayView.tfVideoRecordCallback(progress, state);
    }

    @Override
    public void tfVideoUpdateCallback(final boolean isTfRecording) {
        //更新录制状态
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.tfVideoUpdateCallback(isTfRecording);
            }
        });
    }

    @Override
    public void cloudVideoRecordCallback(int progress, int state) {
        mPushPlayView.cloudVideoRecordCallback(progress, state);

    }

    @Override
    public void cloudVideoUpdateCallback(final boolean isCloudRecording) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.cloudVideoUpdateCallback(isCloudRecording);
            }
        });
    }

    @Override
    public void msgDeleteSuccess(boolean isDeleteSuccess) {
        mPushPlayView.msgDeleteSuccess(isDeleteSuccess);
    }

    @Override
    public void showDownloadVideoButton(boolean isShowDownloadView) {

    }

    @Override
    public void urgentPhone(boolean isUrgentPhone) {

    }

    /**
     * Finishes every registered instance of this activity; does nothing while the application
     * instance is null.
     */
    public static void clearOldActivity() {
        if (BaseApplication.getInstance() != null) {
            for (Activity activity : BaseApplication.getInstance().getAllActivitys()) {//finish掉所有的Dw4PushChatAcitvity
                if (activity instanceof Dw4PushChatAcitvity) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * May return null; see updateHandler.
     */
    public static Handler getUpdateHandlerIntance() {
        return updateHandler;
    }

    /**
     * Cancelled and nulled in onDestroy.
     */
    private Timer timeCounter = null;
    private long count = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted: backFinish runs and false is returned without calling super, so the
        // default back handling is skipped. Other keys go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: //拦截返回按钮
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        backFinish();
                    }
                    return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Handles only Dw4 devices whose "event" is "doorbell" and returns true once a launch is
     * posted. If the app is already running, it launches this activity unless the chat screen is
     * in the foreground, in which case it returns false. Otherwise it launches the splash screen
     * with ISDW4_PUSH set.
     */
    public static boolean isDw4Device(final Context context, String json) {
        String uid = "";
        // The check is on the raw text, so uid stays "" when the text never mentions "did".
        if (json.contains("did"))
            uid = JSONUtils.getString(json, "did");
        String not_info = JSONUtils.getString(json, "event");
        if (DualauthenticationCom.isDw4Device(uid)) {
            if (not_info.equals("doorbell")) {
                Intent intent = null;
                if (PushConsoleManager.getInstance().checkRunforPublic(context)) {
                    if (PushTools.isDv1RunningForegroundOfChatActivity(context)) {
                        Log.e("xxx", "当前视频直播状态，禁止弹窗");
                        return false;
                    } else {
                        Log.e("xxx", "非视频直播状态");
                        intent = new Intent(context, Dw4PushChatAcitvity.class);
                        String s_cover = JSONUtils.getString(json, "cover");
                        if (s_cover != null) {
                            // Stores "dw4_uid" pointing to the device id and the device id
                            // pointing to its cover, so the cover can later be found from the uid.
                            MySharedPreferenceUtil.putString(context, "dw4_uid", JSONUtils.getString(json, "did"));
                            MySharedPreferenceUtil.putString(context, JSONUtils.getString(json, "did"), s_cover);
                        }
                    }
                } else {
                    String s_cover = JSONUtils.getString(json, "cover");
                    if (s_cover != null) {
                        MySharedPreferenceUtil.putString(context, "dw4_uid", uid);
                        MySharedPreferenceUtil.putString(context, uid, s_cover);
                    }
                    intent = new Intent(context, BSplashActivity.class);
                    intent.putExtra("ISDW4_PUSH", true);
                    intent.putExtra("ISDV1_PUSH", false);
                }
                // The alert value fills both the tfcard and alert fields of the PushBean.
                String tfcard = JSONUtils.getString(json, "alert");
                String time = JSONUtils.getString(json, "time");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // "time" is parsed as a long and formatted by CTimeHelper; because a ready
                // PushBean is passed, initActivity takes its pushBean branch and never calls
                // gettime.
                intent.putExtra("pushBean", new PushBean(CTimeHelper.long2string(Long.valueOf(time)), tfcard, tfcard, uid));
                intent.putExtra("where_push", 3);
                intent.putExtra("push_dz", "");
                intent.putExtra("doorbell", "");
                intent.putExtra("FROM_MSG_TYPE", true);
                // An empty URL array and zero list positions are passed; FROM_MSG_TYPE is true.
                intent.putExtra("push_messsage_url", new String[]{});
                intent.putExtra("group_position", 0);
                intent.putExtra("child_position", 0);
                intent.putExtra("tag_position", 0);
                Intent finalIn = intent;
                // The start is posted to the main thread, so true is returned before the activity
                // actually starts.
                ThreadUtils.getIns().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(finalIn);
                    }
                });
                return true;
            }
        }
        return false;
    }
}
