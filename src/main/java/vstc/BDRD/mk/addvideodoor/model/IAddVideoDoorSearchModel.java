package vstc.BDRD.mk.addvideodoor.model;

/**
 * The doorbell search and Wi-Fi set-up, as the screen drives it through its life.
 */
public interface IAddVideoDoorSearchModel {
    void onResume();

    void onPause();

    void onStop();

    void release();

    void setCameraModel(boolean isCarame);

    void setWifi(String ESSID, String password, String numWifi);

    void setWifiMac(String mac);

    void setIAddVideoDoorSearchModelCallBackView(IAddVideoDoorSearchModelCallBackView callBackView);
}
