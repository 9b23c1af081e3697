/*
 * Declares the live-play model: the commands a screen sends toward one camera, plus that camera's
 * identity fields. The commands cover stream open and close, pan and cruise moves, siren, light,
 * audio, recording, zoom and password. Results come back through the IDvPlayActivity given to
 * setICameraPlayModelCallBack. Only the uid, password, user and name getters, getMultiStreamValue
 * and getPresetBitmapFilePath return data.
 */
package vstc.BDRD.mk.dvdoor.play.able;

import android.graphics.Bitmap;

public interface IDvPlayModel {
    /**
     * closeLiveSteam, openLiveStream and forceOpenLiveStream take no arguments, so the stream they
     * act on is whatever uid and password were set before.
     */
    public abstract void closeLiveSteam();
    public abstract void openLiveStream();
    public abstract void release();
    public abstract String getUid();
    public abstract String getPwd();
    public abstract String getUser();
    public abstract String getName();
    public abstract void setUID(String uid);
    public abstract void setC46sWatchPosition(int c46sWatchPosition);
    public abstract void setStatus(int status);
    public abstract void setCName(String Cname);
    public abstract void setCUser(String user);
    public abstract void setPwd(String pwd);
    public abstract void changeFullRelease();
    public abstract void setWeakPwdNoCheck(boolean isWeak);
    /**
     * Since the send* methods return void, this callback is the only channel in the interface
     * through which command results can reach the screen.
     */
    public abstract void setICameraPlayModelCallBack(IDvPlayActivity iCameraPlayModelCallBack);
    public abstract void setResetCruise(int value);
    public abstract void deletePresetCruise(int index);
    public abstract void sendPrivacyPosition(boolean isChecked);
    public abstract void sendPanVerticalCruise(boolean isChecked);
    public abstract void sendPanHorizontalCruise(boolean isChecked);
    public abstract void sendPanRresetCruise(boolean isChecked);
    public abstract void sendMove2(int cmd);
    public abstract void zoomMultiple(int zoomMulValue);
    public abstract void resetPwd(String psd);
    public abstract void forceOpenLiveStream();
    public abstract void getLaserState();
    public abstract void sendTakePhoto();
    public abstract void savePhoto(Bitmap mBmp);
    /**
     * Its two ints line up with IDvPlayActivity.controlC34(direction, time), so the activity can
     * forward those values in the same order.
     */
    public abstract void sendC34Cmd(int bType,int btime);
    public abstract void sendSiren(boolean isChecked);
    public abstract void sendLight(boolean isChecked);
    public abstract void sendRed(boolean isChecked);
    public abstract void sendListen(boolean isChecked);
    public abstract void sendSpeak(boolean isChecked,int index);
    public abstract void sendTakeVideo(boolean isChecked);
    public abstract void setLaserState(boolean isChecked);
    /**
     * Paired with setMultiStreamValue; the int has no declared range here, so read it back rather
     * than assume one.
     */
    public abstract int getMultiStreamValue() ;

    public abstract void setMultiStreamValue(int value);
    /**
     * Looks up a file path by preset index and returns it as a String.
     */
    public abstract String getPresetBitmapFilePath(int index);
    public abstract void setDvSpeak(String cmd);
}
