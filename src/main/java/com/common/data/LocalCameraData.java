package com.common.data;

import com.common.bean.CameraParamsBean;
import com.common.itf.ActionCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The cameras of the signed-in user while the app runs (the database holds them between runs).
 * listItems has one map per camera with the keys "cameraid", "camera_name", "camera_user",
 * "camera_pwd", "pppp_status" (Integer, 2 = online), "camera_type" and "camera_type_zoom"
 * (Integer), "camera_type_link" (String) and, once known, "camera_group", "camera_nvs",
 * "sensor_status" (Integer), "pppp_mode" (Integer) and "camera_signal" (String). serviceData
 * holds the cameras the server lists, before they are merged into listItems.
 */
public class LocalCameraData {

    public static ArrayList<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
    public static ArrayList<Map<String, Object>> serviceData = new ArrayList<Map<String, Object>>();

    /** Low-power devices being woken from a tap, with their connection stage. */
    public static Map<String, Integer> LowerPowerDevices = Collections.synchronizedMap(new HashMap<String, Integer>());
    /** Cache of the model ("unit_type") and low-power model ("lower_type") per device. */
    public static Map<String, String> getModel_Map = Collections.synchronizedMap(new HashMap<String, String>());
    public static Map<String, String> getModel_Map_4G = Collections.synchronizedMap(new HashMap<String, String>());

    private static final Set<String> newCameras = Collections.synchronizedSet(new HashSet<String>());
    private static final Map<String, String> permissions = Collections.synchronizedMap(new HashMap<String, String>());
    private static final Map<String, String> vuidTempUids = Collections.synchronizedMap(new HashMap<String, String>());
    private static final Map<String, Long> vuidTempTimes = Collections.synchronizedMap(new HashMap<String, Long>());
    private static final Map<String, Integer> vuidStatus = Collections.synchronizedMap(new HashMap<String, Integer>());
    private static final Map<String, Integer> dualStatus = Collections.synchronizedMap(new HashMap<String, Integer>());
    private static final Map<String, Integer> dualCheckP2P = Collections.synchronizedMap(new HashMap<String, Integer>());
    private static final Map<String, String> systemFirm = Collections.synchronizedMap(new HashMap<String, String>());

    private static Map<String, Object> find(ArrayList<Map<String, Object>> list, String did) {
        if (did == null) {
            return null;
        }
        synchronized (list) {
            for (Map<String, Object> map : list) {
                if (did.equals(map.get("cameraid"))) {
                    return map;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> newCamera(String name, String did, String user, String pwd) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cameraid", did);
        map.put("camera_name", name);
        map.put("camera_user", user);
        map.put("camera_pwd", pwd);
        map.put("pppp_status", 0);
        map.put("camera_type", 0);
        map.put("camera_type_zoom", 0);
        map.put("camera_type_link", "0");
        return map;
    }

    /**
     * Adds a camera loaded from the database or the server. isNvs "1" marks a camera behind an
     * NVS, whose fourth value is then its port rather than its password. A camera already in the
     * list only takes the new name and password.
     */
    public static synchronized void AddCamera(String name, String did, String user, String pwd, String group, String isNvs) {
        Map<String, Object> map = find(listItems, did);
        if (map != null) {
            map.put("camera_name", name);
            map.put("camera_pwd", pwd);
            return;
        }
        map = newCamera(name, did, user, pwd);
        map.put("camera_group", group);
        map.put("camera_nvs", isNvs);
        synchronized (listItems) {
            listItems.add(map);
        }
    }

    /** Adds a camera the user just added, at the top of the list. */
    public static synchronized void newAddCamera(String name, String did, String user, String pwd) {
        Map<String, Object> map = find(listItems, did);
        if (map != null) {
            synchronized (listItems) {
                listItems.remove(map);
            }
            map.put("camera_name", name);
            map.put("camera_user", user);
            map.put("camera_pwd", pwd);
        } else {
            map = newCamera(name, did, user, pwd);
            map.put("camera_group", "0");
            map.put("camera_nvs", "0");
        }
        synchronized (listItems) {
            listItems.add(0, map);
        }
    }

    /** Marks the camera as just added until it first comes online. */
    public static void newAddCamera(android.content.Context context, String did) {
        if (did != null) {
            newCameras.add(did);
        }
    }

    public static boolean queryIsNewCamera(String did) {
        return did != null && newCameras.contains(did);
    }

    public static void removeNewAddCamera(String did) {
        newCameras.remove(did);
    }

    /** Records a camera of the server's list (replacing an earlier record of the same camera). */
    public static synchronized void AddServiceCamera(String name, String did, String user, String pwd,
                                                     int status, String push, String securityPwd) {
        Map<String, Object> map = find(serviceData, did);
        if (map != null) {
            synchronized (serviceData) {
                serviceData.remove(map);
            }
        }
        map = newCamera(name, did, user, pwd);
        map.put("camera_status", status);
        map.put("camera_push", push);
        map.put("camera_securityPwd", securityPwd);
        synchronized (serviceData) {
            serviceData.add(map);
        }
    }

    /** The same, for a camera under double check: doubleCheckUser is the owner's user id. */
    public static synchronized void AddServiceCamera(String name, String did, String user, String pwd,
                                                     int status, String push, String doubleCheckUser, String securityPwd) {
        AddServiceCamera(name, did, user, pwd, status, push, securityPwd);
        find(serviceData, did).put("camera_doublecheck", doubleCheckUser);
    }

    /** True when the camera is not in the list yet, so it may be added. */
    public static boolean CheckCameraInfo(String did) {
        return find(listItems, did) == null;
    }

    /** True when no camera has this id, compared without case, so it may be added. */
    public static boolean CheckCameraID(String did) {
        if (did == null) {
            return true;
        }
        synchronized (listItems) {
            for (Map<String, Object> map : listItems) {
                if (did.equalsIgnoreCase((String) map.get("cameraid"))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** True when a camera already has this name. */
    public static boolean getCameraSameName(String name) {
        if (name == null) {
            return false;
        }
        synchronized (listItems) {
            for (Map<String, Object> map : listItems) {
                if (name.equals(map.get("camera_name"))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getCameraName(String did) {
        Map<String, Object> map = find(listItems, did);
        return map == null ? "" : (String) map.get("camera_name");
    }

    public static String getCameraPwd(String did) {
        Map<String, Object> map = find(listItems, did);
        return map == null ? "" : (String) map.get("camera_pwd");
    }

    /** The P2P status of the camera, -1 for an unknown camera. */
    public static int getCameraStatus(String did) {
        Map<String, Object> map = find(listItems, did);
        return map == null ? -1 : (Integer) map.get("pppp_status");
    }

    public static CameraParamsBean getCameraParams(String did) {
        Map<String, Object> map = find(listItems, did);
        if (map == null) {
            return new CameraParamsBean();
        }
        return new CameraParamsBean(did, (String) map.get("camera_name"), (String) map.get("camera_user"),
                (String) map.get("camera_pwd"));
    }

    /** The camera's entry (read for its 4G "camera_signal"), null for an unknown camera. */
    public static Map<String, Object> getMobileCamera(String did) {
        return find(listItems, did);
    }

    /** The entry of the camera being linked, null for an unknown camera. */
    public static Map<String, Object> getCurrentLinkCamera(String did) {
        return find(listItems, did);
    }

    /** True while the server lists the camera with its pushes switched off. */
    public static boolean getPushCheckStatus(String did) {
        Map<String, Object> map = find(serviceData, did);
        return map != null && "0".equals(map.get("camera_push"));
    }

    /**
     * Compares a camera an NVS reports with the list: 2 unknown, 0 known
     * with another password, 1 known with another name, 3 unchanged. The list takes the new
     * password or name.
     */
    public static synchronized int sourceIsFromNVS(String did, String name, String pwd) {
        Map<String, Object> map = find(listItems, did);
        if (map == null) {
            return 2;
        }
        if (pwd != null && !pwd.equals(map.get("camera_pwd"))) {
            map.put("camera_pwd", pwd);
            map.put("camera_name", name);
            return 0;
        }
        if (name != null && !name.equals(map.get("camera_name"))) {
            map.put("camera_name", name);
            return 1;
        }
        return 3;
    }

    private static void set(String did, String key, Object value) {
        Map<String, Object> map = find(listItems, did);
        if (map != null) {
            map.put(key, value);
        }
    }

    public static void upDateCameraStatus(String did, int status) {
        set(did, "pppp_status", status);
    }

    /** The camera reported itself online. */
    public static void addOnlineCamera(String did) {
        set(did, "pppp_status", 2);
    }

    public static void upDateCameraName(String did, String name) {
        set(did, "camera_name", name);
    }

    public static void updateCameraPwd(String did, String pwd) {
        set(did, "camera_pwd", pwd);
    }

    public static synchronized void updateCameraInfo(String did, String name, String pwd) {
        set(did, "camera_name", name);
        set(did, "camera_pwd", pwd);
    }

    /** Brings the server's record of the camera in line with a name and password from the net. */
    public static synchronized void UpdateCameraInfoFromNet(String did, String name, String pwd) {
        Map<String, Object> map = find(serviceData, did);
        if (map != null) {
            map.put("camera_name", name);
            map.put("camera_pwd", pwd);
        }
    }

    /** Edits a camera, whose id may change too; false when oldDid is not in the list. */
    public static synchronized boolean UpdateCamera(String oldDid, String name, String did, String user, String pwd) {
        Map<String, Object> map = find(listItems, oldDid);
        if (map == null) {
            return false;
        }
        map.put("cameraid", did);
        map.put("camera_name", name);
        map.put("camera_user", user);
        map.put("camera_pwd", pwd);
        return true;
    }

    public static void UpdataSensorStatus(String did, int isArming) {
        set(did, "sensor_status", isArming);
    }

    public static void upDateCameraDeviceTypeLink(String did, String typeLink) {
        set(did, "camera_type_link", typeLink);
    }

    /** The device type (a number, as text) and its zoom type. */
    public static void UpdataCameraDeviceType(String did, String typeLink, int typeZoom) {
        int type = 0;
        try {
            type = Integer.parseInt(typeLink);
        } catch (NumberFormatException e) {
            // a device without a numeric type keeps type 0
        }
        set(did, "camera_type", type);
        set(did, "camera_type_zoom", typeZoom);
    }

    /** How the P2P link is made (the mode the connect message reports). */
    public static void UpdataCameraType(String did, int mode) {
        set(did, "pppp_mode", mode);
    }

    public static synchronized void delCamera(String did) {
        Map<String, Object> map = find(listItems, did);
        if (map != null) {
            synchronized (listItems) {
                listItems.remove(map);
            }
        }
        LowerPowerDevices.remove(did);
        newCameras.remove(did);
    }

    /** Forgets which low-power devices were being woken. */
    public static void clearLowPowerClickStatus() {
        LowerPowerDevices.clear();
    }

    /** Hands every camera id to call (e.g. to stop its connection), then forgets all cameras. */
    public static synchronized void clearAllData(ActionCall<String> call) {
        for (Map<String, Object> map : new ArrayList<Map<String, Object>>(listItems)) {
            if (call != null) {
                call.call((String) map.get("cameraid"));
            }
        }
        synchronized (listItems) {
            listItems.clear();
        }
        synchronized (serviceData) {
            serviceData.clear();
        }
        LowerPowerDevices.clear();
        getModel_Map.clear();
        getModel_Map_4G.clear();
        newCameras.clear();
        permissions.clear();
        vuidTempUids.clear();
        vuidTempTimes.clear();
        vuidStatus.clear();
        dualStatus.clear();
        dualCheckP2P.clear();
        systemFirm.clear();
    }

    public static void upDateCameraSystemFrim(String did, String firmware) {
        if (did != null && firmware != null) {
            systemFirm.put(did, firmware);
        }
    }

    public static void updateCameraPermission(String did, String permission) {
        permissions.put(did, permission);
    }

    /** "camera_major", "camera_minor" or "camera_general"; null when not known yet. */
    public static String getCameraPermission(String did) {
        return permissions.get(did);
    }

    public static void updateCameraVuidTempUid(String did, String tempUid) {
        vuidTempUids.put(did, tempUid);
    }

    public static String getCameraVuidTempUid(String did) {
        return vuidTempUids.get(did);
    }

    public static void updateCameraVuidTempTime(String did, long time) {
        vuidTempTimes.put(did, time);
    }

    /** 0 when not known. */
    public static long getCameraVuidTempTime(String did) {
        Long time = vuidTempTimes.get(did);
        return time == null ? 0 : time;
    }

    public static void updateCameraVuidStatus(String did, int code) {
        vuidStatus.put(did, code);
    }

    /** 0 when not known. */
    public static int getCameraVuidStatus(String did) {
        Integer code = vuidStatus.get(did);
        return code == null ? 0 : code;
    }

    public static void updateCameraDualAuthenticationStatus(String did, int status) {
        dualStatus.put(did, status);
    }

    public static void updateCameraDualAuthenticationCheckP2P(String did, int checkP2P) {
        dualCheckP2P.put(did, checkP2P);
    }

    /** 1 while the connection must be checked again, 0 otherwise (and when not known). */
    public static int getCameraDualAuthenticationCheckP2P(String did) {
        Integer check = dualCheckP2P.get(did);
        return check == null ? 0 : check;
    }
}
