/*
 * Starts and stops native device connections for the cameras in LocalCameraData.listItems.
 * startPPPPAction connects the MagLowpower and Flow services first to a fixed address, then on a
 * pool thread to the address resolved from the server host name, which is cached in
 * ConstantString.DB1_NATIVECALLER_IP. It then initialises the matching low-power devices and,
 * separately, restarts other cameras whose P2P state is -1 or -2. stopPPPPAction works on a single
 * worker thread, sending each low-power device a sleep call and disconnecting its service.
 */
package vstc.BDRD.utils;

import com.common.data.LocalCameraData;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;

import vstc.BDRD.BaseApplication;
import vstc.BDRD.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.BDRD.mk.dualauthentication.crl.LowPowerUtils;
import vstc.BDRD.mk.utils.ConstantString;
import vstc.BDRD.mk.utils.ThreadPoolExecutorFactory;

import vstc2.nativecaller.NativeCaller;

public class PPPPActionUtils {

    /**
     * Holder idiom: the instance is built once, on the first call to getInstance or l.
     */
    private static class UtilsHolder {
        private static PPPPActionUtils utils = new PPPPActionUtils();
    }

    public static PPPPActionUtils getInstance() {
        return UtilsHolder.utils;
    }

    public static PPPPActionUtils l() {
        return getInstance();
    }

    /**
     * Connects the low-power servers and restarts the device connections.
     */
    public void startPPPPAction() {
        LogTools.debug("common", "Lowpower：front 域名解析#######MagLowpowerDeviceConnect########(203.0.113.10)");
        LogTools.debug("common", "Lowpower：front 域名解析#######FlowDeviceConnect########(203.0.113.10)");
        // Both services are connected to the fixed address on the calling thread, before the
        // background lookup below can finish.
        NativeCaller.MagLowpowerDeviceConnect("203.0.113.10");
        NativeCaller.FlowDeviceConnect("203.0.113.10");

        ThreadPoolExecutorFactory.getCommonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                LogTools.debug("common", "Lowpower：front 域名解析#######MagLowpowerDeviceConnect########(203.0.113.10)");
                LogTools.debug("common", "Lowpower：front 域名解析#######FlowDeviceConnect########(203.0.113.10)");
                NativeCaller.MagLowpowerDeviceConnect("203.0.113.10");
                NativeCaller.FlowDeviceConnect("203.0.113.10");

                try {
                    // The resolved address is kept in a static field, so the host name is looked
                    // up only while that field is null, and the Flow block below reuses the
                    // result.
                    if (ConstantString.DB1_NATIVECALLER_IP == null) {
                        ConstantString.DB1_NATIVECALLER_IP = InetAddress.getByName("lowpower-server.example").getHostAddress();
                    }

                    if (ConstantString.DB1_NATIVECALLER_IP != null) {
                        LogTools.debug("common", "Lowpower：front 域名解析#####MagLowpowerDeviceConnect######(" + ConstantString.DB1_NATIVECALLER_IP + ")");
                        NativeCaller.MagLowpowerDeviceConnect(ConstantString.DB1_NATIVECALLER_IP);
                    }
                } catch (UnknownHostException e) {
                    // On a failed lookup the fixed address is used again and the field stays null,
                    // so the Flow block below tries the lookup once more.
                    LogTools.debug("common", "Lowpower：front 域名解析出错#####MagLowpowerDeviceConnect######(203.0.113.10)");
                    NativeCaller.MagLowpowerDeviceConnect("203.0.113.10");
                }

                // Devices are initialised only after their service has been given an address; each
                // device gets its own pool task.
                ininLowDevice(false);//MagLowpower devices

                try {
                    if (ConstantString.DB1_NATIVECALLER_IP == null) {
                        ConstantString.DB1_NATIVECALLER_IP = InetAddress.getByName("lowpower-server.example").getHostAddress();
                    }

                    if (ConstantString.DB1_NATIVECALLER_IP != null) {
                        LogTools.debug("common", "Lowpower：front 域名解析#####FlowDeviceConnect######(" + ConstantString.DB1_NATIVECALLER_IP + ")");
                        NativeCaller.FlowDeviceConnect(ConstantString.DB1_NATIVECALLER_IP);
                    }
                } catch (UnknownHostException e) {
                    LogTools.debug("common", "Lowpower：front 域名解析出错#####FlowDeviceConnect######(203.0.113.10)");
                    NativeCaller.FlowDeviceConnect("203.0.113.10");
                }

                ininLowDevice(true);//Flow devices
            }
        });
        // This task is queued from the calling thread without waiting for the task above, so
        // reconnecting ordinary cameras is not ordered after the low-power initialisation.
        apOtherReconnect();
    }

    /**
     * Puts the low-power devices to sleep and disconnects them.
     */
    public void stopPPPPAction() {
        LogTools.debug("common", "Lowpower：back stopPPPPAction");
        ThreadUtils.getIns().runSingleThread(new Runnable() {
            @Override
            public void run() {
                // The size is read once. An index that has gone past the end throws into the outer
                // catch, which ends the whole loop.
                int len_ = LocalCameraData.listItems.size();
                for (int i = 0; i < len_; i++) {
                    try {
                        Map<String, Object> item = LocalCameraData.listItems.get(i);
                        String cameradid = (String) item.get("cameraid");
                        String camerauser = (String) item.get("camera_user");
                        String camerapwd = (String) item.get("camera_pwd");

                        // Failures for one device are swallowed here so the loop moves on to the
                        // next camera.
                        try {
                            if (LowPowerUtils.isLowPower(cameradid)) {
                                // onlyBMG devices go through the Flow calls and other low-power
                                // devices through the MagLowpower calls, the same split
                                // ininLowDevice uses. Each device gets a sleep call with the
                                // argument 10, then its auto connection is stopped and the service
                                // disconnected.
                                if (LowPowerUtils.onlyBMG(cameradid)) {
                                    LogTools.debug("common", "Lowpower：back ##########FlowSleepDevice##########did=" + cameradid + ", time=" + 10);
                                    NativeCaller.FlowSleepDevice(cameradid, 10);

                                    DualauthenticationUtils.stopPPPPAuto(cameradid);
                                    NativeCaller.FlowDeviceDisconnect();
                                } else {
                                    LogTools.debug("common", "Lowpower：back ##########MagLowpowerSleepDevice#########did=" + cameradid + ", time=" + 10);
                                    NativeCaller.MagLowpowerSleepDevice(cameradid, 10);

                                    DualauthenticationUtils.stopPPPPAuto(cameradid);
                                    NativeCaller.MagLowpowerDeviceDisconnect();
                                }
                            }
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                        // Reached on errors outside the inner try, such as a missing list entry or
                        // a non-String field, and returns from the whole task.
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
    }



    /**
     * Initialises the low-power devices and restarts their connections.
     *
     * @param islowApAlways true for Flow devices, false for MagLowpower devices
     */
    private void ininLowDevice(boolean islowApAlways) {
        // The count is read once before queuing. Each device's check and init run later on a pool
        // thread, using the did, user and password captured now.
        int count = LocalCameraData.listItems.size();
        for (int i = 0; i < count; i++) {
            Map<String, Object> item = LocalCameraData.listItems.get(i);
            String cameradid = (String) item.get("cameraid");
            String camerauser = (String) item.get("camera_user");
            String camerapwd = (String) item.get("camera_pwd");

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // The Flow pass takes only onlyBMG devices, and the MagLowpower pass takes
                    // low-power devices that are not onlyBMG, so a camera is initialised in at
                    // most one of the two passes.
                    if (islowApAlways) {
                        if (LowPowerUtils.onlyBMG(cameradid)) {
                            LogTools.debug("common", "Lowpower：front #####FlowInitDevice######did" + cameradid);
                            NativeCaller.FlowInitDevice(cameradid);
                            startPPPP(cameradid, camerauser, camerapwd);
                        }
                    } else {
                        if (LowPowerUtils.isLowPower(cameradid) && !LowPowerUtils.onlyBMG(cameradid)) {
                            LogTools.debug("common", "Lowpower：front #####MagLowpowerInitDevice######did" + cameradid);
                            NativeCaller.MagLowpowerInitDevice(cameradid);
                            startPPPP(cameradid, camerauser, camerapwd);
                        }
                    }
                }
            };
            ThreadPoolExecutorFactory.getCommonThreadPool().execute(task);
        }
    }

    /**
     * Restarts the connections of non-low-power devices that are disconnected.
     */
    private void apOtherReconnect() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                int len_ = LocalCameraData.listItems.size();
                for (int i = 0; i < len_; i++) {
                    Map<String, Object> item = LocalCameraData.listItems.get(i);
                    String cameradid = (String) item.get("cameraid");
                    String camerauser = (String) item.get("camera_user");
                    String camerapwd = (String) item.get("camera_pwd");

                    LogTools.debug("common", "start/stop ppp：@@@@@@ cameradid=" + cameradid + ", camerapwd=***" + ", p2p connect status=" + NativeCaller.GetP2PConnetState(cameradid));
                    // Low-power cameras are left to ininLowDevice. Other cameras are restarted
                    // only when GetP2PConnetState returns -1 or -2, and the state is queried
                    // afresh for each test.
                    if (!LowPowerUtils.isLowPower(cameradid) && (NativeCaller.GetP2PConnetState(cameradid) == -1 || NativeCaller.GetP2PConnetState(cameradid) == -2)) {
                        startPPPP(cameradid, camerauser, camerapwd);
                    }
                }
            }
        };
        ThreadPoolExecutorFactory.getCommonThreadPool().execute(task);
    }

    /**
     * Every device restart in this class goes through here, handing the application context, did
     * and password to restartPPPPAll.
     */
    private void startPPPP(String cameradid, String camerauser, String camerapwd) {
        LogTools.debug("common", "start/stop ppp：front (restart) did=" + cameradid + ", pwd=***");
        DualauthenticationUtils.restartPPPPAll(BaseApplication.getContext(), cameradid, camerapwd);
    }
}
