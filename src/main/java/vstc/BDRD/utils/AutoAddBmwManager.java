/*
 * Detects when the phone is joined to a camera's own Wi-Fi hotspot, asks the camera over HTTP for
 * its id, and reports the found device with a generated name to a registered listener. check()
 * runs netAp(), which inspects the SSID and sets isIPC_Device, then getDeviceUid() sends the
 * status request; GetCameraUidCallBack parses the reply and retries on failure. isIPC_Device,
 * model and uidSearch are fields on the one shared instance. They are written by the detection and
 * reply steps and read later by bindNoAp(), so bindNoAp() relies on netAp() having run first.
 * bindNoAp() stores the chosen device locally and signals completion on the main thread.
 */
package vstc.BDRD.utils;

import android.content.Context;

import com.common.data.LocalCameraData;
import com.common.util.MySharedPreferenceUtil;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.client.R;
import vstc.BDRD.mk.dualauthentication.crl.CameraUpdateToos;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationData;
import vstc.BDRD.mk.dualauthentication.crl.VuidUtils;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;
import vstc.BDRD.rx.RxOnFinishListenner;

import vstc2.net.okhttp.ApiCallBack;
import vstc2.net.okhttp.VscamApi;

/**
 * @类描述 通过设备热点自动发现并添加设备
 */
public class AutoAddBmwManager {
    /**
     * Returns the one shared instance, created by the holder class on first call, so every caller
     * sees the same isIPC_Device, model and uidSearch values.
     */
    public static AutoAddBmwManager init() {
        return AutoAddBmwManagerHolder.manager;
    }

    /**
     * uidSearch holds the last id parsed from a device reply; model is set from the reply's
     * support_low_power field and set again by bindNoAp() from isIPC_Device.
     */
    private String uidSearch = "", currentSSID = "", model = "0";
    private boolean isIPC_Device = false;
    /**
     * Host and port of the camera on its hotspot, used to build every status request URL.
     */
    private String strIp = "192.168.168.1:81";

    /**
     * The id request is sent, with the fixed password string, only when netAp() accepts the
     * current SSID; otherwise this only logs.
     */
    public void check(final Context context) {
        if (netAp(context)) {
            LogTools.print("AutoAddBmwManager  连接热点..");
            getDeviceUid(context, "888888");
        } else {
            LogTools.print("AutoAddBmwManager 没有连接热点");
        }
    }

    //判断是不是AP设备
    public boolean netAp(Context context) {

        // Any exception while reading or matching the SSID makes the method return false instead
        // of propagating.
        try {
            LogTools.print("AutoAddBmwManager getCurrentSSIDName:" + WifiUtils.getCurrentSSIDName(context).replace("\"", ""));

            // Double quotes are stripped before matching; a name starting with IPC or @IPC sets
            // isIPC_Device, any other name clears it.
            if (WifiUtils.getCurrentSSIDName(context).replace("\"", "").startsWith("IPC") ||
                    WifiUtils.getCurrentSSIDName(context).replace("\"", "").startsWith("@IPC")) {
                isIPC_Device = true;
            } else {
                isIPC_Device = false;
            }

            // A name containing "unknown ssid" is accepted and treated as an IPC device, which the
            // prefix test below would otherwise reject.
            if (WifiUtils.getCurrentSSIDName(context).contains("unknown ssid")) {
                isIPC_Device = true;
                return true;
            } else if (WifiUtils.getCurrentSSIDName(context).contains("unknown ssid")) {
                return true;
            }

            LogTools.print("AutoAddBmwManager getCurrentSSIDName:"+WifiUtils.getCurrentSSIDName(context).replace("\"",""));
            // Accepted names start with one of four prefixes, each optionally preceded by @; a
            // name such as @MC followed by digits passes but leaves isIPC_Device false, so later
            // naming uses the battery camera label.
            if (WifiUtils.getCurrentSSIDName(context).replace("\"", "").startsWith("IPC") ||
                    WifiUtils.getCurrentSSIDName(context).replace("\"", "").startsWith("@IPC") ||
                    WifiUtils.getCurrentSSIDName(context).replace("\"", "").startsWith("MC") ||
                    WifiUtils.getCurrentSSIDName(context).replace("\"", "").startsWith("@MC") ||
                    WifiUtils.getCurrentSSIDName(context).replace("\"", "").startsWith("DoorBell") ||
                    WifiUtils.getCurrentSSIDName(context).replace("\"", "").startsWith("@DoorBell") ||
                    WifiUtils.getCurrentSSIDName(context).replace("\"", "").startsWith("gogloo") ||
                    WifiUtils.getCurrentSSIDName(context).replace("\"", "").startsWith("@gogloo")) {

                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * AP模式下获取Uid
     */
    public void getDeviceUid(Context mContext, final String pwd) {
        // 先切换网络再请求uid
        WifiUtils.changeNetwork(mContext);

        // The request runs on the shared pool, off the caller's thread, and its reply goes to a
        // new GetCameraUidCallBack bound to this context.
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String url = null;

                // pwd fills the loginpas query parameter, while the user name is fixed as admin.
                url = String.format(
                        "http://" +
                                strIp +
                                "/get_status.cgi?loginuse=admin&loginpas=%s", pwd);
                LogTools.print("AutoAddBmwManager voice_camera_config getDeviceUid urls=http://" + strIp + "/get_status.cgi");
                VscamApi.L().runGet(url,
                        new GetCameraUidCallBack(mContext));
            }

        });
    }

    /**
     * Registers the device found on the hotspot; the work runs on a single background thread, and
     * the listener is called on the main thread with an empty string on both paths.
     */
    public void bindNoAp(final Context mContext, final String uid, final String name,
                         RxOnFinishListenner<String> onFinishListenner) {
        ThreadUtils.getIns().runSingleThread(new Runnable() {
            @Override
            public void run() {
                // 检查本地设备是否存在
                if (!LocalCameraData.CheckCameraInfo(uid)) {
                    LogTools.print("AutoAddBmwManager voice_camera_config local have!!!!!!!!!!!!!!!!!!! uid=" + uid + ", name=" + name);
                    // When CheckCameraInfo returns false, the device is added to the home list
                    // with the value 2 and the listener is told at once, skipping the local save
                    // and device-mark update below.
                    DualauthenticationData.getInstance().addCameraHome(uid, name, 2);
                    ThreadUtils.getIns().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            onFinishListenner.onFinish("");
                        }
                    });
                    return;
                }

                LogTools.print("AutoAddBmwManager  绑定uid==" + uidSearch);
                LogTools.print("AutoAddBmwManager voice_camera_config name=" + name + ", uid=" + uid);
                // The stored model comes from the SSID test in netAp(), replacing whatever the
                // status reply set: IPC hotspots get "0", the rest "DB1".
                if (isIPC_Device) {
                    model = "0";
                } else {
                    model = "DB1";
                }

                MySharedPreferenceUtil.saveModel(mContext, uid, "0", 0);  //不支持超低功耗
                MySharedPreferenceUtil.saveModel(mContext, uid, model, 0);

                // 保存到本地
                CameraUpdateToos.getInstance().addCameraToLocalForAP(BaseApplication.getContext(),
                        uid, "888888", name, "camera_general");

                // 获取用户摄像头名字记号
                String userId = MySharedPreferenceUtil.getString(mContext, "userid", "");
                // The user's device mark gains one "0" for each device bound here; for example, a
                // mark of "00" becomes "000".
                String deviceMark = MySharedPreferenceUtil.getDeviceMark(mContext, userId);

                // 刷新下一个可以用的摄像头名字记号
                deviceMark += "0";
                // 保存用户摄像头名字记号
                MySharedPreferenceUtil.saveDeviceMark(mContext, userId, deviceMark);

                // Completion is posted 1000 ms after the local save, unlike the immediate notice
                // in the other branch.
                ThreadUtils.getIns().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onFinishListenner.onFinish("");
                    }
                }, 1000);

            }
        });

    }

    /**
     * Handles the status reply: a failure schedules another request, and a success parses the id
     * and calls the found listener when the id passes every check.
     */
    private class GetCameraUidCallBack implements ApiCallBack {
        private Context mContext = null;

        public GetCameraUidCallBack(Context context) {
            mContext = context;
        }

        @Override
        public void onFailure(String msg) {
            // Each failure waits 2 s on a pool thread, then sends the same request with the fixed
            // password and a fresh callback; no attempt count is kept, so requests repeat until
            // one gets a response.
            try {
                LogTools.print("AutoAddBmwManager voice_camera_config GetCameraUidCallBack onError !!!");

                ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // 通过AP模式重新获取设备的uid
                        String url = null;

                        url = String.format(
                                "http://" +
                                        strIp +
                                        "/get_status.cgi?loginuse=admin&loginpas=%s", "888888");
                        LogTools.print("AutoAddBmwManager voice_camera_config getDeviceUid urls=http://" + strIp + "/get_status.cgi");
                        VscamApi.L().runGet(url,
                                new GetCameraUidCallBack(mContext));
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onResponse(int code, String results) {

            // Records the SSID the phone is on at the moment the reply arrives.
            currentSSID = WifiUtils.getCurrentSSIDName(mContext).replace("\"", "");
            // The id is taken from realdeviceid; if that is empty or "-1", deviceid is used
            // instead, so realdeviceid "-1" with deviceid "ABC" gives "ABC".
            uidSearch = MyStringUtils.spitValue(results, "realdeviceid").replace("\"", "");
            String deviceIdSearch = MyStringUtils.spitValue(results, "deviceid").replace("\"", "");
            if (uidSearch == null || uidSearch.equals("-1") || uidSearch.equals("")) {
                uidSearch = deviceIdSearch;
            }
            LogTools.print("AutoAddBmwManager  获取uid==" + uidSearch);
            String resultPwd = MyStringUtils.spitValue(results, "result").replace("\"", "");
            LogTools.print("AutoAddBmwManager voice_camera_config GetCameraUidCallBack onResponse uidSearch=" + uidSearch + ", resultPwd=" + resultPwd + ", results=" + results);
            try {
                // A support_low_power value of "-1" sets model "0" and "1" sets "DB1"; any other
                // value keeps the previous model, and parse errors are ignored.
                String is_support_low_power = MyStringUtils.spitValue(results, "support_low_power").replace("\"", "");
                if (is_support_low_power.equals("-1")) {
                    model = "0"; //不支持超低功耗
                } else if (is_support_low_power.equals("1")) {
                    model = "DB1";//支持超低功耗
                }
            } catch (Exception e) {
            }

            // Stops with no callback if the result contains "Auth Failed" or the id passes neither
            // VuidUtils.isVuid nor StringUtils.uidFormat.
            boolean isPwdAuth = resultPwd.contains("Auth Failed");
            if (!isPwdAuth && (VuidUtils.isVuid(uidSearch) || StringUtils.uidFormat(uidSearch))) {
                // For an id accepted by isVuid, its pairing with the deviceid field is stored
                // through DualauthenticationData.
                if (VuidUtils.isVuid(uidSearch)) {
                    DualauthenticationData.getInstance().putVuidTempUid(mContext, uidSearch, deviceIdSearch);
                }
                // 生成设备名字
                String name = mContext.getString(R.string.net_carema);

                // IPC devices use the network camera label and others the battery camera label;
                // the number is the first of 01 to 99 not already used by a local camera, and if
                // all are taken the bare label is kept.
                if (isIPC_Device) {

                    // 从1开始找第一个未被使用的数字编号
                    for (int i = 1; i < 100; i++) {
                        if (!LocalCameraData.getCameraSameName(mContext.getString(R.string.net_carema) + getNumA(i))) {
                            name = mContext.getString(R.string.net_carema) + getNumA(i);
                            break;
                        }
                    }
                } else {

                    // 从1开始找第一个未被使用的数字编号
                    for (int i = 1; i < 100; i++) {
                        if (!LocalCameraData.getCameraSameName(mContext.getString(com.common.R.string.battery_camera) + getNumA(i))) {
                            name = mContext.getString(com.common.R.string.battery_camera) + getNumA(i);
                            break;
                        }
                    }
                }

                ThreadUtils.getIns().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

                final String finalName = name;

                //被找到
                if (mFoundBmwDeviceCall != null) {
                    // The listener is called only when CheckCameraID accepts the id with dashes
                    // and spaces removed and VuidUtils does not flag it as invalid; if that check
                    // throws, the exception is logged and the device is still reported.
                    if (LocalCameraData.CheckCameraID(getUID(uidSearch))) {
                        try {
                            if (VuidUtils.isInvalidUid(uidSearch)) {
                                LogTools.debug("camera_config", "GetCameraUidCallBack is invalid uid");
                                return;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        mFoundBmwDeviceCall.found(uidSearch, finalName);
                    }

                }
            }
        }

        /**
         * Pads to two digits: 7 gives "07" and 12 gives "12".
         */
        private String getNumA(int i) {
            String num = "";
            if (i <= 9) {
                num = "0" + i;
            } else {
                num = "" + i;
            }
            return num;
        }

    }

    /**
     * Holder idiom: the JVM initialises manager when the holder is first accessed, which happens
     * in init().
     */
    private static class AutoAddBmwManagerHolder {
        private static AutoAddBmwManager manager = new AutoAddBmwManager();
    }

    /**
     * Receiver of found devices; while it is null, replies are still parsed but nobody is
     * notified.
     */
    private FoundBmwDeviceCall mFoundBmwDeviceCall;

    public void setmFoundBmwDeviceCall(FoundBmwDeviceCall mFoundBmwDeviceCall) {
        this.mFoundBmwDeviceCall = mFoundBmwDeviceCall;
    }

    public interface FoundBmwDeviceCall {
        void found(String uid, String name);
    }

    /**
     * Removes every dash and space, so "ABC-123 456" becomes "ABC123456"; an empty uid gives an
     * empty string.
     */
    public String getUID(String uid) {
        String strUID = new String();
        for (int i = 0; i < uid.length(); i++) {
            if (uid.charAt(i) != '-' && uid.charAt(i) != ' ') {
                strUID = strUID + uid.charAt(i);
            }
        }
        return strUID;
    }
}
