package vstc.BDRD.mk.cameraplay;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.common.content.ContentCommon;
import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.LocaleUtils;
import com.common.util.OnClickUtils;

import java.util.List;
import java.util.Map;

import vstc.BDRD.activity.CDeviceWeakPwdSettingActivity;
import vstc.BDRD.activity.EnvironmentDetailsActivity;
import vstc.BDRD.activity.ITFPlayActivity;
import vstc.BDRD.activity.SCameraSettingMainActivity;
import vstc.BDRD.bean.RziInfraredDevice;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.AbsBaseActivity;
import vstc.BDRD.mk.cameraplay.model.CameraPlayModel;
import vstc.BDRD.mk.cameraplay.model.ICameraPlayModel;
import vstc.BDRD.mk.cameraplay.view.CameraPlayView;
import vstc.BDRD.mk.cameraplay.view.ICameraPlayView;
import vstc.BDRD.mk.cameraplay.view.TakePanViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakePresetViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakeRouteView;
import vstc.BDRD.mk.cameraplay.view.TakeRouteViewCallBack;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.widgts.NetCheckTipDialog;
import vstc.BDRD.rx.RxOnFinishListenner;
import vstc.BDRD.rzi.DeviceControlDetailsActivity;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.FirmWareUpdateCall;
import vstc.BDRD.utils.FirmwareForceUpdateImpl;
import vstc.BDRD.utils.cloud.CloudButtoClickHelper;
import vstc.BDRD.utilss.ShakeListener;
import vstc.BDRD.widgets.recordsliderview.utils.DialogUtils;

import vstc2.nativecaller.dao.CameraPlayDao;

/**
 * Live play of one camera: the screen the camera list opens for a camera (DvConfig.realPlayChoice
 * with "cameraid", "camera_name", "camera_user", "camera_pwd", "pppp_status", "orientation",
 * "WeakPwdNoCheck" …). It joins a CameraPlayView and a CameraPlayModel: the view's actions go to
 * the model, the model's findings to the view. Once BridgeService is bound the model gets the
 * device's callbacks and the camera named by the intent, and the stream opens; it closes while
 * the screen is hidden. Full screen hides the status bar (the view shows its full-screen
 * controls). A shake (at most one per 3 s, not in landscape) switches to the next camera of the
 * list. The settings screen is opened for result 20; its results 20, 1010 and 1012 are passed on,
 * with the camera id, and the screen closes. The push screens build on this one with their own
 * view and model (view, model). Once the camera is online, a firmware newer than the camera's (the
 * server's notice against the version get_status reported) is offered over the play view
 * (FirmwareForceUpdateImpl); "update now" sends the upgrade to the camera.
 */
public class CameraPlayActivity extends AbsBaseActivity implements ICameraPlayModel.ICameraPlayModelCallBack,
        ICameraPlayView.ICameraPlayViewCallBack, TakePanViewCallBack, TakePresetViewCallBack, TakeRouteViewCallBack {

    static final int REQUEST_SETTING = 20;

    protected ICameraPlayView view;
    protected ICameraPlayModel model;
    protected BridgeService mBridgeService;
    protected ShakeListener mShakeListener = null;
    private long shakeTime;
    private boolean isFinishing = false;
    private boolean isBindServer = false;
    private boolean isOpenYunFile = false;
    private int status = -1;
    private boolean hidden = false;
    private boolean isListenSetting = false;
    private boolean isListenFront = false;
    private ProgressDialog dismissCustomDialog;
    private View firmwareLayer;
    private boolean firmwareUpdating = false;

    @Override
    protected View initActivity() {
        LocaleUtils.initLan(this);
        keepScreen();
        initPlay(new CameraPlayView(this), new CameraPlayModel(this));
        return (View) view;
    }

    /** Keeps the screen on and draws under a translucent status bar. */
    protected void keepScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /** Joins a play view and model to this screen and binds BridgeService for them. */
    protected void initPlay(ICameraPlayView playView, ICameraPlayModel playModel) {
        view = playView;
        model = playModel;
        model.setICameraPlayModelCallBack(this);
        view.setICameraPlayViewCallBack(this);
        view.setOrientation(getIntent().getBooleanExtra("orientation", false));
        Intent bind = new Intent();
        bind.setClass(this, BridgeService.class);
        bindService(bind, mConn, Service.BIND_AUTO_CREATE);
    }

    private final ServiceConnection mConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isBindServer = true;
            mBridgeService = ((BridgeService.ControllerBinder) service).getBridgeService();
            register();
            Intent intent = getIntent();
            view.setCameraName(intent.getStringExtra("camera_name"));
            model.setPwd(intent.getStringExtra("camera_pwd"));
            model.setWeakPwdNoCheck(intent.getBooleanExtra("WeakPwdNoCheck", false));
            model.setCUser(intent.getStringExtra("camera_user"));
            model.setUID(intent.getStringExtra("cameraid"));
            view.setUid(intent.getStringExtra("cameraid"));
            model.setCName(intent.getStringExtra("camera_name"));
            status = intent.getIntExtra("pppp_status", -1);
            model.setStatus(status);
            model.initOtherList();
            if (status == 2) {
                showFirmwareUpdate();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /** Hands the device's callbacks to this screen's model. */
    private void register() {
        BridgeService.setCameraPlayActivity((CameraPlayDao) model);
        BridgeService.setBabyCallInterface((BridgeService.BabyCallInterface) model);
        BridgeService.db1NotifyInterface = (BridgeService.DB1NotifyInterface) model;
        BridgeService.mLowPwerInterface = (BridgeService.LowPwerInterface) model;
        BridgeService.presetInter = (BridgeService.CameraPresetInterface) model;
    }

    @Override
    protected void onStart() {
        super.onStart();
        model.openLiveStream();
        if (mShakeListener == null) {
            mShakeListener = new ShakeListener(this);
            mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
                @Override
                public void onShake() {
                    if (System.currentTimeMillis() - shakeTime > 3 * 1000) {
                        shakeTime = System.currentTimeMillis();
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            return;
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.sharkeChange2next();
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
        // Another screen may have taken the device's callbacks meanwhile.
        if (mBridgeService != null && BridgeService.db1NotifyInterface != model) {
            register();
            model.forceOpenLiveStream();
        }
        if (hidden) {
            hidden = false;
            view.resumeListenStatus(isListenSetting || isListenFront);
            isListenSetting = false;
            isListenFront = false;
        }
        view.setPushCheck(LocalCameraData.getPushCheckStatus(getIntent().getStringExtra("cameraid")));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mShakeListener != null) {
            mShakeListener.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        hidden = true;
        model.closeLiveSteam();
    }

    /** Offers the camera's firmware update over the play view when one is due. */
    void showFirmwareUpdate() {
        String did = model.getUid();
        if (did == null || did.isEmpty() || isFinishing()) {
            return;
        }
        if (firmwareLayer == null) {
            firmwareLayer = getLayoutInflater().inflate(R.layout.play_firmware_update, null);
            addContentView(firmwareLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        FirmwareForceUpdateImpl.l().showUpdateUi(this, did, new FirmWareUpdateCall() {
            @Override
            public void update(String uid) {
                firmwareUpdating = true;
            }
        }, firmwareLayer.findViewById(R.id.play_update_cover), firmwareLayer.findViewById(R.id.play_update_now),
                (TextView) firmwareLayer.findViewById(R.id.play_update_details), null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (firmwareUpdating) {
            FirmwareForceUpdateImpl.l().release();
        }
        if (isBindServer) {
            BridgeService.unBindCameraPlayActivity((CameraPlayDao) model);
            BridgeService.unBindDB1NotifyInterface((BridgeService.DB1NotifyInterface) model);
            BridgeService.unBindBabyCallInterface((BridgeService.BabyCallInterface) model);
            unbindService(mConn);
            isBindServer = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves full screen; only in portrait does it close the screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && !isFinishing) {
            view.backIsFullSecreen();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTING && (resultCode == SCameraSettingMainActivity.RESULT_DELETED
                || resultCode == SCameraSettingMainActivity.RESULT_RENAMED
                || resultCode == SCameraSettingMainActivity.RESULT_PASSWORD)) {
            if (data == null) {
                data = new Intent();
            }
            data.putExtra("cameraid", model.getUid());
            setResult(resultCode, data);
            backFinish();
        }
        if (isOpenYunFile) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        view.focusChanged(hasFocus);
    }

    @Override
    protected boolean isLand() {
        return getIntent().getBooleanExtra("orientation", false);
    }

    @Override
    protected void setTileBarColor() {
        // the play screens draw under a translucent status bar
    }

    // ---- the view's actions ----

    @Override
    public void backFinish() {
        isFinishing = true;
        model.release();
        view.relase();
        finish();
    }

    @Override
    public void takeLight(boolean flag) {
        model.sendLight(flag);
    }

    @Override
    public void sendPanUpCruise(boolean flag) {
        model.sendPanUpCruise(flag);
    }

    @Override
    public void sendPanDownCruise(boolean flag) {
        model.sendPanDownCruise(flag);
    }

    @Override
    public void sendPanLeftCruise(boolean flag) {
        model.sendPanLeftCruise(flag);
    }

    @Override
    public void sendPanRightCruise(boolean flag) {
        model.sendPanRightCruise(flag);
    }

    @Override
    public void changeFullSecreen(boolean full) {
        if (full) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
        }
    }

    @Override
    public void move2(int process) {
        model.sendMove2(process);
    }

    @Override
    public void controlC34(int channel, int degress) {
        model.sendC34Cmd(channel, degress);
    }

    /** Opens the camera at {@code position} of the list in place of this one. */
    @Override
    public void changeToOther(int position) {
        model.changeFullRelease();
        model.sendChangeToOther(position);
        backFinish();
    }

    @Override
    public void selectDev(RziInfraredDevice dev) {
        Intent intent;
        if ("Zigbee_Environment".equals(dev.type)) {
            intent = new Intent(this, EnvironmentDetailsActivity.class);
            intent.putExtra("mac", dev.getdeviceMac());
        } else {
            intent = new Intent(this, DeviceControlDetailsActivity.class);
            intent.putExtra("type", dev.type);
            intent.putExtra("mac", dev.mac);
            intent.putExtra("name", dev.name);
        }
        intent.putExtra("did", model.getUid());
        intent.putExtra("pwd", model.getPwd());
        startActivity(intent);
    }

    @Override
    public void zoomMultiple(int multiple) {
        model.zoomMultiple(multiple);
    }

    @Override
    public void takeVideo(boolean istake) {
        model.sendTakeVideo(istake);
    }

    @Override
    public void takePhoto() {
        model.sendTakePhoto();
    }

    @Override
    public void takePhoto(Bitmap img) {
        model.savePhoto(img);
    }

    @Override
    public void openYunVideo() {
        if (OnClickUtils.isFastDoubleClick()) {
            return;
        }
        String did = model.getUid();
        if (DualauthenticationUtils.netAp(this)) {
            new NetCheckTipDialog(this, "", null).showDialog();
            return;
        }
        String authKey = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
        if (did == null || authKey == null || "-1".equals(authKey)) {
            return;
        }
        if (dismissCustomDialog == null || !dismissCustomDialog.isShowing()) {
            dismissCustomDialog = DialogUtils.showCustomDialog(this, "");
        }
        CloudButtoClickHelper.getInstance().onCloudButtonClick(this, did, model.getPwd(), new RxOnFinishListenner<Boolean>() {
            @Override
            public void onFinish(Boolean ok) {
                if (dismissCustomDialog != null && dismissCustomDialog.isShowing()) {
                    dismissCustomDialog.dismiss();
                }
                if (ok) {
                    isOpenYunFile = true;
                }
            }
        });
    }

    @Override
    public void openTFVideo() {
        Intent intent = new Intent(this, ITFPlayActivity.class);
        intent.putExtra("did", model.getUid());
        intent.putExtra("user", model.getUser());
        intent.putExtra("pwd", model.getPwd());
        intent.putExtra("name", model.getName());
        intent.putExtra("notition", false);
        startActivity(intent);
    }

    @Override
    public void takeListen(boolean istake) {
        isListenFront = istake;
        model.sendListen(istake);
    }

    @Override
    public void takeSpeak(boolean istake, int type) {
        if (istake && reqPermission(android.Manifest.permission.RECORD_AUDIO)) {
            return;
        }
        model.sendSpeak(istake, type);
    }

    /** Asks for the microphone when talking is wanted. */
    @Override
    public void requireSpeak(boolean flag) {
        if (flag) {
            reqPermission(android.Manifest.permission.RECORD_AUDIO);
        }
    }

    /** A doorbell call answered (talk and listen on) or hung up (both off). */
    @Override
    public void onAnswerCall(boolean flag) {
        model.sendListen(flag);
        takeSpeak(flag, 0);
    }

    @Override
    public void updatePwd(String pwd) {
        if (pwd.equals("")) {
            finish();
            return;
        }
        model.resetPwd(pwd);
        Intent intent = new Intent(CDeviceWeakPwdSettingActivity.ACTION_CAMERA_INFO);
        intent.putExtra("camera_name", model.getName());
        intent.putExtra("cameraid", model.getUid());
        intent.putExtra("camera_user", model.getUser());
        intent.putExtra("camera_pwd", pwd);
        intent.putExtra("camera_old_id", model.getUid());
        intent.putExtra("camera_option", 5);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void sendMultiple(int multiple) {
        model.sendMultiple(multiple);
    }

    @Override
    public void saveQulity(int sendQuility) {
        model.setMultiStreamValue(sendQuility);
    }

    /** true while the permission is being asked for (the caller stops there). */
    @Override
    public boolean checkPermissionReturn(String permission) {
        return reqPermission(permission);
    }

    @Override
    public boolean checkPermission_forView(String permission) {
        return reqPermission(permission);
    }

    @Override
    public void takeSiren(boolean flag) {
        model.sendSiren(flag);
    }

    @Override
    public void takeRed(boolean flag) {
        model.sendRed(flag);
    }

    @Override
    public void clickSubBtn(boolean listen) {
        isListenSetting = listen;
        Intent intent = new Intent(this, SCameraSettingMainActivity.class);
        intent.putExtra("cameraid", model.getUid());
        intent.putExtra("camera_name", model.getName());
        intent.putExtra("camera_type_link", "1");
        intent.putExtra("camera_pwd", model.getPwd());
        intent.putExtra("pppp_status", status + "");
        intent.putExtra("cameraplay_stay_video_stream", true);
        startActivityForResult(intent, REQUEST_SETTING);
    }

    @Override
    public void mstarReset() {
        model.mstarReset();
    }

    @Override
    public void getLaserState() {
        model.getLaserState();
    }

    @Override
    public void setLaserState1(boolean flag) {
        model.setLaserState(flag);
        view.upLaserStateView(flag);
    }

    // ---- the pan, preset and route panels ----

    @Override
    public void panVerticalCruise(boolean start) {
        model.sendPanVerticalCruise(start);
    }

    @Override
    public void panHorizontalCruise(boolean start) {
        model.sendPanHorizontalCruise(start);
    }

    @Override
    public void panRresetCruise(boolean start) {
        model.sendPanRresetCruise(start);
    }

    @Override
    public String getPresetBitmapFilePath(int index) {
        return model.getPresetBitmapFilePath(index);
    }

    @Override
    public void panSetResetCruise(int index) {
        model.setResetCruise(index);
    }

    @Override
    public void panDeletResetCruise(int index) {
        model.deletePresetCruise(index);
    }

    @Override
    public void privacy(boolean on) {
        model.sendPrivacyPosition(on);
    }

    /** The view counts watch positions from 0, the camera from 1. */
    @Override
    public void setWatchPosition(int position) {
        updateC46sWatchPosition(position);
        model.setC46sWatchPosition(position + 1);
    }

    @Override
    public void setLaserState(boolean on) {
        model.setLaserState(on);
        view.upLaserStateView(on);
    }

    @Override
    public void cancelDismiss() {
        view.cancelPanView();
    }

    @Override
    public void presetDeletResetCruise(int index) {
        model.deletePresetCruise(index);
    }

    @Override
    public void presetSetResetCruise(int index) {
        model.setResetCruise(index);
    }

    @Override
    public void presetRresetCruise(boolean start) {
        model.sendPanRresetCruise(start);
    }

    @Override
    public void cancelPreset() {
        view.cancelPresetView();
    }

    @Override
    public void backRoute(TakeRouteView.CHOICE_TYPE choiceType) {
        model.backRoute(choiceType);
    }

    @Override
    public void cancelRoute() {
        view.cancelRouteView();
    }

    // ---- the model's findings ----

    @Override
    public void videoData(byte[] buf, int h264Data, int len, int width, int height) {
        view.setVideoData(buf, h264Data, len, width, height);
    }

    @Override
    public void videoSpeed(String speed) {
        view.setCameraSpeed(speed);
    }

    @Override
    public void cameraType(ICameraPlayModel.CameraType type) {
        view.showBabyView(type == ICameraPlayModel.CameraType.BABY);
    }

    @Override
    public void setP2pStatus(final int p2pStatus) {
        status = p2pStatus;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setP2pStatus(p2pStatus);
                if (p2pStatus == 2) {
                    showFirmwareUpdate();
                }
            }
        });
    }

    @Override
    public void worngPwd() {
        if (!isFinishing()) {
            view.showPwdDialog();
        }
    }

    @Override
    public void toRestPwd(String did) {
        Intent intent = new Intent(this, CDeviceWeakPwdSettingActivity.class);
        intent.putExtra("camera_pwd", LocalCameraData.getCameraPwd(did));
        intent.putExtra("cameraid", did);
        intent.putExtra("camera_name", LocalCameraData.getCameraName(did));
        intent.putExtra("pppp_status", 2);
        startActivity(intent);
        backFinish();
    }

    @Override
    public void forceLoginOut(String clientName, String lastTime) {
        Intent intent = new Intent();
        intent.putExtra("client_name", clientName);
        intent.putExtra("last_time", lastTime);
        setResult(200, intent);
        backFinish();
    }

    @Override
    public void getOtherCameraList(final List<Map<String, Object>> list, final int selectIndex) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setOtherCameraList(list, selectIndex);
            }
        });
    }

    @Override
    public void initStutsView(final int state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setStutaView(state);
            }
        });
    }

    @Override
    public void updateCameraState(int state) {
        view.setStateView(state);
    }

    @Override
    public void updateQlity(boolean isSuper, boolean pixelCurrent, int quality, String oemId, boolean ivType) {
        view.setQuilityText(isSuper, pixelCurrent, quality, oemId, ivType);
    }

    @Override
    public void updateHeighQlity(boolean isSuper, boolean pixelCurrent, int quality, String oemId, boolean ivType) {
        view.setQuilityHightText(isSuper, pixelCurrent, quality, oemId, ivType);
    }

    @Override
    public void is265Camera(boolean support) {
        view.showHeiTVSelect(support);
    }

    @Override
    public void is54Camera(int type) {
        view.update54CameraView(type);
    }

    @Override
    public void isDBCamera(boolean isDB) {
        view.isDB1View(isDB);
    }

    @Override
    public void isVrCamera(boolean isVr) {
        view.updateVrVideoView(isVr);
    }

    @Override
    public void isPicturesCamera(boolean is) {
        view.updatePictureCameraView(is);
    }

    @Override
    public void isLight(boolean is) {
        view.updateLight(is);
    }

    @Override
    public void isSiren(boolean is) {
        view.updateSiren(is);
    }

    @Override
    public void isRed(boolean is) {
        view.updateRed(is);
    }

    @Override
    public void updateLightState(final boolean state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setLightState(state);
            }
        });
    }

    @Override
    public void updateSirenState(final boolean state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setSirenState(state);
            }
        });
    }

    @Override
    public void updateRedState(final boolean state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setRedState(state);
            }
        });
    }

    @Override
    public void updateLaserState(boolean state) {
        view.upLaserStateView(state);
    }

    @Override
    public void haveLight(boolean light) {
        view.showLinght(light);
    }

    @Override
    public void haveLaser(boolean laser) {
        view.showLaser(laser);
    }

    @Override
    public void haveTfcard(boolean tf) {
        view.showTFCardView(tf);
    }

    @Override
    public void haveMic(boolean mic) {
        view.showMic(mic);
    }

    @Override
    public void haveYun(boolean yun) {
        view.showYUNView(yun);
    }

    @Override
    public void haveHron(boolean horn) {
        view.showHorn(horn);
    }

    @Override
    public void cancelEcho(boolean cancel) {
        view.setCancelEcho(cancel);
    }

    @Override
    public void savePhtoSucess() {
    }

    @Override
    public void savePresetPhtoSucess() {
        view.updatePanPopwindow();
    }

    @Override
    public void updateRziDev(final List<RziInfraredDevice> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setRziDevList(list);
            }
        });
    }

    @Override
    public void updatebaby(String temperature, String humidity, String power, int charge) {
        view.setBaby(temperature, humidity, power, charge);
    }

    @Override
    public void updateZoomMultiple(int multiple) {
        view.updateZoomMultiple(multiple);
    }

    @Override
    public void pushResetView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.resetPushView();
            }
        });
    }

    @Override
    public void isC46s(boolean is) {
        view.isC64SView(is);
    }

    @Override
    public void updateC46s(boolean privacyOn) {
        view.showC64View(privacyOn);
    }

    @Override
    public void updateC46sWatchPosition(int position) {
        view.updateC46sWatchPosition(position);
    }

    @Override
    public void isPowerDevice(boolean isPower) {
        view.isPowerDevice(isPower);
    }

    @Override
    public void isPowerInfo(String value, String state) {
        view.isPowerInfo(value, state);
    }

    @Override
    public void isAlarmDevice(boolean isAlarm) {
        view.isAlarmDevice(isAlarm);
    }

    @Override
    public void isCameraEnlarge(boolean enlarge) {
        view.showCameraEnlarge(enlarge);
    }

    @Override
    public void isCameraFocus(boolean focus) {
        view.showCameraFocus(focus);
    }

    @Override
    public void isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE choice) {
        view.isCameraZoomMul(choice);
    }

    @Override
    public void isShareCamera(boolean isShare) {
        view.isShareCamera(isShare);
    }

    @Override
    public void isCameraHuman(boolean is) {
        view.isCameraHuman(is);
    }

    @Override
    public void isCameraHumanMotion(boolean is) {
        view.isCameraHumanMotion(is);
    }

    @Override
    public void cameraHumanStatus(boolean human, boolean humanMotion) {
        view.cameraHumanStatus(human, humanMotion);
    }

    @Override
    public void update4GStatus(final String signal, final String operator) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.update4GStatus(signal, operator);
            }
        });
    }

    @Override
    public void MStarUpdate(boolean show) {
        view.MStarUpdate(show);
    }
}
