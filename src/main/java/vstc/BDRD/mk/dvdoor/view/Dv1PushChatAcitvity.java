/*
 * Shows a doorbell push event from a DV1 device and lets the user answer it, either by sending a
 * text voice reply or by opening two-way talk with a running call timer. initActivity builds a
 * PushBean from the intent, wires a PushChatModel and PushChatView to each other and to the
 * CameraPlayActivity base, then binds BridgeService. Once the service connects, native callbacks
 * are routed to the model and the static updateHandler goes live. Other code can then feed new
 * events to it. The static isDv1Device checks an incoming push JSON and, for doorbell events,
 * launches this screen or the splash screen with matching extras.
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
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.activity.BLoginByDralenex;
import vstc.BDRD.activity.BLoginFastActivity;
import vstc.BDRD.activity.BSplashActivity;
import vstc.BDRD.activity.IHomeMainActivity;
import vstc.BDRD.activity.user.CGesturePwdStartOpenActivity;
import vstc.BDRD.mk.cameraplay.CameraPlayActivity;
import vstc.BDRD.mk.cameraplay.model.IPushChatModel;
import vstc.BDRD.mk.cameraplay.model.PushChatModel;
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

public class Dv1PushChatAcitvity extends CameraPlayActivity implements IPushChatModel.IPushModelCallBack, IPushChatView.IPushViewCallBakck, UrgentPhoneDialog.UrgentPhoneDialogCallBack {

    /**
     * Static, so it can be reached from the service callback and the handler, and nulled by
     * backFinish and clickSubBtn; several callbacks below check it for null for that reason.
     */
    private static IPushChatModel mPushPlayModel;
    private IPushChatView mPushPlayView;
    /**
     * Null until the service connects and again after onDestroy, backFinish or clickSubBtn, so
     * callers of getUpdateHandlerIntance must check for null.
     */
    private static Handler updateHandler;

    /**
     * Set in initActivity, either from the serialized "pushBean" extra or parsed from the
     * "push_info" JSON, and handed to the model again once the service connects.
     */
    PushBean pushBean;
    private ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires BridgeService to return a ControllerBinder when bound; any other
            // binder type throws ClassCastException here.
            BridgeService.ControllerBinder binder = (BridgeService.ControllerBinder) service;
            mBridgeService = binder.getBridgeService();
            // The model object is registered for four callback types, so PushChatModel must
            // implement CameraPlayDao and all three BridgeService interfaces or these casts fail;
            // onDestroy undoes three of the registrations.
            mBridgeService.setCameraPlayActivity((CameraPlayDao) model);
            BridgeService.setBabyCallInterface((BridgeService.BabyCallInterface) model);
            BridgeService.setPlayBackTFInterface((BridgeService.PlayBackTFInterface) model);
            BridgeService.db1NotifyInterface = (BridgeService.DB1NotifyInterface) model;
            // The bean is given to the model only after the service is available, so the model has
            // the event data before native callbacks start arriving.
            mPushPlayModel.setDate(pushBean);
            // Created inside the connection callback, which Android runs on the main thread, so
            // the handler uses the main looper; each message's obj must be a PushBean.
            updateHandler = new Handler() {
                @Override
                public void dispatchMessage(Message msg) {
                    super.dispatchMessage(msg);
                    mPushPlayModel.setDate((PushBean) msg.obj);
                    // A newly delivered event also shows the urgent phone control again.
                    mPushPlayView.showUrgentPhone(true);
                }
            };
            // Listening is turned off 500 ms after connecting; the null check covers the model
            // being cleared by backFinish or clickSubBtn within that delay.
            ThreadUtils.getIns().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mPushPlayModel != null)
                        mPushPlayModel.sendListen(false);
                }
            },500);
        }
    };

    @Override
    protected View initActivity() {
        // Registering with the application lets clearOldActivity and BaseApplication.exit reach
        // this instance.
        BaseApplication.getInstance().addActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Each object is stored both in a typed field for this class and in the base class fields
        // view and model, so CameraPlayActivity drives the same instances.
        mPushPlayView = new PushChatView(this);
        view = mPushPlayView;

        mPushPlayModel = new PushChatModel(this);
        model = mPushPlayModel;

        mPushPlayView.IPushViewCallBakck(this);
        mPushPlayModel.setIPushModelCallBack(this);
        model.setICameraPlayModelCallBack(this);
        view.setICameraPlayViewCallBack(this);
        view.setOrientation(false);
        // Only the literal extra "doorbell" hides the urgent phone control; isDv1Device passes ""
        // so that path keeps it visible.
        if("doorbell".equals(getIntent().getStringExtra("doorbell"))){
            mPushPlayView.showUrgentPhone(false);
        }else{
            mPushPlayView.showUrgentPhone(true);
        }
        // Two sources of the event: a serialized PushBean, or a JSON string under "push_info".
        if (null == ((PushBean)getIntent().getSerializableExtra("pushBean"))) {
        	LogTools.debug("play", "null == ((PushBean)getIntent().getSerializableExtra(ConstantString.PUSH_CONTENT))");
            if (getIntent().getStringExtra("push_info") == null) {
            	LogTools.debug("pushactivity", "PUSH_INFO == null");
            } else {
            	LogTools.debug("pushactivity", "PUSH_INFO != null");
                String push_info = getIntent().getStringExtra("push_info");
                try {
                    JSONObject obj = new JSONObject(push_info);
                    int time;
                    if (obj.has("time")) {
                        time = obj.getInt("time");
                    } else {
                        // With no "time" key, gettime gets "1" and returns it unchanged, because
                        // it starts with neither "20" nor 14/15/16 and is not ten digits.
                        time = 1;
                    }

                    // The "tfcard", "alert" and "uid" keys are required; if any is missing,
                    // getString throws JSONException, which is caught and leaves pushBean unset.
                    pushBean = new PushBean(gettime(time+""), obj.getString("tfcard"), obj.getString("alert"), obj.getString("uid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            pushBean = (PushBean) getIntent().getSerializableExtra("pushBean");
        	LogTools.debug("play", "((PushBean)getIntent().getSerializableExtra(ConstantString.PUSH_CONTENT)) != null");
        }
        // Relies on one of the branches above having set pushBean; its uid identifies the device
        // for the view.
        String uid = pushBean.getUid();
        mPushPlayView.setUid(uid);
        String[] push_messsage_url = getIntent().getStringArrayExtra("push_messsage_url");
        // Positional extras default to false, 0 or null when absent; isDv1Device supplies all of
        // them, with an empty URL array and zero positions.
        mPushPlayModel.setYunUrlList(push_messsage_url, getIntent().getBooleanExtra("FROM_MSG_TYPE", false), pushBean, getIntent().getStringExtra("doorbell"), getIntent().getStringExtra("push_dz"), getIntent().getIntExtra("group_position", 0), getIntent().getIntExtra("child_position", 0), getIntent().getIntExtra("tag_position", 0));
        mPushPlayView.isFromMsgCenter(getIntent().getBooleanExtra("FROM_MSG_TYPE", false));
        // 3 is the value isDv1Device puts in "where_push", so doorbell launches hide the title
        // subscription area.
        if (getIntent().getIntExtra("where_push", -1) == 3) {
            mPushPlayView.showTitleSub(false);
        }

        // The service is started explicitly as well as bound, so it keeps running after this
        // activity unbinds in onDestroy.
        if (!isServiceRunning(Dv1PushChatAcitvity.this, "vstc.BDRD.service.BridgeService")) {
            startService(new Intent(this, BridgeService.class));
        }
        Intent intent = new Intent();
        intent.setClass(this, BridgeService.class);
        bindService(intent, mConn, Activity.BIND_AUTO_CREATE);
        // If a gesture lock password is stored and no cameras are loaded yet, the gesture unlock
        // screen opens on top of this one.
        if (MySharedPreferenceUtil.getString(Dv1PushChatAcitvity.this,
                "lock_pwd", null) != null && (LocalCameraData.listItems == null || LocalCameraData.listItems.size() <= 0)) {
            Intent intentGesture = new Intent(Dv1PushChatAcitvity.this, CGesturePwdStartOpenActivity.class);
            startActivity(intentGesture);
        }

        return (View) view;
    }

    /**
     * Compares the given name exactly against the class names of up to 100 running services and
     * returns true on the first match.
     */
    private Boolean isServiceRunning(Context context, String ServiceName) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(100);

        for (int i = 0; i < services.size(); i++) {
            String className = services.get(i).service.getClassName();
            LogTools.debug("play", "className=" + className);
            if (ServiceName.equals(className)) {
                return true;
            }
        }
        return false;
    }


    /**
     * @param sd 时间戳
     */
    private String gettime(String sd) {
        // The input is the fallback, so values in neither recognised format come back unchanged.
        String ss = sd;
        try {
            // A "20" prefix is taken as a compact 12-character timestamp, cut at offsets 0-4, 4-6,
            // 6-8, 8-10 and 10-12 into "yyyy-MM-dd HH:mm" form; shorter input throws
            // StringIndexOutOfBoundsException, which the NullPointerException catch does not
            // cover.
            if (sd.startsWith("20")) {
                ss = new StringBuffer()
                        .append(sd.substring(0, 4) + "-")
                        .append(sd.substring(4, 6) + "-")
                        .append(sd.substring(6, 8) + " ")
                        .append(sd.substring(8, 10) + ":")
                        .append(sd.substring(10, 12))
                        .toString();
            } else if (sd.startsWith("14") || sd.startsWith("15") || sd.startsWith("16") || sd.matches("1\\d{9}")) {
                ss = DateUtils.getUnixToNormal(sd);
            }
        } catch (NullPointerException e) {
        }
        return ss;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The shake listener is stopped every time the screen starts.
        mShakeListener.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Depends on mBridgeService having been set in onServiceConnected; the model is
        // unregistered before the connection is released.
        mBridgeService.unBindCameraPlayActivity((CameraPlayDao) model);
        mBridgeService.unBindDB1NotifyInterface((BridgeService.DB1NotifyInterface) model);
        BridgeService.unBindBabyCallInterface((BridgeService.BabyCallInterface) model);
        // Clearing the static handler stops other code from posting events into a destroyed
        // screen.
        updateHandler =null;
        unbindService(mConn);
        if(mDv1AnswerDialog !=null && mDv1AnswerDialog.isShowing()){
            mDv1AnswerDialog.dismiss();
        }
        // Stops the talk timer so it no longer posts updates to a released view.
        if(timeCounter !=null){
            timeCounter.cancel();
            timeCounter =null;
        }
    }

    @Override
    public void backFinish() {
        // The model timer is cancelled first. With "isexit" unset or false, model and view are
        // released and the whole application exits. Otherwise only this screen finishes. The
        // static model is cleared in both cases.
        if (mPushPlayModel != null) {
            LogTools.print("get_camera_params.cgi?----------backFinish");
            mPushPlayModel.cancelTimer();
        }
        updateHandler =null;
        if (!MySharedPreferenceUtil.getBoolean(this, "isexit", false)) {
        	LogTools.debug("play", "exit!!!!!!!!!");
            if (mPushPlayModel != null) {
                mPushPlayModel.release();
            }
            if (mPushPlayView != null) {
                mPushPlayView.relase();
            }
            BaseApplication.getInstance().exit();
        } else {
        	LogTools.debug("play", "release!!!!!!!!!");
            if (mPushPlayModel != null) {
                mPushPlayModel.release();
            }
            if (mPushPlayView != null) {
                mPushPlayView.relase();
            }
            finish();
        }
        mPushPlayModel = null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void setContent(String videoTime, String size, String VM) {
        mPushPlayView.setContent(videoTime, size, VM);
    }

    @Override
    public void isInOneMin(int videoType) {
        mPushPlayView.setVideoType(videoType);
    }

    @Override
    public void updateVideoProgress(float max, float progress) {
        mPushPlayView.setVideoProgress(max, progress);
    }

    @Override
    public void setYunProgressMax(int max) {
        mPushPlayView.setProgressMax(max);
    }

    @Override
    public void canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE videoType) {
        mPushPlayView.showCanSelectView(videoType);
    }

    private Timer timeCounter;
    private long count;

    /**
     * As in callPhone, a true result from reqPermission stops the action. A true isAnswer opens
     * the text reply dialog, and false starts live talk.
     */
    @Override
    public void onAnswerCall(final boolean isAnswer) {
        if (!reqPermission(Manifest.permission.RECORD_AUDIO)) {
            if(isAnswer){
                // The dialog is created once and reused; its listener is replaced on each call.
                if(mDv1AnswerDialog == null){
                    mDv1AnswerDialog = new Dv1AnswerDialog(this);
                }
                if(!mDv1AnswerDialog.isShowing()){
                    mDv1AnswerDialog.show();
                }
              mDv1AnswerDialog.setOkListenner(new Dv1AnswerDialog.ActionListenner() {
                  @Override
                  public void yes(String content) {
                      // Empty text is ignored; other text is sent to the device with the current
                      // language from Dv1CgiCallManager.
                      if (!content.equals("")) {
                          Native_CGI.setDv1OutdoorVioce(mPushPlayModel.getUid(),mPushPlayModel.getPwd(),Dv1CgiCallManager.l().getLan(),content);
                          ToastUtils.showInThread(Dv1PushChatAcitvity.this, R.string.dv1_voice_reply);
                      }
                  }
              });
                // A true result reported through Dv1CgiCallManager shows the same reply toast.
                Dv1CgiCallManager.l().setIsOk(new ActionCall<Boolean>() {
                    @Override
                    public void call(Boolean params) {
                        if(params){
                            ToastUtils.showInThread(Dv1PushChatAcitvity.this, R.string.dv1_voice_reply);
                        }
                    }
                });
            }else{
                // Talk mode: only the refuse button stays, speaking and listening are both
                // enabled, and a call timer starts from 0.
                mPushPlayView.justShowRefuseBtn();
                mPushPlayModel.sendSpeak(true,1);
                mPushPlayModel.sendListen(true);
                timeCounter = new Timer();
                count = 0L;
                // Runs on a Timer thread after a 1000 ms delay, then every 1000 ms, so count
                // equals elapsed seconds (3 after three ticks); view updates are posted to the
                // main thread.
                timeCounter.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        count++;
                        ThreadUtils.getIns().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                mPushPlayView.updateChatTime(count);
                            }
                        });
                    }
                },1000l,1000l);
                mPushPlayView.showChatView();
            }
        }

    }

    @Override
    public void requireSpeak(boolean isTalking) {
        LogTools.print("requireSpeak:"+isTalking);
        // Speaking and listening are switched together, so releasing the talk control also stops
        // audio from the device.
        mPushPlayModel.sendSpeak(isTalking,1);
        mPushPlayModel.sendListen(isTalking);
    }

    @Override
    public void hasYunVideo(boolean hasVideo) {
        mPushPlayView.showYunLoadingView(!hasVideo);
    }

    @Override
    public void noLogin() {
        Intent intent;
        if ("BDRD".equals("BDRD")) {
            intent = new Intent(Dv1PushChatAcitvity.this, BLoginFastActivity.class);
        } else {
            intent = new Intent(Dv1PushChatAcitvity.this, BLoginByDralenex.class);
        }
        // SINGLE_TOP reuses an existing login screen at the top of the stack; "isLogin" "1" is
        // passed to it and this screen closes.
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
        // Connection failures may be reported off the main thread, so the view update is posted to
        // the UI thread; the cloud callbacks below do the same.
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
    public void showTitleSub(boolean show) {
        mPushPlayView.showTitleSub(show);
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

    @Override
    public void clickSubBtn(boolean isSub) {
        // With no cameras loaded, the app is started from the beginning. Otherwise the home screen
        // opens. Dralenex accounts get an auto-login with the stored name and password, and the
        // auth key is reset to "-1". Other accounts are marked as third-party login.
        updateHandler =null;
        // Runs after the static handler is cleared, so no new event can reach this screen while it
        // navigates away.
        if (LocalCameraData.listItems == null || LocalCameraData.listItems.size() <= 0) {
            Intent it = new Intent();
            Utils.startApp(Dv1PushChatAcitvity.this, it);
        } else {
            if (LoginData.getLoginType(this).equals("dralenex")) {
                LoginData.LOGIN_SUCESS_AUTHKEY_NEW = "-1";
                Intent intent = new Intent(this, IHomeMainActivity.class);
            	intent.putExtra("login_isauto", 1);
            	intent.putExtra("isThirdLogin", 0);
            	String userName = LoginData.getUserInfoPwdShare(this, "username");
                String userPassword = LoginData.getUserInfoPwdShare(this, "userpwd");
                intent.putExtra("accname", userName);
                intent.putExtra("accpwd", userPassword);
                startActivity(intent);
            } else {
               Intent intent = new Intent(this, IHomeMainActivity.class);
                intent.putExtra("login_isauto", 0);
                intent.putExtra("isThirdLogin", 1);
                startActivity(intent);
            }
        }
        // Released through the base class field, which holds the same model as mPushPlayModel.
        model.release();
        if (mPushPlayView != null) {
            mPushPlayView.relase();
        }
        finish();
        mPushPlayModel = null;
    }

    @Override
    public String getUrgentPhone() {
        // Returns "" once the model has been released.
        if (mPushPlayModel != null) {
            return mPushPlayModel.getUrgentPhone();
        }
        return "";

    }

    @Override
    public void callPhone(String phone) {
        if (reqPermission(Manifest.permission.CALL_PHONE)) {
            return;
        }
        // ACTION_CALL dials straight away, which is why CALL_PHONE is checked above.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public void addPhone() {
        Intent intent = new Intent(this, EditActivity.class);
        // Request code 1102 returns the edited number to onActivityResult.
        startActivityForResult(intent, 1102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1102 saves the returned "urgent_phone" extra. 1103 switches playback to cloud video and
        // marks cloud as supported but not bought.
        if (requestCode == 1102 && resultCode == RESULT_OK) {
            mPushPlayModel.saveUrgentPhone(data.getStringExtra("urgent_phone"));
        } else if (requestCode == 1103 && resultCode == RESULT_OK) {
            mPushPlayModel.switchVideo(ConstantString.VIDEO_PLAY_TYPE.YUN);
            mPushPlayView.isSupportYun(true, false);

        }
    }

    @Override
    public void switchVideo(ConstantString.VIDEO_PLAY_TYPE videoType) {
        mPushPlayModel.switchVideo(videoType);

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
    public void updateProgress(float position) {
        mPushPlayModel.setplayBackVideoProgress(position);
    }

    @Override
    public void getYunFile() {
        mPushPlayModel.getYunVideo();
    }

    @Override
    public void showDownloadVideoButton(boolean isShow) {
    }

    @Override
    public void urgentPhone(boolean isSupport) {

    }

    /**
     * Finishes every instance of this screen registered with the application, so a new doorbell
     * event does not stack on an old one.
     */
    public static void clearOldActivity(){
        if(BaseApplication.getInstance()!=null){
            for (Activity activity : BaseApplication.getInstance().getAllActivitys()) {
                if(activity instanceof Dv1PushChatAcitvity){
                    activity.finish();
                }
            }
        }
    }
    public static Handler getUpdateHandlerIntance(){
        return updateHandler;
    }

    @Override
    public void goOpenYun() {
        // Opens the cloud recharge flow for the current device uid; nothing happens once the model
        // is released.
        if(mPushPlayModel != null) CloudButtoClickHelper.l().openRechargeCard(this,mPushPlayModel.getUid());
    }

    @Override
    public void tfVideoDownload() {
        if(mPushPlayModel != null)  mPushPlayModel.tfVideoDownload();
    }

    @Override
    public void yunVideoDownload() {
        if(mPushPlayModel != null)mPushPlayModel.yunVideoDownload();

    }

    @Override
    public void msgDelete() {
        if(null == mPushPlayModel) return;
        mPushPlayModel.msgDelete();

    }

    @Override
    public void tfVideoRecordCallback(float recordSpeed, int cardStatus) {
            // Passed straight to the view without switching threads, unlike the update callbacks
            // below.
            mPushPlayView.tfVideoRecordCallback(recordSpeed,cardStatus);
    }

    @Override
    public void tfVideoUpdateCallback(final boolean success) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.tfVideoUpdateCallback(success);
            }
        });

    }

    @Override
    public void cloudVideoRecordCallback(int recordSpeed, int cardStatus) {
        mPushPlayView.cloudVideoRecordCallback(recordSpeed,cardStatus);
    }

    @Override
    public void cloudVideoUpdateCallback(final boolean success) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.cloudVideoUpdateCallback(success);
            }
        });
    }

    @Override
    public void msgDeleteSuccess(boolean success) {
        mPushPlayView.msgDeleteSuccess(success);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press goes through backFinish so the model and view are released; returning
        // false means the event is not passed on.
        if(event.getAction()== KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK==keyCode){
            backFinish();
            return false;
        }else{
            return super.onKeyDown(keyCode,event);
        }
    }


    /**
     * Created on the first text-reply answer and dismissed in onDestroy if still showing.
     */
    private Dv1AnswerDialog mDv1AnswerDialog;

    public static boolean isRealVideo = true;

    /**
     * Returns true and starts a screen only when the push carries a DV device id and event
     * "doorbell", and no DV1 live chat is already in the foreground. Any other push returns false
     * and starts nothing.
     */
    public static boolean isDv1Device(final Context context, String result) {
        String did = "";
        // Without a "did" key the id stays empty and is passed to isDvDevice as "".
        if(result.contains("did")){
            did = JSONUtils.getString(result, "did");
        }
        String event_type = JSONUtils.getString(result, "event");
        if(DualauthenticationCom.isDvDevice(did)){
            if(event_type.equals("doorbell")){
                final Intent intent;
                // When checkRunforPublic reports true, this screen opens directly unless a DV1
                // chat screen is in the foreground. Otherwise the push goes through
                // BSplashActivity, flagged as a DV1 push and not a DW4 push.
                if(PushConsoleManager.getInstance().checkRunforPublic(context)){
                    if(PushTools.isDv1RunningForegroundOfChatActivity(context)){
                        //处于dv1直播
                        Log.e("xxx","当前视频直播状态，禁止弹窗");
                        return false;
                    }else{
                        Log.e("xxx","非视频直播状态");
                        intent = new Intent(context,Dv1PushChatAcitvity.class);
                    }
                }else{
                    intent = new Intent(context, BSplashActivity.class);
                    intent.putExtra("ISDV1_PUSH", true);
                    intent.putExtra("ISDW4_PUSH", false);
                }
                String exit_push_messsage = JSONUtils.getString(result, "alert");
                String eventTime = JSONUtils.getString(result, "time");
                // NEW_TASK is needed because the context here may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // "time" must parse as a long or Long.valueOf throws NumberFormatException;
                // "alert" fills both text fields of the bean.
                intent.putExtra("pushBean", new PushBean(CTimeHelper.long2string(Long.valueOf(eventTime).longValue()), exit_push_messsage, exit_push_messsage, did));
                // These extras match what initActivity reads. "where_push" 3 hides the title
                // subscription area, "doorbell" "" keeps the urgent phone control visible, and the
                // URL array is empty.
                intent.putExtra("where_push", 3);
                intent.putExtra("push_dz", "");
                intent.putExtra("doorbell", "");
                intent.putExtra("FROM_MSG_TYPE", true);
                intent.putExtra("push_messsage_url" , new String[]{});
                intent.putExtra("group_position", 0);
                intent.putExtra("child_position", 0);
                intent.putExtra("tag_position", 0);
                // The launch is posted to the main thread; true is returned before the activity
                // actually starts.
                ThreadUtils.getIns().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(intent);
                    }
                });
                return true;
            }else{
                return false;
            }

        }
        return false;
    }

}
