/*
 * Declares the callback contract for playback opened from a push message.
 * IDvPushPlayModel.setICameraPlayModelCallBack and IDvPushPlayView.setICameraPlayViewCallBack both
 * take this type, so one implementer relays between them. Besides the live-stream events, it adds
 * TF-card progress, pause and replay, cloud video, message deletion and DvConfig video selection.
 * As in the live contract, checkPermission is the only method that returns a value.
 */
package vstc.BDRD.mk.dvdoor.play.able;

import android.graphics.Bitmap;

import java.util.List;

import vstc.BDRD.bean.RziInfraredDevice;
import vstc.BDRD.mk.dvdoor.core.DvConfig;

/**
 * Many members share names and signatures with IDvPlayActivity, but the two interfaces are
 * unrelated types, so implementing one does not satisfy the other.
 */
public interface IDvPushPlayActivity {
    //核心代码
    public abstract void videoData(byte[] buf, int width, int height, int timestamp, int frameRate) ;
    /**
     * Same int parameter as IDvPushPlayView.setP2pStatus, so the status can be passed on
     * unchanged.
     */
    public abstract void setP2pStatus(final int status);



    //override 控件
    public abstract void videoSpeed(String currentSpeed);
    public abstract void clickSubBtn(boolean isSelect);
    public abstract void initStutsView(int isWeak);
    public abstract void cancelEcho(boolean status);
    public abstract void updateSirenState(boolean isOpen);
    public abstract void updateLaserState(boolean isLaser);
    public abstract void updateZoomMultiple(int multiple);
    public abstract void isAlarmDevice(boolean isAlarmDevice);
    public abstract void controlC34(int btype, int btime);
    public abstract void move2(int cmd);
    public abstract void pushResetView();
    public abstract void update4GStatus(String status,String level);
    public abstract void updateQlity(boolean high, boolean low, int cureentVideoQuality, String brateStr);
    public abstract void takePhoto(Bitmap mBmp);
    public abstract void savePhtoSucess();
    public abstract void takePhoto();
    public abstract void openYunVideo();//去云台
    public abstract void openTFVideo();//去 回放
    public abstract void takeSiren(boolean ismSirenOPen);
    public abstract void takeLight(boolean ismLightOpen);
    public abstract void takeRed(boolean ismRedOPen);
    public abstract void takeListen(boolean ismListenOpen);
    /**
     * The second argument is an int despite its flag-like name; it lines up with the int ecOpen of
     * IDvPushPlayModel.sendSpeak.
     */
    public abstract void takeSpeak(boolean ismSpeakOpen,int ismSpeakEcOpen);
    public abstract void takeVideo(boolean ismVideoOpen);
    public abstract void isCameraZoomMul(boolean result);
    public abstract void zoomMultiple(int zoomScale);
    public abstract void updatebaby(String showname,String bid,String bpwd,int type);
    public abstract void updatePwd(String pwd);
    public abstract void forceLoginOut(String did, String msg);
    public abstract void toRestPwd(String password);
    public abstract void isCameraEnlarge(boolean result);
    public abstract void isLight(boolean result);
    public abstract void isRed(boolean result);
    public abstract void isSiren(boolean result);
    public abstract void isCameraFocus(boolean result);
    public abstract void cameraType(CameraType cameraType);
    public abstract void isPicturesCamera(boolean result);
    public abstract void updateLightState(boolean result);
    public abstract void updateRedState(boolean result);
    public abstract void isC46s(boolean result);
    public abstract void updateC46s(boolean result);
    public abstract void getLaserState();//镭射灯
    public abstract void getYunFile();
    public abstract void is265Camera(boolean result);//是否时265摄像机
    public abstract void haveHron(boolean result);//是否有警笛
    public abstract void haveLaser(boolean result);//是否有镭射
    public abstract void haveLight(boolean result);//是否有照明等
    public abstract void haveMic(boolean result);//是否有麦克风
    public abstract void haveTfcard(boolean result);//是否有存储卡
    public abstract void haveYun(boolean result);//是否有云台
    public abstract void is54Camera(int is_ew_lens);//54摄像机
    /**
     * The model and the view declare msgDelete and msgDeleteSuccess respectively, and this
     * contract carries both.
     */
    public abstract void msgDelete();
    public abstract void msgDeleteSuccess(boolean isShow);

    /**
     * Takes two floats in the same order as IDvPushPlayView.updateVideoProgressTF; a single-float
     * update goes through updateProgressTF instead.
     */
    public abstract void updateVideoProgressTF(float currentIndex,float currentIndextotal);

    public abstract void resetLoadingYunView(int i) ;

    /**
     * This method, videoCurrentView and videoCurrentModel take DvConfig enums that match
     * IDvPushPlayView.canSelectVideoType, IDvPushPlayView.videoCurrentView and
     * IDvPushPlayModel.videoCurrentModel.
     */
    public abstract void canSelectVideoType(DvConfig.VIDEO_CHOICE mChoice);

    public abstract void videoCurrentView(DvConfig.VIDEO_PLAY_CURRENT mChoice) ;

    public abstract void videoCurrentModel(DvConfig.VIDEO_PLAY_CURRENT mChoice);

    public abstract void isCameraHumanMotion(boolean isCameraHumanMotion);

    public abstract void isCameraHuman(boolean isCameraHuman);

    /**
     * The second boolean is named sleepState here but humanMotion in
     * IDvPushPlayView.cameraHumanStatus; only its position links the two.
     */
    public abstract void cameraHumanStatus(boolean flagHumane,boolean sleepState);

    /**
     * Single-float counterpart of IDvPushPlayModel.setplayBackVideoProgressTF.
     */
    public abstract void updateProgressTF(float index);

    public abstract void pauseTF(boolean isPause);

    public abstract void cloudRenew(boolean isCloud);

    public abstract void goOpenYun();

    public abstract void rePlayVideoTF();
    /**
     * Three strings in order, the same shape as IDvPushPlayView.setContent.
     */
    public abstract void setContent(String content,String content1,String content2);

    public abstract void isShareCamera(boolean isShareCamera);

    public abstract void selectDev(RziInfraredDevice infraredDevice);
    public abstract void updateC46sWatchPosition(int watchPosition);
    public abstract void isPowerInfo(String powerCapacityLeft,String powerStatus);
    public abstract boolean checkPermission();
    public abstract void isPowerDevice(boolean isPowerDevice);
    public abstract void updateRziDev(List<RziInfraredDevice> list);

    public abstract void backFinish();

    public abstract void changeFullSecreen(boolean isFullSecreen);

    public abstract void savePresetPhtoSucess();

    public abstract void saveQulity(int current_quality);

    public abstract void setLaserState1(boolean isLaser);

    public abstract void updateCameraState(final int state);

    public abstract void worngPwd();

    /**
     * Separate from IDvPlayActivity.CameraType despite identical constants; the private
     * constructor is what Java gives enums anyway.
     */
    public enum  CameraType{
        MP3,BABY,NORMAL;
        private CameraType(){}
    }
}
