/*
 * Declares the push-playback model: most of IDvPlayModel's commands, plus TF-card pause, replay
 * and progress seeking. It also covers cloud video lookup, message deletion and loading from a
 * message-center PushBean. It reports back through the IDvPushPlayActivity given to
 * setICameraPlayModelCallBack. Apart from the four identity getters, getMultiStreamValue and
 * getPresetBitmapFilePath, every method returns void.
 */
package vstc.BDRD.mk.dvdoor.play.able;

import android.graphics.Bitmap;

import com.mirobex.msg_center.bean.PushBean;

import vstc.BDRD.mk.dvdoor.core.DvConfig;

public interface IDvPushPlayModel {
    public abstract void closeLiveSteam();

    public abstract void openLiveStream();

    public abstract void release();

    public abstract String getUid();

    public abstract String getPwd();

    public abstract String getUser();

    public abstract String getName();

    public abstract void setUID(String uid);

    public abstract void setStatus(int status);

    public abstract void setCName(String Cname);

    public abstract void setCUser(String user);

    public abstract void setPwd(String pwd);

    public abstract void changeFullRelease();

    public abstract void setWeakPwdNoCheck(boolean isWeak);

    public abstract void setICameraPlayModelCallBack(IDvPushPlayActivity iCameraPlayModelCallBack);

    public abstract void zoomMultiple(int zoomMulValue);

    public abstract void resetPwd(String pwd);

    public abstract void forceOpenLiveStream();

    public abstract void getLaserState();

    public abstract void sendTakePhoto();

    public abstract void savePhoto(Bitmap mBmp);

    public abstract void sendSiren(boolean isChecked);

    public abstract void sendLight(boolean isChecked);

    public abstract void sendRed(boolean isChecked);

    public abstract void sendListen(boolean isChecked);

    /**
     * The int second argument matches IDvPushPlayActivity.takeSpeak, so the activity can forward
     * both values in order.
     */
    public abstract void sendSpeak(boolean isOpen, int ecOpen);

    public abstract void sendTakeVideo(boolean isOpen);

    public abstract void pauseTF(boolean isPause);

    public abstract void msgDelete();

    /**
     * Takes a PushBean from the message-center library, the same type setYunUrlList accepts as its
     * third argument.
     */
    public abstract void setDate(PushBean pushBean);

    public abstract void setC46sWatchPosition(int c46sWatchPosition);

    public abstract void getYunVideo();

    public abstract void setResetCruise(int i);

    public abstract void deletePresetCruise(int i);

    public abstract void sendPrivacyPosition(boolean isChecked);

    public abstract void sendPanVerticalCruise(boolean isChecked);

    public abstract void sendPanHorizontalCruise(boolean isChecked);

    public abstract void sendPanRresetCruise(boolean isChecked);

    public abstract void sendMove2(int cmd);

    public abstract void rePlayVideoTF();

    /**
     * Takes eight positional arguments, including two adjacent Strings (uid, pwd) and three
     * adjacent ints (width, height, duration). Swapping neighbours of the same type raises no type
     * error.
     */
    public abstract void setYunUrlList(String[] list, boolean isyun, PushBean pushmsg,String uid,String pwd,int width,int height,int duration);

    /**
     * Single-float position, the same shape as IDvPushPlayActivity.updateProgressTF.
     */
    public abstract void setplayBackVideoProgressTF(float index);

    public abstract void sendC34Cmd(int btype, int btime);

    public abstract int getMultiStreamValue();

    public abstract void setMultiStreamValue(int value);

    public abstract String getPresetBitmapFilePath(int index);
    /**
     * Uses the same DvConfig.VIDEO_PLAY_CURRENT type as IDvPushPlayActivity.videoCurrentModel.
     */
    public abstract void videoCurrentModel(DvConfig.VIDEO_PLAY_CURRENT current_MODEL);
    public abstract void setLaserState(boolean isChecked);
}
