/*
 * Shows live video from one camera and is the hub between a view object and a model object, which
 * both call back into this activity. User actions from the view become model commands, and device
 * reports from the model become view updates; several of these are posted to the UI thread. The
 * activity binds BridgeService and registers the model as the service's receiver for device,
 * baby-call, low-power, DB1 and preset events. The lifecycle sets the order: the stream opens in
 * onStart and closes in onStop, and listening is restored in onResume after a stop. onDestroy
 * detaches the model from the service and unbinds.
 */
package vstc.BDRD.mk.dvdoor.play;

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
import android.view.WindowManager;

import com.common.data.LocalCameraData;
import com.common.data.LoginData;
import com.common.util.LocaleUtils;
import com.common.util.MySharedPreferenceUtil;
import com.common.util.OnClickUtils;

import java.util.List;

import vstc.BDRD.activity.CDeviceWeakPwdSettingActivity;
import vstc.BDRD.activity.EnvironmentDetailsActivity;
import vstc.BDRD.activity.ITFPlayActivity;
import vstc.BDRD.activity.SCameraSettingMainActivity;
import vstc.BDRD.bean.RziInfraredDevice;
import vstc.BDRD.mk.AbsBaseActivity;
import vstc.BDRD.mk.cameraplay.view.TakePanViewCallBack;
import vstc.BDRD.mk.cameraplay.view.TakePresetViewCallBack;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayActivity;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayModel;
import vstc.BDRD.mk.dvdoor.play.able.IDvPlayView;
import vstc.BDRD.mk.dvdoor.play.model.DvPlayModel;
import vstc.BDRD.mk.dvdoor.play.view.DvPlayView;
import vstc.BDRD.mk.widgts.NetCheckTipDialog;
import vstc.BDRD.rx.RxOnFinishListenner;
import vstc.BDRD.rzi.DeviceControlDetailsActivity;
import vstc.BDRD.service.BridgeService;
import vstc.BDRD.utils.cloud.CloudButtoClickHelper;
import vstc.BDRD.utilss.ShakeListener;
import vstc.BDRD.widgets.recordsliderview.utils.DialogUtils;

import vstc2.nativecaller.dao.CameraPlayDao;

public class DvPlayActivity extends AbsBaseActivity implements IDvPlayActivity, TakePanViewCallBack, TakePresetViewCallBack {
    protected IDvPlayModel mModel;
    protected IDvPlayView mView;
    /**
     * Created lazily in the first onStart and reused after that; it is started in each onStart and
     * stopped in each onPause.
     */
    protected ShakeListener mShakeListener = null;
    /**
     * Time in milliseconds of the last shake that was accepted, used to ignore shakes that come
     * within three seconds of it.
     */
    private long shakeTime;
    /**
     * Set once the screen starts closing, so that a repeated back key does not run backFinish
     * again; this is separate from Activity.isFinishing(), which worngPwd uses.
     */
    private boolean isFinishing = false;
    protected BridgeService mBridgeService;
    /**
     * True once binding was requested; onDestroy reads it to decide whether to unbind.
     */
    private boolean isBindServer = false;
    /**
     * Set after the cloud-video button succeeds; from then on every activity result forces
     * portrait orientation, and nothing clears the flag.
     */
    private boolean isOpenYunFile = false;
    /**
     * Connection status passed to the settings screen; it starts at 0, is overwritten from the
     * "pppp_status" extra (default -1) when the service connects, and is then updated by
     * setP2pStatus.
     */
    private int status = 0;
    private enum LISTEN_RESUME {init, stop, front, no}

    /**
     * Only the stop value matters: onStop sets it and onResume then restores the listen state.
     * Nothing sets it back, so every resume after the first stop runs the restore.
     */
    private LISTEN_RESUME listenResume = LISTEN_RESUME.no;

    /**
     * Listen state saved when the settings screen is opened, so listening can be resumed on
     * return.
     */
    private boolean isListenSetting = false;
    /**
     * Whether listening was turned on from this screen; onResume checks it after isListenSetting.
     */
    private boolean isListenFront = false;
    /**
     * Progress dialog shown while a cloud-video request is pending; the request callback dismisses
     * it.
     */
    ProgressDialog dismissCustomDialog;

    @Override
    protected View initActivity() {
       // Language is set before any view is built, so the views pick up the chosen locale.
       LocaleUtils.initLan(this);
        // The screen stays on while video plays; the next flags make the window fullscreen with a
        // translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The view and the model are created first and then each is given this activity as its
        // callback. The model gets its camera id, password and user only later, in
        // onServiceConnected.
        mView = new DvPlayView(this);
        mModel = new DvPlayModel(this);

        mModel.setICameraPlayModelCallBack(this);
        mView.setICameraPlayViewCallBack(this);


        // Same "orientation" extra that isLand reads, default false.
        mView.setOrientation(getIntent().getBooleanExtra("orientation", false));
        boolean isMuil = getIntent().getBooleanExtra("type_muil", false);
        mView.setTypeMuil(isMuil);

        listenResume = LISTEN_RESUME.init;
        Intent bindIntetn = new Intent();
        bindIntetn.setClass(this, BridgeService.class);
        // bindService only requests the binding; the model is wired to the service and filled with
        // the camera's details when mConn.onServiceConnected runs.
        isBindServer = bindService(bindIntetn, mConn, Service.BIND_AUTO_CREATE);
        // The view is cast straight to View, so the DvPlayView instance must also be an Android
        // View.
        return (View) mView;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start; it pairs with closeLiveSteam in onStop.
        mModel.openLiveStream();
        if (mShakeListener == null) {
            mShakeListener = new ShakeListener(this);
            mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
                @Override
                public void onShake() {
                    // Debounce example: a shake at 10000 ms is accepted, one at 12500 ms is
                    // ignored (2500 is not above 3000), and one at 13001 ms is accepted. The time
                    // is recorded before the landscape check, so a shake in landscape also starts
                    // a new three-second window.
                    if ((System.currentTimeMillis() - shakeTime) > 3 * 1000) {
                        shakeTime = System.currentTimeMillis();
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                            return;                                  //横屏不服务
                        // The switch to the next item runs two seconds after the shake, on the
                        // looper of the thread that created this Handler.
                        new Handler().postDelayed(new Runnable() {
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
        // Runs when the service is bound and some receiver is registered, but that receiver is not
        // this model, for example because another play screen took the service hooks. This model
        // is then registered again on every hook and the stream is forced open. If no receiver is
        // registered, nothing is re-registered here.
        if (mBridgeService != null && BridgeService.db1NotifyInterface != null) {
            if (!mBridgeService.db1NotifyInterface.equals(mModel)) {
                mBridgeService.setDvPlayActivity((CameraPlayDao) mModel);
                mBridgeService.setDvBabyCallInterface((BridgeService.BabyCallInterface) mModel);
                BridgeService.db1NotifyInterface = (BridgeService.DB1NotifyInterface) mModel;
                BridgeService.mLowPwerInterface = (BridgeService.LowPwerInterface) mModel;
                BridgeService.presetInter = (BridgeService.CameraPresetInterface) mModel;
                mModel.forceOpenLiveStream();
            }
        }
        // After a stop, listening resumes if it was on before settings opened or was turned on
        // from this screen; otherwise the view is reset to not listening. Both flags are cleared
        // afterwards, so each saved state is used only once.
        if (listenResume == LISTEN_RESUME.stop) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isListenSetting) {
                        mView.resumeListenStatus(true);
                        isListenSetting = false;
                    } else if (isListenFront) {
                        mView.resumeListenStatus(true);
                        isListenFront = false;
                    } else {
                        mView.resumeListenStatus(false);
                    }

                    isListenSetting = false;
                    isListenFront = false;
                }
            });
        }
        // Push status is re-read on each resume, keyed by the "cameraid" extra, so changes made on
        // other screens show up here.
        mView.setPushCheck(LocalCameraData.getPushCheckStatus(getIntent().getStringExtra("cameraid")));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onStart has always run before onPause, so the listener exists by this point.
        mShakeListener.stop();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the stop so that the next onResume restores the listen state, then closes the
        // stream that onStart opened.
        listenResume = LISTEN_RESUME.stop;
        mModel.closeLiveSteam();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching is done only if the service connected; otherwise the model was never attached
        // to it.
        if (mBridgeService != null) {
            mBridgeService.unBindDvPlayActivity();
            mBridgeService.unBindDB1NotifyInterface((BridgeService.DB1NotifyInterface) mModel);
            mBridgeService.unDvBindBabyCallInterface();
        }
        // Unbind only a binding that was made, matching the flag set by bindService.
        if (isBindServer) {
            unbindService(mConn);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press runs backFinish. Later presses, after isFinishing is set, fall
        // through to the default key handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode && !isFinishing) {
            isFinishing = true;
            backFinish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 belongs to the settings screen opened by clickSubBtn. Result codes 20,
        // 1010 and 1012 are passed on to this screen's caller with the camera id added, and this
        // screen then closes. A null data intent is replaced so that the extra can be attached.
        if (requestCode == 20) {
            if (resultCode == 20 || resultCode == 1010 || resultCode == 1012){
                if(data == null){
                    data = new Intent();
                }
                data.putExtra("cameraid",mModel.getUid());
                setResult(resultCode, data);
                backFinish();
            }
        }
        // Applies to every result, whatever its code, once the cloud viewer has been opened from
        // this screen.
        if(isOpenYunFile){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mView.focusChanged(hasFocus);
    }

    @Override
    public void backFinish() {

        // Sets the flag here too, so a close started by a model callback also stops the back-key
        // path. The model is released before the view, then the activity finishes.
        isFinishing = true;
        mModel.release();
        mView.relase();
        finish();

    }

    @Override
    public void takePhoto() {
        mModel.sendTakePhoto();
    }


    @Override
    public void takePhoto(Bitmap bitmap) {

        mModel.savePhoto(bitmap);
    }

    @Override
    public void savePhtoSucess() {

    }

    @Override
    public void takeVideo(boolean startVideo) {
        mModel.sendTakeVideo(startVideo);
    }

    @Override
    public void takeListen(boolean start) {
        // Remembered so that onResume can resume listening after this screen is stopped.
        isListenFront = start;
        mModel.sendListen(start);
    }

    @Override
    public void takeSpeak(boolean start, int momry) {
        // The permission check runs only when speaking starts. When checkPermission returns true
        // the start is dropped; a stop is always sent.
        if (start) {
            if (checkPermission()) return;
        }
        mModel.sendSpeak(start, momry);
    }

    @Override
    public boolean checkPermission() {
        // The result is whatever reqPermission returns for RECORD_AUDIO; takeSpeak treats true as
        // a reason not to start.
        return reqPermission("android.permission.RECORD_AUDIO");
    }


    @Override
    public void takeLight(boolean start) {

        mModel.sendLight(start);

    }

    @Override
    public void takeSiren(boolean start) {
        mModel.sendSiren(start);
    }

    @Override
    public void takeRed(boolean start) {
        mModel.sendRed(start);
    }

    @Override
    public void saveQulity(int value) {
        mModel.setMultiStreamValue(value);
    }

    @Override
    public void clickSubBtn(boolean listen) {
        // Saves the listen state before leaving, and the onResume restore uses it. The extras
        // carry the model's current id, name and password, and the status as a string.
        isListenSetting = listen;
        Intent intent = new Intent(this, SCameraSettingMainActivity.class);
        intent.putExtra("cameraid", mModel.getUid());
        intent.putExtra("camera_name", mModel.getName());
        intent.putExtra("camera_type_link", "1");
        intent.putExtra("camera_pwd", mModel.getPwd());
        intent.putExtra("pppp_status", status + "");
        intent.putExtra("cameraplay_stay_video_stream", true);
        // Request code 20 is the one onActivityResult checks in order to forward the settings
        // result.
        startActivityForResult(intent, 20);
    }

    @Override
    public void openTFVideo() {

        Intent intetn = new Intent(this, ITFPlayActivity.class);
        intetn.putExtra("did", mModel.getUid());
        intetn.putExtra("user", mModel.getUser());
        intetn.putExtra("pwd", mModel.getPwd());
        intetn.putExtra("name",mModel.getName());
        intetn.putExtra("notition",false);
        startActivity(intetn);
    }

    @Override
    public void openYunVideo() {
        // Fast repeated taps are ignored before any other check.
        if (OnClickUtils.isFastDoubleClick()) {
            return;
        }
        String did = mModel.getUid();
        String pwd = mModel.getPwd();
        // When netAp reports true, a network tip dialog is shown and no cloud request is made.
        if(DualauthenticationUtils.netAp(this)){
            new NetCheckTipDialog(this,"", null).showDialog();
            return;
        };
        // The value read here is discarded.
        MySharedPreferenceUtil.getString(this, "userid", "");
        String authKey = LoginData.LOGIN_SUCESS_AUTHKEY_NEW;
        // A request needs a camera id and a login auth key that is neither null nor "-1".
        if (did == null || authKey == null || "-1".equals(authKey)) {
            return;
        }
        // A dialog that is already showing is reused, so repeated calls do not stack dialogs.
        if (dismissCustomDialog == null || !dismissCustomDialog.isShowing()) {
            dismissCustomDialog = DialogUtils.showCustomDialog(this, "");
        }
        // Either result dismisses the dialog. Only success sets isOpenYunFile, which makes later
        // activity results force portrait.
        CloudButtoClickHelper.getInstance().onCloudButtonClick(this, did, pwd, new RxOnFinishListenner<Boolean>() {
            @Override
            public void onFinish(Boolean ret) {
                if (ret) {
                    if(dismissCustomDialog!= null && dismissCustomDialog.isShowing()){
                        dismissCustomDialog.dismiss();
                    }
                    isOpenYunFile = true;
                } else {
                    if(dismissCustomDialog!= null && dismissCustomDialog.isShowing()){
                        dismissCustomDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void move2(int moveCode) {
        mModel.sendMove2(moveCode);
    }

    @Override
    public void changeFullSecreen(boolean full) {
        if (full) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Clears only the fullscreen bit in the current attributes and keeps every other
            // window flag.
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
        }
    }

    @Override
    public void selectDev(RziInfraredDevice rziInfraredDevice) {
        // The device type must be non-null, since equals is called on it. "Zigbee_Environment"
        // devices open the environment screen; any other type opens the generic control screen
        // with its type, mac and name.
        if (rziInfraredDevice.type.equals("Zigbee_Environment")) {
            Intent intent = new Intent(this, EnvironmentDetailsActivity.class);
            intent.putExtra("did", mModel.getUid());
            intent.putExtra("pwd", mModel.getPwd());
            intent.putExtra("mac", rziInfraredDevice.getdeviceMac());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DeviceControlDetailsActivity.class);
            intent.putExtra("did", mModel.getUid());
            intent.putExtra("pwd", mModel.getPwd());
            intent.putExtra("type", rziInfraredDevice.type);
            intent.putExtra("mac", rziInfraredDevice.mac);
            intent.putExtra("name", rziInfraredDevice.name);
            startActivity(intent);
        }
    }

    @Override
    public void updatePwd(String newPwd) {
        // An empty password closes the screen. Otherwise the model takes the new password and a
        // camera-info broadcast, limited to this app's package, reports it with option 5; the old
        // id is the same as the current id.
        if (newPwd.equals("")) {
            finish();
        } else {
            mModel.resetPwd(newPwd);
            Intent intent = new Intent("object.ipcam.client.camerainforeceiver");
            intent.putExtra("camera_name", mModel.getName());
            intent.putExtra("cameraid", mModel.getUid());
            intent.putExtra("camera_user", mModel.getUser());
            intent.putExtra("camera_pwd", newPwd);
            intent.putExtra("camera_old_id", mModel.getUid());
            intent.putExtra("camera_option", 5);
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    }

    @Override
    public void controlC34(final int cmd, final int param) {
        mModel.sendC34Cmd(cmd, param);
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
    public void setLaserState1(boolean state) {
        // Same body as setLaserState; one is reached through each callback interface.
        mModel.setLaserState(state);
        mView.upLaserStateView(state);
    }

    @Override
    public void setDvSpeak(String speacker) {
        mModel.setDvSpeak(speacker);
    }

    @Override
    public void panVerticalCruise(boolean isOpen) {
        mModel.sendPanVerticalCruise(isOpen);
    }

    @Override
    public void panHorizontalCruise(boolean isOpen) {
        mModel.sendPanHorizontalCruise(isOpen);
    }

    @Override
    public void panRresetCruise(boolean isOpen) {
        // Same action is also reachable through presetRresetCruise.
        mModel.sendPanRresetCruise(isOpen);
    }

    @Override
    public String getPresetBitmapFilePath(int index) {
        return mModel.getPresetBitmapFilePath(index);
    }

    @Override
    public void panSetResetCruise(int index) {
        mModel.setResetCruise(index);
    }

    @Override
    public void panDeletResetCruise(int index) {
        mModel.deletePresetCruise(index);
    }

    @Override
    public void privacy(boolean isOpen) {
        mModel.sendPrivacyPosition(isOpen);
    }

    @Override
    public void setWatchPosition(int position) {
        // The view gets the zero-based position and the model gets it plus one; for example,
        // position 0 is sent to the model as 1.
        updateC46sWatchPosition(position);
        mModel.setC46sWatchPosition(position + 1);
    }

    @Override
    public void setLaserState(boolean state) {
        mModel.setLaserState(state);
        mView.upLaserStateView(state);
    }

    @Override
    public void presetDeletResetCruise(int index) {
        // Same action as panDeletResetCruise, reached through the preset callback interface.
        mModel.deletePresetCruise(index);
    }

    @Override
    public void presetSetResetCruise(int index) {
        mModel.setResetCruise(index);
    }

    @Override
    public void presetRresetCruise(boolean isOpen) {
        mModel.sendPanRresetCruise(isOpen);
    }

    /**
     * Runs on the main thread once the service binds. It hooks the model into the service and
     * copies the intent extras into the model and the view.
     */
    private ServiceConnection mConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder service) {

            // isBindServer is also set here, and onServiceDisconnected clears neither it nor
            // mBridgeService. onDestroy therefore still unbinds after a disconnect.
            isBindServer = true;

            // The binder is cast to BridgeService.ControllerBinder, so it has to come from
            // BridgeService.
            mBridgeService = ((BridgeService.ControllerBinder) service)
                    .getBridgeService();
            // The same hooks are set again in onResume when another receiver has taken them.
            mBridgeService.setDvPlayActivity((CameraPlayDao) mModel);
            mBridgeService.setDvBabyCallInterface((BridgeService.BabyCallInterface) mModel);
            BridgeService.mLowPwerInterface = (BridgeService.LowPwerInterface) mModel;
            BridgeService.db1NotifyInterface = (BridgeService.DB1NotifyInterface) mModel;
            BridgeService.presetInter = (BridgeService.CameraPresetInterface) mModel;
            // Camera name, password, weak-password flag, user and id are all copied from the
            // intent here, so model commands sent before the service connects run without them.
            mView.setCameraName(getIntent().getStringExtra("camera_name"));
            mModel.setPwd(getIntent().getStringExtra("camera_pwd"));
            mModel.setWeakPwdNoCheck((getIntent().getBooleanExtra("WeakPwdNoCheck",false)));
            mModel.setCUser(getIntent().getStringExtra("camera_user"));
            mModel.setUID(getIntent().getStringExtra("cameraid"));
            mView.setUid(getIntent().getStringExtra("cameraid"));
            mModel.setCName(getIntent().getStringExtra("camera_name"));
            // A missing "pppp_status" gives -1, which is stored both in the field and in the
            // model.
            status = getIntent().getIntExtra("pppp_status", -1);
            mModel.setStatus(getIntent().getIntExtra("pppp_status", -1));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public void videoSpeed(final String speek) {
        mView.setCameraSpeed(speek);
    }

    @Override
    public void videoData(byte[] videoBuffer, int osdlen, int format, int width1, int nHistogram) {
        mView.setVideoData(videoBuffer, osdlen, format, width1, nHistogram);
    }

    @Override
    public void cameraType(CameraType type) {
        // BABY shows the baby view, MP3 and NORMAL hide it, and any other value leaves the view
        // unchanged.
        switch (type) {
            case MP3:
                mView.showBabyView(false);
                break;
            case BABY:
                mView.showBabyView(true);
                break;
            case NORMAL:
                mView.showBabyView(false);
                break;
        }
    }

    @Override
    public void setP2pStatus(int status) {
        // The field changes on the calling thread, while the view update is posted to the UI
        // thread using the parameter value.
        this.status = status;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setP2pStatus(status);
            }
        });
    }

    @Override
    public void isPicturesCamera(boolean is) {
        mView.updatePictureCameraView(is);
    }

    @Override
    public void is54Camera(int is) {
        mView.update54CameraView(is);
    }

    @Override
    public void isLight(boolean is) {
        // The null check covers a callback that arrives before initActivity has created the view.
        if (mView != null) {
            mView.updateLight(is);
        }
    }

    @Override
    public void isSiren(boolean is) {
        if (mView != null) {
            mView.updateSiren(is);
        }
    }

    @Override
    public void isRed(boolean is) {
        if (mView != null) {
            mView.updateRed(is);
        }
    }

    @Override
    public void savePresetPhtoSucess() {
        mView.updatePanPopwindow();
    }

    @Override
    public void updateRziDev(final List<RziInfraredDevice> devDatas) {
        // The list is handed to the view on the UI thread, so the model can report devices from
        // any thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setRziDevList(devDatas);
            }
        });
    }

    @Override
    public void updatebaby(String s, String s1, String s2, int i) {
        mView.setBaby(s, s1, s2, i);
    }

    @Override
    public void updateQlity(boolean isMuilStream, boolean show, int value, String min) {
        mView.setQuilityText(isMuilStream, show, value, min);
    }

    @Override
    public void updateZoomMultiple(int multiple) {
        mView.updateZoomMultiple(multiple);
    }

    @Override
    public void worngPwd() {
        // Uses Activity.isFinishing(), so no password dialog opens on a screen that is already
        // closing.
        if (!DvPlayActivity.this.isFinishing()) {
            mView.showPwdDialog();
        }
    }

    @Override
    public void initStutsView(final int stuts) {
        // Posted to the UI thread, as are the light, siren, red, push and 4G updates below, so the
        // model can report from a background thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setStutaView(stuts);
            }
        });

    }

    @Override
    public void is265Camera(boolean support) {
        mView.showHeiTVSelect(support);
    }

    @Override
    public void updateCameraState(int camerakpai) {
        mView.setStateView(camerakpai);
    }

    @Override
    public void updateLightState(final boolean state) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setLightState(state);
            }
        });
    }

    @Override
    public void updateSirenState(final boolean state) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setSirenState(state);
            }
        });
    }

    @Override
    public void updateRedState(final boolean state) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.setRedState(state);
            }
        });
    }

    @Override
    public void pushResetView() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.resetPushView();
            }
        });
    }

    @Override
    public void toRestPwd(String did) {
        // Opens the weak-password screen using the locally stored password and name for this id
        // and a fixed status of 2, then closes this screen.
        Intent intent = new Intent(DvPlayActivity.this, CDeviceWeakPwdSettingActivity.class);
        intent.putExtra("camera_pwd", LocalCameraData.getCameraPwd(did));
        intent.putExtra("cameraid", did);
        intent.putExtra("camera_name", LocalCameraData.getCameraName(did));
        intent.putExtra("pppp_status", 2);
        startActivity(intent);
        backFinish();
    }

    @Override
    public void cancelEcho(boolean it) {
        mView.setCancelEcho(it);
    }

    @Override
    public void isC46s(boolean it) {
        mView.isC64SView(it);
    }

    @Override
    public void updateC46s(boolean it) {
        mView.showC64View(it);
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
    public void isPowerInfo(String value, String time) {
        mView.isPowerInfo(value, time);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected boolean isLand() {
        // Read from the same extra as the orientation passed to the view in initActivity.
        return getIntent().getBooleanExtra("orientation", false);
    }

    @Override
    protected void setTileBarColor() {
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
    public void isCameraEnlarge(boolean enlarge) {
        mView.showCameraEnlarge(enlarge);
    }

    @Override
    public void isCameraFocus(boolean focus) {
        mView.showCameraFocus(focus);
    }

    @Override
    public void isCameraZoomMul(boolean zoomMul) {
        mView.isCameraZoomMul(zoomMul);
    }

    @Override
    public void haveMic(boolean mic) {
        mView.showMic(mic);
    }

    @Override
    public void haveHron(boolean horn) {
        mView.showHorn(horn);
    }

    @Override
    public void haveLaser(boolean laser) {
        mView.showLaser(laser);
    }

    @Override
    public void updateLaserState(boolean state) {
        mView.upLaserStateView(state);
    }

    @Override
    public void haveTfcard(boolean tff) {
        mView.showTFCardView(tff);
    }

    @Override
    public void haveYun(boolean yun) {
        mView.showYUNView(yun);
    }

    @Override
    public void haveLight(boolean light) {
        mView.showLinght(light);
    }

    @Override
    public void forceLoginOut(String clientName, String lastTime) {
        //强制登出
        Intent intent = new Intent();
        // Result code 200, with the other client's name and last login time, tells the caller
        // about a forced logout before this screen closes.
        intent.putExtra("client_name", clientName);
        intent.putExtra("last_time", lastTime);
        setResult(200, intent);
        backFinish();
    }

    @Override
    public void isShareCamera(boolean isShare) {
        mView.isShareCamera(isShare);
    }

    @Override
    public void isCameraHumanMotion(boolean is) {
        mView.isCameraHumanMotion(is);
    }

    @Override
    public void isCameraHuman(boolean is) {
        mView.isCameraHuman(is);
    }

    @Override
    public void cameraHumanStatus(boolean humanStatus, boolean humanMotionStatus) {
        mView.cameraHumanStatus(humanStatus, humanMotionStatus);
    }

    @Override
    public void update4GStatus(final String signale, final String operator) {
        // Both values are captured as finals and passed to the view on the UI thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.update4GStatus(signale, operator);
            }
        });
    }

    @Override
    public void cancelPreset() {
        mView.cancelPresetView();
    }
}
