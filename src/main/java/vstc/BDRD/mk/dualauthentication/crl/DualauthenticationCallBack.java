/*
 * Callbacks through which device status, P2P notifications and parameter-set results are reported
 * for a device id.
 */
package vstc.BDRD.mk.dualauthentication.crl;

public interface DualauthenticationCallBack {
    void CallBackGetStatus(String did, String serviceType, int resp);

    void setPPPPMsgNotifyData(String did, int type, int param);

    void setPPPPMsgNotifyDataVuid(String vuid, String did, int type, long param);

    void CallBack_SetSystemParamsResult(String did, int paraType, int result);
}
