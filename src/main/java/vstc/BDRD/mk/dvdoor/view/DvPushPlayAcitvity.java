/*
 * Shows the recorded or live video for a camera event that was opened from a push notification or
 * the message centre. initActivity builds a DvPushPlayView and a DvPushPlayModel, registers each
 * with the activity as its callback, reads the push data from the intent, and hands the model the
 * cloud URLs and list positions. It then starts and binds BridgeService. When the binding
 * completes, the model is registered as the service's listener and receives the push data, and a
 * static Handler is created that can feed it later pushes. Model callbacks are forwarded to the
 * view, some of them through runOnUiThread, and view actions are forwarded to the model. The
 * static model and handler are cleared on each exit path.
 */
package vstc.BDRD.mk.dvdoor.view;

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
import vstc.BDRD.mk.cameraplay.view.IPushPlayView;
import vstc.BDRD.mk.dvdoor.play.model.DvPushPlayModel;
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
 * 推送的播放页面
 */
public class DvPushPlayAcitvity extends DvCameraPlayActivity
        implements IPushPlayModel.IPushModelCallBack, IPushPlayView.IPushViewCallBakck, UrgentPhoneDialog.UrgentPhoneDialogCallBack {
    // 是否正在播放真实的视频流
    static public boolean isRealVideo = true;
    /**
     * The same object as the inherited view field, typed as the push view so that push-only calls
     * are available.
     */
    private IPushPlayView mPushPlayView;
    /**
     * Static, so every instance shares it. It is set to null in backFinish and clickSubBtn, which
     * is why several callbacks check it for null first.
     */
    private static IPushPlayModel mPushPlayModel;
    /**
     * Non-null only from the moment the service connects until backFinish, clickSubBtn or
     * onDestroy clears it. Other code obtains it through getUpdateHandlerIntance.
     */
    private static Handler updateHandler;

    /**
     * Filled in initActivity from the intent and first given to the model in onServiceConnected.
     */
    PushBean pushBean;

    /**
     * Bound in initActivity and unbound in onDestroy.
     */
    private ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because the bound intent targets BridgeService.
            BridgeService.ControllerBinder binder = (BridgeService.ControllerBinder) service;
            mBridgeService = binder.getBridgeService();
            // The model must already exist when this runs; initActivity creates it before calling
            // bindService. The same object is registered as the camera-play, baby-call, TF
            // playback and DB1 notify listener.
            mBridgeService.setCameraPlayActivity((CameraPlayDao)
                    model);
            BridgeService.setBabyCallInterface((BridgeService.BabyCallInterface) model);
            BridgeService.setPlayBackTFInterface(
                    (BridgeService.PlayBackTFInterface) model);
            BridgeService.db1NotifyInterface = (BridgeService.DB1NotifyInterface) model;

            // The push data reaches the model only after the service is bound, so the model can
            // use it from the start.
            mPushPlayModel.setDate(pushBean);

            // Each message's obj must be a PushBean. It replaces the model's current push and
            // shows the urgent-phone entry.
            updateHandler = new Handler() {
                @Override
                public void dispatchMessage(Message msg) {
                    super.dispatchMessage(msg);
                    mPushPlayModel.setDate((PushBean) msg.obj);
                    mPushPlayView.showUrgentPhone(true);
                }
            };
        }

    };


    @Override
    protected View initActivity() {
        // Registering the activity in the application list lets clearOldActivity and
        // BaseApplication.exit find it.
        BaseApplication.getInstance().addActivity(this);
        // 设置当前activity常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 设置透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 取消透明导航栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The view and model are each stored twice, once in the push-typed field and once in the
        // base-class field, so inherited code and push code share the same objects.
        mPushPlayView = new DvPushPlayView(this);
        view = mPushPlayView;

        mPushPlayModel = new DvPushPlayModel(this);
        model = mPushPlayModel;

        // Callbacks are wired in both directions: the view and model report to this activity,
        // which drives them in turn.
        mPushPlayView.IPushViewCallBakck(this);
        mPushPlayModel.setIPushModelCallBack(this);
        model.setICameraPlayModelCallBack(this);
        view.setICameraPlayViewCallBack(this);

        view.setOrientation(false);

        // The urgent-phone entry is hidden only when the "doorbell" extra is exactly "doorbell";
        // any other value, including none, shows it.
        if ("doorbell".equals(getIntent().getStringExtra("doorbell"))){
            mPushPlayView.showUrgentPhone(false);
        }else {
            mPushPlayView.showUrgentPhone(true);
        }

        // Push data arrives either as a serialized PushBean under "pushBean" or as a JSON string
        // under "push_info".
        if (null == getIntent().getSerializableExtra("pushBean")) {
            LogTools.debug("play", "null == ((PushBean)getIntent().getSerializableExtra(ConstantString.PUSH_CONTENT))");
            if (getIntent().getStringExtra("push_info") == null) {
                LogTools.debug("pushactivity", "PUSH_INFO == null");
            } else {
                LogTools.debug("pushactivity", "PUSH_INFO != null");
                String json = getIntent().getStringExtra("push_info");
                try {
                    JSONObject jsnobj = new JSONObject(json);
                    // When "time" is missing, the default 1 becomes the string "1". gettime
                    // returns that unchanged, because it neither starts with 20, 14, 15 or 16 nor
                    // has ten digits.
                    int ttime = 1;
                    if (jsnobj.has("time")) {
                        ttime = jsnobj.getInt("time");
                    }
                    // getString throws JSONException when "tfcard", "alert" or "uid" is absent.
                    // The catch only prints the trace, so the bean is not constructed.
                    pushBean = new PushBean(gettime(ttime + ""),
                            jsnobj.getString("tfcard"),
                            jsnobj.getString("alert"),
                            jsnobj.getString("uid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            pushBean = (PushBean) getIntent().getSerializableExtra("pushBean");
            LogTools.debug("play", "((PushBean)getIntent().getSerializableExtra(ConstantString.PUSH_CONTENT)) != null");
        }

        String uid = pushBean.getUid();
        mPushPlayView.setUid(uid);

        // getStringArrayExtra gives null when the extra is absent. The message-centre flag
        // defaults to false and the three positions default to 0.
        String yunUrlStrs[] = getIntent().getStringArrayExtra("push_messsage_url");
        mPushPlayModel.setYunUrlList(yunUrlStrs, getIntent().getBooleanExtra("FROM_MSG_TYPE", false), pushBean
                , getIntent().getStringExtra("doorbell")
                , getIntent().getStringExtra("push_dz")
                , getIntent().getIntExtra("group_position", 0)
                , getIntent().getIntExtra("child_position", 0)
                , getIntent().getIntExtra("tag_position", 0));
        mPushPlayView.isFromMsgCenter(getIntent().getBooleanExtra("FROM_MSG_TYPE", false));
        // A "where_push" value of 3 hides the title subscription control; other values leave it
        // unchanged.
        if (getIntent().getIntExtra("where_push", -1) == 3) {
            mPushPlayView.showTitleSub(false);
        }


        // 服务连接
        if (!isServiceRunning(this, "vstc.BDRD.service.BridgeService")) {
            // Starting the service as well as binding it lets it keep running after unbindService
            // in onDestroy.
            startService(new Intent(this, BridgeService.class));
        }

        Intent intentServer = new Intent();
        intentServer.setClass(this, BridgeService.class);
        //bindService，取得服务的通讯接口
        bindService(intentServer, mConn, Context.BIND_AUTO_CREATE);

        //判断手势
        String lock_pwd = MySharedPreferenceUtil.getString(this, "lock_pwd", null);
        // The gesture-password screen opens on top only when a lock password is stored and no
        // local camera list has been loaded yet.
        if (lock_pwd != null && (LocalCameraData.listItems == null || LocalCameraData.listItems.size() <= 0)) {
            Intent intent = new Intent(this, CGesturePwdStartOpenActivity.class);
            startActivity(intent);
        }
        // The cast requires DvPushPlayView to be an Android View.
        return (View) view;
    }

    /**
     * Checks up to 100 running services by comparing their class names with className. It returns
     * false when the list is empty and stops at the first match.
     */
    private Boolean isServiceRunning(Context mContext, String className) {
        Boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(100);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            String cn = serviceList.get(i).service.getClassName();
            LogTools.debug("play", "className=" + cn);
            if (className.equals(serviceList.get(i).service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Accepts three forms. A value starting with "20" is read as yyyyMMddHHmm and becomes
     * "yyyy-MM-dd HH:mm". A value starting with 14, 15 or 16, or any ten-digit value starting with
     * 1, is treated as Unix seconds. Any other value is returned unchanged.
     */
    private String gettime(String time) {
        String canshu;
        try {
            // A value starting with "20" must have at least twelve characters for the substrings
            // to succeed.
            if (time.startsWith("20")) {
                canshu = time.substring(0, 4) + "-" + time.substring(4, 6)
                        + "-" + time.substring(6, 8) + " "
                        + time.substring(8, 10) + ":" + time.substring(10, 12);
                return canshu;
            }
            // The ten-digit pattern also covers seconds values that start with 1 but not with 14,
            // 15 or 16.
            if (time.startsWith("14") || time.startsWith("15") || time.startsWith("16") || time.matches("1\\d{9}")) {
                time = DateUtils.getUnixToNormal(time);
                return time;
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

        // The shake listener inherited from the base class is stopped each time the activity
        // starts.
        mShakeListener.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the same registrations made in onServiceConnected. The static handler is then
        // cleared so that getUpdateHandlerIntance returns null after this point.
        mBridgeService.unBindCameraPlayActivity((CameraPlayDao) model);
        mBridgeService.unBindDB1NotifyInterface((BridgeService.DB1NotifyInterface) model);
        BridgeService.unBindBabyCallInterface((BridgeService.BabyCallInterface) model);

        updateHandler = null;

        // Pairs with the bindService call in initActivity.
        unbindService(mConn);
    }

    @Override
    public void backFinish() {
        // The timer is cancelled before any release, so it cannot fire into a released model.
        if (mPushPlayModel != null)
        {
            LogTools.print("get_camera_params.cgi?----------backFinish");
            mPushPlayModel.cancelTimer();
        }
        updateHandler = null;

        // When "isexit" is unset or false, the whole application exits through
        // BaseApplication.exit. When it is true, only this activity finishes. Both paths release
        // the model and the view first.
        if (!MySharedPreferenceUtil.getBoolean(this, "isexit", false)) {
            LogTools.debug("play", "exit!!!!!!!!!");
            if (null != mPushPlayModel) {
                mPushPlayModel.release();
            }
            if (null != mPushPlayView) {
                mPushPlayView.relase();
            }
            BaseApplication.getInstance().exit();
        } else {
            LogTools.debug("play", "release!!!!!!!!!");
            if (null != mPushPlayModel) {
                mPushPlayModel.release();
            }
            if (null != mPushPlayView) {
                mPushPlayView.relase();
            }
            this.finish();
        }
        // Clearing the static model makes getUrgentPhone return an empty string and makes the
        // null-checked download, delete and cloud actions do nothing.
        mPushPlayModel = null;
    }

    @Override
    public void setContent(String time, String title, String content) {
        mPushPlayView.setContent(time, title, content);
    }

    @Override
    public void isInOneMin(int positon) {
        // The position reported by the model is passed straight on as the video type.
        mPushPlayView.setVideoType(positon);
    }

    @Override
    public void updateVideoProgress(float progresstime, float timeLength) {
        mPushPlayView.setVideoProgress(progresstime, timeLength);
    }

    @Override
    public void setYunProgressMax(int totalTime) {
        mPushPlayView.setProgressMax(totalTime);
    }

    @Override
    public void canSelectVideoType(ConstantString.VIDEO_PLAY_TYPE type) {
        mPushPlayView.showCanSelectView(type);
    }

    @Override
    public void hasYunVideo(boolean hasYunVideo) {
        // The flag is inverted: the cloud loading view is shown when there is no cloud video, and
        // hidden when there is one.
        mPushPlayView.showYunLoadingView(!hasYunVideo);
    }

    @Override
    public void noLogin() {
        Intent intent;
        if("BDRD".equals("BDRD")) {
            intent = new Intent(this, BLoginFastActivity.class);
        }else {
            intent = new Intent(this, BLoginByDralenex.class);
        }
        // Opens the login screen with SINGLE_TOP and "isLogin" set to "1", then closes this
        // player.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isLogin","1");
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void resetLoadingYunView(int sleepTime) {
        mPushPlayView.resetLoadingYunView(sleepTime);
    }

    @Override
    public void resetView() {
        mPushPlayView.resetPushView();
    }

    @Override
    public void urgentPhone(boolean hasPhones) {

    }

    @Override
    public void conectFial() {
        // Because the work is wrapped in runOnUiThread, the model may call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.showVideoLoadingView();
            }
        });

    }

    @Override
    public void isSuportYun(final boolean supportYun, final boolean yunOverdue) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.isSupportYun(supportYun, yunOverdue);
            }
        });
    }

    @Override
    public void showTitleSub(boolean showTitleSub) {
        mPushPlayView.showTitleSub(showTitleSub);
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
     * Leaves the player. If local cameras are loaded, it opens the home screen. For the "dralenex"
     * login type, the auth key is reset to "-1" and the stored username and password are passed
     * with login_isauto 1. Otherwise the home screen gets login_isauto 0 and isThirdLogin 1.
     * Without local cameras, the app is restarted through Utils.startApp.
     */
    @Override
    public void clickSubBtn(boolean clearTop) {
        updateHandler = null;
        if (LocalCameraData.listItems != null && LocalCameraData.listItems.size() > 0) {
            if (LoginData.getLoginType(this).equals("dralenex")) {
                LoginData.LOGIN_SUCESS_AUTHKEY_NEW = "-1";
                Intent intent_home = new Intent(this, IHomeMainActivity.class);
                intent_home.putExtra("login_isauto", 1);
                intent_home.putExtra("isThirdLogin", 0);
                String name = LoginData.getUserInfoPwdShare(this, "username");
                String pwd = LoginData.getUserInfoPwdShare(this, "userpwd");

                intent_home.putExtra("accname", name);
                intent_home.putExtra("accpwd", pwd);
                startActivity(intent_home);
            } else {
                Intent intent = new Intent(this, IHomeMainActivity.class);
                intent.putExtra("login_isauto", 0);
                intent.putExtra("isThirdLogin", 1);
                startActivity(intent);
            }
        } else {
            Utils.startApp(this, new Intent());
        }
        model.release();
        if (null != mPushPlayView) {
            mPushPlayView.relase();
        }
        this.finish();
        mPushPlayModel = null;
    }

    @Override
    public String getUrgentPhone() {
        // Returns an empty string once the model has been released.
        if (null != mPushPlayModel) {
            return mPushPlayModel.getUrgentPhone();
        }
        return "";
    }

    @Override
    public void callPhone(String phone) {
        // When reqPermission returns true, no call is placed.
        if (reqPermission("android.permission.CALL_PHONE")) {
            return;
        }
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void addPhone() {
        Intent intent = new Intent(this, EditActivity.class);
        // Request code 1102 is matched in onActivityResult, which saves the entered number.
        this.startActivityForResult(intent, 1102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for 1102 saves the "urgent_phone" extra. A result for 1103 switches playback to
        // cloud video and marks cloud storage as supported and not overdue.
        if (requestCode == 1102 && resultCode == Activity.RESULT_OK) {
            mPushPlayModel.saveUrgentPhone(data.getStringExtra("urgent_phone"));
        } else if (requestCode == 1103 && resultCode == Activity.RESULT_OK) {
            mPushPlayModel.switchVideo(ConstantString.VIDEO_PLAY_TYPE.YUN);
            mPushPlayView.isSupportYun(true, false);
        }
    }

    @Override
    public void switchVideo(ConstantString.VIDEO_PLAY_TYPE type) {
        // This and the methods that follow pass view actions straight to the model, without a null
        // check.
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
    public void updateProgress(float parentWidth) {
        mPushPlayModel.setplayBackVideoProgress(parentWidth);
    }

    @Override
    public void getYunFile() {
        mPushPlayModel.getYunVideo();
    }

    @Override
    public void goOpenYun() {
        if (mPushPlayModel != null)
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
    public void showDownloadVideoButton(boolean showDl) {
    }

    @Override
    public void tfVideoRecordCallback(float progress, int state) {
        mPushPlayView.tfVideoRecordCallback(progress, state);
    }

    @Override
    public void tfVideoUpdateCallback(final boolean isUpdatePos) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.tfVideoUpdateCallback(isUpdatePos);
            }
        });
    }

    @Override
    public void cloudVideoRecordCallback(int progress, int state) {
        mPushPlayView.cloudVideoRecordCallback(progress, state);
    }

    @Override
    public void cloudVideoUpdateCallback(final boolean isUpdatePos) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPushPlayView.cloudVideoUpdateCallback(isUpdatePos);
            }
        });
    }

    @Override
    public void msgDeleteSuccess(boolean deleteSuccess) {
        mPushPlayView.msgDeleteSuccess(deleteSuccess);
    }

    /**
     * Finishes every registered instance of this activity. Being static, it needs no instance to
     * run.
     */
    public static void clearOldActivity() {
        if (BaseApplication.getInstance() != null) {
            for (Activity tempActivity : BaseApplication.getInstance().getAllActivitys()) {
                if (tempActivity instanceof DvPushPlayAcitvity) {
                    tempActivity.finish();
                }
            }
        }
    }

    /**
     * Returns null before the service connects and after any exit path has cleared the handler.
     */
    public static Handler getUpdateHandlerIntance() {
        return updateHandler;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down runs backFinish in place of the default handling. Returning false means
        // super.onKeyDown is not called for it.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    backFinish();
                    return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
