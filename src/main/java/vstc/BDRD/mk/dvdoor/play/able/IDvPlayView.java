/*
 * Declares the live-play view: setters the screen calls to show a camera's name, uid, connection
 * status, frames, quality text, capability-dependent controls and device lists. Its only link back
 * is the IDvPlayActivity passed to setICameraPlayViewCallBack, the same type the model reports to.
 * So user actions on the view travel through that shared implementer and never reach the model
 * directly through this interface. backIsFullSecreen is the only method here that returns data.
 */
package vstc.BDRD.mk.dvdoor.play.able;

import java.util.List;

import vstc.BDRD.bean.RziInfraredDevice;

public interface IDvPlayView {
    /**
     * The one query on the view; every other method only pushes state into it.
     */
    public abstract boolean backIsFullSecreen();
    public abstract void ConfigurationOrientation(boolean isOr);
    /**
     * The only outbound reference this interface gives the view, and the same IDvPlayActivity type
     * the model takes.
     */
    public abstract void setICameraPlayViewCallBack(IDvPlayActivity iCameraPlayViewCallBack);

    public abstract void setCameraName(String name);
    public abstract void setUid(String uid);
    public abstract void setP2pStatus(final int status);
    /**
     * Same parameters as IDvPlayActivity.videoData, so a frame received there can be passed
     * straight through.
     */
    public abstract void setVideoData(byte[] buf, int width, int height, int timestamp, int frameRate);

    public abstract void showPwdDialog();
    public abstract void focusChanged(boolean hasFocus);
    public abstract void relase();
    public abstract void setOrientation(boolean isPortrait);
    public abstract void setStateView(int state);

    public abstract void resetPushView();

    public abstract void setStutaView(int state) ;

    /**
     * The first two parameters are both booleans, and nothing in the types catches a swap, so keep
     * the order shown.
     */
    public abstract void setQuilityText(boolean interupt, boolean status, int quality,String brateStr);

    public abstract void setPushCheck(boolean isChecked);

    public abstract void sharkeChange2next();

    public abstract void update54CameraView(int is_ew_lens);
    public abstract void  isShareCamera(boolean result);
    public abstract void cancelPanView();
    public abstract void cancelPresetView();
    public abstract void updateC46sWatchPosition(int c46sWatchPosition);
    public abstract void showCameraFocus(boolean isCameraFocus);
    public abstract void isCameraHuman(boolean isCameraHuman);
    public abstract void isCameraHumanMotion(boolean isCameraHumanMotion);
    public abstract void cameraHumanStatus(boolean flagHumane, boolean humanMotion);
    public abstract void showCameraEnlarge(boolean is);
    public abstract void isAlarmDevice(boolean isAlarmDevice);
    public abstract void isPowerInfo(String powerCapacityLeft, String powerStatus);
    public abstract void isPowerDevice(boolean isPowerDevice);
    /**
     * Takes the whole list at once, matching IDvPlayActivity.updateRziDev, rather than adding
     * devices one at a time.
     */
    public abstract void setRziDevList(List<RziInfraredDevice> list);
    public abstract void isC64SView(boolean isC64S);
    public abstract void setLightState(boolean isOpen);
    public abstract void updateZoomMultiple(int zoomScale);
    public abstract void isCameraZoomMul(boolean result);
    public abstract void setBaby(String showname,String bid,String basepwd,int type);
    public abstract void showHorn(boolean result);
    public abstract void showMic(boolean result);
    public abstract void showLaser(boolean result);
    public abstract void showLinght(boolean result);
    public abstract void setCancelEcho(boolean result);
    public abstract void showTFCardView(boolean result);
    public abstract void showHeiTVSelect(boolean result);
    public abstract void showBabyView(boolean result);
    public abstract void setRedState(boolean isOpen);
    public abstract void setSirenState(boolean isOpen);
    public abstract void upLaserStateView(boolean result);//镭射灯
    public abstract void updateLight(boolean result);
    public abstract void  updateRed(boolean result);
    public abstract void updateSiren(boolean result);
    public abstract void showC64View(boolean result);
    public abstract void resumeListenStatus(boolean status);
    public abstract void updatePanPopwindow();
    public abstract void updatePictureCameraView(boolean is_pictures_camera);

    public abstract void showYUNView(boolean result);

    public abstract void setCameraSpeed(String num);

    public abstract void setTypeMuil(boolean is);
    public abstract void update4GStatus(String flowVolume,String networkClass);
}
