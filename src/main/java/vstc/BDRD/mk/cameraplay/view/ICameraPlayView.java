/*
 * Defines the contract a camera live-view screen implements, so that a separate controller can
 * drive the screen without knowing its widgets. Data flows in one direction through the outer
 * methods: the controller pushes connection state, video frames, device capabilities and toggle
 * states into the view through the set, show, update and is methods. The other direction goes
 * through the nested ICameraPlayViewCallBack: the view reports user actions such as pan, zoom,
 * talk, record and photo through the callback object handed to setICameraPlayViewCallBack. No call
 * order is fixed here; that is left to implementations.
 */
package vstc.BDRD.mk.cameraplay.view;

import android.graphics.Bitmap;

import com.common.content.ContentCommon;

import java.util.List;
import java.util.Map;

import vstc.BDRD.bean.RziInfraredDevice;

public interface ICameraPlayView {

    public void setStateView(int state);

    /**
     * The object passed here is the only channel in this contract through which the view can
     * report user actions back.
     */
    public void setICameraPlayViewCallBack(ICameraPlayViewCallBack iCameraPlayViewCallBackt);

    /**
     * Delivers one video frame as raw bytes, with its length, a type code and its width and height
     * given as separate arguments.
     */
    public void setVideoData(byte[] imag, int length, int type,int width, int height);

    public void isShareCamera(boolean flag);

    public void setP2pStatus(int state);

    public void setCameraSpeed(String speed);

    /**
     * This method and setQuilityHightText take the same parameter shape: three booleans, an int
     * and a String, in that order. The interface gives these q0 to q4 parameters no meaning beyond
     * their types.
     */
    public void setQuilityText(boolean q0, boolean q1, int q2, String q3, boolean q4);

    public void setQuilityHightText(boolean q0, boolean q1, int q2, String q3, boolean q4);

    public void setLightState(boolean flag);

    public void isPowerInfo(String voltage, String electricity);

    public void setCameraName(String name);

    public void setStutaView(int q);

    public void setCancelEcho(boolean flag);

    /**
     * Implemented by the controlling side. Most methods take a boolean that selects start or stop,
     * or on or off, for the action named.
     */
    interface ICameraPlayViewCallBack {

        //关闭页面
        public void backFinish();

        //开/关灯
        public void takeLight(boolean flag);

        //PAN向上巡航
        public void sendPanUpCruise(boolean flag);

        //PAN向下巡航
        public void sendPanDownCruise(boolean flag);

        //PAN向左巡航
        public void sendPanLeftCruise(boolean flag);

        //PAN向右巡航
        public void sendPanRightCruise(boolean flag);

        //全屏
        public void changeFullSecreen(boolean flag);

        //云台左右旋转
        public void move2(int process);

        /**
         * 云台控制
         */
        public void controlC34(int CHANNEL, int degress);

        public void changeToOther(int position);

        public void selectDev(RziInfraredDevice dev);

        public void zoomMultiple(int multiple);

        public void takeVideo(boolean istake);

        public void takePhoto();

        /**
         * This overload takes a Bitmap that the view has already captured, while the no-argument
         * takePhoto leaves the capture to the implementer. Both must be implemented.
         */
        public void takePhoto(Bitmap img);

        public void openYunVideo();//打开云视频

        public void openTFVideo();//打开TF卡视频

        public void takeListen(boolean istake);//开始监听

        public void takeSpeak(boolean istake, int type);//开始说话

        public void requireSpeak(boolean flag);

        public void onAnswerCall(boolean flag);

        public void updatePwd(String pwd);

        public void sendMultiple(int multiple);//发送变焦

        public void saveQulity(int sendQuility);//保存画质

        /**
         * Together with checkPermission_forView, this is one of only two callback methods that
         * return a value. The view gets an answer back from the controller here instead of only
         * notifying it.
         */
        public boolean checkPermissionReturn(String permisession);//检查权限-返回页面

        public boolean checkPermission_forView(String permisession);//检查权限-操作界面

        public void takeSiren(boolean flag);//龙眼报警

        public void takeRed(boolean flag);//红外

        public void clickSubBtn(boolean flag);//子按钮

        public void mstarReset();//MStar 恢复

        /**
         * 获得激光灯状态
         */
        public void getLaserState();

        /**
         * 设置激光灯状态
         */
        public void setLaserState1(boolean flag);

    }

    public void setBaby(String guid,String password,String camare_id,int smart_sn_id);

    public void showC64View(boolean flag);

    public void setUid(String uid);

    public void cameraHumanStatus(boolean isShow,boolean isHuman);

    public void showBabyView(boolean show);

    public void relase();

    public void showHorn(boolean show);

    public void showLinght(boolean show);

    public void showCameraFocus(boolean flag);

    public void setOrientation(boolean flag);

    public void showMic(boolean flag);

    public void showCameraEnlarge(boolean flag);

    public void showLaser(boolean flag);

    public void showYUNView(boolean show);

    public void showHeiTVSelect(boolean flag);

    public void showPwdDialog();

    public void sharkeChange2next();

    public void showTFCardView(boolean show);

    public void setPushCheck(boolean show);

    /**
     * Each camera entry is a map keyed by String with untyped values, so the keys must agree
     * between caller and implementer. The extra int h is passed through as is.
     */
    public void setOtherCameraList(List<Map<String, Object>> list, int h);

    public void resetPushView();

    public void resumeListenStatus(boolean flag);

    public void update54CameraView(int position);

    public void ConfigurationOrientation(boolean isLandscape);

    public void setRedState(boolean flag);

    public void setSirenState(boolean flag);

    public void setRziDevList(List<RziInfraredDevice> list);

    public void updateZoomMultiple(int multiple);

    public void updateC46sWatchPosition(int position);

    public void isPowerDevice(boolean flag);

    public void isDB1View(boolean isDB1);

    public void focusChanged(boolean flag);

    public void isAlarmDevice(boolean flag);

    public void isCameraHuman(boolean flag);

    public void isCameraHumanMotion(boolean flag);
    public void updatePanPopwindow();

    public void MStarUpdate(boolean show);

    /**
     * This is the only method on the view that returns a value, which lets the controller ask for
     * the full-screen state instead of tracking it itself.
     */
    boolean backIsFullSecreen();

    void updateLight(boolean lightOpen);

    void upLaserStateView(boolean b);

    void update4GStatus(String sign, String simOperator);

    public void otherFunction(String uid);

    public void isC64SView(boolean isC64S);
    /**
     * Takes a ContentCommon.CHOICE_MULTIPLE value rather than an int, unlike updateZoomMultiple.
     */
    public void isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE ch);
    public void updateRed(boolean isOpen);
    public void updateSiren(boolean isOpen);

    void updatePictureCameraView(boolean visible);

    void updateVrVideoView(boolean visible);

    /**
     * This method, cancelRouteView and cancelPresetView take no arguments and close their
     * respective views.
     */
    void cancelPanView();

    void cancelRouteView();

    void cancelPresetView();

}
