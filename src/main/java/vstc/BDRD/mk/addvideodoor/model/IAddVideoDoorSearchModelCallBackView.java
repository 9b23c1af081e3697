package vstc.BDRD.mk.addvideodoor.model;

import java.util.ArrayList;

import vstc.BDRD.bean.BindSmartBean;

/**
 * What the doorbell search tells its screen.
 */
public interface IAddVideoDoorSearchModelCallBackView {
    void resetConnectTimeOutView();

    /** Seconds left. */
    void showTIme(int time);

    void connectTimeOut(int type, int step);

    void showDoorList(ArrayList<BindSmartBean> doorBellLists);

    void alreadyHaveDevice();

    void setWIFISuccess();

    void connectWifiFailOther(String msg);

    void connectPwdFail(String result);

    void connectWifiFail(String result);

    void invalidUid(String uid, ArrayList<BindSmartBean> doorBellLists);
}
