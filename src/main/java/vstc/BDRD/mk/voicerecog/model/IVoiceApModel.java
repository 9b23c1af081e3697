package vstc.BDRD.mk.voicerecog.model;

import java.util.ArrayList;

import vstc.BDRD.mk.voicerecog.bean.VoiceApBean;

/**
 * Pairing a camera through its access point after the sound set-up, as the screen drives it
 * through its life.
 */
public interface IVoiceApModel {
    void onResume();

    void onPause();

    void onStop();

    void release();

    void setApInfo(String caramaModel, String model);

    void setWifi(String wifiName, String wifiPwd, String sumPwd);

    void setWifiMac(String mac);

    void setIVoiceApModel_CallBackView(IVoiceApModel_CallBackView cb);

    /** What the access-point pairing tells its screen. */
    interface IVoiceApModel_CallBackView {
        /** The pairing step reached (1 joining the access point, 2 Wi-Fi sent, 3 back on the home network). */
        void step(int step);

        /** Seconds left. */
        void showTIme(int time);

        void connectTimeOut(int type, String ssid);

        /** The access points found, or null when none was found in time. */
        void searchResult(ArrayList<VoiceApBean> list);

        void pwdWrong(String result);

        void cgiFail(String result);

        void invalidUid(String uid, ArrayList<VoiceApBean> list);

        void alreadyHaveDevice();

        void bindShow(String did);

        void setWIFISuccess();

        void connectWifiFailOther(String msg);
    }
}
