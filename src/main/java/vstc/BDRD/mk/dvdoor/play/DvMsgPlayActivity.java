/*
 * Runs the playback screen for a camera push message: it works out which message to show from the
 * launch intent, builds a view and a model, and passes calls between them. The view reports user
 * actions to this activity through the take*, pan*, preset* and similar methods, which are
 * forwarded to the model. The model reports device state back through the is*, have*, update* and
 * similar callbacks, which are forwarded to the view. BridgeService is started if needed and
 * bound; on connection the model is installed as several service listener interfaces and only then
 * receives the push message data. The lifecycle pairs openLiveStream in onStart with
 * closeLiveSteam in onStop, and the service listeners are removed in onDestroy before unbinding.
 */
package vstc.BDRD.mk.dvdoor.play;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.LocaleUtils;
import com.common.util.MySharedPreferenceUtil;
import com.common.util.OnClickUtils;
import com.mirobex.msg_center.bean.PushBean;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.activity.CDeviceWeakPwdSettingActivity;
import vstc.BDRD.activity.EnvironmentDetailsActivity;
import vstc.BDRD.activity.IHomeMainActivity;
import vstc.BDRD.activity.ITFPlayActivity;
import vstc.BDRD.bean.RziInfraredDevice;
import vstc.BDRD.mk.AbsBaseActivity;
import vstc.BDRD.mk.cameraplay.view.TakePanViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakePresetViewCallBack;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dvdoor.core.DvConfig;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayModel;
import vstc.BDRD.mk.dvdoor.play.able.IDvPushPlayView;
import vstc.BDRD.mk.dvdoor.play.model.DvMsgPlayModel;
import vstc.BDRD.mk.dvdoor.play.view.DvMsgPlayView;
import vstc.BDRD.mk.widgts.NetCheckTipDialog;
import vstc.BDRD.rx.RxOnFinishListenner;
import vstc.BDRD.rzi.DeviceControlDetailsActivity;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.DateUtils;
import vstc.BDRD.utils.LogTools;
import vstc.BDRD.utils.Utils;
import vstc.BDRD.utils.cloud.CloudButtoClickHelper;
import vstc.BDRD.utilss.ShakeListener;
import vstc.BDRD.widgets.recordsliderview.utils.DialogUtils;

import vstc2.nativecaller.dao.CameraPlayDao;

/**
 * Acts as the go-between for mView and mModel, neither of which refers to the other in this code;
 * every request and every device update passes through one of the methods below.
 */
public class DvMsgPlayActivity extends AbsBaseActivity implements IDvPushPlayActivity, TakePanViewCallBack, TakePresetViewCallBack {

    /**
     * Created in initActivity before anything else uses it, and also returned as the content view,
     * so the implementation must be a View as well as an IDvPushPlayView.
     */
    protected IDvPushPlayView mView;
    /**
     * Besides IDvPushPlayModel, this object is cast to CameraPlayDao and to five BridgeService
     * listener interfaces when the service connects, so the implementation must satisfy all of
     * them or the casts throw ClassCastException.
     */
    protected IDvPushPlayModel mModel;
    /**
     * Created lazily in the first onStart and reused afterwards; started in every onStart and
     * stopped in every onPause.
     */
    protected ShakeListener mShakeListener = null;
    protected BridgeService mBridgeService;
    /**
     * Time in milliseconds of the last shake that passed the 3000 ms throttle in onShake.
     */
    private long shakeTime;
    /**
     * Set by backFinish and clickSubBtn; once true, onKeyDown no longer intercepts the back key.
     * It is a separate field from the framework's isFinishing() method.
     */
    private boolean isFinishing = false;
    private boolean isBindServer = false;
    /**
     * Set only after the cloud helper reports playback is allowed; from then on every
     * onActivityResult forces portrait orientation.
     */
    private boolean isOpenYunFile = false;
    private PushBean pushBean;
    /**
     * Last value passed to setP2pStatus.
     */
    private int status = 0;
    /**
     * Starts at no, becomes init in initActivity and stop in onStop; onResume restores the listen
     * state only in the stop case.
     */
    private LISTEN_RESUME listenResume = LISTEN_RESUME.no;
    private boolean isListenSetting = false;
    /**
     * Records the last value given to takeListen, so listening switched on before the screen was
     * left is switched back on by onResume.
     */
    private boolean isListenFront = false;
    /**
     * Loading dialog shown while openYunVideo waits for the cloud helper; at most one is shown at
     * a time.
     */
    ProgressDialog dismissCustomDialog;

    /**
     * Order matters here: pushBean must be resolved before the view is built with its uid, and
     * mView and mModel must both exist before bindService, because onServiceConnected uses both.
     */
    @Override
    protected View initActivity() {
        LocaleUtils.initLan(this);
        // 常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Makes the status bar translucent while explicitly keeping the navigation bar opaque.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // A ready PushBean extra takes priority; the push_info JSON string is parsed only when
        // that extra is absent.
        pushBean = (PushBean) getIntent().getSerializableExtra("pushBean");
        if (pushBean == null) {
            if (getIntent().getStringExtra("push_info") != null) {
                String push_info = getIntent().getStringExtra("push_info");
                try {
                    // tfcard, alert and uid are read with getString, which throws JSONException
                    // when a key is missing; the exception is printed and pushBean stays null.
                    JSONObject jsonObject = new JSONObject(push_info);
                    int time;
                    // A missing "time" key defaults to 1. gettime returns "1" unchanged, because
                    // it starts with neither "20" nor "14"/"15"/"16" and is not ten digits.
                    if (jsonObject.has("time")) {
                        time = jsonObject.getInt("time");
                    } else {
                        time = 1;
                    }
                    // Constructor order is formatted time, tfcard, alert, uid, matching the keys
                    // read above.
                    pushBean = new PushBean(gettime("" + time), jsonObject.getString("tfcard"), jsonObject.getString("alert"), jsonObject.getString("uid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The uid may be null here when no push data could be built.
        mView = new DvMsgPlayView(this, pushBean != null ? pushBean.getUid() : null);
        mModel = new DvMsgPlayModel(this);
        // Cross-wiring: the model reports to this activity and the view reports to this activity,
        // so all traffic between them goes through the methods below.
        mModel.setICameraPlayModelCallBack(this);
        mView.setICameraPlayViewCallBack(this);
        // Same extra that isLand reads, so the view's orientation and the base class's orientation
        // agree.
        boolean isLand = getIntent().getBooleanExtra("orientation", false);
        mView.setOrientation(isLand);
        boolean isFree = getIntent().getBooleanExtra("TAG_FREE_MSG", false);
        LogTools.print("setYunUrlList isFree：" + isFree);
        // The free-message flag is stored on pushBean before the bean is handed to the model in
        // setYunUrlList below.
        pushBean.setFreeMsg(isFree);
        listenResume = LISTEN_RESUME.init;

        mView.setUid(pushBean != null ? pushBean.getUid() : null);

        // The extra key is spelled push_messsage_url and must match the sender exactly; a missing
        // array arrives here as null.
        String[] url = getIntent().getStringArrayExtra("push_messsage_url");
        // Integer positions default to 0 when the sender omits them; the same FROM_MSG_TYPE flag
        // is given to the view below.
        mModel.setYunUrlList(url, getIntent().getBooleanExtra("FROM_MSG_TYPE", false), pushBean,
                getIntent().getStringExtra("doorbell"),
                getIntent().getStringExtra("push_dz"),
                getIntent().getIntExtra("group_position", 0),
                getIntent().getIntExtra("child_position", 0),
                getIntent().getIntExtra("tag_position", 0));
        mView.isFromMsgCenter(getIntent().getBooleanExtra("FROM_MSG_TYPE", false));

        // Starting the service by class name first means it stays running after this screen
        // unbinds; binding then attaches to that instance.
        if (!isServiceRunning(this, "vstc.BDRD.service.BridgeService")) {
            Intent intent = new Intent(this, BridgeService.class);
            startService(intent);
        }
        Intent intent = new Intent();
        intent.setClass(this, BridgeService.class);
        // bindService returns whether the binding was requested; the flag guards unbindService in
        // onDestroy.
        isBindServer = bindService(intent, mConn, Context.BIND_AUTO_CREATE);

        return (View) mView;
    }

    @Override
    protected boolean isLand() {
        return getIntent().getBooleanExtra("orientation", false);
    }

    /**
     * Overridden with an empty body, so this screen does nothing when the base class calls it.
     */
    @Override
    protected void setTileBarColor() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start, including a return from the background, because onStop closes the
        // stream each time.
        mModel.openLiveStream();
        if (mShakeListener == null) {
            mShakeListener = new ShakeListener(this);
            mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
                @Override
                public void onShake() {
                    // Throttle: with shakeTime at 0 ms, a shake at 2500 ms is ignored and one at
                    // 3100 ms is accepted and becomes the new shakeTime.
                    long time = System.currentTimeMillis() - shakeTime;
                    if (time > 3000) {
                        shakeTime = System.currentTimeMillis();
                        Configuration configuration = getResources()
                                .getConfiguration();
                        // shakeTime is already updated, so a shake in landscape still starts a
                        // fresh 3000 ms cooldown even though it does nothing.
                        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            return;
                        }

                        // The switch to the next item happens 2000 ms after the accepted shake,
                        // not immediately.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mView.sharkeChange2next();
                            }
                        }, 2000);
                    }
                }
            });
        }
        mShakeListener.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the service's notify callback is not this model, reinstall every model callback so
        // the service's events come back to this screen. This is the same set that
        // onServiceConnected installs.
        if (mBridgeService != null && BridgeService.db1NotifyInterface != null) {
            if (!BridgeService.db1NotifyInterface.equals(mModel)) {
                mBridgeService.setDvPushPlayActivity((CameraPlayDao) mModel);
                mBridgeService.setDvPushBabyCallInterface((BridgeService.BabyCallInterface) mModel);
                mBridgeService.db1NotifyInterface = (BridgeService.DB1NotifyInterface) mModel;
                mBridgeService.mLowPwerInterface = (BridgeService.LowPwerInterface) mModel;
                mBridgeService.presetInter = (BridgeService.CameraPresetInterface) mModel;
                mBridgeService.setPlayBackTFInterface((BridgeService.PlayBackTFInterface) mModel);
            }
        }
        // Only a resume after onStop restores listening; the first resume after initActivity sees
        // init and skips this.
        if (listenResume == LISTEN_RESUME.stop) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Either flag being true resumes listening; with both false the view is told
                    // listening is off.
                    if (isListenSetting) {
                        mView.resumeListenStatus(true);
                        isListenSetting = false;
                    } else if (isListenFront) {
                        mView.resumeListenStatus(true);
                        isListenFront = false;
                    } else {
                        mView.resumeListenStatus(false);
                    }
                    // Both flags are cleared on every path, so the next resume starts again from
                    // takeListen's value.
                    isListenSetting = false;
                    isListenFront = false;
                }
            });
        }
        // Read again on each resume, so a change made on another screen shows when the user comes
        // back.
        mView.setPushCheck(LocalCameraData.getPushCheckStatus(getIntent().getStringExtra("cameraid")));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShakeListener.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the stop so the next onResume restores the listen state.
        listenResume = LISTEN_RESUME.stop;
        mModel.closeLiveSteam();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed from the service before unbinding, so the service stops calling a
        // model that belongs to a destroyed screen.
        if (mBridgeService != null) {
            mBridgeService.unBindDvPushPlayActivity();
            mBridgeService.unBindDB1NotifyInterface((BridgeService.DB1NotifyInterface) mModel);
            mBridgeService.unDvPushBindBabyCallInterface();
        }
        // isBindServer turns true once bindService succeeds, so unbindService is called only
        // for a binding that was made.
        if (isBindServer) {
            unbindService(mConn);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While not finishing, the back key goes to the view instead of the default handling;
        // super.onKeyDown is skipped and the return value !true evaluates to false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode && !isFinishing) {
            mView.backIsFullSecreen();
            return !true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A matching request and result is passed on to this screen's caller with the camera id
        // added, then the screen closes through backFinish.
        if (requestCode == 20 && (resultCode == 20 || resultCode == 1010 || resultCode == 1012)) {
            if (data == null) {
                // An empty intent is created when none came back, so cameraid can still be
                // attached.
                data = new Intent();
            }
            data.putExtra("cameraid", mModel.getUid());
            setResult(resultCode, data);
            backFinish();
        }
        // 横屏处理
        if (isOpenYunFile) {
            // Applies only after openYunVideo succeeded, and then for any request code.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mView.focusChanged(hasFocus);
    }

    ///////////////////////////////////////////////
    ////////////////IDvPushPlayActivity/////////////////
    ///////////////////////////////////////////////
    @Override
    public void backFinish() {
        // Set first, so back key presses during teardown fall through to the default handling.
        isFinishing = true;
        // With isexit false (also the default when unset) the whole application is ended through
        // BaseApplication.exit; with true only this screen finishes. Both branches release the
        // model before the view.
        if (!MySharedPreferenceUtil.getBoolean(this, "isexit", false)) {
            if (mModel != null) {
                mModel.release();
            }

            if (mView != null) {
                mView.relase();
            }
            BaseApplication.getInstance().exit();
        } else {
            if (mModel != null) {
                mModel.release();
            }

            if (mView != null) {
                mView.relase();
            }
            finish();
        }
    }

    @Override
    public void videoCurrentModel(DvConfig.VIDEO_PLAY_CURRENT videoPlayCurrent) {
        mModel.videoCurrentModel(videoPlayCurrent);
    }

    @Override
    public void takePhoto() {
        mModel.sendTakePhoto();
    }

    @Override
    public void takePhoto(Bitmap bmp) {
        mModel.savePhoto(bmp);
    }

    @Override
    public void takeVideo(boolean isRecord) {
        mModel.sendTakeVideo(isRecord);
    }

    @Override
    public void takeListen(boolean open) {
        // Remembered so onResume can restore listening after the screen comes back.
        isListenFront = open;
        mModel.sendListen(open);
    }

    @Override
    public void takeSpeak(boolean open, int mSpeakFlag) {
        // Only opening the microphone checks RECORD_AUDIO; when checkPermission returns true the
        // request is dropped here. Closing always reaches the model.
        if ( open) if (checkPermission()) return;
        mModel.sendSpeak(open, mSpeakFlag);
    }

    @Override
    public boolean checkPermission() {
        // Result comes from the base class's reqPermission; takeSpeak treats true as a reason to
        // stop.
        return reqPermission(Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void takeLight(boolean open) {
        mModel.sendLight(open);
    }

    @Override
    public void takeSiren(boolean open) {
        mModel.sendSiren(open);
    }

    @Override
    public void takeRed(boolean open) {
        mModel.sendRed(open);
    }

    @Override
    public void saveQulity(int requestValue) {
        mModel.setMultiStreamValue(requestValue);
    }

    @Override
    public void clickSubBtn(boolean isShowLoginData) {
        // A non-empty local camera list leads to the home screen; otherwise Utils.startApp is
        // given an empty intent.
        if (LocalCameraData.listItems != null && LocalCameraData.listItems.size() > 0) {
            // For this login type, the stored user name and password are sent for automatic login
            // and the auth key is reset to "-1", the value openYunVideo treats as not logged in.
            if (LoginData.getLoginType(this).equals("dralenex")) {
                LoginData.LOGIN_SUCESS_AUTHKEY_NEW = "-1";
                Intent intent;
                intent = new Intent(this, IHomeMainActivity.class);
                intent.putExtra("login_isauto", 1);
                intent.putExtra("isThirdLogin", 0);
                String name = LoginData.getUserInfoPwdShare(this, "username");
                String pwd = LoginData.getUserInfoPwdShare(this, "userpwd");
                intent.putExtra("accname", name);
                intent.putExtra("accpwd", pwd);
                startActivity(intent);
            } else {
                Intent intent;
                intent = new Intent(this, IHomeMainActivity.class);
                // Other login types are sent with automatic login off and the third-party flag on.
                intent.putExtra("login_isauto", 0);
                intent.putExtra("isThirdLogin", 1);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            Utils.startApp(this, intent);
        }
        // Unlike backFinish, this path always finishes only this screen and never ends the
        // application.
        isFinishing = true;
        if (mModel != null) {
            mModel.release();
        }

        if (mView != null) {
            mView.relase();
        }
        finish();
    }

    @Override
    public void openTFVideo() {
        // The TF card playback screen gets the device id and credentials from the model, with
        // notition set to false.
        Intent intent = new Intent(this, ITFPlayActivity.class);
        intent.putExtra("did", mModel.getUid());
        intent.putExtra("user", mModel.getUser());
        intent.putExtra("pwd", mModel.getPwd());
        intent.putExtra("name", mModel.getName());
        intent.putExtra("notition", false);
        startActivity(intent);
    }

    @Override
    public void openYunVideo() {
        // Rapid repeated taps are dropped before any check or dialog.
        if (OnClickUtils.isFastDoubleClick()) {
            return;
        }
        String uid = mModel.getUid();
        String pwd = mModel.getPwd();
        // When DualauthenticationUtils.netAp reports true, a network tip dialog is shown and
        // nothing else happens.
        if (DualauthenticationUtils.netAp(this)) {
            new NetCheckTipDialog(this, "", null).showDialog();
            return;
        }
        MySharedPreferenceUtil.getString(this, "userid", "");
        String authKey = LoginData.LOGIN_SUCESS_AUTHKEY_NEW; // 登录成功后获取的token
        // Proceeds only with a uid and a token that is neither null nor "-1"; otherwise the tap
        // has no visible effect.
        if (uid != null && authKey != null && !"-1".equals(authKey)) {
            if (dismissCustomDialog == null || !dismissCustomDialog.isShowing()) {
                dismissCustomDialog = DialogUtils.showCustomDialog(this, "");
            }
            // Both outcomes dismiss the loading dialog; only a true result sets isOpenYunFile,
            // which later makes onActivityResult force portrait.
            CloudButtoClickHelper.l().onCloudButtonClick(this, uid, pwd, new RxOnFinishListenner<Boolean>() {
                @Override
                public void onFinish(Boolean isCanSPlay) {
                    if (isCanSPlay) {
                        if (dismissCustomDialog != null && dismissCustomDialog.isShowing()) {
                            dismissCustomDialog.dismiss();
                        }
                        // 横屏处理
                        isOpenYunFile = true;
                    } else {
                        if (dismissCustomDialog != null && dismissCustomDialog.isShowing()) {
                            dismissCustomDialog.dismiss();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void getYunFile() {
        mModel.getYunVideo();
    }

    @Override
    public void move2(int multiple) {
        mModel.sendMove2(multiple);
    }

    @Override
    public void changeFullSecreen(boolean isFull) {
        if (isFull) {
            // Adds only the fullscreen flag; setFlags with the same mask leaves the other window
            // flags as they are.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Clears just the fullscreen bit by AND-ing with its complement, so the keep-screen-on
            // and status bar flags set in initActivity survive.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
        }
    }

    @Override
    public void selectDev(RziInfraredDevice selectDev) {
        // Devices of type Zigbee_Environment open the environment details screen with the mac from
        // getdeviceMac; every other type opens the control screen with its type, mac field and
        // name.
        if (selectDev.type.equals("Zigbee_Environment")) {
            Intent EnvironmentDetailsActivity = new Intent(this, EnvironmentDetailsActivity.class);

            EnvironmentDetailsActivity.putExtra("did", mModel.getUid());
            EnvironmentDetailsActivity.putExtra("pwd", mModel.getPwd());
            EnvironmentDetailsActivity.putExtra("mac", selectDev.getdeviceMac());
            startActivity(EnvironmentDetailsActivity);
        } else {
            Intent DeviceContorlActivity = new Intent(this, DeviceControlDetailsActivity.class);
            DeviceContorlActivity.putExtra("did", mModel.getUid());
            DeviceContorlActivity.putExtra("pwd", mModel.getPwd());
            DeviceContorlActivity.putExtra("type", selectDev.type);
            DeviceContorlActivity.putExtra("mac", selectDev.mac);
            DeviceContorlActivity.putExtra("name", selectDev.name);
            startActivity(DeviceContorlActivity);
        }
    }

    @Override
    public void updatePwd(String pwd) {
        // An empty password closes the screen without changing anything on the device.
        if (pwd.equals("")) {
            finish();
        } else {
            // The model gets the new password, then a broadcast carries the camera's name, id,
            // user and new password, with camera_old_id equal to the current uid and camera_option
            // set to 5.
            mModel.resetPwd(pwd);
            Intent intent = new Intent("object.ipcam.client.camerainforeceiver");
            intent.putExtra("camera_name", mModel.getName());
            intent.putExtra("cameraid", mModel.getUid());
            intent.putExtra("camera_user", mModel.getUser());
            intent.putExtra("camera_pwd", pwd);
            intent.putExtra("camera_old_id", mModel.getUid());
            intent.putExtra("camera_option", 5);
            sendBroadcast(intent);
        }
    }

    @Override
    public void controlC34(int controlFlag, int position) {
        mModel.sendC34Cmd(controlFlag, position);
    }

    @Override
    public void zoomMultiple(int multiple) {
        mModel.zoomMultiple(multiple);
    }

    @Override
    public void getLaserState() {
        mModel.getLaserState();
    }

    @Override
    public void setLaserState1(boolean isOpenLaser) {
        mModel.setLaserState(isOpenLaser);
        // The view is updated straight away with the requested state rather than waiting for the
        // device to confirm it.
        mView.upLaserStateView(isOpenLaser);
    }

    @Override
    public void panVerticalCruise(boolean isStart) {
        mModel.sendPanVerticalCruise(isStart);
    }

    @Override
    public void panHorizontalCruise(boolean isStart) {
        mModel.sendPanHorizontalCruise(isStart);
    }

    @Override
    public void panRresetCruise(boolean isStart) {
        mModel.sendPanRresetCruise(isStart);
    }

    @Override
    public String getPresetBitmapFilePath(int oldPresetMonitorId) {
        return mModel.getPresetBitmapFilePath(oldPresetMonitorId);
    }

    @Override
    public void panSetResetCruise(int countNum) {
        mModel.setResetCruise(countNum);
    }

    @Override
    public void panDeletResetCruise(int oldPresetMonitorId) {
        mModel.deletePresetCruise(oldPresetMonitorId);
    }

    @Override
    public void privacy(boolean isSelected) {
        mModel.sendPrivacyPosition(isSelected);
    }

    // 设置设备观看位置
    @Override
    public void setWatchPosition(int position) {
        // The view takes the position as given while the device gets it one higher, so position 0
        // becomes 1 on the device.
        updateC46sWatchPosition(position);
        mModel.setC46sWatchPosition(position + 1);
    }

    @Override
    public void setLaserState(boolean open) {
        mModel.setLaserState(open);
        // Same pattern as setLaserState1: model first, then the view is updated with the requested
        // value.
        mView.upLaserStateView(open);
    }

    ///////////////////////////////////////////////
    ////////TakePresetViewCallBack/////////////
    ///////////////////////////////////////////////
    @Override
    public void presetDeletResetCruise(int checkPresetID) {
        // Preset callbacks reuse the same model calls as the pan callbacks above, so both views
        // drive one set of cruise commands.
        mModel.deletePresetCruise(checkPresetID);
    }

    @Override
    public void presetSetResetCruise(int presetID) {
        mModel.setResetCruise(presetID);
    }

    @Override
    public void presetRresetCruise(boolean oInC) {
        mModel.sendPanRresetCruise(oInC);
    }

    @Override
    public void updateProgressTF(float progress) {
        // Progress is passed through unchanged; the model seeks TF card playback with it.
        mModel.setplayBackVideoProgressTF(progress);
    }

    @Override
    public void rePlayVideoTF() {
        mModel.rePlayVideoTF();
    }

    @Override
    public void pauseTF(boolean imsPause) {
        mModel.pauseTF(imsPause);
    }

    @Override
    public void goOpenYun() {
        if (mModel != null) {
            // Opens the recharge flow for the current device through the cloud helper; skipped
            // while mModel is null.
            CloudButtoClickHelper.l().openRechargeCard(this, mModel.getUid());
        }
    }

    @Override
    public void msgDelete() {
        if (mModel != null) {
            mModel.msgDelete();
        }
    }

    @Override
    public void setContent(String s, String s1, String s2) {
        mView.setContent(s, s1, s2);
    }


    /**
     * Overridden with an empty body, so a saved photo causes no change on screen.
     */
    @Override
    public void savePhtoSucess() {
    }

    //设置可选视频类型
    @Override
    public void canSelectVideoType(DvConfig.VIDEO_CHOICE choice) {
        mView.canSelectVideoType(choice);
    }

    @Override
    public void videoCurrentView(DvConfig.VIDEO_PLAY_CURRENT videoPlayCurrent) {
        mView.videoCurrentView(videoPlayCurrent);
    }

    @Override
    public void updateVideoProgressTF(float tatol, float curren) {
        mView.updateVideoProgressTF(tatol, curren);
    }

    @Override
    public void cloudRenew(boolean isRenew) {
        mView.cloudRenew(isRenew);
    }

    @Override
    public void msgDeleteSuccess(boolean isDeleteSuccess) {
        mView.msgDeleteSuccess(isDeleteSuccess);
    }

    @Override
    public void resetLoadingYunView(int callBackValue) {
        mView.resetLoadingYunView(callBackValue);
    }

    @Override
    public void videoSpeed(String speed) {
        mView.setCameraSpeed(speed);
    }

    @Override
    public void videoData(byte[] videoBuffer, int decordMode, int videoBufferLen, int width, int height) {
        // Frames go to the view on the caller's thread, unlike the callbacks below that are posted
        // with runOnUiThread.
        mView.setVideoData(videoBuffer, decordMode, videoBufferLen, width, height);
    }

    @Override
    public void cameraType(IDvPushPlayActivity.CameraType cameraType) {
        // MP3 and NORMAL both hide the baby view and BABY shows it; any other value leaves the
        // view unchanged.
        switch (cameraType) {
            case MP3:
                mView.showBabyView(false);
                break;
            case NORMAL:
                mView.showBabyView(false);
                break;
            case BABY:
                mView.showBabyView(true);
                break;
        }
    }

    @Override
    public void setP2pStatus(int status) {
        // Stored right away, while the view update is posted to the UI thread.
        this.status = status;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setP2pStatus(status);
            }
        });
    }

    @Override
    public void isPicturesCamera(boolean isOpenPhotographDevicde) {
        mView.updatePictureCameraView(isOpenPhotographDevicde);
    }

    @Override
    public void is54Camera(final int type) {
        mView.update54CameraView(type);
    }

    @Override
    public void isLight(boolean isLight) {
        if (mView != null) {
            mView.updateLight(isLight);
        }
    }

    @Override
    public void isSiren(boolean isSiren) {
        if (mView != null) {
            mView.updateSiren(isSiren);
        }
    }

    @Override
    public void isRed(boolean isRed) {
        if (mView != null) {
            mView.updateRed(isRed);
        }
    }

    @Override
    public void savePresetPhtoSucess() {
        mView.updatePanPopwindow();
    }

    @Override
    public void updateRziDev(final List<RziInfraredDevice> devData) {
        // Posted to the UI thread because the list is handed to the view's widgets.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setRziDevList(devData);
            }
        });
    }

    @Override
    public void updatebaby(String did, String name, String user, int status) {
        mView.setBaby(did, name, user, status);
    }

    @Override
    public void updateQlity(boolean isSelect, boolean streamBtn1Status, int camera_multstream, String qlity) {
        mView.setQuilityText(isSelect, streamBtn1Status, camera_multstream, qlity);
    }

    @Override
    public void updateZoomMultiple(int multiple) {
        mView.updateZoomMultiple(multiple);
    }

    @Override
    public void worngPwd() {
        // Calls the framework isFinishing(), not the field, so the dialog is suppressed only when
        // the activity itself is finishing.
        if (!isFinishing()) {
            mView.showPwdDialog();
        }
    }

    @Override
    public void initStutsView(final int cameraType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setStutaView(cameraType);
            }
        });
    }

    @Override
    public void is265Camera(boolean is265Device) {
        mView.showHeiTVSelect(is265Device);
    }

    @Override
    public void updateCameraState(int camera_state) {
        mView.setStateView(camera_state);
    }

    @Override
    public void updateLightState(final boolean lightflag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setLightState(lightflag);
            }
        });
    }

    @Override
    public void updateSirenState(final boolean sirenFlag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setSirenState(sirenFlag);
            }
        });
    }

    @Override
    public void updateRedState(final boolean isOpenRed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setRedState(isOpenRed);
            }
        });
    }

    @Override
    public void pushResetView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.resetPushView();
            }
        });
    }

    @Override
    public void toRestPwd(String mUid) {
        // The weak-password screen gets the stored password and name from LocalCameraData with
        // pppp_status 2; backFinish then closes this screen, and the isexit preference decides
        // whether the application also ends.
        Intent intent = new Intent(this, CDeviceWeakPwdSettingActivity.class);
        intent.putExtra("camera_pwd", LocalCameraData.getCameraPwd(mUid));
        intent.putExtra("cameraid", mUid);
        intent.putExtra("camera_name", LocalCameraData.getCameraName(mUid));
        intent.putExtra("pppp_status", 2);
        startActivity(intent);
        backFinish();
    }

    @Override
    public void cancelEcho(boolean isCanceEcho) {
        mView.setCancelEcho(isCanceEcho);
    }

    @Override
    public void isC46s(final boolean isC46) {
        mView.isC64SView(isC46);
    }

    @Override
    public void updateC46s(boolean isC46s) {
        mView.showC64View(isC46s);
    }

    @Override
    public void updateC46sWatchPosition(int position) {
        mView.updateC46sWatchPosition(position);
    }

    @Override
    public void isPowerDevice(boolean isPower) {
        mView.isPowerDevice(isPower);
    }

    @Override
    public void isPowerInfo(String isPowerStatus, String isPowerValue) {
        mView.isPowerInfo(isPowerStatus, isPowerValue);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void cancelDismiss() {
        mView.cancelPanView();
    }

    @Override
    public void isAlarmDevice(boolean isAlarm) {
        mView.isAlarmDevice(isAlarm);
    }

    @Override
    public void isCameraEnlarge(boolean isEnlarge) {
        mView.showCameraEnlarge(isEnlarge);
    }

    @Override
    public void isCameraFocus(boolean isFocus) {
        mView.showCameraFocus(isFocus);
    }

    @Override
    public void isCameraZoomMul(boolean isCameraZoomMul) {
        mView.isCameraZoomMul(isCameraZoomMul);
    }

	@Override
	public void haveMic(boolean haveMic) {
		mView.showMic(haveMic);
	}

    @Override
    public void haveHron(boolean haveHron) {
        mView.showHorn(haveHron);
    }

    @Override
    public void haveLaser(boolean haveLaser) {
        mView.showLaser(haveLaser);
    }

    @Override
    public void updateLaserState(boolean isOpenLaser) {
        mView.upLaserStateView(isOpenLaser);
    }

    @Override
    public void haveTfcard(boolean haveTFCard) {
        mView.showTFCardView(haveTFCard);
    }

    @Override
    public void haveYun(boolean haveYun) {
        mView.showYUNView(haveYun);
    }

    @Override
    public void haveLight(boolean haveLight) {
        mView.showLinght(haveLight);
    }

    @Override
    public void forceLoginOut(String mUid, String newAreainfo) {
        // The caller receives result 200 with the uid as client_name and the area info as
        // last_time before the screen closes through backFinish.
        Intent data = new Intent();
        data.putExtra("client_name", mUid);
        data.putExtra("last_time", newAreainfo);
        setResult(200, data);
        backFinish();
    }

    @Override
    public void isShareCamera(boolean isShare) {
        mView.isShareCamera(isShare);
    }

    @Override
    public void isCameraHumanMotion(boolean isMotion) {
        mView.isCameraHumanMotion(isMotion);
    }

    @Override
    public void isCameraHuman(boolean isHuman) {
        mView.isCameraHuman(isHuman);
    }

    @Override
    public void cameraHumanStatus(boolean isHuman, boolean isMotion) {
        mView.cameraHumanStatus(isHuman, isMotion);
    }

    @Override
    public void update4GStatus(String netType, String operatorInfo) {
        // Posted to the UI thread; netType and operatorInfo are captured by the Runnable as they
        // were passed in.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.update4GStatus(netType, operatorInfo);
            }
        });
    }

    @Override
    public void cancelPreset() {
        mView.cancelPresetView();
    }

    /**
     * Listen lifecycle states: no is the field's initial value, init is set by initActivity, and
     * stop is set by onStop; onResume acts only on stop.
     */
    private enum LISTEN_RESUME {
        init,
        stop,
        front,
        no
    }

    /**
     * Scans up to 100 running services and compares each class name with className; the loop goes
     * through the whole list even after a match. On recent Android versions only the app's own
     * services are returned, which includes BridgeService.
     */
    private Boolean isServiceRunning(Context mContext, String className) {
        Boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> servicesList = activityManager.getRunningServices(100);
        Iterator<ActivityManager.RunningServiceInfo> iterator = servicesList.iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningServiceInfo si = (ActivityManager.RunningServiceInfo) iterator.next();
            if (className.equals(si.service.getClassName())) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * =====================================================================服务
     */
    private ServiceConnection mConn = new ServiceConnection() {
        // Empty, so mBridgeService keeps its last reference after a disconnect.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // This also marks the service as bound; onDestroy relies on the flag to decide
            // whether to unbind.
            isBindServer = true;
            // The cast works only when the binder is the service's own ControllerBinder, as with a
            // service running in the same process.
            BridgeService.ControllerBinder controllerbinder = (BridgeService.ControllerBinder) service;
            mBridgeService = controllerbinder.getBridgeService();
            mBridgeService.setDvPushPlayActivity((CameraPlayDao) mModel);
            mBridgeService.setDvPushBabyCallInterface((BridgeService.BabyCallInterface) mModel);
            mBridgeService.mLowPwerInterface = (BridgeService.LowPwerInterface) mModel;
            mBridgeService.db1NotifyInterface = (BridgeService.DB1NotifyInterface) mModel;
            mBridgeService.presetInter = (BridgeService.CameraPresetInterface) mModel;
            mBridgeService.setPlayBackTFInterface((BridgeService.PlayBackTFInterface) mModel);

            // The message data reaches the model only after the service is connected and the model
            // is installed as its listener, and the view's uid is set again from the same bean.
            mModel.setDate(pushBean);
            String nameStr = pushBean.getUid();
            mView.setUid(nameStr);

        }
    };

    /**
     * Turns a push time string into display form: a value starting with 20 is read as
     * yyyyMMddHHmm, so 202103051430 becomes 2021-03-05 14:30.
     */
    private String gettime(String time) {
        String temp;
        try {
            if (time.startsWith("20")) {
                StringBuffer sb = new StringBuffer();
                sb.append(time.substring(0, 4));
                sb.append("-");
                sb.append(time.substring(4, 6));
                sb.append("-");
                sb.append(time.substring(6, 8));
                sb.append(" ");
                sb.append(time.substring(8, 10));
                sb.append(":");
                sb.append(time.substring(10, 12));
                temp = sb.toString();
            } else if (time.startsWith("14") || time.startsWith("15") || time.startsWith("16") || time.matches("1\\d{9}")) {
                temp = DateUtils.getUnixToNormal(time);
            } else {
                // Any other value, such as the default 1 from initActivity, is returned unchanged.
                temp = time;
            }
            return temp;
        } catch (NullPointerException e) {
            // Only a NullPointerException is caught here, in which case the input is returned as
            // it was given.
            return time;
        }
    }
}
