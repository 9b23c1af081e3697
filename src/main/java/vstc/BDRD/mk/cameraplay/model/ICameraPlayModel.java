package vstc.BDRD.mk.cameraplay.model;

import android.graphics.Bitmap;

import com.common.content.ContentCommon;

import java.util.List;
import java.util.Map;

import vstc.BDRD.bean.RziInfraredDevice;
import vstc.BDRD.mk.cameraplay.view.TakeRouteView;

/**
 * Model side of the live play screen: it holds the camera being played (uid, password, user,
 * name, status), drives its P2P link, stream, sound, talk, recording, PTZ, presets, lights and
 * zoom, and reports back only through the {@link ICameraPlayModelCallBack} it is given.
 */
public interface ICameraPlayModel {

    void setICameraPlayModelCallBack(ICameraPlayModelCallBack callBack);

    void setUID(String uid);

    String getUid();

    void setPwd(String pwd);

    String getPwd();

    void setCUser(String user);

    String getUser();

    void setCName(String name);

    String getName();

    void setStatus(int status);

    void setWeakPwdNoCheck(boolean noCheck);

    void resetPwd(String pwd);

    void openLiveStream();

    void forceOpenLiveStream();

    void closeLiveSteam();

    void sendTakePhoto();

    void savePhoto(Bitmap bitmap);

    void sendTakeVideo(boolean start);

    void sendListen(boolean listen);

    void sendSpeak(boolean speak, int smartFlag);

    void changeFullRelease();

    void sendChangeToOther(int position);

    void initOtherList();

    void sendMove2(int cmd);

    void sendPanVerticalCruise(boolean on);

    void sendPanHorizontalCruise(boolean on);

    void sendPanUpCruise(boolean on);

    void sendPanDownCruise(boolean on);

    void sendPanLeftCruise(boolean on);

    void sendPanRightCruise(boolean on);

    void sendPanRresetCruise(boolean on);

    /** The picture of preset {@code index} (1-based), or null when it has none. */
    String getPresetBitmapFilePath(int index);

    void setResetCruise(int index);

    void deletePresetCruise(int index);

    void extraFunction(int code);

    void sendC34Cmd(int cmd, int value);

    void zoomMultiple(int multiple);

    void sendMultiple(int cmd);

    void sendLight(boolean on);

    void sendSiren(boolean on);

    void sendRed(boolean on);

    void sendPrivacyPosition(boolean on);

    void setC46sWatchPosition(int position);

    void setLaserState(boolean on);

    void getLaserState();

    void backRoute(TakeRouteView.CHOICE_TYPE choiceType);

    void setMultiStreamValue(int value);

    int getMultiStreamValue();

    void mstarReset();

    void release();

    /** What kind of camera is played, which decides the controls shown. */
    enum CameraType {
        MP3, BABY, NORMAL
    }

    /** What the live play screen is told by its model. */
    interface ICameraPlayModelCallBack {

        void videoData(byte[] buf, int h264Data, int len, int width, int height);

        void videoSpeed(String speed);

        void cameraType(CameraType type);

        void setP2pStatus(int p2pStatus);

        void worngPwd();

        void toRestPwd(String did);

        void forceLoginOut(String clientName, String lastTime);

        void getOtherCameraList(List<Map<String, Object>> list, int selectIndex);

        void initStutsView(int state);

        void updateCameraState(int state);

        void updateQlity(boolean isSuper, boolean pixelCurrent, int quality, String oemId, boolean ivType);

        void updateHeighQlity(boolean isSuper, boolean pixelCurrent, int quality, String oemId, boolean ivType);

        void is265Camera(boolean support);

        void is54Camera(int type);

        void isDBCamera(boolean isDB);

        void isVrCamera(boolean isVr);

        void isPicturesCamera(boolean is);

        void isLight(boolean is);

        void isSiren(boolean is);

        void isRed(boolean is);

        void updateLightState(boolean state);

        void updateSirenState(boolean state);

        void updateRedState(boolean state);

        void updateLaserState(boolean state);

        void haveLight(boolean light);

        void haveLaser(boolean laser);

        void haveTfcard(boolean tf);

        void haveMic(boolean mic);

        void haveYun(boolean yun);

        void haveHron(boolean horn);

        void cancelEcho(boolean cancel);

        void savePhtoSucess();

        void savePresetPhtoSucess();

        void updateRziDev(List<RziInfraredDevice> list);

        void updatebaby(String temperature, String humidity, String power, int charge);

        void updateZoomMultiple(int multiple);

        void pushResetView();

        void isC46s(boolean is);

        void updateC46s(boolean privacyOn);

        void updateC46sWatchPosition(int position);

        void isPowerDevice(boolean isPower);

        void isPowerInfo(String value, String state);

        void isAlarmDevice(boolean isAlarm);

        void isCameraEnlarge(boolean enlarge);

        void isCameraFocus(boolean focus);

        void isCameraZoomMul(ContentCommon.CHOICE_MULTIPLE choice);

        void isShareCamera(boolean isShare);

        void isCameraHuman(boolean is);

        void isCameraHumanMotion(boolean is);

        void cameraHumanStatus(boolean human, boolean humanMotion);

        void update4GStatus(String signal, String operator);

        void MStarUpdate(boolean show);
    }
}
