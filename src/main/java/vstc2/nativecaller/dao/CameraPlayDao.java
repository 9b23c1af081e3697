package vstc2.nativecaller.dao;

/**
 * A play screen's model as BridgeService hands it the device layer's callbacks for its camera:
 * connection status, CGI replies, live video and audio, TF-card playback. Registered with
 * BridgeService.setCameraPlayActivity (or the doorbell variants); each call carries the device id,
 * and the model drops those of other devices.
 */
public interface CameraPlayDao {

    /** P2P status: msgType 0 or 7 carries the connection state in param (2 = online). */
    void setPPPPMsgNotifyData(String did, int msgType, int param);

    /** Reply of get_status.cgi ("var name=value;" statements); cmd is the request's code. */
    void CallBackGetStatus(String did, String result, int cmd);

    /** Reply of trans_cmd_string.cgi ("cmd=…;command=…;…"). */
    void setCallBackTransCMDString(String did, String result);

    void setVideoData(String did, byte[] videobuf, int h264Data, int len, int width, int height, int timestamp,
                      int totalSize, int reserve);

    void callBackH264Data(String did, byte[] h264Frame, int length, int type, int timestamp, int width, int height,
                          int reserve);

    void setAudioData(byte[] pcm, int len);

    /** The device sends no audio although listening is on. */
    void AudioNoData();

    void tfCardPlay(String did, byte[] videobuf, int h264Data, int width, int height, int timestamp, int len,
                    float totalPos, float currentPos);

    void tfCardRecord(String did, float totalSize, int recordTime);

    void CallBack_DatetimeParams(String did, int year, int month, int day, String timezone);

    void callBack_RecordSchParams(String did, int fileType, int year, int month);

    /** The account was signed in elsewhere: the screen shows the forced sign-out. */
    void remoteRequsetFail(String did, String msgType);

    /** A preset picture has been saved. */
    void downLoadCompelete();

    /** Another play screen took over the slot this model was registered in. */
    void closeOldCameraPlayDao();

    /** Camera parameters (resolution, picture settings); only the doorbell models use them. */
    default void setCameraParamNotify(String did, int resolution, int brightness, int contrast, int mode, int flip,
                                      int framerate, int encrypt, int showtime) {
    }
}
