/*
 * Declares the callback contract that both the live-play model and the live-play view report into.
 * IDvPlayModel.setICameraPlayModelCallBack and IDvPlayView.setICameraPlayViewCallBack each take an
 * IDvPlayActivity, so one implementer sits between the two sides. It receives frames, connection
 * status, device capability flags and user actions. Many members mirror a model command (move2 and
 * sendMove2, controlC34 and sendC34Cmd) or a view setter (videoData and setVideoData), so the
 * implementer can relay a call from one side to the other.
 */
package vstc.BDRD.mk.dvdoor.play.able;

import android.graphics.Bitmap;

import java.util.List;

import vstc.BDRD.bean.RziInfraredDevice;

/**
 * Every method here returns void except checkPermission, so calls through this type only report
 * events and hand back no results apart from that one boolean.
 */
public interface IDvPlayActivity {
    public abstract void forceLoginOut(String did,String msg);
    public abstract void savePhtoSucess();
    public abstract void backFinish();
    public abstract void setDvSpeak(String speakStr);
    public abstract void savePresetPhtoSucess();
    public abstract void selectDev(RziInfraredDevice infraredDevice);
    /**
     * Sits between IDvPlayModel.setC46sWatchPosition and IDvPlayView.updateC46sWatchPosition,
     * which take the same single int.
     */
    public abstract void updateC46sWatchPosition(int watchPosition);
    public abstract void updateZoomMultiple(int zoomScale);
    public abstract void isAlarmDevice(boolean isAlarmDevice);
    public abstract void controlC34(int direction,int time);
    public abstract void isPowerInfo(String powerCapacityLeft,String powerStatus);
    public abstract void isPowerDevice(boolean isPowerDevice);
    public abstract void isC46s(boolean isC46s);
    /**
     * The only method with a return value, so a caller can test it before going on with an action;
     * what it checks is left to the implementer.
     */
    public abstract boolean checkPermission();
    public abstract void updateC46s(boolean C46s);
    public abstract void isCameraZoomMul(boolean isCameraZoomMul);
    public abstract void zoomMultiple(int zoomMultiple);
    public abstract void updatebaby(String showname,String bid,String bpwd,int type);
    public abstract void isShareCamera(boolean isSharecamera);
    public abstract void isCameraFocus(boolean isCameraFocus);
    public abstract void isCameraHuman(boolean isHuman);
    public abstract void isCameraHumanMotion(boolean isHumanMotion);
    public abstract void cameraHumanStatus(boolean flagHumane,boolean humanMotion);
    /**
     * Takes a frame buffer with its width, height, timestamp and frame rate, the same parameter
     * list as IDvPlayView.setVideoData, so a frame can be handed to the view without reshaping.
     */
    public abstract void videoData(byte[] buf, int width, int height, int timestamp, int frameRate) ;
    public abstract void updatePwd(String pwd);
    public abstract void setP2pStatus(final int status);
    public abstract void updateCameraState(final int state);
    public abstract void isCameraEnlarge(boolean can);
    public abstract void updateSirenState(boolean isSiren);//更新警笛
    public abstract void updateLaserState(boolean isLaser);//更新镭射灯
    public abstract void isLight(boolean isCanLight);//照明灯
    public abstract void isSiren(boolean isCanSiren);//警笛
    public abstract void isRed(boolean isCanRed);
    public abstract void cameraType(CameraType cameraType);
    public abstract void isPicturesCamera(boolean isChe);
    public abstract void updateLightState(boolean isTake);//更新照明灯
    public abstract void updateRedState(boolean isRed);
    public abstract void setLaserState1(boolean isLaser);//镭射灯
    public abstract void getLaserState();//镭射灯
    public abstract void is265Camera(boolean is265);//是否时265摄像机
    public abstract void is54Camera(int isEwLens);//是否是54摄像机或旋转摄像机
    public abstract void haveLight(boolean isLight);//照明灯
    public abstract void haveLaser(boolean isLaser);//镭射灯
    public abstract void haveTfcard(boolean isTF);//TF卡
    public abstract void haveMic(boolean isMic);//麦克风
    public abstract void haveYun(boolean isCloud);//云台
    public abstract void haveHron(boolean isHorn);//喇叭
    public abstract void cancelEcho(boolean isCancelEcho);//回声消除
    public abstract void initStutsView(int init);//内部显示状态view

    public abstract void saveQulity(int current_quality);

    public abstract void changeFullSecreen(boolean isFullSecreen);//横竖屏

    /**
     * Its four arguments match IDvPlayView.setQuilityText in type and order: two booleans, an int
     * quality and a string.
     */
    public abstract void updateQlity(boolean high, boolean low, int cureentQuality,String brateStr); //更新画质

    public abstract void worngPwd();//密码错误

    public abstract void clickSubBtn(boolean has);

    public abstract void pushResetView();

    public abstract void videoSpeed(String num);

    public abstract void toRestPwd(String password);

    public abstract void openTFVideo();

    public abstract void openYunVideo();

    public abstract void update4GStatus(String status,String level);

    public abstract void updateRziDev(List<RziInfraredDevice> list);

    /**
     * Distinct from IDvPushPlayActivity.CameraType even though both list MP3, BABY and NORMAL, so
     * a value of one cannot be passed where the other is expected.
     */
    public enum  CameraType{
        MP3,BABY,NORMAL;
        /**
         * Enum constructors are implicitly private in Java, so this adds no behavior, and the
         * constants carry no data.
         */
        private CameraType(){}
    }
    public abstract void move2(int cmd);

    /**
     * Overloaded with the no-argument takePhoto below; this form carries a Bitmap, and the model
     * offers the matching pair sendTakePhoto and savePhoto(Bitmap).
     */
    public abstract void takePhoto(Bitmap mBmp);

    public abstract void takePhoto();

    public abstract void takeSiren(boolean isTake);

    public abstract void takeLight(boolean isTake);

    public abstract void takeRed(boolean isTake);

    public abstract void takeListen(boolean isTake);

    /**
     * Unlike the other take* toggles, this one also carries an int index, which lines up with the
     * second argument of IDvPlayModel.sendSpeak.
     */
    public abstract void takeSpeak(boolean isTake,int index);

    public abstract void takeVideo(boolean isTake);

}
